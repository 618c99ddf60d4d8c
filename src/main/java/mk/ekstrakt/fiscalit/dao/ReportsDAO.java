package mk.ekstrakt.fiscalit.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.Date;
import java.util.List;

import mk.ekstrakt.fiscalit.bean.SoldProduct;

/**
 * Read-only queries for the reports screens.
 */
@Dao
public interface ReportsDAO {
    /**
     * One row per product sold on receipts dated within both inclusive bounds, ordered by name.
     * quantity sums quantityA x quantityB, and total sums each item's price x quantity less its
     * discount percentage, rounded to two decimals per item. The SQL works on the stored
     * hundredths (see Converters), so each product of hundredths is scaled back down. Storno items
     * have a negative quantity, so they cancel the items they reverse.
     */
    @Query("SELECT p.name AS name, SUM(ri.quantityA * ri.quantityB) / 100 AS quantity, SUM(CAST(ROUND(ri.price * ri.quantityA * ri.quantityB * (10000 - ri.discount) / 100000000.0) AS INTEGER)) AS total FROM receipt_items ri JOIN receipts r ON r.id = ri.receipt_id JOIN products p ON p.id = ri.product_id WHERE r.date>=:dateFrom AND r.date<=:dateTo GROUP BY ri.product_id ORDER BY p.name")
    List<SoldProduct> getSoldProductsBetween(Date dateFrom, Date dateTo);
}
