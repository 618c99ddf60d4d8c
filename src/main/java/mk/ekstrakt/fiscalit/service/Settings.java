package mk.ekstrakt.fiscalit.service;

import java.util.HashMap;

import mk.ekstrakt.fiscalit.Config;
import mk.ekstrakt.fiscalit.model.Setting;
import mk.ekstrakt.fiscalit.util.Cast;
import mk.ekstrakt.fiscalit.util.DBHelper;

/**
 * The rows of the settings table, held in memory. load() reads them all again, so a change written
 * through SettingDAO shows only after the next load().
 */
public class Settings {
    private static Settings instance = null;

    private HashMap<String, String> values = new HashMap<>();

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    private Settings() {
        // Empty constructor
    }

    public void load() {
        HashMap<String, String> loaded = new HashMap<>();
        for (Setting setting : DBHelper.getInstance().settingDAO.getSettings()) {
            loaded.put(setting.getName(), setting.getValue());
        }
        this.values = loaded;
    }

    /**
     * The value of the named row. A name with no row that names a static field of Config reads
     * that field at the time of the call, so endpoints such as fiscalURL follow Config. Any other
     * name gives null.
     */
    public static String get(String name) {
        if (getInstance().values.containsKey(name)) {
            return getInstance().values.get(name);
        }
        try {
            return (String) Config.class.getField(name).get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /**
     * "yes", "true", "da" and "1" are true (see Cast.toBool); anything else, or no value, is false.
     */
    public static boolean getBool(String name) {
        return Cast.toBool(get(name));
    }

    /**
     * No value, or one that is not a whole number, gives 0.
     */
    public static long getLong(String name) {
        String value = get(name);
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
