/*
 * Stores Setting name and value pairs in the settings table through Room, keyed by name. The
 * constructor builds three statement adapters on the shared database, and each binds a Setting's
 * two strings to numbered placeholders for insert, update or delete. The write methods run those
 * adapters inside a transaction. The two reads bind an optional name, copy each row's strings into
 * a new Setting, and return either a list or a single object.
 */
package mk.ekstrakt.fiscalit.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import mk.ekstrakt.fiscalit.model.Setting;

/**
 * Implements SettingDAO on top of RoomDatabase. Insert and update use OR FAIL, so an insert of an
 * existing name throws SQLiteConstraintException, which SettingDAO.upsert turns into an update.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingDAO_Impl extends SettingDAO {
  private final RoomDatabase __db;

  // Each Setting is its own statement. A failing one throws, and the rollback in insert also
  // undoes settings already inserted earlier in the same call.
  private final EntityInsertionAdapter __insertionAdapterOfSetting;

  // Deletes by name alone; the value plays no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSetting;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSetting;

  public SettingDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSetting = new EntityInsertionAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR FAIL INTO `settings`(`name`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Setting value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `settings` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Setting value) {
        // A null name binds NULL, and name = NULL matches nothing, so the delete removes no row.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__updateAdapterOfSetting = new EntityDeletionOrUpdateAdapter<Setting>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take the name from the same field, so update changes only the value
        // and can never rename a setting.
        return "UPDATE OR FAIL `settings` SET `name` = ?,`value` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Setting value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
  }

  @Override
  public void insert(Setting... settings) {
    __db.beginTransaction();
    try {
      // On a conflict the exception skips setTransactionSuccessful, and the finally block rolls
      // back.
      __insertionAdapterOfSetting.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Setting... settings) {
    __db.beginTransaction();
    try {
      // A setting whose name has no row changes nothing and raises no error, so update alone never
      // creates a setting.
      __updateAdapterOfSetting.handleMultiple(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Setting setting) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSetting.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Setting> getSettings() {
    final String _sql = "SELECT * FROM settings";
    // There are no placeholders, so the argument count is 0. The pooled statement goes back in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      // An empty table gives an empty list, never null.
      final List<Setting> _result = new ArrayList<Setting>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Setting _item;
        _item = new Setting();
        final String _tmpName;
        // Both columns are read as strings with no null check.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Setting getSettingByName(String name) {
    final String _sql = "SELECT * FROM settings WHERE name=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which matches nothing, so the method returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final Setting _result;
      // No matching row yields null, not an exception.
      if(_cursor.moveToFirst()) {
        _result = new Setting();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
