package com.pelrevel.library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast; nothing when the context or the text is missing.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
