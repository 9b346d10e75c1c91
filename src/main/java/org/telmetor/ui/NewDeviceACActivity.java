package org.telmetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import org.telmetor.R;
import org.telmetor.db.entity.DeviceAC;
import org.telmetor.viewmodel.DeviceACViewModel;

/**
 * Form for a new air conditioner of the scene whose id comes as
 * "org.telmetor.ui.mainactivity.extra.MESSAGE". The mode is the position in the modes list.
 */
public class NewDeviceACActivity extends AppCompatActivity {

    private EditText edName;
    private EditText edIP;
    private Spinner spMode;
    private Spinner spTemperature;
    private int sceneId;
    private DeviceACViewModel mDeviceACViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ac_device);

        Toolbar toolbar = findViewById(R.id.toolbar);
        edName = findViewById(R.id.editNameACDevice);
        edIP = findViewById(R.id.editACIP);
        spMode = findViewById(R.id.spinner_ac_mode);
        spTemperature = findViewById(R.id.spinner_ac_temperature);
        edName.setOnFocusChangeListener(new Validator());
        edIP.setOnFocusChangeListener(new Validator());

        mDeviceACViewModel = ViewModelProviders.of(this).get(DeviceACViewModel.class);

        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        sceneId = intent.getIntExtra("org.telmetor.ui.mainactivity.extra.MESSAGE", 0);
    }

    private boolean createDevice() {
        if (!notNullFields()) {
            Toast.makeText(this, "Existeixen errors", Toast.LENGTH_LONG).show();
            return false;
        }

        String name = edName.getText().toString();
        String ip = edIP.getText().toString();
        int mode = spMode.getSelectedItemPosition();
        int temperature = Integer.parseInt(spTemperature.getSelectedItem().toString());

        mDeviceACViewModel.insertDevice(new DeviceAC(name, ip, mode, temperature, sceneId));
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_device_done:
                if (createDevice()) {
                    finish();
                }
                return true;
            case R.id.action_device_cancel:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false if the name or IP is empty or carries a Validator error.
     */
    private boolean notNullFields() {
        if (edName.getError() != null || edName.getText().toString().isEmpty()) {
            return false;
        }
        return edIP.getError() == null && !edIP.getText().toString().isEmpty();
    }
}
