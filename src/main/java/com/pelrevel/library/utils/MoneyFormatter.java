package com.pelrevel.library.utils;

/**
 * Amounts of coins with two decimals, as MoneyUtil writes them; text that is not a number is
 * shown as it is.
 */
public class MoneyFormatter {

    private MoneyFormatter() {
    }

    public static String format(double amount) {
        return MoneyUtil.format(amount);
    }

    public static String format(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return MoneyUtil.format(0d);
        }
        try {
            return MoneyUtil.format(Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
