/*
 * Empty class with no fields or methods, so it adds nothing beyond Object.
 */
package mk.ekstrakt.fiscalit.model;

public class Model {
}
