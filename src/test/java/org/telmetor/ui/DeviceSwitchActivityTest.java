package org.telmetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.telmetor.R;
import org.telmetor.db.AppTest;
import org.telmetor.db.entity.DeviceSwitch;
import org.telmetor.db.entity.Scene;

public class DeviceSwitchActivityTest extends AppTest {

    @Test
    public void editsASwitchDeviceFromItsRow() throws Exception {
        int sceneId = insertScene("Casa");
        background(() -> { db.deviceSwitchDao().insertDeviceWithSwitchNames(switchDevice("Menjador", sceneId, "A", "B")); return null; });
        Scene scene = new Scene("Casa");
        scene.setId(sceneId);
        SceneActivity sceneActivity = Robolectric.buildActivity(SceneActivity.class,
                new Intent(app, SceneActivity.class).putExtra("sceneSelected", scene)).setup().get();
        row(sceneActivity.findViewById(R.id.devswitchesrecview), 0).performClick();

        DeviceSwitchActivity shown = Robolectric.buildActivity(DeviceSwitchActivity.class,
                shadowOf(sceneActivity).getNextStartedActivity()).setup().get();
        TextView names = shown.findViewById(R.id.textSwitchNames);
        waitFor(() -> names.getText().toString().equals("A\nB"));
        assertEquals("Menjador", shown.getSupportActionBar().getTitle());
        assertEquals("127.0.0.2", ((TextView) shown.findViewById(R.id.textDeviceIP)).getText().toString());

        shadowOf(shown).clickMenuItem(R.id.menu_edit_device);
        ShadowActivity.IntentForResult edit = shadowOf(shown).getNextStartedActivityForResult();
        assertEquals(NewDeviceSwitchActivity.EDIT_DEVICE, edit.intent.getIntExtra("action", -1));
        NewDeviceSwitchActivity form = Robolectric.buildActivity(NewDeviceSwitchActivity.class, edit.intent).setup().get();
        assertEquals("B", ((EditText) form.findViewById(R.id.editSwitch2)).getText().toString());
        ((EditText) form.findViewById(R.id.editNameSwitchDevice)).setText("Cuina");
        ((Spinner) form.findViewById(R.id.spinner_num_devices)).setSelection(3);
        int[] fields = {R.id.editSwitch1, R.id.editSwitch2, R.id.editSwitch3, R.id.editSwitch4};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText("S" + (i + 1));
        }
        shadowOf(form).clickMenuItem(R.id.action_device_done);
        assertEquals(2, shadowOf(form).getResultCode());

        flushAsyncTasks();
        shadowOf(shown).receiveResult(edit.intent, 2, shadowOf(form).getResultIntent());
        waitFor(() -> names.getText().toString().equals("S1\nS2\nS3\nS4"));
        assertEquals("Cuina", shown.getSupportActionBar().getTitle());
        DeviceSwitch saved = loadedSwitch(sceneId);
        assertEquals(4, saved.getNumSwitches());
        assertEquals(Arrays.asList("S1", "S2", "S3", "S4"), names(saved.getSwitchNames()));
    }

    @Test
    public void cancelInTheEditFormReturnsZero() {
        Intent intent = new Intent(app, NewDeviceSwitchActivity.class)
                .putExtra("action", NewDeviceSwitchActivity.EDIT_DEVICE)
                .putExtra(DeviceSwitchActivity.EXTRA_DEVICE, switchDevice("Menjador", 1, "A"));
        NewDeviceSwitchActivity form = Robolectric.buildActivity(NewDeviceSwitchActivity.class, intent).setup().get();
        shadowOf(form).clickMenuItem(R.id.action_device_cancel);
        assertTrue(form.isFinishing());
        assertEquals(0, shadowOf(form).getResultCode());
    }
}
