package org.telmetor.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "devices_ac")
public class DeviceAC {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @NonNull
    @ColumnInfo(name = "name")
    private String name;

    @NonNull
    @ColumnInfo(name = "ip")
    private String ip;

    @ColumnInfo(name = "mode")
    private int mode;

    @ColumnInfo(name = "temperature")
    private int temperature;

    @ColumnInfo(name = "scene_id")
    private int sceneId;

    public DeviceAC(@NonNull String name, @NonNull String ip, int mode, int temperature, int sceneId) {
        this.name = name;
        this.ip = ip;
        this.mode = mode;
        this.temperature = temperature;
        this.sceneId = sceneId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getIp() {
        return ip;
    }

    public int getMode() {
        return mode;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getSceneId() {
        return sceneId;
    }
}
