package org.telmetor.db;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.telmetor.db.entity.DeviceSwitch;
import org.telmetor.db.entity.Scene;
import org.telmetor.db.entity.SwitchNames;

/**
 * Base of the tests: opens the app's database as the app does (emptied on open), waits for the
 * app's background work, and resets the statics that would carry one test's database to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    protected Application app;
    protected TelmetorRoomDatabase db;

    @Before
    public void openDatabase() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = TelmetorRoomDatabase.getDatabase(app);
        background(() -> db.getOpenHelper().getWritableDatabase());
        flushAsyncTasks();
    }

    @After
    public void resetStatics() throws Exception {
        flushAsyncTasks();
        closeDatabase();
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Closes the database so that the next getDatabase opens (and empties) it again. */
    protected static void closeDatabase() throws Exception {
        Field instance = TelmetorRoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        TelmetorRoomDatabase open = (TelmetorRoomDatabase) instance.get(null);
        if (open != null) {
            open.close();
        }
        instance.set(null, null);
    }

    /** Stores a scene in the emptied database and returns its id. */
    protected int insertScene(String name) throws Exception {
        background(() -> { db.sceneDao().insert(new Scene(name)); return null; });
        return await(db.sceneDao().getAllScenes(), scenes -> !scenes.isEmpty()).get(0).getId();
    }

    /** A switch device at 127.0.0.2 with one switch for each name. */
    protected static DeviceSwitch switchDevice(String name, int sceneId, String... switchNames) {
        DeviceSwitch device = new DeviceSwitch(name, "127.0.0.2", switchNames.length, sceneId);
        List<SwitchNames> names = new ArrayList<>();
        for (String switchName : switchNames) {
            names.add(new SwitchNames(switchName));
        }
        device.setSwitchNames(names);
        return device;
    }

    /** The scene's first switch device, read back with its names in switch order. */
    protected DeviceSwitch loadedSwitch(int sceneId) throws Exception {
        DeviceSwitch device = background(() -> db.deviceSwitchDao().getListDevicesForScene(sceneId).get(0));
        device.setSwitchNames(await(db.switchNamesDao().getNamesForDevice(device.getId()), names -> true));
        return device;
    }

    protected static List<String> names(List<SwitchNames> switchNames) {
        List<String> names = new ArrayList<>();
        for (SwitchNames name : switchNames) {
            names.add(name.getName());
        }
        return names;
    }

    /** The list's row at the position, once the list shows it. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** Presses the open dialog's positive button; the dialog calls its listener from the main looper. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Runs a DAO call off the main thread, as Room requires. */
    protected static <T> T background(Callable<T> call) throws Exception {
        return BACKGROUND.submit(call).get(10, TimeUnit.SECONDS);
    }

    /** Waits for every AsyncTask queued so far (the repository's writes). */
    protected static void flushAsyncTasks() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    /** The first value of the LiveData that passes the test. */
    protected static <T> T await(LiveData<T> data, Predicate<T> until) throws InterruptedException {
        AtomicReference<T> seen = new AtomicReference<>();
        Observer<T> observer = seen::set;
        data.observeForever(observer);
        try {
            waitFor(() -> seen.get() != null && until.test(seen.get()));
            return seen.get();
        } finally {
            data.removeObserver(observer);
        }
    }
}
