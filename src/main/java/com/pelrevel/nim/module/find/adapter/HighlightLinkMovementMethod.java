/*
 * Movement method for a TextView with clickable spans. A press on a span selects its text and
 * paints a background colour over it, and the release calls that span's onClick and removes the
 * colour. linkSpans and highlightSpan carry state from ACTION_DOWN to the later events, so those
 * events act on whatever the last press found. Every event is finally passed to Touch.onTouchEvent
 * for scrolling.
 */
package com.pelrevel.nim.module.find.adapter;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.pelrevel.nim.App;
import com.pelrevel.nim.jdwl2.R;

public class HighlightLinkMovementMethod extends BaseMovementMethod {
    public final String TAG = HighlightLinkMovementMethod.class.getSimpleName();
    /**
     * Colour resource used when no other one is given, and for every reset on release or on
     * another action.
     */
    public static final int DEFAULT_BG_RES = R.color.transparent;
    /**
     * Set to false while a press lands on a link and to true when it misses; only isEnabled reads
     * it.
     */
    private boolean enabled = true;
    private ClickableSpan[] linkSpans;
    private int highlightBgRes;
    private int normalBgRes;
    /**
     * Kept so that the exact span added on press can be removed later.
     */
    private BackgroundColorSpan highlightSpan;

    public boolean isEnabled() {
        return enabled;
    }

    public HighlightLinkMovementMethod() {
        highlightBgRes = DEFAULT_BG_RES;
        normalBgRes = DEFAULT_BG_RES;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touch coordinates are relative to the view, so subtracting padding and adding scroll
            // turns them into layout coordinates. Example: x 50 with left padding 10 and scrollX 5
            // gives 45.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();

            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // An empty range at off returns the spans that cover that character; only the first
            // one is used.
            linkSpans = buffer.getSpans(off, off, ClickableSpan.class);

            if (linkSpans.length > 0) {
                setEnabled(false);
                Selection.setSelection(buffer, buffer.getSpanStart(linkSpans[0]), buffer.getSpanEnd(linkSpans[0]));
                Context context = App.getInstance().getApplicationContext();
                // highlightBgRes is a colour resource id, resolved through the application
                // context.
                highlightSpan = new BackgroundColorSpan(context.getResources().getColor(highlightBgRes));
                buffer.setSpan(highlightSpan, buffer.getSpanStart(linkSpans[0]), buffer.getSpanEnd(linkSpans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                setEnabled(true);
                widget.setBackgroundResource(normalBgRes);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // The click fires only on release and uses the span found at press time, even if the
            // finger has moved off it.
            if (linkSpans.length > 0) {
                linkSpans[0].onClick(widget);
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            Selection.removeSelection(buffer);
            // The reset uses DEFAULT_BG_RES, not normalBgRes; normalBgRes is applied only on a
            // press that misses every link.
            widget.setBackgroundResource(DEFAULT_BG_RES);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // the highlight stays while the finger moves
        } else {
            // Any other action, such as cancel, drops the highlight without clicking.
            if (highlightSpan != null) {
                buffer.removeSpan(highlightSpan);
            }
            widget.setBackgroundResource(DEFAULT_BG_RES);
        }

        return Touch.onTouchEvent(widget, buffer, event);
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public HighlightLinkMovementMethod(int highlightBgRes) {
        this.highlightBgRes = highlightBgRes;
        this.normalBgRes = DEFAULT_BG_RES;
    }

    public HighlightLinkMovementMethod(int highlightBgRes, int normalBgRes) {
        this.highlightBgRes = highlightBgRes;
        this.normalBgRes = normalBgRes;
    }
}
