/*
 * Implements ReceiptItemDAO on a RoomDatabase by writing the SQL for each operation directly.
 * Writes go through three entity adapters and one shared statement, all built once in the
 * constructor. Each write call runs in its own transaction, so a failure rolls back everything
 * done in that call. Reads acquire a pooled RoomSQLiteQuery, bind any argument, map each cursor
 * row to a ReceiptItem, and release the cursor and the query in finally. The BigDecimal fields
 * cross the database boundary through Converters: they are stored as integer columns on write and
 * rebuilt on read, so both directions must use the matching pair of conversions.
 */
package mk.ekstrakt.fiscalit.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mk.ekstrakt.fiscalit.model.ReceiptItem;

/**
 * The adapter fields are declared with raw types, so calling them with ReceiptItem values is
 * unchecked; this annotation silences those warnings.
 */
@SuppressWarnings("unchecked")
public final class ReceiptItemDAO_Impl implements ReceiptItemDAO {
  /**
   * The database that every adapter and statement below is bound to, and on which every method
   * opens its transaction or query.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement used by insert(), reused across calls.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReceiptItem;

  /**
   * Binds only the id, for delete().
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReceiptItem;

  /**
   * Binds every column and then the id a second time for the WHERE clause, for update().
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReceiptItem;

  /**
   * A single reusable statement that deletes every row; it must be acquired and released around
   * each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every adapter up front; each one supplies its SQL text and binding logic through
   * overrides.
   */
  public ReceiptItemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceiptItem = new EntityInsertionAdapter<ReceiptItem>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind: 1 id, 2 product_id, 3
        // receipt_id, then 4 to 9 for quantityA, quantityB, price, tax1, tax2 and discount. OR
        // ABORT makes a constraint conflict fail the statement with an exception.
        return "INSERT OR ABORT INTO `receipt_items`(`id`,`product_id`,`receipt_id`,`quantityA`,`quantityB`,`price`,`tax1`,`tax2`,`discount`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProductID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProductID());
        }
        if (value.getReceiptID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getReceiptID());
        }
        final Long _tmp;
        // Converters turns the BigDecimal into the Long stored in the column, and a null result is
        // written as NULL. Every decimal field takes this path, and reads reverse it with
        // Converters.fromLong.
        _tmp = Converters.bigDecimalToLong(value.getQuantityA());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.bigDecimalToLong(value.getQuantityB());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.bigDecimalToLong(value.getPrice());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.bigDecimalToLong(value.getTax1());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.bigDecimalToLong(value.getTax2());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = Converters.bigDecimalToLong(value.getDiscount());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfReceiptItem = new EntityDeletionOrUpdateAdapter<ReceiptItem>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only. An item whose id is null binds NULL, and id = NULL is never true in
        // SQL, so nothing is deleted.
        return "DELETE FROM `receipt_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfReceiptItem = new EntityDeletionOrUpdateAdapter<ReceiptItem>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: 1 to 9 set every column in insert order, and 10 is the WHERE id. For
        // an item with id 7, the value 7 is bound at both 1 and 10, so the row keeps its key; with
        // a null id no row matches and nothing changes.
        return "UPDATE OR ABORT `receipt_items` SET `id` = ?,`product_id` = ?,`receipt_id` = ?,`quantityA` = ?,`quantityB` = ?,`price` = ?,`tax1` = ?,`tax2` = ?,`discount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProductID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProductID());
        }
        if (value.getReceiptID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getReceiptID());
        }
        final Long _tmp;
        // The decimal fields use the same Converters path as inserts, so an update writes exactly
        // what an insert would.
        _tmp = Converters.bigDecimalToLong(value.getQuantityA());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.bigDecimalToLong(value.getQuantityB());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = Converters.bigDecimalToLong(value.getPrice());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.bigDecimalToLong(value.getTax1());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = Converters.bigDecimalToLong(value.getTax2());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = Converters.bigDecimalToLong(value.getDiscount());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        // The second binding of the id, at index 10 for the WHERE clause; it must stay last to
        // match the query text.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditionally deletes every row in receipt_items.
        final String _query = "DELETE FROM receipt_items";
        return _query;
      }
    };
  }

  @Override
  public void insert(ReceiptItem... receiptItems) {
    // All items in one call share a transaction. If any insert aborts, setTransactionSuccessful is
    // never reached, and endTransaction rolls back the items already written in that call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReceiptItem.insert(receiptItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ReceiptItem receiptItem) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE once for this item; the count of deleted rows it returns is
      // discarded.
      __deletionAdapterOfReceiptItem.handle(receiptItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ReceiptItem... receiptItems) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE for each item in turn inside this one transaction, so a
      // failing item also undoes the earlier items from the same call.
      __updateAdapterOfReceiptItem.handleMultiple(receiptItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is released in finally, so it is returned for reuse even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The delete runs inside a transaction, so it either removes every row or, if it fails,
    // removes none.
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
  public List<ReceiptItem> getReceiptItems() {
    final String _sql = "SELECT * FROM receipt_items";
    // A pooled query with zero arguments; it must be released after use, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, so a missing column throws
      // here rather than partway through reading; the order of columns from SELECT * is not relied
      // on.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfReceiptID = _cursor.getColumnIndexOrThrow("receipt_id");
      final int _cursorIndexOfQuantityA = _cursor.getColumnIndexOrThrow("quantityA");
      final int _cursorIndexOfQuantityB = _cursor.getColumnIndexOrThrow("quantityB");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfTax1 = _cursor.getColumnIndexOrThrow("tax1");
      final int _cursorIndexOfTax2 = _cursor.getColumnIndexOrThrow("tax2");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      // Sized from the row count so the list does not have to grow while it is filled.
      final List<ReceiptItem> _result = new ArrayList<ReceiptItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceiptItem _item;
        _item = new ReceiptItem();
        final Long _tmpId;
        // isNull is checked first so that a NULL column becomes a null Long instead of whatever
        // number getLong would return.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        }
        _item.setProductID(_tmpProductID);
        final Long _tmpReceiptID;
        if (_cursor.isNull(_cursorIndexOfReceiptID)) {
          _tmpReceiptID = null;
        } else {
          _tmpReceiptID = _cursor.getLong(_cursorIndexOfReceiptID);
        }
        _item.setReceiptID(_tmpReceiptID);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfQuantityA)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfQuantityA);
        }
        final BigDecimal _tmpQuantityA;
        // Converters.fromLong rebuilds the BigDecimal from the stored long, mirroring
        // bigDecimalToLong on write. The null check above is what lets a NULL column reach it as
        // null.
        _tmpQuantityA = Converters.fromLong(_tmp);
        _item.setQuantityA(_tmpQuantityA);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQuantityB)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfQuantityB);
        }
        final BigDecimal _tmpQuantityB;
        _tmpQuantityB = Converters.fromLong(_tmp_1);
        _item.setQuantityB(_tmpQuantityB);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfPrice);
        }
        final BigDecimal _tmpPrice;
        _tmpPrice = Converters.fromLong(_tmp_2);
        _item.setPrice(_tmpPrice);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTax1)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTax1);
        }
        final BigDecimal _tmpTax1;
        _tmpTax1 = Converters.fromLong(_tmp_3);
        _item.setTax1(_tmpTax1);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTax2)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfTax2);
        }
        final BigDecimal _tmpTax2;
        _tmpTax2 = Converters.fromLong(_tmp_4);
        _item.setTax2(_tmpTax2);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfDiscount);
        }
        final BigDecimal _tmpDiscount;
        _tmpDiscount = Converters.fromLong(_tmp_5);
        _item.setDiscount(_tmpDiscount);
        _result.add(_item);
      }
      // An empty table yields an empty list, not null.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, both on a normal return and on
      // an exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReceiptItem getReceiptItemByID(Long id) {
    // LIMIT 1 caps the result at one row, which moveToFirst below reads.
    final String _sql = "SELECT * FROM receipt_items WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id=NULL is never true in SQL, so the lookup then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfReceiptID = _cursor.getColumnIndexOrThrow("receipt_id");
      final int _cursorIndexOfQuantityA = _cursor.getColumnIndexOrThrow("quantityA");
      final int _cursorIndexOfQuantityB = _cursor.getColumnIndexOrThrow("quantityB");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfTax1 = _cursor.getColumnIndexOrThrow("tax1");
      final int _cursorIndexOfTax2 = _cursor.getColumnIndexOrThrow("tax2");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final ReceiptItem _result;
      // moveToFirst is false when no row matched, which leads to the null result in the else
      // branch.
      if(_cursor.moveToFirst()) {
        _result = new ReceiptItem();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        }
        _result.setProductID(_tmpProductID);
        final Long _tmpReceiptID;
        if (_cursor.isNull(_cursorIndexOfReceiptID)) {
          _tmpReceiptID = null;
        } else {
          _tmpReceiptID = _cursor.getLong(_cursorIndexOfReceiptID);
        }
        _result.setReceiptID(_tmpReceiptID);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfQuantityA)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfQuantityA);
        }
        final BigDecimal _tmpQuantityA;
        _tmpQuantityA = Converters.fromLong(_tmp);
        _result.setQuantityA(_tmpQuantityA);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQuantityB)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfQuantityB);
        }
        final BigDecimal _tmpQuantityB;
        _tmpQuantityB = Converters.fromLong(_tmp_1);
        _result.setQuantityB(_tmpQuantityB);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfPrice);
        }
        final BigDecimal _tmpPrice;
        _tmpPrice = Converters.fromLong(_tmp_2);
        _result.setPrice(_tmpPrice);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTax1)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTax1);
        }
        final BigDecimal _tmpTax1;
        _tmpTax1 = Converters.fromLong(_tmp_3);
        _result.setTax1(_tmpTax1);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTax2)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfTax2);
        }
        final BigDecimal _tmpTax2;
        _tmpTax2 = Converters.fromLong(_tmp_4);
        _result.setTax2(_tmpTax2);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfDiscount);
        }
        final BigDecimal _tmpDiscount;
        _tmpDiscount = Converters.fromLong(_tmp_5);
        _result.setDiscount(_tmpDiscount);
      } else {
        // When no row matches, the caller receives null, not an empty ReceiptItem.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReceiptItem> getItemsForReceipt(Long receipt_id) {
    final String _sql = "SELECT * FROM receipt_items WHERE receipt_id=?";
    // One argument, bound at index 1 to the receipt_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null receipt_id binds NULL, which matches no row, so the result is an empty list.
    if (receipt_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, receipt_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductID = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfReceiptID = _cursor.getColumnIndexOrThrow("receipt_id");
      final int _cursorIndexOfQuantityA = _cursor.getColumnIndexOrThrow("quantityA");
      final int _cursorIndexOfQuantityB = _cursor.getColumnIndexOrThrow("quantityB");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfTax1 = _cursor.getColumnIndexOrThrow("tax1");
      final int _cursorIndexOfTax2 = _cursor.getColumnIndexOrThrow("tax2");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      // Rows arrive in whatever order SQLite returns them, since the query has no ORDER BY.
      final List<ReceiptItem> _result = new ArrayList<ReceiptItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceiptItem _item;
        _item = new ReceiptItem();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpProductID;
        if (_cursor.isNull(_cursorIndexOfProductID)) {
          _tmpProductID = null;
        } else {
          _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        }
        _item.setProductID(_tmpProductID);
        final Long _tmpReceiptID;
        if (_cursor.isNull(_cursorIndexOfReceiptID)) {
          _tmpReceiptID = null;
        } else {
          _tmpReceiptID = _cursor.getLong(_cursorIndexOfReceiptID);
        }
        _item.setReceiptID(_tmpReceiptID);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfQuantityA)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfQuantityA);
        }
        final BigDecimal _tmpQuantityA;
        // The same conversion as the other reads: the stored long becomes a BigDecimal through
        // Converters.
        _tmpQuantityA = Converters.fromLong(_tmp);
        _item.setQuantityA(_tmpQuantityA);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQuantityB)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfQuantityB);
        }
        final BigDecimal _tmpQuantityB;
        _tmpQuantityB = Converters.fromLong(_tmp_1);
        _item.setQuantityB(_tmpQuantityB);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfPrice);
        }
        final BigDecimal _tmpPrice;
        _tmpPrice = Converters.fromLong(_tmp_2);
        _item.setPrice(_tmpPrice);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTax1)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTax1);
        }
        final BigDecimal _tmpTax1;
        _tmpTax1 = Converters.fromLong(_tmp_3);
        _item.setTax1(_tmpTax1);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTax2)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfTax2);
        }
        final BigDecimal _tmpTax2;
        _tmpTax2 = Converters.fromLong(_tmp_4);
        _item.setTax2(_tmpTax2);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfDiscount);
        }
        final BigDecimal _tmpDiscount;
        _tmpDiscount = Converters.fromLong(_tmp_5);
        _item.setDiscount(_tmpDiscount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
