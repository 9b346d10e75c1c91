/*
 * Room entity for one row of devices_switch, also Serializable so whole objects can be passed in
 * serialized form. scene_id is declared a foreign key to scenes.id with CASCADE delete, so
 * deleting a scene deletes its devices. The switchNames list is not a column and is present only
 * when code sets it.
 */
package org.telmetor.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

import static androidx.room.ForeignKey.CASCADE;

@Entity(tableName = "devices_switch",
        foreignKeys = @ForeignKey(entity = Scene.class,
                parentColumns = "id",
                childColumns = "scene_id",
                onDelete = CASCADE))
public class DeviceSwitch implements Serializable {

    /**
     * An id of 0 means not yet stored: the DAO's insert binds it through nullif, so SQLite assigns
     * the real id, which the caller then sets back with setId.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @NonNull
    @ColumnInfo(name = "name")
    private String name;

    @NonNull
    @ColumnInfo(name = "ip")
    private String ip;

    @ColumnInfo(name = "num_switches")
    private int numSwitches;

    /**
     * There is no setter, so the scene is fixed at construction, and updateDevice writes back the
     * value given then.
     */
    @ColumnInfo(name = "scene_id")
    private int sceneId;

    // Not a column: the names live in switch_names, one row for each switch.
    @Ignore
    private List<SwitchNames> switchNames;

    /**
     * Room builds rows through this constructor, matching parameters to fields by name, then sets
     * id separately; switchNames starts out null.
     */
    public DeviceSwitch(@NonNull String name, @NonNull String ip, int numSwitches, int sceneId) {
        this.name = name;
        this.ip = ip;
        this.numSwitches = numSwitches;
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

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getIp() {
        return ip;
    }

    public void setIp(@NonNull String ip) {
        this.ip = ip;
    }

    public int getNumSwitches() {
        return numSwitches;
    }

    public void setNumSwitches(int numSwitches) {
        this.numSwitches = numSwitches;
    }

    public int getSceneId() {
        return sceneId;
    }

    public List<SwitchNames> getSwitchNames() {
        return switchNames;
    }

    public void setSwitchNames(List<SwitchNames> switchNames) {
        this.switchNames = switchNames;
    }
}
