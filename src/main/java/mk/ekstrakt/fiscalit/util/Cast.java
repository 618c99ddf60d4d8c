/*
 * Turns setting values into booleans. Null is false, and so are strings other than true, yes, da
 * or 1 (any case). Numbers count by int value, so 0.5 is false.
 */
package mk.ekstrakt.fiscalit.util;

public class Cast {


    public static boolean toBool(String val) {
        if (val == null) return false;
        return val.equalsIgnoreCase("true") || val.equalsIgnoreCase("yes") || val.equalsIgnoreCase("da") || val.equalsIgnoreCase("1");
    }

    public static boolean toBool(Number number) {
        if (number == null) return false;
        return number.intValue() != 0;
    }

}
