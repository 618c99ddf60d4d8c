/*
 * Declares a key-value store with a setter and getter pair for strings, ints, longs, floats,
 * booleans and string sets, plus key removal and an existence check.
 */
package mk.ekstrakt.fiscalit.util.persistence;

import java.util.Set;

public interface IPersistence {

    /**
     * Each setter returns a boolean, as removal does; what that boolean signals is left to the
     * implementation.
     */
    boolean setString(final String key, final String value);
    String getString(final String key, final String defaultValue);

    boolean setInteger(final String key, final int value);
    int getInteger(final String key, final int defaultValue);

    boolean setLong(final String key, final long value);
    long getLong(final String key, final long defaultValue);

    boolean setFloat(final String key, final float value);
    float getFloat(final String key, final float defaultValue);

    boolean setBoolean(final String key, final boolean value);
    boolean getBoolean(final String key, final boolean defaultValue);

    boolean setStringSet(final String key, final Set<String> value);
    Set<String> getStringSet(final String key, final Set<String> defaultValue);

    boolean removeValueForKey(final String key);

    /**
     * Lets a caller check for a key before reading it.
     */
    boolean doesKeyExist(final String key);

}
