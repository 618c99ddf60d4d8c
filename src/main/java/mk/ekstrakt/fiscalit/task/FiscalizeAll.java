/*
 * Fiscalizes each stored unfiscalized receipt in the background, one by one, after loading its
 * items. It then tells MainActivity to refresh its unfiscalized count.
 */
package mk.ekstrakt.fiscalit.task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import mk.ekstrakt.fiscalit.model.Receipt;
import mk.ekstrakt.fiscalit.ui.activity.MainActivity;
import mk.ekstrakt.fiscalit.util.DBHelper;

public class FiscalizeAll extends AsyncTask<Void, TaskResult, Receipt> {

    private Context context;

    public FiscalizeAll(Context context) {
        this.context = context;
    }


    @Override
    protected Receipt doInBackground(Void... voids) {

        List<Receipt> receipts = DBHelper.getInstance().receiptDAO.getNonfiscalizedReceipts();
        for (Receipt r : receipts) {
            r.setItems(DBHelper.getInstance().receiptItemDAO.getItemsForReceipt(r.getId()));
            // The result is discarded, so a receipt that fails stays unfiscalized for the next
            // pass.
            new Fiscalize().run(r, context);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Receipt receipt) {
        // The context passed to the constructor must be a MainActivity for the cast that follows.
        super.onPostExecute(receipt);
        ((MainActivity)context).updateNonfiscalizedCount(true);
    }
}
