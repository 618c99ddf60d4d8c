/*
 * Base background task that replaces the app's database file with the bytes of newDBInputStream. A
 * subclass sets context and newDBInputStream and calls importDB from doInBackground. importDB
 * closes the open database, overwrites the file at the database path, then opens a writable
 * connection and closes it again. onPostExecute shows either an alert whose button exits the app
 * through MainActivity, or a failure toast.
 */
package mk.ekstrakt.fiscalit.service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import mk.ekstrakt.fiscalit.ui.activity.MainActivity;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;
import mk.ekstrakt.fiscalit.util.Util;

public abstract class ImportDatabase extends AsyncTask<Void, Integer, Boolean> {
    protected String filename;
    protected String downloadURL;
    protected Context context;
    protected FileInputStream newDBInputStream;

    protected boolean importDB() throws Exception {
        // The negative values are status codes, not percentages; ImportDatabaseCloud maps them to
        // messages.
        publishProgress(-2);
        DBHelper.getInstance().closeDatabase();
        publishProgress(-3);
        File oldDb = new File(DataSingleton.getInstance().getDatabasePath());
        // Opening this stream truncates the existing database file at once, before any new byte is
        // copied.
        FileOutputStream oldDbOutputStream = new FileOutputStream(oldDb);
        Util.copyFile(newDBInputStream, oldDbOutputStream);
        publishProgress(-4);
        DBHelper.getInstance().appDatabase.getOpenHelper().getWritableDatabase().close();
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // On success, the alert's button calls exitApp, so context has to be a MainActivity.
        if (result) {
            Util.showAlert(context, "Uspjeh", "Baza importirana.\nProgram se gasi, pokrenite ga ponovno.",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ((MainActivity) context).exitApp();
                        }
                    });
        } else {
            Toast.makeText(context, "Import failed", Toast.LENGTH_LONG).show();
        }
    }
}
