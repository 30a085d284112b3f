// Stand-in for overscroll-decor (me.everything:overscroll-decor-android): iOS-like bounce; a list dragged past its start or end follows the finger at a third of the distance and springs back on release.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.ScrollView;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    private static final float DRAG_RATIO = 3f;
    private static final long BOUNCE_BACK_MS = 200;

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        decorate(recyclerView, orientation == ORIENTATION_HORIZONTAL);
    }

    public static void setUpOverScroll(ListView listView) {
        decorate(listView, false);
    }

    public static void setUpOverScroll(ScrollView scrollView) {
        decorate(scrollView, false);
    }

    private static void decorate(View view, boolean horizontal) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(new Bounce(horizontal));
    }

    private static final class Bounce implements View.OnTouchListener {

        private final boolean horizontal;
        private float last;
        private float offset;
        private boolean dragging;

        Bounce(boolean horizontal) {
            this.horizontal = horizontal;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float position = horizontal ? event.getRawX() : event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    last = position;
                    v.animate().cancel();
                    offset = horizontal ? v.getTranslationX() : v.getTranslationY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float delta = position - last;
                    last = position;
                    if (offset == 0) {
                        // an over-scroll starts only at an edge, dragging away from the content
                        boolean atStart = !canScroll(v, -1) && delta > 0;
                        boolean atEnd = !canScroll(v, 1) && delta < 0;
                        if (!atStart && !atEnd) {
                            return false;
                        }
                    }
                    // Both pulling out and pushing back move the view by a third of the finger's
                    // travel; the library instead moves back toward the edge at full finger speed.
                    float next = offset + delta / DRAG_RATIO;
                    if (offset != 0 && Math.signum(next) != Math.signum(offset)) {
                        next = 0;
                    }
                    offset = next;
                    dragging = offset != 0;
                    translate(v, offset);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (offset == 0) {
                        return false;
                    }
                    // The spring-back always lasts 200 ms on a plain decelerating curve; the
                    // library instead works out its duration from how far the view was pulled.
                    offset = 0;
                    (horizontal ? v.animate().translationX(0) : v.animate().translationY(0))
                            .setDuration(BOUNCE_BACK_MS).setInterpolator(new DecelerateInterpolator()).start();
                    boolean consumed = dragging;
                    dragging = false;
                    return consumed;
                default:
                    return false;
            }
        }

        private boolean canScroll(View v, int direction) {
            return horizontal ? v.canScrollHorizontally(direction) : v.canScrollVertically(direction);
        }

        private void translate(View v, float value) {
            if (horizontal) {
                v.setTranslationX(value);
            } else {
                v.setTranslationY(value);
            }
        }
    }
}
