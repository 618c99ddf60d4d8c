/*
 * Stores and loads Receipt rows in the receipts table through Room. The constructor builds three
 * entity adapters and one shared DELETE statement over the same RoomDatabase, and insert, delete,
 * update and deleteAll reuse them on each call. Writes bind each Receipt property to a numbered
 * placeholder. Date and money fields pass through Converters, and flags become 0 or 1. Reads
 * acquire a pooled RoomSQLiteQuery, look up column positions by name and undo the same conversions
 * into a fresh Receipt per row, closing the cursor and releasing the query in a finally block.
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
import java.util.Date;
import java.util.List;

import mk.ekstrakt.fiscalit.model.Receipt;

/**
 * Room data-access implementation for the receipts table. Every write runs in its own transaction
 * on __db, and every read maps rows to Receipt column by column. A column added to the table must
 * be added to the insert, the update and all five row-mapping blocks together. The one exception is
 * kupacID, which only getReceiptsForKupac filters on and which is never written or read here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptDAO_Impl implements ReceiptDAO {
  // Database handle that every adapter, the shared DELETE and every read query run against; the
  // write methods open and end their transactions on it.
  private final RoomDatabase __db;

  // Holds the 19-column INSERT and its bind logic; only insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfReceipt;

  // Deletes by id alone: only the receipt's id is bound, so every other field of the passed
  // Receipt is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReceipt;

  // Rewrites all 19 columns of the row whose id equals the Receipt's id; only update uses it.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReceipt;

  // Pooled DELETE with no placeholders, which deleteAll borrows through acquire and hands back
  // through release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Each adapter is created once with the same database, and its SQL is a fixed string, so later
  // calls only rebind values.
  public ReceiptDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceipt = new EntityInsertionAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement and throw instead of replacing
        // the existing row; insert's transaction is then rolled back.
        return "INSERT OR ABORT INTO `receipts`(`id`,`broj`,`date`,`total`,`paymentMethod`,`zki`,`jir`,`operaterOIB`,`discount`,`fiscalized`,`storno`,`storned`,`stornedID`,`note`,`operaterID`,`stornoID`,`storeUnit`,`storeUnitNumber`,`closed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        // A null id binds NULL, so the database decides the stored key; insertAndReturnId then
        // reports the rowid it ended up with.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBroj() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBroj());
        }
        final Long _tmp;
        // The date is stored as whatever long Converters.dateToTimestamp returns for it, and a
        // null result is written as NULL.
        _tmp = Converters.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        // Total and discount are stored as longs from Converters.bigDecimalToLong, and reads turn
        // them back with Converters.fromLong, so a change to one converter needs the matching
        // change in the other for amounts to survive a save and load.
        _tmp_1 = Converters.bigDecimalToLong(value.getTotal());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // Text columns use bindString, and a null property is written as NULL rather than as an
        // empty string.
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentMethod());
        }
        if (value.getZki() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZki());
        }
        if (value.getJir() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJir());
        }
        if (value.getOperaterOIB() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOperaterOIB());
        }
        final Long _tmp_2;
        _tmp_2 = Converters.bigDecimalToLong(value.getDiscount());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final int _tmp_3;
        // SQLite has no boolean type, so each flag is written as 1 for true and 0 for false; a
        // false fiscalized is exactly what the fiscalized=0 queries below match.
        _tmp_3 = value.isFiscalized() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isStorno() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isStorned() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        // stornedID, operaterID and stornoID are nullable Longs, so an absent reference is stored
        // as NULL and stays distinct from a reference to 0.
        if (value.getStornedID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStornedID());
        }
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
        if (value.getOperaterID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getOperaterID());
        }
        if (value.getStornoID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStornoID());
        }
        if (value.getStoreUnit() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStoreUnit());
        }
        if (value.getStoreUnitNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStoreUnitNumber());
        }
        final int _tmp_6;
        // closed is the last placeholder, 19, matching the last name in the column list.
        _tmp_6 = value.isClosed() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
      }
    };
    this.__deletionAdapterOfReceipt = new EntityDeletionOrUpdateAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // With a null id the statement binds NULL, and id = NULL is never true, so nothing is
        // deleted and no error is raised.
        return "DELETE FROM `receipts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfReceipt = new EntityDeletionOrUpdateAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself. Positions 1 and 20 both get the receipt's own id, so
        // the key never changes. A receipt whose id has no row updates zero rows without an error.
        return "UPDATE OR ABORT `receipts` SET `id` = ?,`broj` = ?,`date` = ?,`total` = ?,`paymentMethod` = ?,`zki` = ?,`jir` = ?,`operaterOIB` = ?,`discount` = ?,`fiscalized` = ?,`storno` = ?,`storned` = ?,`stornedID` = ?,`note` = ?,`operaterID` = ?,`stornoID` = ?,`storeUnit` = ?,`storeUnitNumber` = ?,`closed` = ? WHERE `id` = ?";
      }

      // Binds the same 19 values in the same order as the insert adapter, then the id for the
      // WHERE clause; an edit to one bind method needs the same edit here.
      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBroj() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBroj());
        }
        final Long _tmp;
        // Same date conversion as the insert path, so an updated row holds its date in the same
        // form as a newly inserted one.
        _tmp = Converters.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.bigDecimalToLong(value.getTotal());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentMethod());
        }
        if (value.getZki() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZki());
        }
        if (value.getJir() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJir());
        }
        if (value.getOperaterOIB() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOperaterOIB());
        }
        final Long _tmp_2;
        _tmp_2 = Converters.bigDecimalToLong(value.getDiscount());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // Every column, flags included, is rewritten on each update. A Receipt read earlier and
        // passed back with stale flags overwrites newer values in the row.
        final int _tmp_3;
        _tmp_3 = value.isFiscalized() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isStorno() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isStorned() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        if (value.getStornedID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStornedID());
        }
        if (value.getNote() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNote());
        }
        if (value.getOperaterID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getOperaterID());
        }
        if (value.getStornoID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStornoID());
        }
        if (value.getStoreUnit() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStoreUnit());
        }
        if (value.getStoreUnitNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStoreUnitNumber());
        }
        final int _tmp_6;
        _tmp_6 = value.isClosed() ? 1 : 0;
        stmt.bindLong(19, _tmp_6);
        // Position 20 feeds the WHERE clause and repeats the id from position 1.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so a single statement removes every row in receipts.
        final String _query = "DELETE FROM receipts";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Receipt receipt) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // rolls the transaction back.
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid of the new row. This method does not copy it into the
      // passed Receipt, so callers that need the id must take it from the return value.
      long _result = __insertionAdapterOfReceipt.insertAndReturnId(receipt);
      // Marking success before returning is what lets endTransaction commit the row.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the insert throws, so this call never leaves the database inside an open
      // transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Receipt receipt) {
    __db.beginTransaction();
    try {
      // handle returns how many rows it deleted, and that count is discarded here, so deleting a
      // receipt that is already gone passes silently.
      __deletionAdapterOfReceipt.handle(receipt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Receipt... receipts) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once for each receipt inside this one transaction, so if
      // any of them throws none of the updates are kept. An empty array commits a transaction that
      // changes nothing.
      __updateAdapterOfReceipt.handleMultiple(receipts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens and released in the finally after it
    // ends, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which this method drops.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Receipt> getReceipts() {
    // Highest broj first: rows with broj 3, 7 and 5 come back as 7, 5, 3. SQLite sorts NULL
    // lowest, so rows with a null broj come last.
    final String _sql = "SELECT * FROM receipts ORDER BY broj DESC";
    // Zero bind arguments; the pooled query is released in the finally below once the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read runs outside any transaction opened by this class, unlike the four write methods.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when a column is missing, so a schema without one of these names
      // fails here before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBroj = _cursor.getColumnIndexOrThrow("broj");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("paymentMethod");
      final int _cursorIndexOfZki = _cursor.getColumnIndexOrThrow("zki");
      final int _cursorIndexOfJir = _cursor.getColumnIndexOrThrow("jir");
      final int _cursorIndexOfOperaterOIB = _cursor.getColumnIndexOrThrow("operaterOIB");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfFiscalized = _cursor.getColumnIndexOrThrow("fiscalized");
      final int _cursorIndexOfStorno = _cursor.getColumnIndexOrThrow("storno");
      final int _cursorIndexOfStorned = _cursor.getColumnIndexOrThrow("storned");
      final int _cursorIndexOfStornedID = _cursor.getColumnIndexOrThrow("stornedID");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfOperaterID = _cursor.getColumnIndexOrThrow("operaterID");
      final int _cursorIndexOfStornoID = _cursor.getColumnIndexOrThrow("stornoID");
      final int _cursorIndexOfStoreUnit = _cursor.getColumnIndexOrThrow("storeUnit");
      final int _cursorIndexOfStoreUnitNumber = _cursor.getColumnIndexOrThrow("storeUnitNumber");
      final int _cursorIndexOfClosed = _cursor.getColumnIndexOrThrow("closed");
      // The list is presized to the row count. On an empty table the loop never runs and an empty
      // list, not null, is returned.
      final List<Receipt> _result = new ArrayList<Receipt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Receipt _item;
        // A new Receipt is built for each row, so no two returned items share an object.
        _item = new Receipt();
        final Long _tmpId;
        // Nullable numeric columns are checked with isNull first, because getLong would turn a
        // NULL cell into 0 and hide the difference between a missing value and 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpBroj;
        if (_cursor.isNull(_cursorIndexOfBroj)) {
          _tmpBroj = null;
        } else {
          _tmpBroj = _cursor.getLong(_cursorIndexOfBroj);
        }
        _item.setBroj(_tmpBroj);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // The raw long, or null for a NULL cell, goes through Converters.fromTimestamp, the
        // reverse of dateToTimestamp on the write path.
        _tmpDate = Converters.fromTimestamp(_tmp);
        _item.setDate(_tmpDate);
        final BigDecimal _tmpTotal;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTotal);
        }
        // fromLong reverses bigDecimalToLong; a NULL total is passed to it as null and the
        // converter's result is set as is.
        _tmpTotal = Converters.fromLong(_tmp_1);
        _item.setTotal(_tmpTotal);
        final String _tmpPaymentMethod;
        // Strings need no isNull check: getString returns null for a NULL cell, so a text field
        // that was never set comes back as null.
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        _item.setPaymentMethod(_tmpPaymentMethod);
        final String _tmpZki;
        _tmpZki = _cursor.getString(_cursorIndexOfZki);
        _item.setZki(_tmpZki);
        final String _tmpJir;
        _tmpJir = _cursor.getString(_cursorIndexOfJir);
        _item.setJir(_tmpJir);
        final String _tmpOperaterOIB;
        _tmpOperaterOIB = _cursor.getString(_cursorIndexOfOperaterOIB);
        _item.setOperaterOIB(_tmpOperaterOIB);
        final BigDecimal _tmpDiscount;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDiscount);
        }
        _tmpDiscount = Converters.fromLong(_tmp_2);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpFiscalized;
        final int _tmp_3;
        // Flags are read as ints and any non-zero value counts as true, so the 1 and 0 written by
        // the adapters come back as true and false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfFiscalized);
        _tmpFiscalized = _tmp_3 != 0;
        _item.setFiscalized(_tmpFiscalized);
        final boolean _tmpStorno;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfStorno);
        _tmpStorno = _tmp_4 != 0;
        _item.setStorno(_tmpStorno);
        final boolean _tmpStorned;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfStorned);
        _tmpStorned = _tmp_5 != 0;
        _item.setStorned(_tmpStorned);
        final Long _tmpStornedID;
        if (_cursor.isNull(_cursorIndexOfStornedID)) {
          _tmpStornedID = null;
        } else {
          _tmpStornedID = _cursor.getLong(_cursorIndexOfStornedID);
        }
        _item.setStornedID(_tmpStornedID);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final Long _tmpOperaterID;
        if (_cursor.isNull(_cursorIndexOfOperaterID)) {
          _tmpOperaterID = null;
        } else {
          _tmpOperaterID = _cursor.getLong(_cursorIndexOfOperaterID);
        }
        _item.setOperaterID(_tmpOperaterID);
        final Long _tmpStornoID;
        if (_cursor.isNull(_cursorIndexOfStornoID)) {
          _tmpStornoID = null;
        } else {
          _tmpStornoID = _cursor.getLong(_cursorIndexOfStornoID);
        }
        _item.setStornoID(_tmpStornoID);
        final String _tmpStoreUnit;
        _tmpStoreUnit = _cursor.getString(_cursorIndexOfStoreUnit);
        _item.setStoreUnit(_tmpStoreUnit);
        final String _tmpStoreUnitNumber;
        _tmpStoreUnitNumber = _cursor.getString(_cursorIndexOfStoreUnitNumber);
        _item.setStoreUnitNumber(_tmpStoreUnitNumber);
        final boolean _tmpClosed;
        final int _tmp_6;
        // A NULL in a flag column reads as 0 through getInt, so it maps to false rather than
        // throwing.
        _tmp_6 = _cursor.getInt(_cursorIndexOfClosed);
        _tmpClosed = _tmp_6 != 0;
        _item.setClosed(_tmpClosed);
        // Rows are appended in cursor order, so the list keeps the broj-descending order from the
        // SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both steps run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Receipt getReceiptByID(final Long id) {
    // LIMIT 1 caps the result at one row, so at most one Receipt is mapped even if several rows
    // shared an id.
    final String _sql = "SELECT * FROM receipts WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null instead of throwing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The indexes are looked up before checking for a row, so a missing column throws even when
      // the id is unknown.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBroj = _cursor.getColumnIndexOrThrow("broj");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("paymentMethod");
      final int _cursorIndexOfZki = _cursor.getColumnIndexOrThrow("zki");
      final int _cursorIndexOfJir = _cursor.getColumnIndexOrThrow("jir");
      final int _cursorIndexOfOperaterOIB = _cursor.getColumnIndexOrThrow("operaterOIB");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfFiscalized = _cursor.getColumnIndexOrThrow("fiscalized");
      final int _cursorIndexOfStorno = _cursor.getColumnIndexOrThrow("storno");
      final int _cursorIndexOfStorned = _cursor.getColumnIndexOrThrow("storned");
      final int _cursorIndexOfStornedID = _cursor.getColumnIndexOrThrow("stornedID");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfOperaterID = _cursor.getColumnIndexOrThrow("operaterID");
      final int _cursorIndexOfStornoID = _cursor.getColumnIndexOrThrow("stornoID");
      final int _cursorIndexOfStoreUnit = _cursor.getColumnIndexOrThrow("storeUnit");
      final int _cursorIndexOfStoreUnitNumber = _cursor.getColumnIndexOrThrow("storeUnitNumber");
      final int _cursorIndexOfClosed = _cursor.getColumnIndexOrThrow("closed");
      final Receipt _result;
      // moveToFirst returns false on an empty result, and the method then falls through to the
      // else branch.
      if(_cursor.moveToFirst()) {
        _result = new Receipt();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpBroj;
        if (_cursor.isNull(_cursorIndexOfBroj)) {
          _tmpBroj = null;
        } else {
          _tmpBroj = _cursor.getLong(_cursorIndexOfBroj);
        }
        _result.setBroj(_tmpBroj);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = Converters.fromTimestamp(_tmp);
        _result.setDate(_tmpDate);
        final BigDecimal _tmpTotal;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTotal);
        }
        _tmpTotal = Converters.fromLong(_tmp_1);
        _result.setTotal(_tmpTotal);
        final String _tmpPaymentMethod;
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        _result.setPaymentMethod(_tmpPaymentMethod);
        final String _tmpZki;
        _tmpZki = _cursor.getString(_cursorIndexOfZki);
        _result.setZki(_tmpZki);
        final String _tmpJir;
        _tmpJir = _cursor.getString(_cursorIndexOfJir);
        _result.setJir(_tmpJir);
        final String _tmpOperaterOIB;
        _tmpOperaterOIB = _cursor.getString(_cursorIndexOfOperaterOIB);
        _result.setOperaterOIB(_tmpOperaterOIB);
        final BigDecimal _tmpDiscount;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDiscount);
        }
        _tmpDiscount = Converters.fromLong(_tmp_2);
        _result.setDiscount(_tmpDiscount);
        final boolean _tmpFiscalized;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFiscalized);
        _tmpFiscalized = _tmp_3 != 0;
        _result.setFiscalized(_tmpFiscalized);
        final boolean _tmpStorno;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfStorno);
        _tmpStorno = _tmp_4 != 0;
        _result.setStorno(_tmpStorno);
        final boolean _tmpStorned;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfStorned);
        _tmpStorned = _tmp_5 != 0;
        _result.setStorned(_tmpStorned);
        final Long _tmpStornedID;
        if (_cursor.isNull(_cursorIndexOfStornedID)) {
          _tmpStornedID = null;
        } else {
          _tmpStornedID = _cursor.getLong(_cursorIndexOfStornedID);
        }
        _result.setStornedID(_tmpStornedID);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final Long _tmpOperaterID;
        if (_cursor.isNull(_cursorIndexOfOperaterID)) {
          _tmpOperaterID = null;
        } else {
          _tmpOperaterID = _cursor.getLong(_cursorIndexOfOperaterID);
        }
        _result.setOperaterID(_tmpOperaterID);
        final Long _tmpStornoID;
        if (_cursor.isNull(_cursorIndexOfStornoID)) {
          _tmpStornoID = null;
        } else {
          _tmpStornoID = _cursor.getLong(_cursorIndexOfStornoID);
        }
        _result.setStornoID(_tmpStornoID);
        final String _tmpStoreUnit;
        _tmpStoreUnit = _cursor.getString(_cursorIndexOfStoreUnit);
        _result.setStoreUnit(_tmpStoreUnit);
        final String _tmpStoreUnitNumber;
        _tmpStoreUnitNumber = _cursor.getString(_cursorIndexOfStoreUnitNumber);
        _result.setStoreUnitNumber(_tmpStoreUnitNumber);
        final boolean _tmpClosed;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfClosed);
        _tmpClosed = _tmp_6 != 0;
        _result.setClosed(_tmpClosed);
      } else {
        // No matching row yields null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Receipt> getReceiptsBetween(final Date dateFrom, final Date dateTo) {
    // Both bounds are inclusive. If the two dates convert to 1000 and 2000, rows stored at 1000,
    // 1500 and 2000 all match. The comparison is on the stored longs, so it follows whatever
    // ordering Converters.dateToTimestamp gives them.
    final String _sql = "SELECT * FROM receipts WHERE date>=? AND date<=? ORDER BY broj DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // The bounds go through the same converter as the write path, so they are compared against
    // values stored in the same form.
    _tmp = Converters.dateToTimestamp(dateFrom);
    // A null bound binds NULL, and date>=NULL is never true, so a null dateFrom or dateTo yields
    // an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The second placeholder takes dateTo. Passing the bounds the wrong way round, as 2000 then
    // 1000, matches nothing, because no value is both at least 2000 and at most 1000.
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = Converters.dateToTimestamp(dateTo);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBroj = _cursor.getColumnIndexOrThrow("broj");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("paymentMethod");
      final int _cursorIndexOfZki = _cursor.getColumnIndexOrThrow("zki");
      final int _cursorIndexOfJir = _cursor.getColumnIndexOrThrow("jir");
      final int _cursorIndexOfOperaterOIB = _cursor.getColumnIndexOrThrow("operaterOIB");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfFiscalized = _cursor.getColumnIndexOrThrow("fiscalized");
      final int _cursorIndexOfStorno = _cursor.getColumnIndexOrThrow("storno");
      final int _cursorIndexOfStorned = _cursor.getColumnIndexOrThrow("storned");
      final int _cursorIndexOfStornedID = _cursor.getColumnIndexOrThrow("stornedID");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfOperaterID = _cursor.getColumnIndexOrThrow("operaterID");
      final int _cursorIndexOfStornoID = _cursor.getColumnIndexOrThrow("stornoID");
      final int _cursorIndexOfStoreUnit = _cursor.getColumnIndexOrThrow("storeUnit");
      final int _cursorIndexOfStoreUnitNumber = _cursor.getColumnIndexOrThrow("storeUnitNumber");
      final int _cursorIndexOfClosed = _cursor.getColumnIndexOrThrow("closed");
      final List<Receipt> _result = new ArrayList<Receipt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Receipt _item;
        _item = new Receipt();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpBroj;
        if (_cursor.isNull(_cursorIndexOfBroj)) {
          _tmpBroj = null;
        } else {
          _tmpBroj = _cursor.getLong(_cursorIndexOfBroj);
        }
        _item.setBroj(_tmpBroj);
        final Date _tmpDate;
        final Long _tmp_2;
        // The WHERE clause already excludes rows whose date is NULL, so this branch does not fire
        // for rows returned here.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        // The temporaries start at _tmp_2 because _tmp and _tmp_1 are already declared in the
        // method scope for the two bounds. Java forbids redeclaring them inside the loop, so any
        // renaming must keep the names distinct.
        _tmpDate = Converters.fromTimestamp(_tmp_2);
        _item.setDate(_tmpDate);
        final BigDecimal _tmpTotal;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTotal);
        }
        _tmpTotal = Converters.fromLong(_tmp_3);
        _item.setTotal(_tmpTotal);
        final String _tmpPaymentMethod;
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        _item.setPaymentMethod(_tmpPaymentMethod);
        final String _tmpZki;
        _tmpZki = _cursor.getString(_cursorIndexOfZki);
        _item.setZki(_tmpZki);
        final String _tmpJir;
        _tmpJir = _cursor.getString(_cursorIndexOfJir);
        _item.setJir(_tmpJir);
        final String _tmpOperaterOIB;
        _tmpOperaterOIB = _cursor.getString(_cursorIndexOfOperaterOIB);
        _item.setOperaterOIB(_tmpOperaterOIB);
        final BigDecimal _tmpDiscount;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDiscount);
        }
        _tmpDiscount = Converters.fromLong(_tmp_4);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpFiscalized;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFiscalized);
        _tmpFiscalized = _tmp_5 != 0;
        _item.setFiscalized(_tmpFiscalized);
        final boolean _tmpStorno;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfStorno);
        _tmpStorno = _tmp_6 != 0;
        _item.setStorno(_tmpStorno);
        final boolean _tmpStorned;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfStorned);
        _tmpStorned = _tmp_7 != 0;
        _item.setStorned(_tmpStorned);
        final Long _tmpStornedID;
        if (_cursor.isNull(_cursorIndexOfStornedID)) {
          _tmpStornedID = null;
        } else {
          _tmpStornedID = _cursor.getLong(_cursorIndexOfStornedID);
        }
        _item.setStornedID(_tmpStornedID);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final Long _tmpOperaterID;
        if (_cursor.isNull(_cursorIndexOfOperaterID)) {
          _tmpOperaterID = null;
        } else {
          _tmpOperaterID = _cursor.getLong(_cursorIndexOfOperaterID);
        }
        _item.setOperaterID(_tmpOperaterID);
        final Long _tmpStornoID;
        if (_cursor.isNull(_cursorIndexOfStornoID)) {
          _tmpStornoID = null;
        } else {
          _tmpStornoID = _cursor.getLong(_cursorIndexOfStornoID);
        }
        _item.setStornoID(_tmpStornoID);
        final String _tmpStoreUnit;
        _tmpStoreUnit = _cursor.getString(_cursorIndexOfStoreUnit);
        _item.setStoreUnit(_tmpStoreUnit);
        final String _tmpStoreUnitNumber;
        _tmpStoreUnitNumber = _cursor.getString(_cursorIndexOfStoreUnitNumber);
        _item.setStoreUnitNumber(_tmpStoreUnitNumber);
        final boolean _tmpClosed;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfClosed);
        _tmpClosed = _tmp_8 != 0;
        _item.setClosed(_tmpClosed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getReceiptsCount() {
    // COUNT(*) returns one row even on an empty table, so the result there is 0 rather than null.
    final String _sql = "SELECT COUNT(*) FROM receipts";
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
  public Long getMaxBroj() {
    // MAX ignores NULL broj values, so with broj 4, 9, 2 and NULL the result is 9.
    final String _sql = "SELECT MAX(broj) FROM receipts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // On an empty table, or one where every broj is NULL, MAX yields a single NULL cell. The
        // method then returns null, not 0, so callers must handle null before doing arithmetic on
        // it.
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
  public Long getNonfiscalizedReceiptsCount() {
    // Counts rows stored with fiscalized 0, the value the adapters write for false. With three
    // receipts of which one is fiscalized, the result is 2.
    final String _sql = "SELECT COUNT(*) FROM receipts WHERE fiscalized=0";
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
  public List<Receipt> getNonfiscalizedReceipts() {
    // Uses the same filter as getNonfiscalizedReceiptsCount, so against unchanged data the list
    // length equals that count. Order is broj descending, as in getReceipts.
    final String _sql = "SELECT * FROM receipts WHERE fiscalized=0 ORDER BY broj DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A receipt saved with isFiscalized false stays in this result until an update writes its flag
    // as 1.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBroj = _cursor.getColumnIndexOrThrow("broj");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("paymentMethod");
      final int _cursorIndexOfZki = _cursor.getColumnIndexOrThrow("zki");
      final int _cursorIndexOfJir = _cursor.getColumnIndexOrThrow("jir");
      final int _cursorIndexOfOperaterOIB = _cursor.getColumnIndexOrThrow("operaterOIB");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfFiscalized = _cursor.getColumnIndexOrThrow("fiscalized");
      final int _cursorIndexOfStorno = _cursor.getColumnIndexOrThrow("storno");
      final int _cursorIndexOfStorned = _cursor.getColumnIndexOrThrow("storned");
      final int _cursorIndexOfStornedID = _cursor.getColumnIndexOrThrow("stornedID");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfOperaterID = _cursor.getColumnIndexOrThrow("operaterID");
      final int _cursorIndexOfStornoID = _cursor.getColumnIndexOrThrow("stornoID");
      final int _cursorIndexOfStoreUnit = _cursor.getColumnIndexOrThrow("storeUnit");
      final int _cursorIndexOfStoreUnitNumber = _cursor.getColumnIndexOrThrow("storeUnitNumber");
      final int _cursorIndexOfClosed = _cursor.getColumnIndexOrThrow("closed");
      final List<Receipt> _result = new ArrayList<Receipt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Receipt _item;
        _item = new Receipt();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpBroj;
        if (_cursor.isNull(_cursorIndexOfBroj)) {
          _tmpBroj = null;
        } else {
          _tmpBroj = _cursor.getLong(_cursorIndexOfBroj);
        }
        _item.setBroj(_tmpBroj);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = Converters.fromTimestamp(_tmp);
        _item.setDate(_tmpDate);
        final BigDecimal _tmpTotal;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTotal);
        }
        _tmpTotal = Converters.fromLong(_tmp_1);
        _item.setTotal(_tmpTotal);
        final String _tmpPaymentMethod;
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        _item.setPaymentMethod(_tmpPaymentMethod);
        final String _tmpZki;
        _tmpZki = _cursor.getString(_cursorIndexOfZki);
        _item.setZki(_tmpZki);
        final String _tmpJir;
        _tmpJir = _cursor.getString(_cursorIndexOfJir);
        _item.setJir(_tmpJir);
        final String _tmpOperaterOIB;
        _tmpOperaterOIB = _cursor.getString(_cursorIndexOfOperaterOIB);
        _item.setOperaterOIB(_tmpOperaterOIB);
        final BigDecimal _tmpDiscount;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDiscount);
        }
        _tmpDiscount = Converters.fromLong(_tmp_2);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpFiscalized;
        final int _tmp_3;
        // Every row returned here has 0 in this column because of the WHERE clause, so this always
        // sets false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfFiscalized);
        _tmpFiscalized = _tmp_3 != 0;
        _item.setFiscalized(_tmpFiscalized);
        final boolean _tmpStorno;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfStorno);
        _tmpStorno = _tmp_4 != 0;
        _item.setStorno(_tmpStorno);
        final boolean _tmpStorned;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfStorned);
        _tmpStorned = _tmp_5 != 0;
        _item.setStorned(_tmpStorned);
        final Long _tmpStornedID;
        if (_cursor.isNull(_cursorIndexOfStornedID)) {
          _tmpStornedID = null;
        } else {
          _tmpStornedID = _cursor.getLong(_cursorIndexOfStornedID);
        }
        _item.setStornedID(_tmpStornedID);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final Long _tmpOperaterID;
        if (_cursor.isNull(_cursorIndexOfOperaterID)) {
          _tmpOperaterID = null;
        } else {
          _tmpOperaterID = _cursor.getLong(_cursorIndexOfOperaterID);
        }
        _item.setOperaterID(_tmpOperaterID);
        final Long _tmpStornoID;
        if (_cursor.isNull(_cursorIndexOfStornoID)) {
          _tmpStornoID = null;
        } else {
          _tmpStornoID = _cursor.getLong(_cursorIndexOfStornoID);
        }
        _item.setStornoID(_tmpStornoID);
        final String _tmpStoreUnit;
        _tmpStoreUnit = _cursor.getString(_cursorIndexOfStoreUnit);
        _item.setStoreUnit(_tmpStoreUnit);
        final String _tmpStoreUnitNumber;
        _tmpStoreUnitNumber = _cursor.getString(_cursorIndexOfStoreUnitNumber);
        _item.setStoreUnitNumber(_tmpStoreUnitNumber);
        final boolean _tmpClosed;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfClosed);
        _tmpClosed = _tmp_6 != 0;
        _item.setClosed(_tmpClosed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same row mapping as getReceipts, limited to the receipts issued to one kupac.
  @Override
  public List<Receipt> getReceiptsForKupac(final Long kupacID) {
    // Matching receipts come back highest broj first, and a kupacID with no receipts gives an
    // empty list.
    final String _sql = "SELECT * FROM receipts WHERE kupacID=? ORDER BY broj DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null kupacID binds SQL NULL, which equals nothing, so the list is empty.
    if (kupacID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, kupacID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only the 19 mapped columns are looked up by name; any other column returned by SELECT *
      // does not affect the mapping.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBroj = _cursor.getColumnIndexOrThrow("broj");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfPaymentMethod = _cursor.getColumnIndexOrThrow("paymentMethod");
      final int _cursorIndexOfZki = _cursor.getColumnIndexOrThrow("zki");
      final int _cursorIndexOfJir = _cursor.getColumnIndexOrThrow("jir");
      final int _cursorIndexOfOperaterOIB = _cursor.getColumnIndexOrThrow("operaterOIB");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
      final int _cursorIndexOfFiscalized = _cursor.getColumnIndexOrThrow("fiscalized");
      final int _cursorIndexOfStorno = _cursor.getColumnIndexOrThrow("storno");
      final int _cursorIndexOfStorned = _cursor.getColumnIndexOrThrow("storned");
      final int _cursorIndexOfStornedID = _cursor.getColumnIndexOrThrow("stornedID");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfOperaterID = _cursor.getColumnIndexOrThrow("operaterID");
      final int _cursorIndexOfStornoID = _cursor.getColumnIndexOrThrow("stornoID");
      final int _cursorIndexOfStoreUnit = _cursor.getColumnIndexOrThrow("storeUnit");
      final int _cursorIndexOfStoreUnitNumber = _cursor.getColumnIndexOrThrow("storeUnitNumber");
      final int _cursorIndexOfClosed = _cursor.getColumnIndexOrThrow("closed");
      // Presized to the number of receipts that matched this kupacID.
      final List<Receipt> _result = new ArrayList<Receipt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Receipt _item;
        _item = new Receipt();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpBroj;
        if (_cursor.isNull(_cursorIndexOfBroj)) {
          _tmpBroj = null;
        } else {
          _tmpBroj = _cursor.getLong(_cursorIndexOfBroj);
        }
        _item.setBroj(_tmpBroj);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = Converters.fromTimestamp(_tmp);
        _item.setDate(_tmpDate);
        final BigDecimal _tmpTotal;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTotal);
        }
        _tmpTotal = Converters.fromLong(_tmp_1);
        _item.setTotal(_tmpTotal);
        final String _tmpPaymentMethod;
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        _item.setPaymentMethod(_tmpPaymentMethod);
        final String _tmpZki;
        _tmpZki = _cursor.getString(_cursorIndexOfZki);
        _item.setZki(_tmpZki);
        final String _tmpJir;
        _tmpJir = _cursor.getString(_cursorIndexOfJir);
        _item.setJir(_tmpJir);
        final String _tmpOperaterOIB;
        _tmpOperaterOIB = _cursor.getString(_cursorIndexOfOperaterOIB);
        _item.setOperaterOIB(_tmpOperaterOIB);
        final BigDecimal _tmpDiscount;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDiscount)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDiscount);
        }
        _tmpDiscount = Converters.fromLong(_tmp_2);
        _item.setDiscount(_tmpDiscount);
        final boolean _tmpFiscalized;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFiscalized);
        _tmpFiscalized = _tmp_3 != 0;
        _item.setFiscalized(_tmpFiscalized);
        final boolean _tmpStorno;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfStorno);
        _tmpStorno = _tmp_4 != 0;
        _item.setStorno(_tmpStorno);
        final boolean _tmpStorned;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfStorned);
        _tmpStorned = _tmp_5 != 0;
        _item.setStorned(_tmpStorned);
        final Long _tmpStornedID;
        if (_cursor.isNull(_cursorIndexOfStornedID)) {
          _tmpStornedID = null;
        } else {
          _tmpStornedID = _cursor.getLong(_cursorIndexOfStornedID);
        }
        _item.setStornedID(_tmpStornedID);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final Long _tmpOperaterID;
        if (_cursor.isNull(_cursorIndexOfOperaterID)) {
          _tmpOperaterID = null;
        } else {
          _tmpOperaterID = _cursor.getLong(_cursorIndexOfOperaterID);
        }
        _item.setOperaterID(_tmpOperaterID);
        final Long _tmpStornoID;
        if (_cursor.isNull(_cursorIndexOfStornoID)) {
          _tmpStornoID = null;
        } else {
          _tmpStornoID = _cursor.getLong(_cursorIndexOfStornoID);
        }
        _item.setStornoID(_tmpStornoID);
        final String _tmpStoreUnit;
        _tmpStoreUnit = _cursor.getString(_cursorIndexOfStoreUnit);
        _item.setStoreUnit(_tmpStoreUnit);
        final String _tmpStoreUnitNumber;
        _tmpStoreUnitNumber = _cursor.getString(_cursorIndexOfStoreUnitNumber);
        _item.setStoreUnitNumber(_tmpStoreUnitNumber);
        final boolean _tmpClosed;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfClosed);
        _tmpClosed = _tmp_6 != 0;
        _item.setClosed(_tmpClosed);
        // Each matching receipt is added whatever its fiscalized, storno or closed flags, because
        // kupacID is the only filter.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in the same order as in the other readers: the cursor is closed first, then
      // the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }
}
