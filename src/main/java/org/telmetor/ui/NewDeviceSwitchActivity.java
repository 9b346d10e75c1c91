/*
 * Collects a device name, an IP address, a switch count taken from a spinner, and up to eight
 * switch names, then either inserts a new DeviceSwitch or updates an existing one through
 * DeviceSwitchViewModel. onCreate reads the "action" extra to pick the mode. A new device takes
 * its scene id from the intent, while an edited device is read as a serialized extra and copied
 * into the fields. The spinner drives setEnabledNames, so only the first N name fields accept
 * input. The toolbar's done item calls createDevice or editSwitchDevice, and each of these first
 * asks notNullFields, which reads the errors that Validator focus listeners leave on the fields.
 */
package org.telmetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import org.telmetor.R;
import org.telmetor.db.entity.DeviceSwitch;
import org.telmetor.db.entity.SwitchNames;
import org.telmetor.viewmodel.DeviceNameViewModel;
import org.telmetor.viewmodel.DeviceSwitchViewModel;

public class NewDeviceSwitchActivity extends AppCompatActivity {

    /**
     * Values of the "action" intent extra; NEW_DEVICE is used when the extra is absent.
     */
    public static final int NEW_DEVICE = 0;
    public static final int EDIT_DEVICE = 1;

    private static final String LOG_TAG = NewDeviceSwitchActivity.class.getSimpleName();
    /**
     * Assigned only in createDevice and editSwitchDevice; the spinner listener writes a local of
     * the same name instead. Before the first save this is 0, so notNullFields then checks none of
     * the switch name fields.
     */
    private int numSwitches;
    private Spinner spNumSwitches;
    private EditText edName;
    private EditText edIP;

    private List<SwitchNames> devNames;

    /**
     * The eight name fields in order editSwitch1..editSwitch8, so index i is switch i+1; the list
     * is built in the constructor so onCreate can add to it.
     */
    private List<EditText> edNamesSwitches;
    private DeviceNameViewModel mDeviceNameViewModel;

    private int action = NEW_DEVICE;

    /**
     * Set only in NEW_DEVICE mode; it stays 0 when editing and is only passed to the DeviceSwitch
     * built in createDevice.
     */
    private int sceneId;

    private DeviceSwitchViewModel mDeviceSwitchViewModel;
    /**
     * The device being edited; it stays null in NEW_DEVICE mode, and that null is what the cancel
     * item puts in the result intent.
     */
    private DeviceSwitch deviceSwitch;
    private String name;
    private String ip;
    private List<String> namesSwitches;

    public NewDeviceSwitchActivity() {
        edNamesSwitches = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_switch_device);

        Toolbar toolbar = findViewById(R.id.toolbar);
        edName = findViewById(R.id.editNameSwitchDevice);
        edIP = findViewById(R.id.editSwitchIP);
        spNumSwitches = findViewById(R.id.spinner_num_devices);
        spNumSwitches.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Parses the selected item's text as the count, e.g. "3" gives 3, which enables
                // fields 0 to 2 and disables 3 to 7.
                int numSwitches = new Integer(spNumSwitches.getSelectedItem().toString());
                setEnabledNames(numSwitches);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each Validator sets or clears the field's error when focus leaves it; notNullFields
        // later relies on those errors.
        edName.setOnFocusChangeListener(new Validator());
        edIP.setOnFocusChangeListener(new Validator());

        edNamesSwitches.add(findViewById(R.id.editSwitch1));
        edNamesSwitches.add(findViewById(R.id.editSwitch2));
        edNamesSwitches.add(findViewById(R.id.editSwitch3));
        edNamesSwitches.add(findViewById(R.id.editSwitch4));
        edNamesSwitches.add(findViewById(R.id.editSwitch5));
        edNamesSwitches.add(findViewById(R.id.editSwitch6));
        edNamesSwitches.add(findViewById(R.id.editSwitch7));
        edNamesSwitches.add(findViewById(R.id.editSwitch8));

        devNames = new ArrayList<>(8);
        // Starts with only the first name field editable until a spinner selection or edit data
        // changes it.
        setEnabledNames(1);

        // capa viewmodel
        mDeviceSwitchViewModel = ViewModelProviders.of(this).get(DeviceSwitchViewModel.class);

        setSupportActionBar(toolbar);
        Intent intentResult = getIntent();

        this.action = intentResult.getIntExtra("action", NEW_DEVICE);

