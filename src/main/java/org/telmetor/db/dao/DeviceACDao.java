/*
 * Declares the AC-device operations implemented by DeviceACDao_Impl: insert returning a long,
 * update, delete, lookup by id, per-scene and full listings as LiveData or as plain lists, and
 * deleteAll.
 */
package org.telmetor.db.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.telmetor.db.entity.DeviceAC;

public abstract class DeviceACDao {

    public abstract long insertDevice(DeviceAC device);

    public abstract void updateDevice(DeviceAC device);

    public abstract void deleteDevice(DeviceAC device);

    public abstract DeviceAC getDevice(int id);

    public abstract LiveData<List<DeviceAC>> getDevicesForScene(int sceneId);

    public abstract List<DeviceAC> getListDevicesForScene(int sceneId);

    public abstract LiveData<List<DeviceAC>> getAllDevices();

    public abstract List<DeviceAC> getListAllDevices();

    public abstract void deleteAll();
}
