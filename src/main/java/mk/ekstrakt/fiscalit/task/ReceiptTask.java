/*
 * Contract for one step on a receipt; the runner instantiates subclasses reflectively.
 */
package mk.ekstrakt.fiscalit.task;

import android.content.Context;

import mk.ekstrakt.fiscalit.model.Receipt;

public abstract class ReceiptTask {
    public abstract TaskResult run(Receipt receipt, Context context);
}
