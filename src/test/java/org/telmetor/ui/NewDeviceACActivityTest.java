/*
 * Drives the new air-conditioner form through Robolectric for a scene inserted in the test
 * database, whose id is passed under the main-activity message extra. Pressing the done menu item
 * with only a name filled is rejected. Filling in the IP, mode and temperature then lets the form
 * finish, and the row stored for that scene is read back once pending async work is flushed.
 */
package org.telmetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.telmetor.R;
import org.telmetor.db.AppTest;
import org.telmetor.db.entity.DeviceAC;

public class NewDeviceACActivityTest extends AppTest {

    @Test
    public void savesNewAirConditionerAndStaysOpenWithoutIp() throws Exception {
        int sceneId = insertScene("Casa");
        Intent intent = new Intent(app, NewDeviceACActivity.class)
                .putExtra("org.telmetor.ui.mainactivity.extra.MESSAGE", sceneId);
        NewDeviceACActivity activity = Robolectric.buildActivity(NewDeviceACActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.editNameACDevice)).setText("Sala");
        shadowOf(activity).clickMenuItem(R.id.action_device_done);
        // Without an IP the form must stay open and report the error as a toast.
        assertFalse(activity.isFinishing());
        assertEquals("Existeixen errors", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.editACIP)).setText("127.0.0.3");
        ((Spinner) activity.findViewById(R.id.spinner_ac_mode)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_ac_temperature)).setSelection(6);
        shadowOf(activity).clickMenuItem(R.id.action_device_done);
        assertTrue(activity.isFinishing());

        // The save runs asynchronously, so pending work is flushed before the database is queried.
        flushAsyncTasks();
        List<DeviceAC> saved = background(() -> db.deviceACDao().getListDevicesForScene(sceneId));
        assertEquals(1, saved.size());
        assertEquals("Sala", saved.get(0).getName());
        assertEquals("127.0.0.3", saved.get(0).getIp());
        // Mode 1 matches spinner position 1, and temperature 22 is what the form is expected to
        // store for temperature spinner position 6.
        assertEquals(1, saved.get(0).getMode());
        assertEquals(22, saved.get(0).getTemperature());
    }
}
