/*
 * Implements SceneDao against a RoomDatabase. Each write (insert, update, delete one scene, delete
 * all) runs its prepared statement inside a transaction that commits only if the statement returns
 * normally. getAllScenes returns LiveData that runs its query on Room's query executor. It runs
 * the query again whenever the invalidation tracker reports a write to scenes.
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

import org.telmetor.db.entity.Scene;

@SuppressWarnings("unchecked")
public final class SceneDao_Impl extends SceneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfScene;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfScene;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfScene;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SceneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScene = new EntityInsertionAdapter<Scene>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks the new id. A scene whose id already
        // exists is ignored rather than overwritten, and insert returns nothing that tells the
        // caller which of the two happened.
        return "INSERT OR IGNORE INTO `scenes`(`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scene value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfScene = new EntityDeletionOrUpdateAdapter<Scene>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the delete removes the row with that id whatever its name.
        // Under the CASCADE foreign key declared on DeviceSwitch, devices_switch rows whose
        // scene_id equals that id are removed as well.
        return "DELETE FROM `scenes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scene value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfScene = new EntityDeletionOrUpdateAdapter<Scene>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT, new values that break a constraint make the statement fail and throw,
        // and update's transaction rolls back. The third bind, a copy of the id, selects the row;
        // an id that matches no row updates nothing.
        return "UPDATE OR ABORT `scenes` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scene value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties scenes. Through the cascade declared on devices_switch, every device that refers
        // to a scene is deleted with it.
        final String _query = "DELETE FROM scenes";
        return _query;
      }
    };
  }

  @Override
  public void insert(Scene scene) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfScene.insert(scene);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScene(Scene scene) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfScene.handle(scene);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Scene scene) {
    __db.beginTransaction();
    try {
      __updateAdapterOfScene.handle(scene);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it, so it
    // returns to its cache even when the delete throws.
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
  public LiveData<List<Scene>> getAllScenes() {
    // The sort is byte-wise by name, so upper-case names come before lower-case ones.
    final String _sql = "SELECT * from scenes ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Scene>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Scene> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("scenes") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration keeps the tracker from holding this LiveData; the _observer field
          // keeps the observer reachable while the LiveData lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Scene> _result = new ArrayList<Scene>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Scene _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // Scene's constructor takes only the name, so the id column is applied afterwards.
            _item = new Scene(_tmpName);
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
        // The query is freed only when this LiveData is collected, because every recompute reuses
        // the same query.
        _statement.release();
      }
    }.getLiveData();
  }
}
