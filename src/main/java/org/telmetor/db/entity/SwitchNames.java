package org.telmetor.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import static androidx.room.ForeignKey.CASCADE;

@Entity(tableName = "switch_names",
        foreignKeys = @ForeignKey(entity = DeviceSwitch.class,
                parentColumns = "id",
                childColumns = "device_id",
                onDelete = CASCADE))
public class SwitchNames implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "device_id")
    private int deviceId;

    // The device id is set when the device is inserted with its names.
    @Ignore
    public SwitchNames(String name) {
        this.name = name;
    }

    public SwitchNames(String name, int deviceId) {
        this.name = name;
        this.deviceId = deviceId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }
}
