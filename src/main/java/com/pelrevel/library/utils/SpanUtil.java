package com.pelrevel.library.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Coloured words inside a text.
 */
public class SpanUtil {

    private SpanUtil() {
    }

    /**
     * The text with the first place each part appears (searched after the part before it) drawn
     * in the colour, e.g. "(您已邀请3人，累计获得50金币)" with parts 3 and 50.
     */
    public static SpannableString highlight(int color, String text, Object... parts) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        String source = span.toString();
        int from = 0;
        for (Object part : parts) {
            String word = part == null ? "" : String.valueOf(part);
            if (word.isEmpty()) {
                continue;
            }
            int start = source.indexOf(word, from);
            if (start < 0) {
                continue;
            }
            span.setSpan(new ForegroundColorSpan(color), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + word.length();
        }
        return span;
    }
}
