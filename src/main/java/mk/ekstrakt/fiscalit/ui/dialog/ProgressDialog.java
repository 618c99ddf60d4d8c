/*
 * Shows a dialog with a title, a progress bar and a status line that callers update while some
 * work runs. The title is stored at construction and applied only in onCreate, once the layout
 * exists. setProgress and setStatus write straight to the bound views, so they work only after the
 * dialog has been created, e.g. after show().
 */
package mk.ekstrakt.fiscalit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import mk.ekstrakt.fiscalit.R;
import mk.ekstrakt.fiscalit.ui.activity.MainActivity;

public class ProgressDialog extends Dialog {

    @BindView(R.id.progress_dialog_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.tv_progress_bar_name)
    TextView tvProgressBarName;

    @BindView(R.id.tv_progress_bar_status)
    TextView tvProgressBarStatus;

    String name;

    public ProgressDialog(@NonNull Context context, String name) {
        super(context);
        // Only a MainActivity context becomes the owner activity; any other context leaves the
        // owner unset.
        if (context instanceof MainActivity) {
            this.setOwnerActivity((MainActivity) context);
        }

        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        ButterKnife.bind(this);

        // Clearing the window background leaves only the layout's own drawing visible around the
        // content.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        }

        tvProgressBarName.setText(name);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setStatus(String status) {
        tvProgressBarStatus.setText(status);
    }
}
