/*
 * Declares one logging call that takes a severity, a tag and a message.
 */
package mk.ekstrakt.fiscalit.util.log;

public interface ILogger {

    void log(final LogLevel logLevel, final String tag, final String message);

}
