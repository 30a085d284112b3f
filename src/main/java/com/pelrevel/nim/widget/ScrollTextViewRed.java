/*
 * Overrides only the line colour hook. The ScrollTextView constructor calls lineColor() during
 * setup, so this colour applies from construction, and all scrolling behaviour is inherited
 * unchanged.
 */
package com.pelrevel.nim.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The task center's second marquee (the rewards): a {@link ScrollTextView} in red.
 */
public class ScrollTextViewRed extends ScrollTextView {

    public ScrollTextViewRed(Context context) {
        this(context, null);
    }

    public ScrollTextViewRed(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextViewRed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int lineColor() {
        return Color.parseColor("#E44C3F");
    }
}
