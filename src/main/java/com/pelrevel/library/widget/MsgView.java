package com.pelrevel.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * An unread badge: white text on a red pill, or a small red dot with no text.
 */
public class MsgView extends TextView {
    private static final int BADGE_RED = Color.parseColor("#F44336");

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setTextColor(Color.WHITE);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize") == null) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        GradientDrawable pill = new GradientDrawable();
        pill.setColor(BADGE_RED);
        pill.setCornerRadius(dp(100));
        setBackground(pill);
    }

    /** Shows the text in the pill, at least as wide as it is high. */
    public void showCount(String text) {
        setText(text);
        int height = dp(16);
        setMinWidth(height);
        setMinHeight(height);
        setPadding(dp(4), 0, dp(4), 0);
        setSize(text.length() <= 1 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, height);
    }

    /** Shows a plain dot. */
    public void showDot() {
        setText("");
        setMinWidth(0);
        setMinHeight(0);
        setPadding(0, 0, 0, 0);
        int side = dp(8);
        setSize(side, side);
    }

    private void setSize(int width, int height) {
        if (getLayoutParams() != null) {
            getLayoutParams().width = width;
            getLayoutParams().height = height;
            requestLayout();
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
