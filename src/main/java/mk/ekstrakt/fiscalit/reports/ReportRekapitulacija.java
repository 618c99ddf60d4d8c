/*
 * A Report subtype that declares no members of its own.
 */
package mk.ekstrakt.fiscalit.reports;

public class ReportRekapitulacija extends Report {
}
