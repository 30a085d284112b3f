package com.pelrevel.library.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Text helpers: emptiness, splitting a joined list, number checks, the clipboard and a masked
 * phone number.
 */
public class StringUtils {
    private static final Pattern INTEGER = Pattern.compile("^[-+]?\\d+$");
    private static final Pattern DECIMAL = Pattern.compile("^[-+]?\\d*\\.\\d+$|^[-+]?\\d+\\.\\d*$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The parts of a joined string, e.g. "a,b,,c" split by "," gives [a, b, c]; null or "" gives []. */
    public static List<String> split(String text, String separator) {
        List<String> parts = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return parts;
        }
        for (String part : text.split(Pattern.quote(separator))) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    public static List<String> splitToList(String text, String separator) {
        return split(text, separator);
    }

    /** Whether the text is a whole number that fits an int, e.g. "12" or "-3". */
    public static boolean isInteger(String text) {
        if (text == null || !INTEGER.matcher(text).matches()) {
            return false;
        }
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether the text is a number with a decimal point, e.g. "12.5" or ".5". */
    public static boolean isDecimal(String text) {
        return text != null && DECIMAL.matcher(text).matches();
    }

    /** Whether the text is a whole or decimal number, e.g. "12" or "12.5". */
    public static boolean isDouble(String text) {
        return text != null && (INTEGER.matcher(text).matches() || DECIMAL.matcher(text).matches());
    }

    /** Whether the text is digits only, e.g. "007". */
    public static boolean isNumeric(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /** Puts the text on the clipboard. */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static void copyText(Context context, String text) {
        copy(context, text);
    }

    /** An 11-digit phone number with the middle four digits hidden, e.g. "138****5678"; others as they are. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
