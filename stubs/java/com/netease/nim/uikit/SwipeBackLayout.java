// Stand-in for the IM UIKit (com.netease.nim.uikit): a layout whose content the user drags from the left edge; the listener hears the drag and its end.
package com.netease.nim.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** The content follows the finger while dragged and goes back when let go; the listener decides what follows. */
public class SwipeBackLayout extends FrameLayout {
    public interface SwipeBackListener {
        /** The finger is at x, y (on the screen). */
        void onSwipe(float x, float y);

        /** The finger was lifted. */
        void onRelease();
    }

    private static final int EDGE_DP = 24;

    private final int touchSlop;
    private final int edge;
    private SwipeBackListener listener;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edge = (int) (EDGE_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tracking = downX <= edge;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (tracking && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                tracking = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    content.setTranslationX(Math.max(0, event.getX() - downX));
                }
                if (listener != null) {
                    listener.onSwipe(event.getRawX(), event.getRawY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationX(0);
                }
                dragging = false;
                tracking = false;
                if (listener != null) {
                    listener.onRelease();
                }
                return true;
            default:
                return true;
        }
    }
}
