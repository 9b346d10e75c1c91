/*
 * Shows one Scene received as the serialized "sceneSelected" extra: its name as the title and two
 * lists of its switch and AC devices. Each list is fed by observing the matching view model's
 * LiveData for the scene id. The floating button and a menu item both open a dialog that picks a
 * device type and starts NewDeviceSwitchActivity or NewDeviceACActivity with the scene id. Other
 * menu items rename the scene through a dialog and updateScene, or delete it and close the screen.
 */
package org.telmetor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import org.telmetor.R;
import org.telmetor.db.entity.DeviceAC;
import org.telmetor.db.entity.DeviceSwitch;
import org.telmetor.db.entity.Scene;
import org.telmetor.viewmodel.DeviceACViewModel;
import org.telmetor.viewmodel.DeviceSwitchViewModel;
import org.telmetor.viewmodel.SceneViewModel;

public class SceneActivity extends AppCompatActivity {
    private static final String LOG_TAG = SceneActivity.class.getSimpleName();
    private int sceneId;
    private DeviceSwitchViewModel deviceSwitchViewModel;
    private DeviceACViewModel deviceACViewModel;
    /**
     * Set once in onCreate; the rename dialog changes this same object in place before saving it.
     */
    private Scene scene;
    private SceneViewModel mSceneViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scene);
        Toolbar toolbar = findViewById(R.id.toolbarEscene);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // The field is null on every new instance, so this always runs; the intent must carry a
        // Scene, since getName is called on it right away.
        if (this.scene == null) {
            this.scene = (Scene) intent.getSerializableExtra("sceneSelected");
            getSupportActionBar().setTitle(scene.getName());
        }

        // Toolbar Boto tornar endarrere
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Crear recycler view dispositius switches i conectar a l'adapter
        // Recycler view
        RecyclerView recViewSwitches = findViewById(R.id.devswitchesrecview);
        final DevSwitchesListAdapter adapterSwitches = new DevSwitchesListAdapter(this);
        recViewSwitches.setAdapter(adapterSwitches);
        recViewSwitches.setLayoutManager(new LinearLayoutManager(this));
        recViewSwitches.setNestedScrollingEnabled(false);

        // Recycler view
        RecyclerView recViewAC = findViewById(R.id.devacrecview);
        final DevACListAdapter adapterAC = new DevACListAdapter(this);
        recViewAC.setAdapter(adapterAC);
        recViewAC.setLayoutManager(new LinearLayoutManager(this));
        recViewAC.setNestedScrollingEnabled(false);

        // Each view model is scoped to this activity through ViewModelProviders.of(this).
        mSceneViewModel = ViewModelProviders.of(this).get(SceneViewModel.class);
        deviceSwitchViewModel = ViewModelProviders.of(this).get(DeviceSwitchViewModel.class);
        deviceACViewModel = ViewModelProviders.of(this).get(DeviceACViewModel.class);
        // mostrar dispositius d'aquesta escena

        Log.d(LOG_TAG, "Id escena: "+ scene.getId());
        Log.d(LOG_TAG, "Nom escena: "+ scene.getName());
        // Each emitted list replaces the adapter's data; the observer is tied to this activity's
        // lifecycle and is removed when the activity is destroyed.
        deviceSwitchViewModel.getDevicesForScene(scene.getId()).observe(this, new Observer<List<DeviceSwitch>>() {
            @Override
            public void onChanged(List<DeviceSwitch> deviceSwitches) {
                adapterSwitches.setDevices(deviceSwitches);
            }
        });

        // Same pattern for AC devices, keyed by the same scene id.
        deviceACViewModel.getDevicesForScene(scene.getId()).observe(this, new Observer<List<DeviceAC>>() {
            @Override
            public void onChanged(List<DeviceAC> devicesAC) {
                adapterAC.setDevices(devicesAC);
            }
        });

        // LiveData delivers to observers only once the owner is started, so this logs the count
        // before any observed list has arrived.
        Log.d(LOG_TAG, "Oncreate nombre items: "+ adapterSwitches.getItemCount());


        // Add device
        // per nou dispositiu
        final FloatingActionButton fab = findViewById(R.id.fabAddDevice);
        // Opens the same dialog as the menu_add_device item.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(LOG_TAG, "Nou dispositiu: "+ fab.toString());
                showNewDeviceDialog();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scene, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_add_device:
                showNewDeviceDialog();
                return true;
            case R.id.menu_edit_scene:
                showEditSceneDialog();
                // After showing the dialog, this passes the item on to the superclass rather than
                // returning true.
                return super.onOptionsItemSelected(item);
            case R.id.menu_delete_scene:
                Log.d("", "Escena seleccionada: " + scene.getName());
                // Deletion is handed to the view model and the screen closes at once, without
                // waiting for it to complete.
                mSceneViewModel.deleteScene(scene);
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates dialog_new_scene. "Guardar" writes the typed text, empty text included, into the
     * scene, saves it with updateScene and retitles the toolbar. setCancelable(false) means only
     * the two buttons close the dialog.
     */
    public void showEditSceneDialog() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(SceneActivity.this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_new_scene, null);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(SceneActivity.this);
        alertDialogBuilderUserInput.setView(mView);

        final EditText editText = mView.findViewById(R.id.dialogEdit);

        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton("Guardar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogBox, int id) {
                        String newName = editText.getText().toString();

                        scene.setName(newName);
                        Log.d(LOG_TAG, newName);
                        mSceneViewModel.updateScene(scene);
                        getSupportActionBar().setTitle(newName);
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.setTitle("Editar escena");
        alertDialogAndroid.show();
    }

    /**
     * The switch radio button is checked beforehand, so the switch screen is the default; any
     * other state opens the AC screen. The scene id goes under the key that
     * NewDeviceSwitchActivity reads for sceneId, and with no "action" extra that screen opens in
     * NEW_DEVICE mode. startActivity is used, so no result comes back here.
     */
    public void showNewDeviceDialog(){

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(SceneActivity.this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_new_device, null);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(SceneActivity.this);
        alertDialogBuilderUserInput.setView(mView);

        final RadioButton buttonSwitch = mView.findViewById(R.id.radio_switch_device);
        buttonSwitch.setChecked(true);

        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton("Crear dispositiu", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogBox, int id) {
                        Intent intent;
                        if (buttonSwitch.isChecked()){
                            intent = new Intent(SceneActivity.this, NewDeviceSwitchActivity.class);
                        }else {
                            intent = new Intent(SceneActivity.this, NewDeviceACActivity.class);
                        }
                        intent.putExtra("org.telmetor.ui.mainactivity.extra.MESSAGE",scene.getId());
                        startActivity(intent);

                    }
                })
                .setNegativeButton("Cancel·lar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.setTitle("Nou dispositiu");
        alertDialogAndroid.show();

    }
}
