package com.pelrevel.library.widget.aplhawidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An ImageButton that turns half transparent while pressed or disabled, as feedback on a tap.
 */
public class AlphaImageButton extends ImageButton {
    private boolean dimmed;

    public AlphaImageButton(Context context) {
        super(context);
    }

    public AlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        dimmed = AlphaHelper.update(this, dimmed);
    }
}
