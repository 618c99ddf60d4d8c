/*
 * Refreshes the licence in the background. It fetches the allowed number of days from the
 * licenceURL setting and saves that number with the current time as the last check. Afterwards, on
 * the UI thread, it runs Licence.isValid and shows a non-cancelable alert if the check fails.
 */
package mk.ekstrakt.fiscalit.service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import mk.ekstrakt.fiscalit.exception.HTTPException;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.util.DBHelper;

public class LicenceCheck extends AsyncTask<Void, Void, String> {

    private Context context;

    public LicenceCheck(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(Void... params) {

        // Remains the result if HTTP.send throws; nothing is saved then, and the later check uses
        // the values saved earlier.
        String brojDana = "###";

        try {
            String url =  Settings.get("licenceURL") + "?pid=4&mb=" + Settings.get("");
            brojDana = HTTP.send(url, "");
            if(brojDana != null) {
                DBHelper.getInstance().settingDAO.upsert(Setting.create("brojDana", brojDana));
                // Saved right after brojDana so that Licence.isValid counts the allowed days from
                // this moment; brojDana 30 keeps the licence valid for 30 × 86,400,000 ms from
                // now.
                DBHelper.getInstance().settingDAO.upsert(Setting.create("lastLicenceCheck", System.currentTimeMillis()+""));
            }
        } catch (HTTPException he) {
            he.printStackTrace();
        }

        return brojDana;
    }

    @Override
    protected void onPostExecute(String brojDanaStr) {
        super.onPostExecute(brojDanaStr);

        // Reads the saved settings and ignores the returned string, so a failed request still
        // brings up the alert once the earlier period has run out.
        if(!Licence.isValid()) {

            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("Licenca nije validna!")
                    .setMessage("Licenca nije validna.\nRa\u010duni i izvje\u0161taji ne rade.\n\nNazovite servis!")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            //we eat the clicks...
                        }
                    })
                    .show();
        }
    };
}
