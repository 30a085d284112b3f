package com.pelrevel.library.widget;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Gives a scrolling list or page an elastic edge: dragged past its start or end, the content
 * follows the finger at a third of the distance and springs back when let go.
 */
public class LayoutHelper {
    /** A list that scrolls up and down. */
    private static final int ORIENTATION_VERTICAL = 0;
    private static final float RESISTANCE = 3f;
    private static final long SPRING_BACK_MS = 250;

    private LayoutHelper() {
    }

    public static void setUp(ScrollView scrollView) {
        attach(scrollView, true);
    }

    /** orientation: ORIENTATION_VERTICAL (0), or 1 for a list that scrolls sideways. */
    public static void setUp(RecyclerView recyclerView, int orientation) {
        attach(recyclerView, orientation == ORIENTATION_VERTICAL);
    }

    private static void attach(final View view, final boolean vertical) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float start;
            private boolean dragging;
            /** 1 when pulled past the start, -1 past the end. */
            private int direction;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float position = vertical ? event.getRawY() : event.getRawX();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        start = position;
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float delta = position - start;
                        if (dragging) {
                            if (delta * direction <= 0) {
                                // back past the edge: the list scrolls again
                                dragging = false;
                                translate(v, vertical, 0);
                                start = position;
                                return false;
                            }
                            translate(v, vertical, delta / RESISTANCE);
                            return true;
                        }
                        if ((delta > 0 && !canScroll(v, vertical, -1)) || (delta < 0 && !canScroll(v, vertical, 1))) {
                            dragging = true;
                            direction = delta > 0 ? 1 : -1;
                        }
                        start = position;
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            dragging = false;
                            v.animate().translationX(0).translationY(0).setDuration(SPRING_BACK_MS).start();
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

    private static boolean canScroll(View v, boolean vertical, int direction) {
        return vertical ? v.canScrollVertically(direction) : v.canScrollHorizontally(direction);
    }

    private static void translate(View v, boolean vertical, float offset) {
        if (vertical) {
            v.setTranslationY(offset);
        } else {
            v.setTranslationX(offset);
        }
    }
}
