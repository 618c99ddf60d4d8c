/*
 * Maps Product objects to rows of the products table and back, and counts a product's uses in
 * receipt_items. Four statement adapters are built once in the constructor: an aborting insert, a
 * replacing insert, an update by id and a delete by id; each write method wraps one adapter call
 * in a transaction. Prices pass through Converters on the way in and out, so a BigDecimal becomes
 * a count of hundredths in the price column and returns with two decimals. The read methods copy
 * each cursor row into a new Product column by column, returning null or an empty list when
 * nothing matches.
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

import mk.ekstrakt.fiscalit.model.Product;

/**
 * Implements ProductDAO on top of RoomDatabase. Each write runs in its own transaction, and each read
 * closes its cursor and releases its statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDAO_Impl implements ProductDAO {
  // Shared by every adapter and method; the write methods begin and end their transactions on it.
  private final RoomDatabase __db;

  // The two insertion adapters share one binding and differ only in conflict handling. This one
  // aborts on a duplicate id, and the _1 one replaces the existing row.
  private final EntityInsertionAdapter __insertionAdapterOfProduct;

  private final EntityInsertionAdapter __insertionAdapterOfProduct_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProduct;

  public ProductDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Bind positions 1 to 5 follow this column order. A null id lets SQLite assign the next one.
        return "INSERT OR ABORT INTO `products`(`id`,`name`,`price`,`tax_group_id`,`product_group_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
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
        // The price is rounded to two decimals before storing, e.g. 3.999 becomes 4.00 and is
        // bound as 400. A null price binds NULL.
        _tmp = Converters.bigDecimalToLong(value.getPrice());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // A product with no tax group or no product group stores NULL in that column.
        if (value.getTaxGroupID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTaxGroupID());
        }
        if (value.getProductGroupID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProductGroupID());
        }
      }
    };
    // Same binding as the plain insert. Only the conflict clause differs.
    this.__insertionAdapterOfProduct_1 = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when the id, or any other unique column, already has a row, SQLite deletes
        // that row and inserts this one, so every column takes the new values. A null id still
        // adds a new row.
        return "INSERT OR REPLACE INTO `products`(`id`,`name`,`price`,`tax_group_id`,`product_group_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // This bind repeats the plain insert's positions and conversions, so a column change must
        // be made here, in the plain insert and in the update adapter.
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
        _tmp = Converters.bigDecimalToLong(value.getPrice());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getTaxGroupID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTaxGroupID());
        }
        if (value.getProductGroupID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProductGroupID());
        }
      }
    };
    // Only the id is read. A Product with a null id deletes nothing, since id = NULL matches no
    // row.
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `products` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // All five columns are rewritten from the object, so a field left null in the Product clears
    // that column. Rows are matched by id only.
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `products` SET `id` = ?,`name` = ?,`price` = ?,`tax_group_id` = ?,`product_group_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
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
        _tmp = Converters.bigDecimalToLong(value.getPrice());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getTaxGroupID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTaxGroupID());
        }
        if (value.getProductGroupID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProductGroupID());
        }
        // Placeholder 6 is the WHERE id, the same value as placeholder 1.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(Product... products) {
    __db.beginTransaction();
    try {
      // All given rows share one transaction, so either every row is written or none is.
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOnConflictReplace(Product... products) {
    // Runs the replacing adapter in one transaction. Unlike insert, a duplicate id does not throw,
    // so one batch can both add and overwrite products.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct_1.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Product... products) {
    __db.beginTransaction();
    try {
      // Each Product is updated by its own id. Ids not in the table are skipped silently, and the
      // affected-row count that handleMultiple returns is discarded.
      __updateAdapterOfProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Product product) {
    // Deletes one product in its own transaction. This method runs no statement against
    // receipt_items.
    __db.beginTransaction();
    try {
      __deletionAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Product> getProducts() {
    // Returns every product, in no declared order since there is no ORDER BY. An empty table gives
    // an empty list.
    final String _sql = "SELECT * FROM products";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are found by column name once per query, so the loop reads by index. A renamed
      // column throws IllegalArgumentException here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfTaxGroupID = _cursor.getColumnIndexOrThrow("tax_group_id");
      final int _cursorIndexOfProductGroupID = _cursor.getColumnIndexOrThrow("product_group_id");
      // Sized to the cursor's row count. The list is new on each call, so changing it does not
      // touch the table.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final BigDecimal _tmpPrice;
        final Long _tmp;
        // The price column is checked for NULL first so that a missing price stays null instead of
        // becoming a number.
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPrice);
        }
        // Stored hundredths come back with two decimals, e.g. 1999 becomes 19.99 and 400 becomes
        // 4.00.
        _tmpPrice = Converters.fromLong(_tmp);
        _item.setPrice(_tmpPrice);
        final Long _tmpTaxGroupID;
        // Group ids keep NULL as null, so a product with no group is told apart from group 0.
        if (_cursor.isNull(_cursorIndexOfTaxGroupID)) {
          _tmpTaxGroupID = null;
        } else {
          _tmpTaxGroupID = _cursor.getLong(_cursorIndexOfTaxGroupID);
        }
        _item.setTaxGroupID(_tmpTaxGroupID);
        final Long _tmpProductGroupID;
        if (_cursor.isNull(_cursorIndexOfProductGroupID)) {
          _tmpProductGroupID = null;
        } else {
          _tmpProductGroupID = _cursor.getLong(_cursorIndexOfProductGroupID);
        }
        _item.setProductGroupID(_tmpProductGroupID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Product getProductByID(Long id) {
    // A null id binds NULL, which matches no row, so it returns null just as an unknown id does.
    final String _sql = "SELECT * FROM products WHERE id=? LIMIT 1";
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
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfTaxGroupID = _cursor.getColumnIndexOrThrow("tax_group_id");
      final int _cursorIndexOfProductGroupID = _cursor.getColumnIndexOrThrow("product_group_id");
      final Product _result;
      // No matching row yields null, not an exception.
      if(_cursor.moveToFirst()) {
        // A new Product is filled only when a row exists. Its fields are set one column at a time
        // with the same conversions as getProducts.
        _result = new Product();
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
        final BigDecimal _tmpPrice;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPrice);
        }
        _tmpPrice = Converters.fromLong(_tmp);
        _result.setPrice(_tmpPrice);
        final Long _tmpTaxGroupID;
        if (_cursor.isNull(_cursorIndexOfTaxGroupID)) {
          _tmpTaxGroupID = null;
        } else {
          _tmpTaxGroupID = _cursor.getLong(_cursorIndexOfTaxGroupID);
        }
        _result.setTaxGroupID(_tmpTaxGroupID);
        final Long _tmpProductGroupID;
        if (_cursor.isNull(_cursorIndexOfProductGroupID)) {
          _tmpProductGroupID = null;
        } else {
          _tmpProductGroupID = _cursor.getLong(_cursorIndexOfProductGroupID);
        }
        _result.setProductGroupID(_tmpProductGroupID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when a row fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Product> getProductsByGroup(Long productGroupID) {
    // Returns every product whose product_group_id equals the argument, in no fixed order since
    // there is no ORDER BY.
    final String _sql = "SELECT * FROM products WHERE product_group_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productGroupID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productGroupID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfTaxGroupID = _cursor.getColumnIndexOrThrow("tax_group_id");
      final int _cursorIndexOfProductGroupID = _cursor.getColumnIndexOrThrow("product_group_id");
      // A null group id compares as NULL and matches no product.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final BigDecimal _tmpPrice;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPrice);
        }
        _tmpPrice = Converters.fromLong(_tmp);
        _item.setPrice(_tmpPrice);
        final Long _tmpTaxGroupID;
        if (_cursor.isNull(_cursorIndexOfTaxGroupID)) {
          _tmpTaxGroupID = null;
        } else {
          _tmpTaxGroupID = _cursor.getLong(_cursorIndexOfTaxGroupID);
        }
        _item.setTaxGroupID(_tmpTaxGroupID);
        final Long _tmpProductGroupID;
        if (_cursor.isNull(_cursorIndexOfProductGroupID)) {
          _tmpProductGroupID = null;
        } else {
          _tmpProductGroupID = _cursor.getLong(_cursorIndexOfProductGroupID);
        }
        _item.setProductGroupID(_tmpProductGroupID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long isProductUsed(Long id) {
    // Returns a count rather than a flag: the number of receipt_items rows whose product_id is
    // this id, e.g. 3 when the product appears on three item rows. A null id counts 0.
    final String _sql = "SELECT COUNT(*) as num FROM receipt_items WHERE product_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // COUNT(*) always yields one row, so an unused product gives 0.
      if(_cursor.moveToFirst()) {
        // COUNT never yields NULL, so this branch and the empty-cursor branch below are not
        // reached for this query.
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
