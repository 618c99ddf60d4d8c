package mk.ekstrakt.fiscalit.dao;

import androidx.room.TypeConverter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * Room type converters. Dates are stored as epoch milliseconds. Decimals (money, quantities, tax
 * rates and discounts) are stored as whole hundredths, e.g. 12.50 as 1250 and 25 as 2500, so they
 * are read back with two decimals.
 */
public class Converters {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static BigDecimal fromLong(Long value) {
        return value == null ? null : BigDecimal.valueOf(value, 2);
    }

    /**
     * More than two decimals are rounded half up, e.g. 0.125 is stored as 13.
     */
    @TypeConverter
    public static Long bigDecimalToLong(BigDecimal value) {
        return value == null ? null : value.setScale(2, RoundingMode.HALF_UP).unscaledValue().longValue();
    }
}
