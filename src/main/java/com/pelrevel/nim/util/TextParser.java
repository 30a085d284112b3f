/*
 * Turns post text into a SpannableString in which each match of Android's web-URL pattern is
 * covered by a URLSpan over the matched characters. Empty or null text gives an empty string. One
 * shared instance serves all callers, since it keeps no state.
 */
package com.pelrevel.nim.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * The text of a post as shown: web addresses in it become links.
 */
public final class TextParser {
    private static final TextParser INSTANCE = new TextParser();

    private TextParser() {
    }

    public static TextParser getInstance() {
        return INSTANCE;
    }

    public CharSequence parse(String text, Context context) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.matches("(?i)[a-z][a-z0-9+.-]*://.*")) {
                url = "http://" + url;
            }
            spannable.setSpan(new URLSpan(url), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
