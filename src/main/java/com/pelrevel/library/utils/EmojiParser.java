package com.pelrevel.library.utils;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Turns rich text from the server (HTML with inline images; emoji as their own characters) into
 * text a TextView shows. Plain line breaks are kept as line breaks.
 */
public class EmojiParser {

    private EmojiParser() {
    }

    /**
     * The text read as HTML with the given flags (Html.FROM_HTML_MODE_*), images from the getter
     * and unknown tags to the handler (either may be null); null text gives empty text.
     */
    public static Spanned parse(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        if (source == null) {
            return new SpannableStringBuilder();
        }
        String html = source.indexOf('<') < 0 ? source.replace("\r\n", "<br>").replace("\n", "<br>") : source;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, flags, imageGetter, tagHandler);
        }
        return Html.fromHtml(html, imageGetter, tagHandler);
    }

    public static Spanned fromHtml(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return parse(source, flags, imageGetter, tagHandler);
    }
}
