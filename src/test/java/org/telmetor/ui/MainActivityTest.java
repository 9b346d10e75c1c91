package org.telmetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.telmetor.R;
import org.telmetor.db.AppTest;
import org.telmetor.db.entity.DeviceAC;
import org.telmetor.db.entity.Scene;
import org.telmetor.viewmodel.SceneViewModel;

public class MainActivityTest extends AppTest {

    private MainActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("org.telmetor");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheEmptiedListAndAddsANewScene() throws Exception {
        insertScene("Vella");
        closeDatabase();
        MainActivity activity = launch();
        SceneViewModel scenes = ViewModelProviders.of(activity).get(SceneViewModel.class);
        await(scenes.getAllScenes(), list -> true);
        flushAsyncTasks();
        await(scenes.getAllScenes(), List::isEmpty);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(0, list.getAdapter().getItemCount());

        activity.findViewById(R.id.fab).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialogEdit)).setText("Casa");
        confirm();
        flushAsyncTasks();
        assertEquals("Casa", text(row(list, 0), R.id.textSceneItem));
    }

    @Test
    public void tappingASceneOpensItWithItsDevices() throws Exception {
        int sceneId = insertScene("Casa");
        background(() -> { db.deviceSwitchDao().insertDeviceWithSwitchNames(switchDevice("Menjador", sceneId, "Llum")); return null; });
        background(() -> db.deviceACDao().insertDevice(new DeviceAC("Sala", "127.0.0.3", 0, 21, sceneId)));
        MainActivity main = launch();

        row(main.findViewById(R.id.recyclerview), 0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SceneActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(sceneId, ((Scene) opened.getSerializableExtra("sceneSelected")).getId());

        SceneActivity scene = Robolectric.buildActivity(SceneActivity.class, opened).setup().get();
        assertEquals("Casa", scene.getSupportActionBar().getTitle());
        assertEquals("Menjador", text(row(scene.findViewById(R.id.devswitchesrecview), 0), R.id.textDeviceName));
        assertEquals("Sala", text(row(scene.findViewById(R.id.devacrecview), 0), R.id.textDeviceName));
        assertTrue(scene.findViewById(R.id.fabAddDevice).isShown());
    }
}
