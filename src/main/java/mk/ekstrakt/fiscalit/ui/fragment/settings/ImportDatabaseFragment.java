/*
 * Screen for restoring the database, either from a backup file the user picks or from the cloud
 * through ImportDatabaseCloud. The local button opens a picker that accepts any file type.
 * onActivityResult then opens the chosen document for reading and hands its descriptor to
 * ImportDatabaseLocal.
 */
package mk.ekstrakt.fiscalit.ui.fragment.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.service.ImportDatabaseCloud;
import mk.ekstrakt.fiscalit.service.ImportDatabaseLocal;
import mk.ekstrakt.fiscalit.ui.BaseFragment;

public class ImportDatabaseFragment extends BaseFragment {

    private View rootView;

    /**
     * Request code for the single picker this screen starts.
     */
    private static final int SELECT_LOCAL_BACKUP_FILE = 1;


    @OnClick(R.id.btn_import_backup_local)
    public void onBtnImportLocal() {
        Intent backupIntent = new Intent(Intent.ACTION_GET_CONTENT);
        backupIntent.setType("*/*");
        startActivityForResult(backupIntent, SELECT_LOCAL_BACKUP_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The local backup pick is the only request sent from this screen, so any returned intent
        // is treated as that file.
        if (data == null) return;

        Uri uri = null;

        try {
            uri = data.getData();
            // The descriptor is handed over open for ImportDatabaseLocal to read. Only
            // FileNotFoundException is caught here, and it is reported with a toast.
            ParcelFileDescriptor inputPFD = getContext().getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fd = inputPFD.getFileDescriptor();

            new ImportDatabaseLocal(getContext(), fd).execute();
        } catch(FileNotFoundException fnfe){
            Toast.makeText(getContext(), "Import failed", Toast.LENGTH_LONG).show();
            fnfe.printStackTrace();
        }
    }


    @OnClick(R.id.btn_import_backup_cloud)
    public void onBtnImportCloud() {
        // No file is chosen for a cloud import; ImportDatabaseCloud receives only the context.
        new ImportDatabaseCloud(getContext()).execute();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_import_database, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public String getTitle() {
        return "Import Database";
    }

    @Override
    public Integer getNavigationPosition() {
        return 3;
    }

}
