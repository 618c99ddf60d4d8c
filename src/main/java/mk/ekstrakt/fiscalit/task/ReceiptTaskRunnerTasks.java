/*
 * Holds the receipt and the two ordered lists of task classes that a ReceiptTaskRunner executes.
 */
package mk.ekstrakt.fiscalit.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mk.ekstrakt.fiscalit.model.Receipt;

public class ReceiptTaskRunnerTasks {
    /**
     * Empty by default, so an unset list runs no tasks.
     */
    private List<Class<? extends ReceiptTask>> tasksDoInBackground = new ArrayList<>();
    private List<Class<? extends ReceiptTask>> tasksOnPostExecute = new ArrayList<>();

    private Receipt receipt;

    public ReceiptTaskRunnerTasks(Receipt receipt) {
        this.receipt = receipt;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    /**
     * Replaces the list with the classes in the order given. The Arrays.asList result is
     * fixed-size, so later add or remove calls throw.
     */
    public void setTasksDoInBackground(Class<? extends ReceiptTask>... tasks) {
        tasksDoInBackground = Arrays.asList(tasks);
    }

    public void setTasksOnPostExecute(Class<? extends ReceiptTask>... tasks) {
        tasksOnPostExecute = Arrays.asList(tasks);
    }

    public List<Class<? extends ReceiptTask>> getTasksDoInBackground() {
        return tasksDoInBackground;
    }

    public List<Class<? extends ReceiptTask>> getTasksOnPostExecute() {
        return tasksOnPostExecute;
    }
}
