/*
 * Background task that copies the app's database file into a backup and hands it to an upload.
 * doInBackground first asks DataSingleton whether a backup is due. backupDatabase then closes the
 * database, copies its file byte by byte into the caller's stream or a file in the files
 * directory, and asks MainActivity to reopen it. uploadDatabase builds the cloud backup URL from
 * Settings and starts an UploadFile. The resulting path is kept in dbBackupFile, so onPostExecute
 * can show it in a toast after reopening the database once more.
 */
package mk.ekstrakt.fiscalit.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mk.ekstrakt.fiscalit.Config;
import mk.ekstrakt.fiscalit.ui.activity.MainActivity;
import mk.ekstrakt.fiscalit.util.DBHelper;
import mk.ekstrakt.fiscalit.util.DataSingleton;

public class BackupDatabase extends AsyncTask<Void, Void, Void> {
    /**
     * Null when built with the no-argument constructor; onPostExecute then skips both the reopen
     * and the toast.
     */
    private Context context;
    private String path;
    /**
     * Optional source handed to UploadFile instead of the path alone; uploadDatabase casts it to
     * FileInputStream, and a failed cast is caught and logged there.
     */
    private InputStream inputStream;
    /**
     * Destination of the copy; when null, backupDatabase opens a FileOutputStream on the backup
     * path and stores it here.
     */
    private OutputStream output;
    /**
     * Set in the background and read by onPostExecute; stays null when no backup is due, the
     * database file is missing or the copy failed, and the toast then shows null.
     */
    private String dbBackupFile;

    public BackupDatabase(Context c, OutputStream backupOS, InputStream backupISs) {
        context = c;
        output = backupOS;
        inputStream = backupISs;
        // Backup names are built by plain concatenation, so any separator between this directory
        // and the file name has to be part of this string.
        path = DataSingleton.getInstance().getFilesDir();
    }

    public BackupDatabase() {
        path = DataSingleton.getInstance().getFilesDir();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Returns at once when no backup is due, leaving dbBackupFile null.
        if(!DataSingleton.getInstance().shouldBackupDatabase()) {
            return null;
        }
        try {
            dbBackupFile = backupDatabase();
            // A missing database file also yields null, so no upload is started for it.
            if (dbBackupFile != null) uploadDatabase(dbBackupFile);
        } catch (Exception e) {
            Log.e("dbBackup:", e.getMessage());
        }
        return null;

    }

    private String backupDatabase() {
        // The connection is closed before the file is read; it is reopened through MainActivity
        // after the copy, whether or not the copy succeeded.
        DBHelper.getInstance().closeDatabase();

        // For example, with path "/files/" and DATABASE_NAME "app", the backup path is
        // /files/app_backup.db.
        String backupFile = path + Config.DATABASE_NAME + "_backup.db";

        FileInputStream fis = null;
        try {
            File dbFile = new File(DataSingleton.getInstance().getDatabasePath());
            if (!dbFile.exists()) {
                return null;
            }
            fis = new FileInputStream(dbFile);

            // A caller-supplied stream takes priority, yet the method still returns this backup
            // path.
            if (output == null) {
                output = new FileOutputStream(backupFile);
            }
            //Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            //Close the streams
            output.flush();
            output.close();
            fis.close();

        } catch (Exception e) {
            Log.e("dbBackup:", e.getMessage());
            // A failed copy is no backup, so nothing is uploaded.
            backupFile = null;
        } finally {
            // The finally block also runs on the early return for a missing file, where it closes
            // a caller-supplied output stream.
            try {
                if (fis != null) fis.close();
                if (output != null) output.close();
            } catch (IOException e) {
                Log.e("dbBackup:", e.getMessage());
            }
        }
        // Not reached on that early return. With a null context, this call throws, and the
        // exception is only printed.
        try {
          ((MainActivity)context).initDatabase();
        } catch(Exception ee) {ee.printStackTrace();}
        return backupFile;
    }

    /**
     * Writes the database file as a single entry named DATABASE_NAME plus ".db" into a
     * best-compression zip beside the plain backup. Returns its path, or null when the database
     * file is missing.
     */
    private String zipDatabase() throws IOException {
        DBHelper.getInstance().closeDatabase();

        String backupFile = path + Config.DATABASE_NAME + "_backup.zip";
        FileOutputStream fos = new FileOutputStream(backupFile);
        ZipOutputStream zipOut = new ZipOutputStream(fos);
        zipOut.setLevel(Deflater.BEST_COMPRESSION);
        File fileToZip;

        fileToZip = new File(DataSingleton.getInstance().getDatabasePath());

        if (!fileToZip.exists()) {
            return null;
        }

        FileInputStream fis = new FileInputStream(fileToZip);
        ZipEntry zipEntry = new ZipEntry(Config.DATABASE_NAME + ".db");
        zipOut.putNextEntry(zipEntry);

        byte[] bytes = new byte[1024];
        int length;
        while ((length = fis.read(bytes)) >= 0) {
            zipOut.write(bytes, 0, length);
        }

        zipOut.closeEntry();
        zipOut.close();
        fis.close();
        fos.close();
        return backupFile;
    }

    private void uploadDatabase(String backupFile) {
        // Returns without uploading when isMyDevice is true; the local backup is still kept and
        // shown.
        if(DataSingleton.getInstance().isMyDevice()) {
            return;
        }
        try {
            // The query carries the action, three shop identifiers from Settings and a payload
            // marker; only storeUnit passes through URLEncoder.
            String url =
                    Config.cloudBackupURL
                    + "?action=backup&oib=" + Settings.get("oib")
                    + "&storeUnit=" + URLEncoder.encode(Settings.get("storeUnit"), "UTF-8")
                    + "&storeUnitNumber=" + Settings.get("storeUnitNumber")
                    + "&payload=db";
            // Without a caller stream, UploadFile gets the backup path; otherwise it gets the
            // caller's stream plus the path.
            if(inputStream == null) {
                new UploadFile(backupFile, url).execute();
            } else {
                new UploadFile((FileInputStream)inputStream, url, backupFile).execute();
            }
        } catch (Exception e) {
            // Any failure while building the URL or starting the upload is logged, and the local
            // backup stays in place.
            Log.e("dbBackup:", e.getMessage());
        }

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread. It reopens the database again, ignoring any error, then shows the
        // backup path.
        if(context != null) {
            try {
                ((MainActivity) context).initDatabase();
            }catch(Exception e){}
            Toast.makeText(context, "Backup: " + dbBackupFile, Toast.LENGTH_LONG).show();
        }
    }
}
