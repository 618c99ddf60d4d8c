/*
 * Gives the receipt its sequential number, re-signs it and saves it. It then saves each item with
 * the product's current price and tax rates copied onto it.
 */
package mk.ekstrakt.fiscalit.task;

import android.content.Context;

import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.model.ReceiptItem;
import mk.ekstrakt.fiscalit.service.Settings;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.Signer;

public class InsertInDB extends ReceiptTask {
    @Override
    public TaskResult run(Receipt receipt, Context context) {
        System.out.println("InsertInDB::START");

        Long zadnjiBroj = DBHelper.getInstance().receiptDAO.getMaxBroj();
        // Numbering continues after the highest stored number but never starts below the
        // pocetniBrojRacuna setting. With that setting at 100 and a stored maximum of 50 or none,
        // the receipt gets 100; with a maximum of 120 it gets 121.
        long pocetniBrojRacuna = Settings.getLong("pocetniBrojRacuna") - 1;
        if (zadnjiBroj == null || pocetniBrojRacuna > zadnjiBroj)
            zadnjiBroj = pocetniBrojRacuna;
        receipt.setBroj(zadnjiBroj + 1);
        // The ZKI covers the number, which CreateReceipt could not know yet.
        receipt.setZki(Signer.getZKI(receipt));

        long receiptID = DBHelper.getInstance().receiptDAO.insert(receipt);
        receipt.setId(receiptID);

        for (ReceiptItem ri : receipt.getItems()) {
            ri.setReceiptID(receiptID);
            ri.setProductID(ri.getProduct().getId());
            ri.setPrice(ri.getProduct().getPrice());
            ri.setTax1(ri.getProduct().getTaxGroup().getTax1());
            ri.setTax2(ri.getProduct().getTaxGroup().getTax2());
            DBHelper.getInstance().receiptItemDAO.insert(ri);
        }

        return TaskResult.SUCCESS;
    }
}
