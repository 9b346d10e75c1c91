/*
 * Builds and opens the app's SQLite database through Room at schema version 12, with four tables:
 * scenes, switch devices, AC devices and switch names. createOpenHelper wires a RoomOpenHelper
 * delegate that does three jobs: it creates the tables on a fresh file, turns on foreign keys at
 * every open, and after a migration checks each table's columns and foreign keys, throwing on any
 * mismatch. The invalidation tracker watches the same four tables so that observable queries
 * refresh after writes. clearAllTables empties everything in one transaction, and each DAO
 * accessor builds its implementation lazily, once per database instance.
 */
package org.telmetor.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.telmetor.db.dao.DeviceACDao;
import org.telmetor.db.dao.DeviceACDao_Impl;
import org.telmetor.db.dao.DeviceSwitchDao;
import org.telmetor.db.dao.DeviceSwitchDao_Impl;
import org.telmetor.db.dao.SceneDao;
import org.telmetor.db.dao.SceneDao_Impl;
import org.telmetor.db.dao.SwitchNamesDao;
import org.telmetor.db.dao.SwitchNamesDao_Impl;

public final class TelmetorRoomDatabase_Impl extends TelmetorRoomDatabase {
  /**
   * The DAO fields are volatile so that the unlocked null check in each accessor sees a fully
   * published instance written by another thread inside the synchronized block.
   */
  private volatile DeviceACDao _deviceACDao;

  private volatile DeviceSwitchDao _deviceSwitchDao;

  private volatile SceneDao _sceneDao;

