/*
 * Declares the database operations for switch devices and their `switch_names` rows, which point
 * to their device through `device_id`. The abstract methods carry the SQL or the
 * insert/update/delete strategy through their annotations, and the concrete @Transaction methods
 * combine them so that a device and its name rows are written or read in one transaction. The
 * update path matches names by list position, so each stored row keeps its id and only its text
 * changes.
 */
package org.telmetor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

import org.telmetor.db.entity.DeviceSwitch;
import org.telmetor.db.entity.SwitchNames;

@Dao
public abstract class DeviceSwitchDao {
    /**
     * Conflicting rows are skipped rather than replaced. The returned long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertDevice(DeviceSwitch device);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSwitchNames(List<SwitchNames> switchNames);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateDevice(DeviceSwitch device);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateSwitchNames(List<SwitchNames> switchNames);

    @Query("DELETE FROM devices_switch")
    public abstract void deleteAll();

    @Delete
    public abstract void deleteSwitchNames(List<SwitchNames> switchNames);

    @Delete
    public abstract void deleteDevice(DeviceSwitch device);

    @Query("SELECT * from devices_switch ORDER BY name ASC")
    public abstract LiveData<List<DeviceSwitch>> getAllDevices();

    @Query("SELECT * from devices_switch ORDER BY name ASC")
    public abstract List<DeviceSwitch> getListAllDevices();

    @Query("SELECT * FROM devices_switch WHERE scene_id IS :sceneID")
    public abstract LiveData<List<DeviceSwitch>> getDevicesForScene(int sceneID);

    @Query("SELECT * FROM devices_switch WHERE scene_id IS :sceneID")
    public abstract List<DeviceSwitch> getListDevicesForScene(int sceneID);

    @Query("SELECT * FROM devices_switch WHERE id = :devId")
    public abstract DeviceSwitch getDevice(int devId);

    /**
     * Names come back sorted alphabetically, not in insertion order, which sets the positions that
     * updateDeviceWithSwitchNames matches against.
     */
    @Query("SELECT * FROM switch_names WHERE device_id = :deviceId ORDER BY name ASC")
    public abstract List<SwitchNames> getSwitchNames(int deviceId);

    @Transaction
    public void insertDeviceWithSwitchNames(DeviceSwitch device) {
        // The row id is narrowed to int and stamped on every name row before the insert, which
        // links the names to the device just created.
        int deviceId = (int)insertDevice(device);
        List<SwitchNames> names = device.getSwitchNames();
        for (int i = 0; i < names.size(); i++) {
            SwitchNames switchNames = names.get(i);
            switchNames.setDeviceId(deviceId);
        }
        insertSwitchNames(names);
    }

    @Transaction
    public DeviceSwitch getDeviceWithSwitchNames(int deviceId) {
        // The names are read by the same deviceId, so the device and its names reflect one
        // consistent state within the transaction.
        DeviceSwitch device =  getDevice(deviceId);
        List<SwitchNames> names = getSwitchNames(deviceId);
        device.setSwitchNames(names);
        return device;
    }

    /**
     * Pairs stored name rows with new names by index. Example: 3 stored rows and 1 new name delete
     * rows at index 1 and 2 and rename row 0. With 2 stored rows and 4 names, rows 0 and 1 are
     * renamed and 2 new rows are inserted for names 2 and 3. Stored rows must already carry their
     * database ids, since updates and deletes match on them.
     */
    @Transaction
    public void updateDeviceWithSwitchNames(DeviceSwitch device, List<String> switchNames) {
        List<SwitchNames> switchNamesList = device.getSwitchNames();
        int oldSize = switchNamesList.size();
        int newSize = switchNames.size();

        if (oldSize > newSize) {
            // delete unnecessary switchNames
            deleteSwitchNames(getSubList(switchNamesList, newSize, oldSize - 1));
            // update switchNames's names
            List<SwitchNames> resetList = getSubList(switchNamesList, 0, newSize - 1);
            for (int i = 0; i < newSize; i++) {
                resetList.get(i).setName(switchNames.get(i));
            }
            updateSwitchNames(resetList);
        } else if (oldSize < newSize) {
            // insert the new switchNames
            List<SwitchNames> newSwitchNames = new ArrayList<>(newSize - oldSize);
            for (int i = oldSize; i < newSize; i++) {
                // New rows take the device's current id as their device link.
                newSwitchNames.add(new SwitchNames(switchNames.get(i), device.getId()));
            }
            insertSwitchNames(newSwitchNames);
            // update old switchNames's names
            for (int i = 0; i < oldSize; i++) {
                switchNamesList.get(i).setName(switchNames.get(i));
            }
            updateSwitchNames(switchNamesList);
        } else if (oldSize == newSize) {
            // update switchNames's names
            for (int i = 0; i < oldSize; i++) {
                switchNamesList.get(i).setName(switchNames.get(i));
            }
            updateSwitchNames(switchNamesList);
        }

        // The device row is updated last, after its names, within the same transaction.
        updateDevice(device);
    }

    /**
     * Copies the items from index `from` to index `to`, both included. Passing to = from - 1 gives
     * an empty list, so newSize 0 yields nothing to rename.
     */
    private List getSubList(List<SwitchNames> list, int from, int to) {
        List<SwitchNames> subList = new ArrayList<>(to - from + 1);
        for (int i = from; i <= to; i++) {
            subList.add(list.get(i));
        }
        return subList;
    }
}
