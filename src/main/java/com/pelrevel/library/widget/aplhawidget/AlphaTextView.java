package com.pelrevel.library.widget.aplhawidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that turns half transparent while pressed or disabled, as feedback on a tap.
 */
public class AlphaTextView extends TextView {
    private boolean dimmed;

    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        dimmed = AlphaHelper.update(this, dimmed);
    }
}