  private volatile SwitchNamesDao _switchNamesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares version 12 with the version stored in the file to choose between create,
    // migrate or plain open. The two strings passed after the delegate are schema identity hashes
    // that RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scenes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        // Deleting a scene cascades to its switch devices, and through switch_names on to their
        // names, but only while foreign_keys is ON, which onOpen sets.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `devices_switch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `ip` TEXT NOT NULL, `num_switches` INTEGER NOT NULL, `scene_id` INTEGER NOT NULL, FOREIGN KEY(`scene_id`) REFERENCES `scenes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // devices_ac keeps scene_id without a foreign key, so deleting a scene leaves its AC rows
        // in place with a scene_id that no longer matches any scene.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `devices_ac` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `ip` TEXT NOT NULL, `mode` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, `scene_id` INTEGER NOT NULL)");
        // Here name may be null, unlike every other column in the four tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `switch_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `device_id` INTEGER NOT NULL, FOREIGN KEY(`device_id`) REFERENCES `devices_switch`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // INSERT OR REPLACE on a fixed id keeps this table at a single row holding the identity
        // hash, which Room reads on later opens to spot a schema that differs from this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dda1bb8ac1c86b5c3fb42351d2d4d12d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run on a file where only some of the tables were ever created.
        _db.execSQL("DROP TABLE IF EXISTS `scenes`");
        _db.execSQL("DROP TABLE IF EXISTS `devices_switch`");
        _db.execSQL("DROP TABLE IF EXISTS `devices_ac`");
        _db.execSQL("DROP TABLE IF EXISTS `switch_names`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The guard skips notification when no callback list is present; otherwise each registered
        // callback is told in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection on the base class before the tracker is initialised and before the
        // callbacks run.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo from column entries (name, type, not-null flag,
        // primary-key position), reads the real one from the file, and throws with both printed if
        // they differ. For example, scenes expects id INTEGER not null at key position 1, and name
        // TEXT not null at 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsScenes = new HashMap<String, TableInfo.Column>(2);
        _columnsScenes.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsScenes.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenes = new TableInfo("scenes", _columnsScenes, _foreignKeysScenes, _indicesScenes);
        final TableInfo _existingScenes = TableInfo.read(_db, "scenes");
        if (! _infoScenes.equals(_existingScenes)) {
          throw new IllegalStateException("Migration didn't properly handle scenes(org.telmetor.db.entity.Scene).\n"
                  + " Expected:\n" + _infoScenes + "\n"
                  + " Found:\n" + _existingScenes);
        }
        final HashMap<String, TableInfo.Column> _columnsDevicesSwitch = new HashMap<String, TableInfo.Column>(5);
        _columnsDevicesSwitch.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDevicesSwitch.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsDevicesSwitch.put("ip", new TableInfo.Column("ip", "TEXT", true, 0));
        _columnsDevicesSwitch.put("num_switches", new TableInfo.Column("num_switches", "INTEGER", true, 0));
        _columnsDevicesSwitch.put("scene_id", new TableInfo.Column("scene_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevicesSwitch = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, then the child and parent columns, matching the clause in createAllTables.
        _foreignKeysDevicesSwitch.add(new TableInfo.ForeignKey("scenes", "CASCADE", "NO ACTION", Arrays.asList("scene_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDevicesSwitch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevicesSwitch = new TableInfo("devices_switch", _columnsDevicesSwitch, _foreignKeysDevicesSwitch, _indicesDevicesSwitch);
        final TableInfo _existingDevicesSwitch = TableInfo.read(_db, "devices_switch");
        if (! _infoDevicesSwitch.equals(_existingDevicesSwitch)) {
          throw new IllegalStateException("Migration didn't properly handle devices_switch(org.telmetor.db.entity.DeviceSwitch).\n"
                  + " Expected:\n" + _infoDevicesSwitch + "\n"
                  + " Found:\n" + _existingDevicesSwitch);
        }
        final HashMap<String, TableInfo.Column> _columnsDevicesAc = new HashMap<String, TableInfo.Column>(6);
        _columnsDevicesAc.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDevicesAc.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsDevicesAc.put("ip", new TableInfo.Column("ip", "TEXT", true, 0));
        _columnsDevicesAc.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0));
        _columnsDevicesAc.put("temperature", new TableInfo.Column("temperature", "INTEGER", true, 0));
        _columnsDevicesAc.put("scene_id", new TableInfo.Column("scene_id", "INTEGER", true, 0));
        // No foreign keys are expected for devices_ac, so a migration that adds one would fail
        // this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevicesAc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevicesAc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevicesAc = new TableInfo("devices_ac", _columnsDevicesAc, _foreignKeysDevicesAc, _indicesDevicesAc);
        final TableInfo _existingDevicesAc = TableInfo.read(_db, "devices_ac");
        if (! _infoDevicesAc.equals(_existingDevicesAc)) {
          throw new IllegalStateException("Migration didn't properly handle devices_ac(org.telmetor.db.entity.DeviceAC).\n"
                  + " Expected:\n" + _infoDevicesAc + "\n"
                  + " Found:\n" + _existingDevicesAc);
        }
        final HashMap<String, TableInfo.Column> _columnsSwitchNames = new HashMap<String, TableInfo.Column>(3);
        _columnsSwitchNames.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // false matches the nullable name column, so a migration that creates it NOT NULL would
        // throw.
        _columnsSwitchNames.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSwitchNames.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSwitchNames = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSwitchNames.add(new TableInfo.ForeignKey("devices_switch", "CASCADE", "NO ACTION", Arrays.asList("device_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSwitchNames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSwitchNames = new TableInfo("switch_names", _columnsSwitchNames, _foreignKeysSwitchNames, _indicesSwitchNames);
        final TableInfo _existingSwitchNames = TableInfo.read(_db, "switch_names");
        if (! _infoSwitchNames.equals(_existingSwitchNames)) {
          throw new IllegalStateException("Migration didn't properly handle switch_names(org.telmetor.db.entity.SwitchNames).\n"
                  + " Expected:\n" + _infoSwitchNames + "\n"
                  + " Found:\n" + _existingSwitchNames);
        }
      }
    }, "dda1bb8ac1c86b5c3fb42351d2d4d12d", "7c4cfaaf98f34ab12468755529eb2ec9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables in createAllTables. An observed query on a table missing
    // from this list would not re-run when that table changes.
    return new InvalidationTracker(this, "scenes","devices_switch","devices_ac","switch_names");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, since the deletes, checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring postpones foreign-key checks to commit. By then all four tables are empty, so
        // deleting them in any order leaves no violation.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `scenes`");
      _db.execSQL("DELETE FROM `devices_switch`");
      _db.execSQL("DELETE FROM `devices_ac`");
      _db.execSQL("DELETE FROM `switch_names`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction, restores foreign keys and compacts the file even
      // when a DELETE throws.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes the log back into the main file so that VACUUM can shrink it.
      // VACUUM runs only outside a transaction because SQLite rejects it inside one, for example
      // when the caller already holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SceneDao sceneDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // synchronized block checks again so that two threads racing on first use still create a
    // single SceneDao_Impl. The other three accessors use the same pattern.
    if (_sceneDao != null) {
      return _sceneDao;
    } else {
      synchronized(this) {
        if(_sceneDao == null) {
          _sceneDao = new SceneDao_Impl(this);
        }
        return _sceneDao;
      }
    }
  }

  @Override
  public DeviceSwitchDao deviceSwitchDao() {
    if (_deviceSwitchDao != null) {
      return _deviceSwitchDao;
    } else {
      synchronized(this) {
        if(_deviceSwitchDao == null) {
          _deviceSwitchDao = new DeviceSwitchDao_Impl(this);
        }
        return _deviceSwitchDao;
      }
    }
  }

  @Override
  public DeviceACDao deviceACDao() {
    if (_deviceACDao != null) {
      return _deviceACDao;
    } else {
      synchronized(this) {
        if(_deviceACDao == null) {
          _deviceACDao = new DeviceACDao_Impl(this);
        }
        return _deviceACDao;
      }
    }
  }

  @Override
  public SwitchNamesDao switchNamesDao() {
    if (_switchNamesDao != null) {
      return _switchNamesDao;
    } else {
      synchronized(this) {
        if(_switchNamesDao == null) {
          _switchNamesDao = new SwitchNamesDao_Impl(this);
        }
        return _switchNamesDao;
      }
    }
  }
}
