/*
 * A single-line, end-ellipsized text view that cycles through a copied list of strings on a
 * main-thread handler. setList shows the first line at once. startScroll posts a runnable that
 * moves the index on with wrap-around, sets the text and reposts itself every interval while the
 * scrolling flag is set. stopScroll clears the flag and removes pending posts, and detaching from
 * the window calls it, so no posts outlive the view.
 */
package com.pelrevel.nim.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line marquee of the task center: shows the lines of its list one after the other, a new one every
 * {@link #INTERVAL_MS} ms, from {@link #startScroll()} to {@link #stopScroll()}.
 */
public class ScrollTextView extends AppCompatTextView {
    static final long INTERVAL_MS = 3000;

    private final List<String> lines = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Ends the chain when scrolling was turned off, or when setList left the list empty
            // while scrolling was still on.
            if (!scrolling || lines.isEmpty()) {
                return;
            }
            // With three lines the index goes 0, 1, 2, 0.
            index = (index + 1) % lines.size();
            setText(lines.get(index));
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(lineColor());
    }

    /** The colour of the lines. */
    int lineColor() {
        return Color.parseColor("#333333");
    }

    /** The lines to show; the first shows at once. */
    public void setList(List<String> list) {
        lines.clear();
        if (list != null) {
            lines.addAll(list);
        }
        index = 0;
        setText(lines.isEmpty() ? "" : lines.get(0));
    }

    public void startScroll() {
        // Clearing first keeps a second call from starting a second chain of posts, and a list of
        // one line or none never scrolls.
        stopScroll();
        if (lines.size() > 1) {
            scrolling = true;
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    public void stopScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
}
