/*
 * Exposes switch device records to the UI, forwarding inserts, deletes and updates to a repository
 * built from the application context. The full device list is read once in the constructor and
 * returned to every caller of getAllDevices, whereas each scene query goes to the repository
 * afresh.
 */
package org.telmetor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import org.telmetor.db.TelmetorRepository;
import org.telmetor.db.entity.DeviceSwitch;

public class DeviceSwitchViewModel extends AndroidViewModel {

    private static final String LOG_TAG = DeviceSwitchViewModel.class.getSimpleName();

    private TelmetorRepository mRepository;
    private LiveData<List<DeviceSwitch>> mAllSwitchDevices;

    public DeviceSwitchViewModel(Application application) {
        super(application);
        mRepository = new TelmetorRepository(application);
        mAllSwitchDevices = mRepository.getAllSwitchDevices();
    }

    public LiveData<List<DeviceSwitch>> getAllDevices() {
        return mAllSwitchDevices;
    }

    public void insertDevice(DeviceSwitch dev) {
        mRepository.insertDeviceSwitch(dev);
    }

    public void deleteDevice(DeviceSwitch dev) {
        mRepository.deleteDeviceSwitch(dev);
    }

    /**
     * The device and its switch names reach the repository together in a single call rather than
     * through separate updates.
     */
    public void update(DeviceSwitch device, List<String> swNames){
        mRepository.updateDeviceSwitch(device, swNames );
    }

    public LiveData<List<DeviceSwitch>> getDevicesForScene(int sceneId){
        return mRepository.getDevicesSwitchForScene(sceneId);
    }

}
