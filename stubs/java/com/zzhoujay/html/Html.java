// Stand-in for the Html helper of RichText (com.zzhoujay:html): turns HTML into styled text through android.text.Html, images coming from the caller's ImageGetter.
package com.zzhoujay.html;

import android.os.Build;
import android.text.Spanned;

public class Html {

    private Html() {
    }

    public static Spanned fromHtml(String source, int flags, android.text.Html.ImageGetter imageGetter, android.text.Html.TagHandler tagHandler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return android.text.Html.fromHtml(source, flags, imageGetter, tagHandler);
        }
        return android.text.Html.fromHtml(source, imageGetter, tagHandler);
    }
}
