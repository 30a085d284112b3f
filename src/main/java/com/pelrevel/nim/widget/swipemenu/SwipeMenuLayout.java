/*
 * Lays out the first child at the row's full width and each visible later child to its right at
 * its own measured width. It reveals those trailing children by scrolling the view's content
 * horizontally between 0 and menuWidth. A clearly horizontal drag is intercepted and followed
 * within that range, and on release a Scroller animates the row to fully open or fully shut
 * depending on which half it has passed. Status moves between CLOSE, MOVING and OPEN, and the
 * listener hears only real changes.
 */
package com.pelrevel.nim.widget.swipemenu;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A row whose first child is the content, as wide as the row, and whose other children are menu buttons laid
 * out after it. A swipe to the left reveals the buttons; the row snaps open or shut on release, and a tap on
 * the content of an open row shuts it. Gone children take no room.
 */
public class SwipeMenuLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE, MOVING
    }

    /** Told each time the row starts moving, ends up open or ends up shut. */
    public interface OnSwipeStatusListener {
        void onStatusChange(Status status);
    }

    /**
     * Sideways distance in pixels that a finger must pass before the gesture counts as a swipe.
     */
    private final int touchSlop;
    private final Scroller scroller;
    private OnSwipeStatusListener listener;
    private Status status = Status.CLOSE;
    /**
     * How far the row can scroll: the total width of the visible menu children, set in onLayout.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    /**
     * X of the previous move while dragging. Each move scrolls by the difference from it.
     */
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setOnSwipeStatus(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    /** Shuts the menu at once. */
    public void closeMenu() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
        setStatus(Status.CLOSE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        // Menu buttons take exactly the row's height and their own natural width.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, height);
            left += childWidth;
        }
        // Whatever is laid out past the row's width is menu. For a 300-wide row with buttons of 80
        // and 100, left ends at 480 and menuWidth is 180.
        menuWidth = Math.max(0, left - width);
        // Keeps an open row within range when buttons shrink or become gone.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                // A new touch during the snap animation jumps straight to the animation's end, so
                // the next drag starts from a settled position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrollTo(scroller.getFinalX(), 0);
                }
                // a tap on the content of an open row only shuts it
                return status == Status.OPEN && downX < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDrag(ev)) {
                    startDrag(ev.getX());
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    // Moving the finger left lowers x, which raises the scroll and reveals more
                    // menu. The result is clamped to the range 0 to menuWidth.
                    int scrollX = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The row snaps open once it passes half the menu: with menuWidth 180, a
                    // scroll of 91 opens and 90 shuts.
                    smoothTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                } else if (status == Status.OPEN) {
                    smoothTo(0);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // Moves the Scroller on by one frame per draw until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A drag counts only when there is a menu and the finger has moved past the slop and more
        // sideways than vertically.
        return menuWidth > 0 && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (getParent() != null) {
            // Stops a scrolling parent from taking over the gesture once the row is swiping.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setStatus(Status.MOVING);
    }

    private void smoothTo(int scrollX) {
        scroller.startScroll(getScrollX(), 0, scrollX - getScrollX(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
        // Status is set as the animation starts, so the listener hears OPEN or CLOSE before the
        // row arrives.
        setStatus(scrollX == 0 ? Status.CLOSE : Status.OPEN);
    }

    private void setStatus(Status status) {
        // A repeated state is dropped, so the listener fires only on a change.
        if (this.status == status) {
            return;
        }
        this.status = status;
        if (listener != null) {
            listener.onStatusChange(status);
        }
    }
}
