/*
 * Runs a configured chain of receipt tasks against one shared receipt. The background list runs in
 * order on a worker thread, then the post-execute list runs on the UI thread. Each task gets a
 * fresh instance via its no-argument constructor, and a thrown exception becomes a failed result.
 * Failures are shown as alert dialogs and never stop the tasks after them.
 */
package mk.ekstrakt.fiscalit.task;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import mk.ekstrakt.fiscalit.model.Receipt;

public class ReceiptTaskRunner extends AsyncTask<Void, TaskResult, Receipt> {

    private Context context;
    private ReceiptTaskRunnerTasks tasks;

    public ReceiptTaskRunner(Context ctx, ReceiptTaskRunnerTasks tasks) {
        context = ctx;
        this.tasks = tasks;
    }

    @Override
    protected Receipt doInBackground(Void... voids) {

        Receipt receipt = tasks.getReceipt();
        for (Class<? extends ReceiptTask> receiptTask : tasks.getTasksDoInBackground()) {
            TaskResult taskResult;
            try {
                System.out.println("##### executing: " + receiptTask.getName());
                // newInstance needs a public no-argument constructor, and its failure is caught
                // just like a task's own exception.
                taskResult = receiptTask.newInstance().run(receipt, context);
            } catch (Exception e) {
                e.printStackTrace();
                taskResult = new TaskResult(false, "Greška", e.getMessage());
            }
            // Each result, success or not, is published so onProgressUpdate can show failures on
            // the UI thread.
            publishProgress(taskResult);
        }

        return receipt;
    }

    @Override
    protected void onProgressUpdate(TaskResult... values) {
        System.out.println("##### in onProgressUpdate");

        // Only the first value is read, and successes are just printed.
        if (values.length != 0 && values[0] != null) {
            TaskResult taskResult = values[0];
            if (!taskResult.isSuccessful()) {
                new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle(taskResult.getTitle())
                        .setMessage(taskResult.getMessage())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
            }
            System.out.println("##### onProgressUpdate: " + values[0].getMessage());
            return;
        }
    }

    @Override
    protected void onPostExecute(Receipt receipt) {
        System.out.println("vo postexecute");

        for (Class<? extends ReceiptTask> c : tasks.getTasksOnPostExecute()) {
            try {
                // Called directly here, on the UI thread; tasks.getReceipt() is the same object
                // doInBackground returned.
                onProgressUpdate(c.newInstance().run(tasks.getReceipt(), context));
            } catch (Exception e) {
                e.printStackTrace();
                onProgressUpdate(new TaskResult(false, "Greška", e.getMessage()));
            }
        }
    }
}
