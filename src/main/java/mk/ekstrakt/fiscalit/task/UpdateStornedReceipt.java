/*
 * Marks the receipt that this one cancels as storned and links it back to this receipt's id.
 */
package mk.ekstrakt.fiscalit.task;

import android.content.Context;

import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.util.DBHelper;

public class UpdateStornedReceipt extends ReceiptTask {
    @Override
    public TaskResult run(Receipt receipt, Context context) {
        Receipt stornedReceipt =
                DBHelper.getInstance().receiptDAO.getReceiptByID(receipt.getStornedID());
        stornedReceipt.setStorned(true);
        // getId must already be set, as InsertInDB does after inserting.
        stornedReceipt.setStornoID(receipt.getId());
        DBHelper.getInstance().receiptDAO.update(stornedReceipt);

        return TaskResult.SUCCESS;
    }
}
