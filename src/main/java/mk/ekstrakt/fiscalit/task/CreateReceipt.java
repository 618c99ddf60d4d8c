/*
 * Fills in the closing fields of a receipt being issued: current date, operator and store unit
 * from Settings, the computed total and the ZKI, then marks it closed.
 */
package mk.ekstrakt.fiscalit.task;

import android.content.Context;

import java.util.Date;

import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.util.Signer;

public class CreateReceipt extends ReceiptTask {

    @Override
    public TaskResult run(Receipt receipt, Context context) {
        receipt.setDate(new Date());
        receipt.setOperaterOIB(Settings.get("operaterOIB"));
        receipt.setTotal(receipt.calculateTotal());
        receipt.setStoreUnit(Settings.get("storeUnit"));
        receipt.setStoreUnitNumber(Settings.get("storeUnitNumber"));
        // Computed after the fields above are set, so it is given the completed receipt.
        receipt.setZki(Signer.getZKI(receipt));
        receipt.setClosed(true);
        return TaskResult.SUCCESS;
    }
}
