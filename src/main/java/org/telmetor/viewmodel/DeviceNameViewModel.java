/*
 * Gives the UI read access to stored switch names, either all of them or only those for one
 * device, through a repository created from the application context. Both getters query the
 * repository on every invocation instead of keeping a cached LiveData.
 */
package org.telmetor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import org.telmetor.db.TelmetorRepository;
import org.telmetor.db.entity.SwitchNames;

public class DeviceNameViewModel extends AndroidViewModel {

    private TelmetorRepository mRepository;
    private LiveData<List<SwitchNames>> lDeviceNames;

    public DeviceNameViewModel(@NonNull Application application) {
        super(application);
        mRepository = new TelmetorRepository(application);

    }

    public LiveData<List<SwitchNames>> getAllDevNames() {
        return mRepository.getmAllSwitchNames();

    }

    public LiveData<List<SwitchNames>> getSwNamesForDevice(int deviceId){
        return mRepository.getSwNamesForDevice(deviceId);
    }
}
