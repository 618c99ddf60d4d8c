/*
 * Maps TaxGroup objects, each an id, a name and two BigDecimal rates, to the tax_groups table
 * through Room. The constructor builds insert, delete and update adapters on the shared database.
 * The write methods run those adapters inside a transaction, and the reads copy cursor columns
 * into new TaxGroup objects. The rates cross into the table only as longs. Bind turns them into
 * longs and the reads turn them back with Converters.fromLong, so both directions must keep using
 * this pair for stored rates to read back unchanged.
 */
package mk.ekstrakt.fiscalit.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mk.ekstrakt.fiscalit.model.TaxGroup;

/**
 * Implements TaxGroupDAO on top of RoomDatabase. Each write runs in its own transaction, and each
 * read closes its cursor and releases its statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaxGroupDAO_Impl implements TaxGroupDAO {
  private final RoomDatabase __db;

  // Plain insert: a clash on a key or other constraint aborts the statement, and through the
  // transaction in insert, the whole call.
  private final EntityInsertionAdapter __insertionAdapterOfTaxGroup;

  // Deletes by id alone.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTaxGroup;

  // Rewrites all four columns of the row found by id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTaxGroup;

  public TaxGroupDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaxGroup = new EntityInsertionAdapter<TaxGroup>(__db) {
      @Override
      public String createQuery() {
        // Rates pass through Converters.bigDecimalToLong like every other decimal column.
        return "INSERT OR ABORT INTO `tax_groups`(`id`,`name`,`tax1`,`tax2`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxGroup value) {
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
        final Long _tmp;
        // When the converter returns null, NULL is bound in place of a number.
        _tmp = Converters.bigDecimalToLong(value.getTax1());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.bigDecimalToLong(value.getTax2());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfTaxGroup = new EntityDeletionOrUpdateAdapter<TaxGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tax_groups` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxGroup value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // A null id binds NULL, which matches no row, so nothing is deleted.
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTaxGroup = new EntityDeletionOrUpdateAdapter<TaxGroup>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take the id from the same field, so update can never move a tax group
        // to a new id.
        return "UPDATE OR ABORT `tax_groups` SET `id` = ?,`name` = ?,`tax1` = ?,`tax2` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaxGroup value) {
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
        final Long _tmp;
        // Rates are converted the same way as on insert, so an updated rate reads back like an
        // inserted one.
        _tmp = Converters.bigDecimalToLong(value.getTax1());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.bigDecimalToLong(value.getTax2());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(TaxGroup... taxGroups) {
    __db.beginTransaction();
    try {
      // Rows go in one at a time. A failure on any of them skips setTransactionSuccessful, so
      // endTransaction rolls back the whole call.
      __insertionAdapterOfTaxGroup.insert(taxGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TaxGroup... taxGroups) {
    __db.beginTransaction();
    try {
      // A tax group whose id has no row changes nothing and raises no error; the changed-row count
      // from handleMultiple is not returned.
      __updateAdapterOfTaxGroup.handleMultiple(taxGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TaxGroup taxGroup) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaxGroup.handle(taxGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaxGroup> getTaxGroups() {
    final String _sql = "SELECT * FROM tax_groups";
    // There are no placeholders. The pooled statement goes back in the finally block even if
    // mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is found by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTax1 = _cursor.getColumnIndexOrThrow("tax1");
      final int _cursorIndexOfTax2 = _cursor.getColumnIndexOrThrow("tax2");
      // An empty table gives an empty list, never null.
      final List<TaxGroup> _result = new ArrayList<TaxGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaxGroup _item;
        _item = new TaxGroup();
        final Long _tmpId;
        // getLong cannot return null, so the isNull check is what keeps a NULL id as null instead
        // of a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final BigDecimal _tmpTax1;
        final Long _tmp;
        // A NULL rate reaches Converters.fromLong as null, and a stored rate reaches it as the
        // long it was written as.
        if (_cursor.isNull(_cursorIndexOfTax1)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTax1);
        }
        _tmpTax1 = Converters.fromLong(_tmp);
        _item.setTax1(_tmpTax1);
        final BigDecimal _tmpTax2;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTax2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTax2);
        }
        _tmpTax2 = Converters.fromLong(_tmp_1);
        _item.setTax2(_tmpTax2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TaxGroup getTaxGroupByID(Long id) {
    final String _sql = "SELECT * FROM tax_groups WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which equals nothing, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTax1 = _cursor.getColumnIndexOrThrow("tax1");
      final int _cursorIndexOfTax2 = _cursor.getColumnIndexOrThrow("tax2");
      final TaxGroup _result;
      // No matching row yields null, not an exception.
      if(_cursor.moveToFirst()) {
        // Only the first row is read; the id lookup with LIMIT 1 yields at most one.
        _result = new TaxGroup();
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
        final BigDecimal _tmpTax1;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTax1)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTax1);
        }
        _tmpTax1 = Converters.fromLong(_tmp);
        _result.setTax1(_tmpTax1);
        final BigDecimal _tmpTax2;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTax2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTax2);
        }
        _tmpTax2 = Converters.fromLong(_tmp_1);
        _result.setTax2(_tmpTax2);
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
  public Long isTaxGroupUsed(Long id) {
    final String _sql = "SELECT COUNT(*) as num FROM products WHERE tax_group_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and tax_group_id = NULL matches no product, so the count comes back as
    // 0.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // COUNT(*) always yields one row, so an unused group gives 0.
      if(_cursor.moveToFirst()) {
        // COUNT never yields NULL, so in practice this branch returns the count.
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
}
