/*
 * Outcome of a task: a success flag plus the title and message shown in the failure dialog.
 */
package mk.ekstrakt.fiscalit.task;

public class TaskResult {
    /**
     * Shared instance with an empty title and message, returned by the tasks here on success.
     */
    public static TaskResult SUCCESS = new TaskResult(true, "", "");

    private boolean successful = false;
    private String title = "";
    private String message = "";

    public TaskResult(boolean success, String title, String message) {
        this.successful = success;
        this.title = title;
        this.message = message;
    }

    public static TaskResult FAILURE(String title, String message) {
        return new TaskResult(false, title, message);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
