package com.pelrevel.library.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One line of text that scrolls sideways without end when it is wider than the view, e.g. a
 * group's notice over the chat.
 */
public class HorizontalMarqueeView extends TextView {

    public HorizontalMarqueeView(Context context) {
        this(context, null);
    }

    public HorizontalMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /** Shows the text and starts scrolling it. */
    public void setContent(String text) {
        setText(text);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }

    public void stopScroll() {
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
