// Stand-in for the IM UIKit (com.netease.nim.uikit): text with emoji tags as the text views show it (no emoji images are bundled, so tags stay text).
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public final class MoonUtil {
    private MoonUtil() {
    }

    /** Sets value as the text of textView (a TextView; other views are left alone). */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        setText(textView, value == null ? "" : value);
    }

    /** As identifyFaceExpression, for a recent contact's digest. */
    public static void identifyRecentVHFaceExpressionAndTags(Context context, View textView, String value, int align,
                                                             float scale) {
        setText(textView, value == null ? "" : value);
    }

    /** As identifyFaceExpression, with each occurrence of keyword (any case) in color. */
    public static void identifyFaceExpressionAndTagsAndKeyword(Context context, View textView, String value, int align,
                                                               float scale, String keyword, int color) {
        String text = value == null ? "" : value;
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            String lower = text.toLowerCase(Locale.ROOT);
            String key = keyword.toLowerCase(Locale.ROOT);
            for (int at = lower.indexOf(key); at >= 0; at = lower.indexOf(key, at + key.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), at, at + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(textView, spannable);
    }

    private static void setText(View view, CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
