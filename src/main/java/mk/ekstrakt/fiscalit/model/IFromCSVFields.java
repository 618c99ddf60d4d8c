/*
 * Contract for objects that fill their own state from an array of string fields.
 */
package mk.ekstrakt.fiscalit.model;

public interface IFromCSVFields {
    void populateFromCSVFields(String[] fields);
}
