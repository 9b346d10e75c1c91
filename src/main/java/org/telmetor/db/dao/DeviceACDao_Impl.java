/*
 * Implements the DeviceACDao operations over the `devices_ac` table by binding DeviceAC fields
 * into SQL statements and mapping cursor rows back into DeviceAC objects. The constructor builds
 * one adapter per write kind (insert, delete, update) plus a shared delete-all statement, and each
 * write method runs its adapter inside its own transaction. Reads come in two forms: plain lists
 * that query on the calling thread, and LiveData lists that re-run their query whenever
 * `devices_ac` changes. Every read maps columns by name, builds the object from the non-id columns
 * and then sets the id separately.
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

import org.telmetor.db.entity.DeviceAC;

@SuppressWarnings("unchecked")
public final class DeviceACDao_Impl extends DeviceACDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDeviceAC;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceAC;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceAC;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceACDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An id of 0 is turned into NULL by `nullif(?, 0)`, so a DeviceAC with id 0 gets a new row id
    // from SQLite while any other id is stored as given. OR IGNORE makes a conflicting insert skip
    // the row instead of throwing.
    this.__insertionAdapterOfDeviceAC = new EntityInsertionAdapter<DeviceAC>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `devices_ac`(`id`,`name`,`ip`,`mode`,`temperature`,`scene_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceAC value) {
        // Placeholders are bound by position in the column order of the INSERT text, so the bind
        // order here must change together with the query.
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
        stmt.bindLong(4, value.getMode());
        stmt.bindLong(5, value.getTemperature());
        stmt.bindLong(6, value.getSceneId());
      }
    };
    // Matches rows by `id` alone, so the other fields of the passed DeviceAC play no part in what
    // gets deleted.
    this.__deletionAdapterOfDeviceAC = new EntityDeletionOrUpdateAdapter<DeviceAC>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `devices_ac` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceAC value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound twice: once as the new value of `id` (placeholder 1) and once in the WHERE
    // clause (placeholder 7), so a row keeps its own id. With OR REPLACE, a constraint conflict
    // removes the conflicting rows instead of failing the update.
    this.__updateAdapterOfDeviceAC = new EntityDeletionOrUpdateAdapter<DeviceAC>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `devices_ac` SET `id` = ?,`name` = ?,`ip` = ?,`mode` = ?,`temperature` = ?,`scene_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceAC value) {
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
        stmt.bindLong(4, value.getMode());
        stmt.bindLong(5, value.getTemperature());
        stmt.bindLong(6, value.getSceneId());
        stmt.bindLong(7, value.getId());
      }
    };
    // Built once and reused across calls through acquire/release, so the statement is not
    // re-prepared on every deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM devices_ac";
        return _query;
      }
    };
  }

  @Override
  public long insertDevice(DeviceAC device) {
    __db.beginTransaction();
    try {
      // Yields the new row id. When OR IGNORE skips the row, SQLite's insert call reports -1
      // instead of an id.
      long _result = __insertionAdapterOfDeviceAC.insertAndReturnId(device);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDevice(DeviceAC device) {
    __db.beginTransaction();
    try {
      // A DeviceAC whose id matches no row deletes nothing and does not throw.
      __deletionAdapterOfDeviceAC.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDevice(DeviceAC device) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDeviceAC.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction begins and handed back only after it ends, so
    // a failing delete still returns it for reuse.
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
  public DeviceAC getDevice(int devId) {
    final String _sql = "SELECT * FROM devices_ac WHERE id = ?";
    // The 1 is the number of bind arguments the statement reserves, matching the single `?`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, devId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name rather than by position, so a reordered table still maps
      // correctly, but a renamed or missing column throws IllegalArgumentException here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
      final DeviceAC _result;
      // With `id` matching at most one row, only the first row is read. An unknown devId gives an
      // empty cursor and the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        final int _tmpTemperature;
        _tmpTemperature = _cursor.getInt(_cursorIndexOfTemperature);
        final int _tmpSceneId;
        _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
        _result = new DeviceAC(_tmpName,_tmpIp,_tmpMode,_tmpTemperature,_tmpSceneId);
        // The constructor takes no id, so the stored id is set afterwards. Without this line the
        // object would keep whatever id DeviceAC defaults to.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DeviceAC>> getAllDevices() {
    final String _sql = "SELECT * from devices_ac ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the database's query executor, not on the caller's thread, and its result
    // is delivered through the returned LiveData.
    return new ComputableLiveData<List<DeviceAC>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DeviceAC> compute() {
        // The observer is registered lazily on the first compute and only once, so later
        // recomputes do not add duplicate observers. Because it is weak, it does not keep this
        // LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("devices_ac") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to `devices_ac` marks the data stale, which schedules compute again and
              // posts a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is reused on every recompute, so it is not released here; only
        // the cursor is closed each time.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
          final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
          final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
          // getCount presizes the list. An empty table yields an empty list, never null.
          final List<DeviceAC> _result = new ArrayList<DeviceAC>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceAC _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final int _tmpTemperature;
            _tmpTemperature = _cursor.getInt(_cursorIndexOfTemperature);
            final int _tmpSceneId;
            _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
            _item = new DeviceAC(_tmpName,_tmpIp,_tmpMode,_tmpTemperature,_tmpSceneId);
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
        // The statement lives as long as this LiveData object and is returned to the pool only
        // when the object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<DeviceAC> getListAllDevices() {
    // Same ordering as getAllDevices but read once on the calling thread. In SQLite, rows with a
    // NULL name sort before named rows in ascending order.
    final String _sql = "SELECT * from devices_ac ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
      final List<DeviceAC> _result = new ArrayList<DeviceAC>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceAC _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        final int _tmpTemperature;
        _tmpTemperature = _cursor.getInt(_cursorIndexOfTemperature);
        final int _tmpSceneId;
        _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
        _item = new DeviceAC(_tmpName,_tmpIp,_tmpMode,_tmpTemperature,_tmpSceneId);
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
  public LiveData<List<DeviceAC>> getDevicesForScene(int sceneID) {
    // `IS` compares like `=` but also treats NULL as equal to NULL. Because sceneID is bound as a
    // number here, it behaves as a plain equality match.
    final String _sql = "SELECT * FROM devices_ac WHERE scene_id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sceneID);
    // Re-runs the scene query whenever `devices_ac` changes, even if the change touches other
    // scenes, and posts the new list.
    return new ComputableLiveData<List<DeviceAC>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DeviceAC> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("devices_ac") {
            @Override
            public void onInvalidated(Set<String> tables) {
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
          final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
          final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
          final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
          final List<DeviceAC> _result = new ArrayList<DeviceAC>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceAC _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final int _tmpTemperature;
            _tmpTemperature = _cursor.getInt(_cursorIndexOfTemperature);
            final int _tmpSceneId;
            _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
            _item = new DeviceAC(_tmpName,_tmpIp,_tmpMode,_tmpTemperature,_tmpSceneId);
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
        // Releases the statement that holds the bound sceneID only when this LiveData object is
        // finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<DeviceAC> getListDevicesForScene(int sceneID) {
    // Reads the same rows as getDevicesForScene once, on the calling thread, with no change
    // tracking.
    final String _sql = "SELECT * FROM devices_ac WHERE scene_id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sceneID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("scene_id");
      final List<DeviceAC> _result = new ArrayList<DeviceAC>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceAC _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        final int _tmpTemperature;
        _tmpTemperature = _cursor.getInt(_cursorIndexOfTemperature);
        final int _tmpSceneId;
        _tmpSceneId = _cursor.getInt(_cursorIndexOfSceneId);
        _item = new DeviceAC(_tmpName,_tmpIp,_tmpMode,_tmpTemperature,_tmpSceneId);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData variant, the statement is released right away because it is not
      // reused.
      _statement.release();
    }
  }
}
