/*
 * Declares the Room data access for the receipts table. Every list query here sorts by broj in
 * descending order, so the receipt with the highest broj comes first.
 */
package mk.ekstrakt.fiscalit.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.Date;
import java.util.List;

import mk.ekstrakt.fiscalit.model.Receipt;

@Dao
public interface ReceiptDAO {
    @Query("SELECT * FROM receipts ORDER BY broj DESC")
    List<Receipt> getReceipts();

    @Query("SELECT * FROM receipts WHERE id=:id LIMIT 1")
    Receipt getReceiptByID(Long id);

    /**
     * Both bounds are inclusive, so receipts dated exactly dateFrom or dateTo are returned.
     */
    @Query("SELECT * FROM receipts WHERE date>=:dateFrom AND date<=:dateTo ORDER BY broj DESC")
    List<Receipt> getReceiptsBetween(Date dateFrom, Date dateTo);

    @Query("SELECT * FROM receipts WHERE kupacID=:kupacID ORDER BY broj DESC")
    List<Receipt> getReceiptsForKupac(Long kupacID);

    /**
     * Returns the row id that SQLite assigns to the newly inserted receipt.
     */
    @Insert
    long insert(Receipt receipt);

    @Update
    void update(Receipt... receipts);

    @Delete
    void delete(Receipt receipt);

    @Query("SELECT COUNT(*) FROM receipts")
    Long getReceiptsCount();

    /**
     * MAX over an empty table yields SQL NULL, so this returns null rather than 0 when there are
     * no receipts.
     */
    @Query("SELECT MAX(broj) FROM receipts")
    Long getMaxBroj();

    @Query("SELECT COUNT(*) FROM receipts WHERE fiscalized=0")
    Long getNonfiscalizedReceiptsCount();

    @Query("SELECT * FROM receipts WHERE fiscalized=0 ORDER BY broj DESC")
    List<Receipt> getNonfiscalizedReceipts();

    @Query("DELETE FROM receipts")
    void deleteAll();
}
