/*
 * Declares the Room data access for receipt_items. It covers lookup by id, listing the items of
 * one receipt by receipt_id, single and batch writes, and clearing the whole table;
 * ReceiptItemDAO_Impl implements each method.
 */
package mk.ekstrakt.fiscalit.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import mk.ekstrakt.fiscalit.model.ReceiptItem;

@Dao
public interface ReceiptItemDAO {
    @Query("SELECT * FROM receipt_items")
    List<ReceiptItem> getReceiptItems();

    @Query("SELECT * FROM receipt_items WHERE id=:id LIMIT 1")
    ReceiptItem getReceiptItemByID(Long id);

    /**
     * The query has no ORDER BY, so the items come back in unspecified order.
     */
    @Query("SELECT * FROM receipt_items WHERE receipt_id=:receipt_id")
    List<ReceiptItem> getItemsForReceipt(Long receipt_id);

    @Insert
    void insert(ReceiptItem... receiptItems);

    @Delete
    void delete(ReceiptItem receiptItem);

    @Update
    void update(ReceiptItem... receiptItems);

    @Query("DELETE FROM receipt_items")
    void deleteAll();
}
