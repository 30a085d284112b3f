/*
 * Puts plain text on the system clipboard, using the context of any view.
 */
package com.pelrevel.nim.module.mine.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * Copies a text to the clipboard.
 */
public final class ClipUtils {
    private ClipUtils() {
    }

    public static void copyToClipboard(View view, String text) {
        ClipboardManager manager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null, in which case nothing is copied. The clip's label is
        // left null.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
