/*
 * Runs the SQL for devices_switch and switch_names rows on top of a RoomDatabase. The constructor
 * builds one prepared-statement adapter for each kind of write. Each write method wraps its
 * adapter or shared statement in a database transaction, so a failing call rolls back and leaves
 * no partial change. One-shot reads acquire a pooled query, map each cursor row to an entity by
 * column name, and release the query. The two LiveData reads keep their query until garbage
 * collection and run it again whenever the invalidation tracker reports a write to devices_switch.
 * The three combined device-and-names methods run the superclass logic inside one transaction.
 */
package org.telmetor.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.telmetor.db.entity.DeviceSwitch;
import org.telmetor.db.entity.SwitchNames;

@SuppressWarnings("unchecked")
public final class DeviceSwitchDao_Impl extends DeviceSwitchDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database, and a
   * transaction begun on it covers every statement issued through it until endTransaction.
   */
  private final RoomDatabase __db;

  /**
   * The adapters are built once per DAO and reused; each one caches its compiled statement, so
   * repeated writes do not prepare the SQL again.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeviceSwitch;

  private final EntityInsertionAdapter __insertionAdapterOfSwitchNames;

  /**
   * Delete adapters bind only the id, so the other fields of the passed object are ignored. A
   * delete removes exactly the row whose id matches, or nothing if no row does.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSwitchNames;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceSwitch;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceSwitch;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSwitchNames;

  /**
   * Used only by deleteAll, which acquires it before each use and releases it afterwards so one
   * compiled statement serves every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceSwitchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceSwitch = new EntityInsertionAdapter<DeviceSwitch>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a device not yet stored (id still 0) gets a fresh
        // rowid from SQLite, while a nonzero id is inserted as given. OR IGNORE skips a row whose
        // id already exists instead of overwriting it. Example: a new DeviceSwitch with id 0 binds
        // NULL and is stored under the next free id, say 7.
        return "INSERT OR IGNORE INTO `devices_switch`(`id`,`name`,`ip`,`num_switches`,`scene_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceSwitch value) {
        // Bind positions follow the column list in the query: 1 id, 2 name, 3 ip, 4 num_switches,
        // 5 scene_id. Reordering either side would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL, because bindString does not accept null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIp());
        }
        stmt.bindLong(4, value.getNumSwitches());
        stmt.bindLong(5, value.getSceneId());
      }
    };
    this.__insertionAdapterOfSwitchNames = new EntityInsertionAdapter<SwitchNames>(__db) {
      @Override
      public String createQuery() {
        // Unlike the device insert, OR REPLACE here means a SwitchNames row whose nonzero id
        // already exists is replaced by the new name and device_id. An id of 0 still becomes a
        // fresh rowid through nullif.
        return "INSERT OR REPLACE INTO `switch_names`(`id`,`name`,`device_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SwitchNames value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getDeviceId());
      }
    };
    this.__deletionAdapterOfSwitchNames = new EntityDeletionOrUpdateAdapter<SwitchNames>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `switch_names` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SwitchNames value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfDeviceSwitch = new EntityDeletionOrUpdateAdapter<DeviceSwitch>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `devices_switch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceSwitch value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDeviceSwitch = new EntityDeletionOrUpdateAdapter<DeviceSwitch>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites all five columns, id included, for the row selected by the sixth bind,
        // which carries the same id, so the id never changes. OR REPLACE resolves any constraint
        // conflict the new values cause by removing the conflicting row. An object whose id
        // matches no row updates nothing.
        return "UPDATE OR REPLACE `devices_switch` SET `id` = ?,`name` = ?,`ip` = ?,`num_switches` = ?,`scene_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceSwitch value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIp());
        }
        stmt.bindLong(4, value.getNumSwitches());
        stmt.bindLong(5, value.getSceneId());
        // This sixth bind feeds the WHERE clause. It repeats the first bind, so the row is located
        // by its current id.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__updateAdapterOfSwitchNames = new EntityDeletionOrUpdateAdapter<SwitchNames>(__db) {
      @Override
      public String createQuery() {
        // Same pattern as the device update: three SET binds, with a fourth, equal to the first,
        // that picks the row.
        return "UPDATE OR REPLACE `switch_names` SET `id` = ?,`name` = ?,`device_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SwitchNames value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getDeviceId());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every device row in one statement; this SQL touches no switch_names rows.
        final String _query = "DELETE FROM devices_switch";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid reported by insertAndReturnId, which for a new device is the id SQLite
   * generated. This method does not call setId, so the caller copies the id back itself.
   */
  @Override
  public long insertDevice(DeviceSwitch device) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDeviceSwitch.insertAndReturnId(device);
      // This is reached only if the insert returned normally. If the insert throws, this is
      // skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSwitchNames(List<SwitchNames> switchNames) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if any element throws, none of the list
      // is kept. An empty list inserts nothing.
      __insertionAdapterOfSwitchNames.insert(switchNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSwitchNames(List<SwitchNames> switchNames) {
    __db.beginTransaction();
    try {
      // handleMultiple deletes the elements one by one by id; an id not in the table is passed
      // over without error.
      __deletionAdapterOfSwitchNames.handleMultiple(switchNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDevice(DeviceSwitch device) {
    __db.beginTransaction();
    try {
      // Only the device's id is read, so its name, ip and other fields may hold any value.
      __deletionAdapterOfDeviceSwitch.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDevice(DeviceSwitch device) {
    __db.beginTransaction();
    try {
      // Writes the device's current column fields over the stored row. switchNames on the object
      // is not written, because it is not a column.
      __updateAdapterOfDeviceSwitch.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSwitchNames(List<SwitchNames> switchNames) {
    __db.beginTransaction();
    try {
      // Each element is rewritten by its id, so an element whose id is 0 or unknown changes
      // nothing. New names have to go through insertSwitchNames.
      __updateAdapterOfSwitchNames.handleMultiple(switchNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDeviceWithSwitchNames(DeviceSwitch device) {
    __db.beginTransaction();
    try {
      // The superclass call runs inside this transaction, so all its writes commit together or, if
      // any throws, roll back together. Transactions nest on the database, so the inner DAO calls
      // join this one instead of committing on their own.
      super.insertDeviceWithSwitchNames(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DeviceSwitch getDeviceWithSwitchNames(int deviceId) {
    __db.beginTransaction();
    try {
      // The reads run inside one transaction, so the device and its names come from one consistent
      // state of the database.
      DeviceSwitch _result = super.getDeviceWithSwitchNames(deviceId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDeviceWithSwitchNames(DeviceSwitch device, List<String> switchNames) {
    __db.beginTransaction();
    try {
      // If the superclass update throws partway through, the device row and its names are left as
      // they were before the call.
      super.updateDeviceWithSwitchNames(device, switchNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back to its cache even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DeviceSwitch>> getAllDevices() {
    // SQLite's default collation compares bytes, so upper-case names sort before lower-case ones:
    // "Zeta" comes before "alpha".
    final String _sql = "SELECT * from devices_switch ORDER BY name ASC";
    // Takes no bind arguments. Every recomputation of the LiveData below reuses this pooled query,
    // so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Queries run on Room's query executor, not on the caller's thread. The LiveData computes its
    // first value once an observer becomes active.
    return new ComputableLiveData<List<DeviceSwitch>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DeviceSwitch> compute() {
        // The observer is created on the first compute only. Later computes reuse it, so one
        // registration lasts the LiveData's whole life.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("devices_switch") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to devices_switch marks the data stale and schedules compute again, so
              // observers receive the fresh list.
              invalidate();
            }
          };
          // The observer is registered weakly, so the tracker does not keep this LiveData alive.
          // The _observer field holds the strong reference for as long as the LiveData exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per run, so the mapping does not depend on
          // the column order of SELECT *. A missing column throws here.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfNumSwitches = _cursor.getColumnIndexOrThrow("num_switches");
          final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
          // The list is sized to the row count, so it is not regrown while it fills; an empty
          // table gives an empty list.
          final List<DeviceSwitch> _result = new ArrayList<DeviceSwitch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceSwitch _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final int _tmpNumSwitches;
            _tmpNumSwitches = _cursor.getInt(_cursorIndexOfNumSwitches);
            final int _tmpSceneId;
            _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
            // The constructor takes no id, so the id is set afterwards. switchNames is never
            // filled here and stays null on every device this method builds.
            _item = new DeviceSwitch(_tmpName,_tmpIp,_tmpNumSwitches,_tmpSceneId);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run. The statement stays open because the LiveData will
          // run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room's pool only when this LiveData is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<DeviceSwitch> getListAllDevices() {
    final String _sql = "SELECT * from devices_switch ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs once on the calling thread and returns a plain snapshot. The database's query call
    // rejects main-thread use unless the database allows it.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfNumSwitches = _cursor.getColumnIndexOrThrow("num_switches");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
      final List<DeviceSwitch> _result = new ArrayList<DeviceSwitch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceSwitch _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final int _tmpNumSwitches;
        _tmpNumSwitches = _cursor.getInt(_cursorIndexOfNumSwitches);
        final int _tmpSceneId;
        _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
        _item = new DeviceSwitch(_tmpName,_tmpIp,_tmpNumSwitches,_tmpSceneId);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released only after the cursor is closed, which returns it to Room's pool for
      // reuse.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DeviceSwitch>> getDevicesForScene(int sceneID) {
    // IS compares like = but also treats NULL as equal to NULL. With an int argument, which is
    // never NULL, it matches the same rows = would. Example: sceneID 3 returns every device whose
    // scene_id is 3, in no guaranteed order, since there is no ORDER BY.
    final String _sql = "SELECT * FROM devices_switch WHERE scene_id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1: the single ? takes index 1.
    _statement.bindLong(_argIndex, sceneID);
    return new ComputableLiveData<List<DeviceSwitch>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DeviceSwitch> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("devices_switch") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to devices_switch reruns this filtered query, even a write that only
              // touches devices of other scenes.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfNumSwitches = _cursor.getColumnIndexOrThrow("num_switches");
          final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
          final List<DeviceSwitch> _result = new ArrayList<DeviceSwitch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceSwitch _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final int _tmpNumSwitches;
            _tmpNumSwitches = _cursor.getInt(_cursorIndexOfNumSwitches);
            final int _tmpSceneId;
            _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
            _item = new DeviceSwitch(_tmpName,_tmpIp,_tmpNumSwitches,_tmpSceneId);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<DeviceSwitch> getListDevicesForScene(int sceneID) {
    final String _sql = "SELECT * FROM devices_switch WHERE scene_id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The sceneID is bound once and the query runs once, so the returned list does not follow
    // later changes.
    _statement.bindLong(_argIndex, sceneID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfNumSwitches = _cursor.getColumnIndexOrThrow("num_switches");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
      final List<DeviceSwitch> _result = new ArrayList<DeviceSwitch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceSwitch _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final int _tmpNumSwitches;
        _tmpNumSwitches = _cursor.getInt(_cursorIndexOfNumSwitches);
        final int _tmpSceneId;
        _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
        _item = new DeviceSwitch(_tmpName,_tmpIp,_tmpNumSwitches,_tmpSceneId);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeviceSwitch getDevice(int devId) {
    // id is the primary key, so at most one row can match.
    final String _sql = "SELECT * FROM devices_switch WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, devId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfNumSwitches = _cursor.getColumnIndexOrThrow("num_switches");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
      final DeviceSwitch _result;
      // Only the first row is read. With no match the method returns null, so callers must check
      // the result: devId 42 with no such row gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final int _tmpNumSwitches;
        _tmpNumSwitches = _cursor.getInt(_cursorIndexOfNumSwitches);
        final int _tmpSceneId;
        _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
        _result = new DeviceSwitch(_tmpName,_tmpIp,_tmpNumSwitches,_tmpSceneId);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SwitchNames> getSwitchNames(int deviceId) {
    // Sorted by name, not by id: names inserted as "Lamp" then "Fan" come back as Fan, Lamp.
    // Position in this list therefore does not give the switch number that the id order of
    // getNamesForDevice gives.
    final String _sql = "SELECT * FROM switch_names WHERE device_id = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
      final List<SwitchNames> _result = new ArrayList<SwitchNames>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SwitchNames _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpDeviceId;
        _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        // Each element is a plain SwitchNames row with its device_id; no DeviceSwitch object is
        // attached to it.
        _item = new SwitchNames(_tmpName,_tmpDeviceId);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
