/*
 * Declares the Room reads for switch_names, each returned as LiveData sorted by id: every row, or
 * only the rows of one device_id. SwitchNamesDao_Impl implements both.
 */
package org.telmetor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import org.telmetor.db.entity.SwitchNames;

@Dao
public abstract class SwitchNamesDao {
    @Query("SELECT * from switch_names ORDER BY id ASC")
    public abstract LiveData<List<SwitchNames>> getAllSwitchNames();

    // In insertion order, so name i belongs to switch i + 1.
    @Query("SELECT * FROM switch_names WHERE device_id = :deviceId ORDER BY id ASC")
    public abstract LiveData<List<SwitchNames>> getNamesForDevice(int deviceId);
}
