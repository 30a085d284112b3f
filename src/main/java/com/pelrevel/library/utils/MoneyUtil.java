package com.pelrevel.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts of coins as the app shows and types them: two decimals, rounded half up, no grouping,
 * e.g. 3.335 gives "3.34" and 10 gives "10.00". The text parses back with Double.valueOf.
 */
public class MoneyUtil {

    private MoneyUtil() {
    }

    public static String format(double amount) {
        if (Double.isNaN(amount) || Double.isInfinite(amount)) {
            return "0.00";
        }
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** As format(double); null gives "0.00". */
    public static String format(Double amount) {
        return amount == null ? "0.00" : format(amount.doubleValue());
    }
}
