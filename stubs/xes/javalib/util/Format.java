/*
 * Replacement for the maker's base library (xes.javalib): number formatting.
 */
package xes.javalib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Format {
    /** The value rounded half up to the given number of decimals, e.g. (2.25, 1) gives "2.3". */
    public static String toString(double value, int decimals) {
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
