/*
 * Opens the scene screen with a Scene passed under the sceneSelected extra and checks its menu,
 * dialogs and add-device button. Renaming through the edit dialog must reach both the action bar
 * title and the database. Deleting finishes the screen and empties the scene table. The add-device
 * dialog starts either the switch form or the air-conditioner form, carrying the scene id.
 */
package org.telmetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.telmetor.R;
import org.telmetor.db.AppTest;
import org.telmetor.db.entity.Scene;

public class SceneActivityTest extends AppTest {

    /**
     * Builds the screen for any id, so a test that only checks started intents can use an id that
     * has no database row.
     */
    private SceneActivity open(int sceneId, String name) {
        Scene scene = new Scene(name);
        scene.setId(sceneId);
        Intent intent = new Intent(app, SceneActivity.class).putExtra("sceneSelected", scene);
        return Robolectric.buildActivity(SceneActivity.class, intent).setup().get();
    }

    @Test
    public void renameAndDeleteReachTheDatabase() throws Exception {
        SceneActivity activity = open(insertScene("Casa"), "Casa");
        shadowOf(activity).clickMenuItem(R.id.menu_edit_scene);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialogEdit)).setText("Pis");
        confirm();
        // The rename is written asynchronously, so pending work is flushed before the title and
        // the stored row are checked.
        flushAsyncTasks();
        assertEquals("Pis", activity.getSupportActionBar().getTitle());
        assertEquals("Pis", await(db.sceneDao().getAllScenes(), scenes -> true).get(0).getName());

        shadowOf(activity).clickMenuItem(R.id.menu_delete_scene);
        assertTrue(activity.isFinishing());
        flushAsyncTasks();
        await(db.sceneDao().getAllScenes(), List::isEmpty);
    }

    @Test
    public void addDeviceDialogOpensTheChosenForm() throws Exception {
        SceneActivity activity = open(7, "Casa");
        activity.findViewById(R.id.fabAddDevice).performClick();
        // The switch option is checked by default, so confirming straight away picks the switch
        // form.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_switch_device)).isChecked());
        confirm();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDeviceSwitchActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(7, form.getIntExtra("org.telmetor.ui.mainactivity.extra.MESSAGE", 0));

        // The menu item opens the same chooser, and checking the air-conditioner option changes
        // which form is started.
        shadowOf(activity).clickMenuItem(R.id.menu_add_device);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_ac_device)).setChecked(true);
        confirm();
        form = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDeviceACActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(7, form.getIntExtra("org.telmetor.ui.mainactivity.extra.MESSAGE", 0));
    }
}
