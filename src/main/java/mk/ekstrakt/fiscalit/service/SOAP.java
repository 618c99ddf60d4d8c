package mk.ekstrakt.fiscalit.service;

/**
 * A class with no fields or methods of its own.
 */
public class SOAP {
}
