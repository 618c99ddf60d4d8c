/*
 * Downloads a database backup from the cloud backup service into a file in the app's external
 * files directory, then installs it through importDB. The constructor builds the download URL from
 * Settings, and onPreExecute shows a progress dialog. doInBackground downloads and imports, while
 * onProgressUpdate turns published values into the dialog's bar and status text. Negative values
 * are status codes and the others are download percentages. onPostExecute dismisses the dialog
 * before the base class reports the result.
 */
package mk.ekstrakt.fiscalit.service;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import mk.ekstrakt.fiscalit.Config;
import mk.ekstrakt.fiscalit.exception.HTTPException;
import mk.ekstrakt.fiscalit.ui.dialog.ProgressDialog;

public class ImportDatabaseCloud extends ImportDatabase {
    /**
     * This field, not the one in ImportDatabase, is the one the constructor sets and downloadDB
     * reads.
     */
    private String downloadURL;
    private ProgressDialog progressDialog;

    public ImportDatabaseCloud(Context context) {
        this.context = context;
        // Each download is written to this same file, replacing any earlier one.
        this.filename = context.getExternalFilesDir(null) + "/db_backup.db";
        try {
            this.downloadURL = Config.cloudBackupDownloadURL
                    + "?oib=" + Settings.get("oib")
                    + "&storeUnit=" + URLEncoder.encode(Settings.get("storeUnit"), "UTF-8")
                    + "&storeUnitNumber=" + URLEncoder.encode(Settings.get("storeUnitNumber"), "UTF-8");
        } catch (Exception e) {}

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.context, "Downloading backup");
        this.progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            downloadDB();
            newDBInputStream = new FileInputStream(new File(filename));
            return importDB();
        } catch (Exception e) {
            // Any error from the download or the import shows the failure status and returns
            // false, which the base class turns into a toast.
            publishProgress(-10);
            return false;
        }
    }

    private void downloadDB() throws Exception {
        int count;
        publishProgress(0);
        URL url = new URL(this.downloadURL);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.connect();
        int response = connection.getResponseCode();
        // Status 400 or higher becomes an HTTPException carrying the body of the error stream.
        if (response >= 400) {
            String err = HTTP.readResponse(connection.getErrorStream());
            throw new HTTPException(err);
        }
        publishProgress(-1);
        int lenghtOfFile = connection.getContentLength();
        // Both streams are closed also when the download or the write fails.
        try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
             OutputStream output = new FileOutputStream(this.filename)) {
            byte data[] = new byte[1024];
            long total = 0;
            while ((count = input.read(data)) != -1) {
                total += count;
                // Example: with a content length of 4096, the first 1024-byte read publishes 25;
                // total is a long, so total * 100 is computed in long arithmetic.
                publishProgress((int) (total * 100 / lenghtOfFile));
                output.write(data, 0, count);
            }

            output.flush();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Every value, whether status code or percentage, is also passed to setProgress.
        this.progressDialog.setProgress(progress[0]);
        // Percentages above 0 match no case and leave the status text unchanged.
        switch (progress[0]) {
            case -1:
                this.progressDialog.setStatus("Downloading file ...");
                break;
            case 0:
                this.progressDialog.setStatus("Connecting ...");
                break;
            case -2:
                this.progressDialog.setStatus("Closing db ...");
                break;
            case -3:
                this.progressDialog.setStatus("Swapping db file ...");
                break;
            case -4:
                this.progressDialog.setStatus("Reopening db ...");
                break;
            case -10:
                this.progressDialog.setStatus("Connection failed!");
                break;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Dismisses the dialog, then lets ImportDatabase show the alert or the toast.
        this.progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
