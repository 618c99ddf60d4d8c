/*
 * Exposes static boolean get, set and remove calls over SharedPreferences. Each call builds a new
 * SharedPreferencesPersistence from the context held by DataSingleton, so that context must be set
 * before the first call. The nested class opens one private file and commits each write
 * synchronously, returning whether it was stored.
 */
package mk.ekstrakt.fiscalit.util.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import mk.ekstrakt.fiscalit.util.DataSingleton;

/**
 * App-wide access to the key-value store: the app's SharedPreferences, reached through the
 * application context that MainActivity hands to DataSingleton at start.
 */
public class Persistence {

    /**
     * Nothing is cached: each call looks up the context again and opens the file by name, and
     * Android hands back the same SharedPreferences object for the same name within a process.
     */
    private static IPersistence getPersistence() {
        return new SharedPreferencesPersistence(DataSingleton.getInstance().getContext());
    }

    /**
     * Returns false if the commit could not write the value.
     */
    public static boolean setBoolean(final String key, final boolean value) {
        return getPersistence().setBoolean(key, value);
    }

    /**
     * Gives defaultValue when the key is absent; a key stored as another type makes getBoolean
     * throw ClassCastException.
     */
    public static boolean getBoolean(final String key, final boolean defaultValue) {
        return getPersistence().getBoolean(key, defaultValue);
    }

    public static boolean removeValueForKey(final String key) {
        return getPersistence().removeValueForKey(key);
    }

    /**
     * IPersistence over one SharedPreferences file. Setters commit at once and return its outcome.
     */
    private static class SharedPreferencesPersistence implements IPersistence {
        private final SharedPreferences sharedPreferences;

        SharedPreferencesPersistence(Context context) {
            // Package name plus "_preferences" in private mode is the file that
            // PreferenceManager.getDefaultSharedPreferences uses, so values are shared with that
            // API.
            this.sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }

        @Override
        public boolean setString(final String key, final String value) {
            // commit writes on the calling thread, so setters block on disk I/O; each setter opens
            // its own editor, so two values set in turn are two separate writes.
            return this.sharedPreferences.edit().putString(key, value).commit();
        }

        @Override
        public String getString(final String key, final String defaultValue) {
            return this.sharedPreferences.getString(key, defaultValue);
        }

        @Override
        public boolean setInteger(final String key, final int value) {
            return this.sharedPreferences.edit().putInt(key, value).commit();
        }

        @Override
        public int getInteger(final String key, final int defaultValue) {
            return this.sharedPreferences.getInt(key, defaultValue);
        }

        @Override
        public boolean setLong(final String key, final long value) {
            return this.sharedPreferences.edit().putLong(key, value).commit();
        }

        @Override
        public long getLong(final String key, final long defaultValue) {
            return this.sharedPreferences.getLong(key, defaultValue);
        }

        @Override
        public boolean setFloat(final String key, final float value) {
            return this.sharedPreferences.edit().putFloat(key, value).commit();
        }

        @Override
        public float getFloat(final String key, final float defaultValue) {
            return this.sharedPreferences.getFloat(key, defaultValue);
        }

        @Override
        public boolean setBoolean(final String key, final boolean value) {
            return this.sharedPreferences.edit().putBoolean(key, value).commit();
        }

        @Override
        public boolean getBoolean(final String key, final boolean defaultValue) {
            return this.sharedPreferences.getBoolean(key, defaultValue);
        }

        @Override
        public boolean setStringSet(final String key, final Set<String> value) {
            return this.sharedPreferences.edit().putStringSet(key, value).commit();
        }

        @Override
        public Set<String> getStringSet(final String key, final Set<String> defaultValue) {
            // The returned set is the stored instance and must not be modified; copy it before
            // changing it.
            return this.sharedPreferences.getStringSet(key, defaultValue);
        }

        @Override
        public boolean removeValueForKey(final String key) {
            return this.sharedPreferences.edit().remove(key).commit();
        }

        @Override
        public boolean doesKeyExist(final String key) {
            // True for a key holding a value of any type.
            return this.sharedPreferences.contains(key);
        }
    }
}
