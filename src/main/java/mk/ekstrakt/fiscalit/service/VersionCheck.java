/*
 * Checks in the background whether a newer app build is published and, if so, offers the user the
 * update download. doInBackground fetches version info from the URL stored in Settings under
 * "versionCheckURL". onPostExecute then runs on the UI thread and shows a yes/no dialog when the
 * result is true.
 */
package mk.ekstrakt.fiscalit.service;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import mk.ekstrakt.fiscalit.Config;

public class VersionCheck extends AsyncTask<Void, Void, Boolean> {

    private Context context;

    public VersionCheck(Context ctx) {
        context = ctx;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Any failure is swallowed by the catch and leaves this false, so no dialog appears. This
        // covers a network error, a JSON parse error, or a missing or non-numeric "apk" value.
        Boolean hasNewVersion = false;
        try {
            String response = HTTP.send(Settings.get("versionCheckURL"), "");
            if (response != null) {
                Type type = new TypeToken<Map<String, String>>(){}.getType();
                Gson gson = new Gson();
                Map<String, String> resMap = gson.fromJson(response, type);
                // The reply must be a JSON object of strings. For example, {"apk":"170"} gives
                // 170, which passes the check below because 170 is greater than 168.
                Integer activeVersion = Integer.valueOf(resMap.get("apk"));
                // newer than this build's version
                if (activeVersion > 168) {
                    hasNewVersion = true;
                }
            }
        } catch (Exception e) {
        }
        return hasNewVersion;
    }

    @Override
    protected void onPostExecute(Boolean hasNewVersion) {
        super.onPostExecute(hasNewVersion);
        if (hasNewVersion) {
            new AlertDialog.Builder(context)
                    .setTitle("NOVA VERZIJA APLIKACIJE")
                    .setMessage("NOVA VERZIJA APLIKACIJE\nŽelite ju instalirati sada?")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("DA", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Opens the download URL with ACTION_VIEW, letting the system pick an
                            // app that handles it. Choosing NE just closes the dialog.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.updateDownloadURL));
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("NE", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).show();
        }
    }
}
