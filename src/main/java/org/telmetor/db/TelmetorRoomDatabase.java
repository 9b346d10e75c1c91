/*
 * Defines the Room database holding scenes, switch devices, switch names and AC devices, and hands
 * out one shared instance through getDatabase. The instance is built with a callback whose onOpen
 * starts a background task that empties the scene, switch-device and AC tables, so those rows do
 * not survive from one open to the next. The builder uses destructive fallback, so a schema
 * version change with no matching migration drops and recreates the tables.
 */
package org.telmetor.db;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.telmetor.db.dao.DeviceACDao;
import org.telmetor.db.dao.DeviceSwitchDao;
import org.telmetor.db.dao.SceneDao;
import org.telmetor.db.dao.SwitchNamesDao;
import org.telmetor.db.entity.DeviceAC;
import org.telmetor.db.entity.DeviceSwitch;
import org.telmetor.db.entity.Scene;
import org.telmetor.db.entity.SwitchNames;

@Database(entities = {Scene.class, DeviceSwitch.class, SwitchNames.class, DeviceAC.class},
        version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class TelmetorRoomDatabase extends RoomDatabase {

    public abstract SceneDao sceneDao();
    public abstract DeviceSwitchDao deviceSwitchDao();
    public abstract SwitchNamesDao switchNamesDao();
    public abstract DeviceACDao deviceACDao();

    // volatile, so a thread that reads INSTANCE outside the lock in getDatabase sees a fully
    // published object.
    private static volatile TelmetorRoomDatabase INSTANCE;

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE users  ADD COLUMN last_update INTEGER");
        }
    };

    // Singleton, so only one instance of the database is open at a time.
    static TelmetorRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (TelmetorRoomDatabase.class) {
                // The field is checked once without the lock for the fast path and again inside
                // it, so two threads racing on first use build only one database.
                if (INSTANCE == null) {
                    // Uses the application context so the singleton does not keep an Activity
                    // alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            TelmetorRoomDatabase.class, "telmetor_database")
                            .fallbackToDestructiveMigration()
                            .addCallback(sRoomDatabaseCallback)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the database every time it is opened.
     */
    private static RoomDatabase.Callback sRoomDatabaseCallback = new RoomDatabase.Callback(){

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
            // Reads INSTANCE rather than db, so it relies on getDatabase having assigned the field
            // before Room first opens the database.
            new PopulateDbAsync(INSTANCE).execute();
        }
    };

    /**
     * Deletes all scenes, switch devices and AC devices in the background.
     */
    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

        /**
         * The DAOs are fetched in the constructor, on the thread that starts the task, and used
         * later on the background thread in doInBackground.
         */
        private final SceneDao mDao;
        private final DeviceSwitchDao dDao;
        private final DeviceACDao aDao;

        PopulateDbAsync(TelmetorRoomDatabase db) {
            mDao = db.sceneDao();
            dDao = db.deviceSwitchDao();
            aDao = db.deviceACDao();
        }

        @Override
        protected Void doInBackground(final Void... params) {
            // Start the app with a clean database every time.
            mDao.deleteAll();
            dDao.deleteAll();
            aDao.deleteAll();

            return null;
        }
    }
}
