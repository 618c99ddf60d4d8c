/*
 * Installs a database from an already opened file descriptor: the constructor wraps it in a
 * FileInputStream, and doInBackground runs importDB, turning any exception into false.
 */
package mk.ekstrakt.fiscalit.service;

import android.content.Context;

import java.io.FileDescriptor;
import java.io.FileInputStream;

public class ImportDatabaseLocal extends ImportDatabase {

    public ImportDatabaseLocal(Context context, FileDescriptor newDB) {
        this.context = context;
        this.filename = filename;
        this.newDBInputStream = new FileInputStream(newDB);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            return importDB();
        } catch (Exception e) {
            return false;
        }
    }

}
