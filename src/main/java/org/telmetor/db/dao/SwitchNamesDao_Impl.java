/*
 * Implements the two switch_names reads. Each returns LiveData whose query runs on Room's query
 * executor once an observer is active, and again after any write to switch_names. Each run maps
 * every row to a SwitchNames and sets its id after construction. The pooled query object lives as
 * long as the LiveData and is released in finalize.
 */
package org.telmetor.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.telmetor.db.entity.SwitchNames;

@SuppressWarnings("unchecked")
public final class SwitchNamesDao_Impl extends SwitchNamesDao {
  private final RoomDatabase __db;

  public SwitchNamesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<SwitchNames>> getAllSwitchNames() {
    // There is no device filter, so the names of all devices come back interleaved in id order.
    final String _sql = "SELECT * from switch_names ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<SwitchNames>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SwitchNames> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("switch_names") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to switch_names marks the list stale and queues another compute.
              invalidate();
            }
          };
          // A weak registration, with the _observer field as the only strong reference, so the
          // tracker alone does not keep this LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
          // The list is presized to the row count; an empty table gives an empty list, never null.
          final List<SwitchNames> _result = new ArrayList<SwitchNames>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SwitchNames _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpDeviceId;
            _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
            // SwitchNames is built from name and device_id, and the id column is applied
            // afterwards through setId.
            _item = new SwitchNames(_tmpName,_tmpDeviceId);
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
  public LiveData<List<SwitchNames>> getNamesForDevice(int deviceId) {
    final String _sql = "SELECT * FROM switch_names WHERE device_id = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // deviceId is bound once here and every recompute reuses it, so this LiveData stays tied to
    // one device.
    _statement.bindLong(_argIndex, deviceId);
    return new ComputableLiveData<List<SwitchNames>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SwitchNames> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("switch_names") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Writes to any device's names rerun this query, even when the rows for deviceId did
              // not change.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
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
            _item = new SwitchNames(_tmpName,_tmpDeviceId);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on each run; the query itself is kept for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released when this LiveData object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
