/*
 * Maps ProductGroup objects to and from the product_groups table through Room. The constructor
 * builds four statement adapters on the shared database. Each adapter pairs an SQL string with a
 * bind method that copies an object's fields into numbered placeholders, and the write methods
 * drive these adapters. The read methods take a pooled RoomSQLiteQuery, bind any argument, walk
 * the cursor and copy each column into a new ProductGroup. Placeholders count from 1, so every
 * bind index must match the column order in its SQL string.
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

import mk.ekstrakt.fiscalit.model.ProductGroup;

/**
 * Implements ProductGroupDAO on top of RoomDatabase. Each write runs in its own transaction, and
 * each read closes its cursor and releases its statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductGroupDAO_Impl implements ProductGroupDAO {
  // Every adapter and every query in this class runs against this one database.
  private final RoomDatabase __db;

  // Plain insert: a clash on a key or other constraint aborts the statement.
  private final EntityInsertionAdapter __insertionAdapterOfProductGroup;

  // On a clash with any unique column, SQLite deletes the existing row before inserting the new
  // one, so the stored row takes the new object's id.
  private final EntityInsertionAdapter __insertionAdapterOfProductGroup_1;

  // Deletes by id alone; the name plays no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProductGroup;

  // Rewrites both columns of the row found by id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProductGroup;

  public ProductGroupDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductGroup = new EntityInsertionAdapter<ProductGroup>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes id and placeholder 2 takes name, in the same order bind fills them.
        return "INSERT OR ABORT INTO `product_groups`(`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductGroup value) {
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
      }
    };
    // Same binding as the plain insert. Only the conflict clause differs.
    this.__insertionAdapterOfProductGroup_1 = new EntityInsertionAdapter<ProductGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_groups`(`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductGroup value) {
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
      }
    };
    this.__deletionAdapterOfProductGroup = new EntityDeletionOrUpdateAdapter<ProductGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `product_groups` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductGroup value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so such a delete removes
        // nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfProductGroup = new EntityDeletionOrUpdateAdapter<ProductGroup>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take the id from the same field, so an update finds its row by id but
        // can never change that id.
        return "UPDATE OR ABORT `product_groups` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductGroup value) {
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
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(ProductGroup... productGroups) {
    __db.beginTransaction();
    try {
      // Objects are bound and executed one at a time. If a later one throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows from
      // the same call too.
      __insertionAdapterOfProductGroup.insert(productGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOnConflictReplace(ProductGroup... productGroups) {
    __db.beginTransaction();
    try {
      // A key clash does not throw here, so the batch commits with the new rows in place of the
      // ones they clashed with.
      __insertionAdapterOfProductGroup_1.insert(productGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ProductGroup... productGroups) {
    __db.beginTransaction();
    try {
      // An object whose id matches no row changes nothing and raises no error; the changed-row
      // count from handleMultiple is dropped.
      __updateAdapterOfProductGroup.handleMultiple(productGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProductGroup productGroup) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductGroup.handle(productGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductGroup> getProductGroups() {
    final String _sql = "SELECT * FROM product_groups";
    // The second argument is the number of placeholders, here none. The statement comes from a
    // shared pool, so the finally block must release it even if mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once, before the loop, and a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // getCount sizes the list up front; an empty table gives an empty list, never null.
      final List<ProductGroup> _result = new ArrayList<ProductGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductGroup _item;
        _item = new ProductGroup();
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
        // name is read without a null check and stored as the cursor returns it.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductGroup getProductGroupByID(Long id) {
    final String _sql = "SELECT * FROM product_groups WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the lookup finds nothing and returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final ProductGroup _result;
      // No matching row yields null, not an exception.
      if(_cursor.moveToFirst()) {
        _result = new ProductGroup();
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
  public Long isProductGroupUsed(Long id) {
    final String _sql = "SELECT COUNT(*) as num FROM products WHERE product_group_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and product_group_id = NULL matches no product, so the count comes
    // back as 0.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // COUNT(*) always yields one row, so an empty group gives 0.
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
}
