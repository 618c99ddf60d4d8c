/*
 * Maps Operater objects to rows of the operaters table and back. The constructor builds three
 * statement adapters once, for insert, update by id and delete by id; each binds an Operater's id,
 * name, oib and code to numbered placeholders, and each write method wraps one adapter call in a
 * transaction. The read methods run fixed SELECTs with at most one bound argument and copy each
 * cursor row into a new Operater column by column. The single-row lookups return null when no row
 * matches, and the list query returns an empty list on an empty table.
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

import mk.ekstrakt.fiscalit.model.Operater;

/**
 * Implements OperaterDAO on top of RoomDatabase. Each write runs in its own transaction, and each
 * read closes its cursor and releases its statement. The code is bound as text; its column has
 * INTEGER affinity, so SQLite stores a code made of digits as a number and compares it as one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OperaterDAO_Impl implements OperaterDAO {
  // The adapters are built on this same handle, so their statements join the transactions the
  // write methods begin on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfOperater;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOperater;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOperater;

  public OperaterDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT: a row that breaks a constraint, such as an id already present, throws. The
    // exception leaves insert before setTransactionSuccessful, so the whole batch is undone.
    this.__insertionAdapterOfOperater = new EntityInsertionAdapter<Operater>(__db) {
      @Override
      public String createQuery() {
        // The id column is the rowid, so a null id gets max(id)+1 from SQLite.
        return "INSERT OR ABORT INTO `operaters`(`id`,`name`,`oib`,`code`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Operater value) {
        // Placeholders 1 to 4 follow the column list id, name, oib, code. Each null field binds
        // SQL NULL instead of calling a typed bind with null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getOib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOib());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
      }
    };
    // Deletes by id alone and never reads the other fields. An Operater with a null id binds NULL,
    // which equals no row, so nothing is deleted.
    this.__deletionAdapterOfOperater = new EntityDeletionOrUpdateAdapter<Operater>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `operaters` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Operater value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Rewrites all four columns, id included, on the row whose id equals the object's id, so the
    // id is bound twice. A missing id changes nothing, and an update that breaks a constraint
    // throws under OR ABORT.
    this.__updateAdapterOfOperater = new EntityDeletionOrUpdateAdapter<Operater>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `operaters` SET `id` = ?,`name` = ?,`oib` = ?,`code` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Operater value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getOib() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOib());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        // Placeholder 5 is the WHERE id, bound from the same getter as placeholder 1, so the id
        // column is set to the value it already has.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(Operater... operateri) {
    // The varargs run in one transaction: setTransactionSuccessful is reached only when every row
    // went in, and endTransaction in finally then commits, or rolls back when an exception passed
    // through.
    __db.beginTransaction();
    try {
      // An empty array inserts nothing and still commits an empty transaction.
      __insertionAdapterOfOperater.insert(operateri);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Operater... operateri) {
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows changed, and that count is dropped here. An Operater
      // whose id is not in the table is passed over without error.
      __updateAdapterOfOperater.handleMultiple(operateri);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Operater operater) {
    __db.beginTransaction();
    try {
      // One row per call, so deleting several operaters takes one call, and one transaction, each.
      __deletionAdapterOfOperater.handle(operater);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long getOperatersCount() {
    // COUNT(*) gives exactly one non-null row even for an empty table, so this returns 0 there and
    // the null branches below are not reached for this query.
    final String _sql = "SELECT COUNT(*) as num FROM operaters";
    // acquire takes a pooled statement sized for zero arguments. release in finally hands it back
    // after the cursor is closed, on success or exception.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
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
  public List<Operater> getOperateri() {
    final String _sql = "SELECT * FROM operaters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException rather than reading a wrong index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOib = _cursor.getColumnIndexOrThrow("oib");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      // Sized to the row count up front. An empty table yields an empty list, never null.
      final List<Operater> _result = new ArrayList<Operater>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Operater _item;
        _item = new Operater();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        // getString already returns null for a NULL column, so text fields need no isNull check.
        // The Long id is checked so that NULL stays null rather than becoming a number.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOib;
        _tmpOib = _cursor.getString(_cursorIndexOfOib);
        _item.setOib(_tmpOib);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Operater getOperaterByID(Long id) {
    // A null id binds NULL, and id = NULL is never true in SQL, so the result is null instead of
    // an error.
    final String _sql = "SELECT * FROM operaters WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOib = _cursor.getColumnIndexOrThrow("oib");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final Operater _result;
      // No matching row yields null, not an exception.
      if(_cursor.moveToFirst()) {
        _result = new Operater();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpOib;
        _tmpOib = _cursor.getString(_cursorIndexOfOib);
        _result.setOib(_tmpOib);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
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
  public Operater getOperaterByCode(String code) {
    // There is no ORDER BY, so if several operaters share a code, LIMIT 1 returns whichever row
    // SQLite reaches first, which is not fixed.
    final String _sql = "SELECT * FROM operaters WHERE code=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOib = _cursor.getColumnIndexOrThrow("oib");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final Operater _result;
      if(_cursor.moveToFirst()) {
        _result = new Operater();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpOib;
        _tmpOib = _cursor.getString(_cursorIndexOfOib);
        _result.setOib(_tmpOib);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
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
  public Operater getOperaterByName(String name) {
    // Matches the whole name with =, not a pattern, so a partial name finds nothing. As with the
    // code lookup, duplicates yield one unspecified row and a null name yields null.
    final String _sql = "SELECT * FROM operaters WHERE name=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOib = _cursor.getColumnIndexOrThrow("oib");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final Operater _result;
      if(_cursor.moveToFirst()) {
        _result = new Operater();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpOib;
        _tmpOib = _cursor.getString(_cursorIndexOfOib);
        _result.setOib(_tmpOib);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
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
  public Operater getFirstOperater() {
    // Without ORDER BY, the first operater is whichever row SQLite returns first, not necessarily
    // the lowest id. An empty table gives null.
    final String _sql = "SELECT * FROM operaters LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOib = _cursor.getColumnIndexOrThrow("oib");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final Operater _result;
      if(_cursor.moveToFirst()) {
        _result = new Operater();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpOib;
        _tmpOib = _cursor.getString(_cursorIndexOfOib);
        _result.setOib(_tmpOib);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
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
