/*
 * Runs the sold-products report for a date range and turns each grouped row into a SoldProduct.
 * Both dates are converted to longs and bound in order, and the cursor is walked once. The
 * quantity and total columns are turned back into BigDecimal through Converters.fromLong.
 */
package mk.ekstrakt.fiscalit.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mk.ekstrakt.fiscalit.bean.SoldProduct;

/**
 * Implements ReportsDAO on top of RoomDatabase. Each read closes its cursor and releases its
 * statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportsDAO_Impl implements ReportsDAO {
  private final RoomDatabase __db;

  public ReportsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<SoldProduct> getSoldProductsBetween(Date dateFrom, Date dateTo) {
    // In hundredths: price 1000, quantityA 200, quantityB 150 and discount 1000 give quantity 200
    // x 150 / 100 = 300 and total 1000 x 200 x 150 x 9000 / 100000000 = 2700. The quantity sum
    // uses integer division, so any part below a hundredth is dropped. The total is rounded per
    // item before summing.
    final String _sql = "SELECT p.name AS name, SUM(ri.quantityA * ri.quantityB) / 100 AS quantity, SUM(CAST(ROUND(ri.price * ri.quantityA * ri.quantityB * (10000 - ri.discount) / 100000000.0) AS INTEGER)) AS total FROM receipt_items ri JOIN receipts r ON r.id = ri.receipt_id JOIN products p ON p.id = ri.product_id WHERE r.date>=? AND r.date<=? GROUP BY ri.product_id ORDER BY p.name";
    // Two placeholders: dateFrom fills the first and dateTo the second, in the order they appear
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // Dates are bound through the same converter that stored receipts.date.
    _tmp = Converters.dateToTimestamp(dateFrom);
    // A null date binds NULL, and a comparison with NULL is never true, so a null bound yields an
    // empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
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
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      // No sale in the range gives an empty list, never null.
      final List<SoldProduct> _result = new ArrayList<SoldProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SoldProduct _item;
        _item = new SoldProduct();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final BigDecimal _tmpQuantity;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfQuantity);
        }
        // The sums are in hundredths, like the stored columns, and are read back the same way.
        _tmpQuantity = Converters.fromLong(_tmp_2);
        _item.setQuantity(_tmpQuantity);
        final BigDecimal _tmpTotal;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTotal);
        }
        _tmpTotal = Converters.fromLong(_tmp_3);
        _item.setTotal(_tmpTotal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
