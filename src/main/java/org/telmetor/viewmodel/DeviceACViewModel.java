/*
 * Exposes air-conditioner device records to the UI by passing each read and write straight to a
 * repository built from the application context. The full device list is fetched once at
 * construction and then shared by every getAllDevices caller, while scene-filtered lists are
 * requested anew on each call.
 */
package org.telmetor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import org.telmetor.db.TelmetorRepository;
import org.telmetor.db.entity.DeviceAC;

public class DeviceACViewModel extends AndroidViewModel {

    private static final String LOG_TAG = DeviceACViewModel.class.getSimpleName();

    private TelmetorRepository mRepository;
    private LiveData<List<DeviceAC>> mAllACDevices;

    public DeviceACViewModel(Application application) {
        super(application);
        mRepository = new TelmetorRepository(application);
        // Held for the life of this ViewModel, so every observer of getAllDevices watches the same
        // LiveData instance.
        mAllACDevices = mRepository.getAllACDevices();
    }

    public LiveData<List<DeviceAC>> getAllDevices() {
        return mAllACDevices;
    }

    public void insertDevice(DeviceAC dev) {
        mRepository.insertDeviceAC(dev);
    }

    public void deleteDevice(DeviceAC dev) {
        mRepository.deleteDeviceAC(dev);
    }

    public void update(DeviceAC device){
        mRepository.updateDeviceAC(device);
    }

    public LiveData<List<DeviceAC>> getDevicesForScene(int sceneId){
        return mRepository.getDevicesACForScene(sceneId);
    }
}