        switch (action) {
            case NEW_DEVICE :
                // obtenir id de l'escena per afegir al nou dispositiu
                sceneId = intentResult.getIntExtra("org.telmetor.ui.mainactivity.extra.MESSAGE",0);
                break;
            case EDIT_DEVICE:
                Log.d("NewDeviceActivity","Editar dispositiu");

                // The caller must supply a DeviceSwitch under this key in EDIT_DEVICE mode; the
                // lines below dereference it straight away.
                deviceSwitch = (DeviceSwitch) intentResult.getSerializableExtra("org.telmetor.ui.deviceSwitchActivity.extra.DEVICE");

                getSupportActionBar().setTitle(deviceSwitch.getName());
                edName.setText(deviceSwitch.getName());
                edIP.setText(deviceSwitch.getIp());

                // Converts a count to a zero-based spinner position, e.g. 3 switches selects
                // position 2; the selection listener then enables the matching name fields.
                spNumSwitches.setSelection(deviceSwitch.getNumSwitches()-1);

                // Copies the stored names into the first N fields, which needs at least
                // getNumSwitches() entries in getSwitchNames().
                for (int i=0; i < deviceSwitch.getNumSwitches(); i++){
                    edNamesSwitches.get(i).setText(deviceSwitch.getSwitchNames().get(i).getName());
                }
                break;
        }
    }

    /**
     * Validates first and returns false without saving on failure. It then builds one name per
     * selected switch, using a field's hint when the field is blank, wraps each name in
     * SwitchNames on a new DeviceSwitch tied to sceneId, and inserts it.
     */
    private boolean createDevice(){

        if (!notNullFields()){
            Toast.makeText(this, "Existeixen errors", Toast.LENGTH_LONG).show();
            return false;
        }

        name = edName.getText().toString();
        ip = edIP.getText().toString();
        // The count is refreshed only after notNullFields has run, so that check used the count
        // from any earlier call.
        numSwitches = new Integer(spNumSwitches.getSelectedItem().toString());
        namesSwitches = new ArrayList<>(numSwitches);
        for (int i = 0; i < numSwitches; i++) {
            String inString = edNamesSwitches.get(i).getText().toString();
            // A blank field falls back to its hint text, so every switch gets a name.
            if (TextUtils.isEmpty(inString)){
                namesSwitches.add(edNamesSwitches.get(i).getHint().toString());
            }else {
                namesSwitches.add(inString);
            }
        }

        DeviceSwitch ds = new DeviceSwitch(name,ip,numSwitches,sceneId);
        List<SwitchNames> devNames = new ArrayList<>();
        for (int i=0; i<namesSwitches.size();i++){
            devNames.add(new SwitchNames(namesSwitches.get(i)));
        }
        ds.setSwitchNames(devNames);

        mDeviceSwitchViewModel.insertDevice(ds);

        return true;
    }

    /**
     * Reads the name and IP first but changes the passed device only after validation passes, so a
     * failed save leaves it untouched. The switch names go to update() separately rather than
     * being set on the object.
     */
    private boolean editSwitchDevice(DeviceSwitch deviceSwitch) {

        name = edName.getText().toString();
        ip = edIP.getText().toString();

        if (!notNullFields()){
            Toast.makeText(this, "Existeixen errors", Toast.LENGTH_LONG).show();
            return false;
        }

        deviceSwitch.setName(name);
        deviceSwitch.setIp(ip);

        numSwitches = new Integer(spNumSwitches.getSelectedItem().toString());
        namesSwitches = new ArrayList<>(numSwitches);
        for (int i = 0; i < numSwitches; i++) {
            String inString = edNamesSwitches.get(i).getText().toString();
            if (TextUtils.isEmpty(inString)){
                namesSwitches.add(edNamesSwitches.get(i).getHint().toString());
            }else {
                namesSwitches.add(inString);
            }
        }
        deviceSwitch.setNumSwitches(numSwitches);
        // Keeps the modified object so onOptionsItemSelected can return it in the result intent.
        this.deviceSwitch = deviceSwitch;

        mDeviceSwitchViewModel.update(deviceSwitch,namesSwitches);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_activity, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent data;

        switch (id){
            case R.id.action_device_done:
                switch (action){
                    case NEW_DEVICE: // Nou dispositiu
                        if (createDevice()){
                            finish();
                        }
                        return true;

                    case EDIT_DEVICE:
                        if (editSwitchDevice(deviceSwitch)){
                            data = new Intent();
                            data.putExtra("org.telmetor.ui.deviceSwitchActivity.extra.DEVICE",deviceSwitch);
                            // Result code 2 tells the caller that the edit was saved; a failed
                            // save keeps this screen open.
                            setResult(2, data);
                            finish();
                        }
                        return true;
                }
                break;
            // Cancel returns the device as received, or null for a new device, with
            // RESULT_CANCELED.
            case R.id.action_device_cancel:
                data = new Intent();
                data.putExtra("org.telmetor.ui.deviceSwitchActivity.extra.DEVICE",deviceSwitch);
                setResult(RESULT_CANCELED, data);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false if the name or IP is empty or carries an error, or if any of the first
     * numSwitches name fields carries an error. It does not run Validator itself, so a field that
     * never lost focus has no error to find.
     */
    private boolean notNullFields(){
        String tmpName = edName.getText().toString();
        String tmpIp = edIP.getText().toString();


        if (edName.getError() != null || tmpName.matches("")) {
            return false;
        } else if (edIP.getError() != null || tmpIp.matches("")) {
            return false;
        } else {
            for (int i = 0; i < numSwitches; i++) {
                if (edNamesSwitches.get(i).getError() != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Enables indices below position and disables the rest, e.g. position 2 leaves fields 0 and 1
     * editable; it assumes the list holds all eight fields.
     */
    private void setEnabledNames(int position) {
        for (int i = 0; i < 8; i++) {
            EditText e = edNamesSwitches.get(i);
            Log.d("NewDeviceActivity", "setEnabledNames: i = " + i);
            Log.d("NewDeviceActivity", "setEnabledNames: position = " + position);
            if (i < position){
                Log.d("NewDeviceActivity", "i < position - Enabled" );

                e.setEnabled(true);
                if (!e.isEnabled()){
                    e.setEnabled(true);
                }
            } else if (i >= position){
                Log.d("NewDeviceActivity", "i >= position - Disabled" );
                if (e.isEnabled()) {
                    e.setEnabled(false);
                }
            }
        }
    }
}
