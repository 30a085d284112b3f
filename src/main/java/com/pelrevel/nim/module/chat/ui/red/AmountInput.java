package com.pelrevel.nim.module.chat.ui.red;

import android.text.Editable;
import android.widget.EditText;

/**
 * What the amount fields of the red-packet forms accept: digits with at most two decimals.
 */
final class AmountInput {
    private AmountInput() {
    }

    /**
     * Cuts what is typed to two decimals and turns a leading "." into "0."; answers the text left in the field.
     */
    static String limit(EditText editText, Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return s.toString();
        }
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, s.length());
            editText.setSelection(s.length());
        }
        return s.toString();
    }

    /** The amount of the text; 0 for text that is no number (e.g. "."). */
    static double value(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The count of the text; 0 when empty. */
    static int count(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
