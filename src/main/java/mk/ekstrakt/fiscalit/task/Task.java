/*
 * Base type for work units whose run method returns a TaskResult.
 */
package mk.ekstrakt.fiscalit.task;

public abstract class Task {
    public abstract TaskResult run();
}
