/*
 * Six severity constants for ILogger calls; declaration order fixes each ordinal.
 */
package mk.ekstrakt.fiscalit.util.log;

public enum LogLevel {

    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT

}
