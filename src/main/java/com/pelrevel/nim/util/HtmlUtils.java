package com.pelrevel.nim.util;

/**
 * Server HTML fragments as whole pages for a WebView: sized to the screen, images no wider than the page.
 */
public class HtmlUtils {
    private static final String HEAD = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
            + "<style>body{margin:12px;word-wrap:break-word;} img{max-width:100%;height:auto;}</style>"
            + "</head><body>";
    private static final String TAIL = "</body></html>";

    public static String toHtml(String content) {
        return HEAD + (content == null ? "" : content) + TAIL;
    }

    public static String wrapHtml(String content) {
        return toHtml(content);
    }
}
