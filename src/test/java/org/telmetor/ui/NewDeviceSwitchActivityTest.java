/*
 * Fills the new switch-device form for a scene inserted in the test database and checks what is
 * saved. The spinner choice decides how many switch name fields are enabled, and the done menu
 * item finishes the form. After pending async work is flushed, the stored device and its switch
 * names are loaded back for that scene.
 */
package org.telmetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.telmetor.R;
import org.telmetor.db.AppTest;
import org.telmetor.db.entity.DeviceSwitch;

public class NewDeviceSwitchActivityTest extends AppTest {

    @Test
    public void savesNewDeviceWithItsSwitchNames() throws Exception {
        int sceneId = insertScene("Casa");
        Intent intent = new Intent(app, NewDeviceSwitchActivity.class)
                .putExtra("org.telmetor.ui.mainactivity.extra.MESSAGE", sceneId);
        NewDeviceSwitchActivity activity = Robolectric.buildActivity(NewDeviceSwitchActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.editNameSwitchDevice)).setText("Menjador");
        ((EditText) activity.findViewById(R.id.editSwitchIP)).setText("127.0.0.2");
        ((Spinner) activity.findViewById(R.id.spinner_num_devices)).setSelection(2);
        // The spinner's selection is handled on the main looper, so it is idled before checking
        // which fields are enabled; position 2 is expected to mean three switches.
        idle();
        assertTrue(activity.findViewById(R.id.editSwitch3).isEnabled());
        assertFalse(activity.findViewById(R.id.editSwitch4).isEnabled());
        ((EditText) activity.findViewById(R.id.editSwitch1)).setText("Llum");
        ((EditText) activity.findViewById(R.id.editSwitch3)).setText("Ventilador");
        shadowOf(activity).clickMenuItem(R.id.action_device_done);
        assertTrue(activity.isFinishing());

        flushAsyncTasks();
        DeviceSwitch saved = loadedSwitch(sceneId);
        assertEquals("Menjador", saved.getName());
        assertEquals("127.0.0.2", saved.getIp());
        assertEquals(3, saved.getNumSwitches());
        // The second name field was left blank, so its stored name is the default built from its
        // position.
        assertEquals(Arrays.asList("Llum", "Interruptor 2", "Ventilador"), names(saved.getSwitchNames()));
    }
}
