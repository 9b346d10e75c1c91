/*
 * Declares the Room operations on the scenes table: insert, update and delete one Scene, empty the
 * table, and watch all scenes sorted by name as LiveData. SceneDao_Impl supplies the SQL and
 * transactions.
 */
package org.telmetor.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.telmetor.db.entity.Scene;

@Dao
public abstract class SceneDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insert(Scene scene);

    @Update
    public abstract void update(Scene scene);

    @Delete
    public abstract void deleteScene(Scene scene);

    @Query("DELETE FROM scenes")
    public abstract void deleteAll();

    @Query("SELECT * from scenes ORDER BY name ASC")
    public abstract LiveData<List<Scene>> getAllScenes();
}
