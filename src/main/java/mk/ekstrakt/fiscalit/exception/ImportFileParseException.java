/*
 * Checked exception that carries only a message string, passed unchanged to Exception.
 */
package mk.ekstrakt.fiscalit.exception;

public class ImportFileParseException extends Exception {
    public ImportFileParseException(String message) {
        super(message);
    }
}
