/*
 * Declares an empty class with no fields or methods.
 */
package mk.ekstrakt.fiscalit.task;

public class LogToCloud {
}
