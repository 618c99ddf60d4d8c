// Stand-in for the obsez android file chooser's ChooserDialog: only the members this project calls.
// An AlertDialog listing a real folder ("..", then folders, then files); tapping a folder opens it,
// tapping a file chooses it, and with dirOnly the OK button chooses the folder shown.
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts at the external storage directory and rebuilds the rows in place each time a folder is
 * opened, so build() must run before show(), because build() makes the dialog and adapter that
 * show() and the listing use. When a file or folder is chosen, the listener is called before the
 * dialog closes, and a folder whose contents cannot be read is listed as empty.
 */
public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private static final String UP = "..";

    private Context context;
    private boolean dirOnly;
    private boolean allowHidden;
    private String[] suffixes = new String[0];
    private Result result;
    private File currentDir = Environment.getExternalStorageDirectory();
    private AlertDialog dialog;
    private ArrayAdapter<String> adapter;
    private List<File> entries = new ArrayList<>();

    public ChooserDialog(Context context) {
        this.context = context;
    }

    /**
     * dirOnly lists folders only; hidden entries (names starting with '.') show when allowHidden;
     * files show only with one of the suffixes, or all when none is given.
     */
    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden, String... suffixes) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        this.suffixes = suffixes;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        ListView listView = new ListView(this.context);
        // Each row takes its own taps: a folder opens, a file is chosen.
        this.adapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                row.setOnClickListener(v -> open(entries.get(position)));
                return row;
            }
        };
        listView.setAdapter(this.adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
                .setTitle(this.currentDir.getAbsolutePath())
                .setView(listView)
                .setNegativeButton(android.R.string.cancel, null);
        if (this.dirOnly) {
            builder.setPositiveButton(android.R.string.ok, (d, which) -> this.choose(this.currentDir));
        }
        this.dialog = builder.create();
        this.list(this.currentDir);
        return this;
    }

    public ChooserDialog show() {
        this.dialog.show();
        return this;
    }

    private void open(File entry) {
        if (entry.isDirectory()) {
            this.list(entry);
        } else {
            this.choose(entry);
        }
    }

    private void list(File dir) {
        this.currentDir = dir;
        this.entries.clear();
        List<String> names = new ArrayList<>();
        if (dir.getParentFile() != null) {
            this.entries.add(dir.getParentFile());
            names.add(UP);
        }
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory() && this.shows(file)) {
                this.entries.add(file);
                names.add(file.getName() + "/");
            }
        }
        for (File file : files) {
            if (!file.isDirectory() && !this.dirOnly && this.shows(file) && this.hasSuffix(file)) {
                this.entries.add(file);
                names.add(file.getName());
            }
        }
        this.adapter.clear();
        this.adapter.addAll(names);
        this.dialog.setTitle(dir.getAbsolutePath());
    }

    private boolean shows(File file) {
        return this.allowHidden || !file.getName().startsWith(".");
    }

    private boolean hasSuffix(File file) {
        if (this.suffixes.length == 0) {
            return true;
        }
        for (String suffix : this.suffixes) {
            if (file.getName().toLowerCase().endsWith("." + suffix.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private void choose(File file) {
        this.result.onChoosePath(file.getAbsolutePath(), file);
        this.dialog.dismiss();
    }
}
