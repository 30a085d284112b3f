// Stand-in for the IM UIKit (com.netease.nim.uikit): views floating over the app's windows, by tag: fixed, draggable or sliding to a side, and drop zones that remove them.
package com.netease.nim.uikit.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Windows are overlay windows (the app asks for the overlay permission first). Move types: 1 fixed, 2 moved
 * freely, 3 moved and then slid to the nearer side. A window built with setCancelParam2(size) is a drop zone of that
 * size in the bottom right corner, shown while another window is dragged: dropping a window on it destroys that
 * window.
 */
public final class FloatWindow {
    public static final int MOVE_FIXED = 1;
    public static final int MOVE_SLIDE = 3;

    private static final Map<String, IFloatWindow> WINDOWS = new HashMap<>();

    private FloatWindow() {
    }

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    public static void destroy(String tag) {
        IFloatWindow window = WINDOWS.remove(tag);
        if (window != null) {
            window.remove();
        }
    }

    /** Destroys every window left. */
    public static void cancel() {
        for (String tag : new ArrayList<>(WINDOWS.keySet())) {
            destroy(tag);
        }
    }

    private static List<IFloatWindow> dropZones() {
        List<IFloatWindow> zones = new ArrayList<>();
        for (IFloatWindow window : WINDOWS.values()) {
            if (window.cancelSize > 0) {
                zones.add(window);
            }
        }
        return zones;
    }

    /** A window shown. */
    public static class IFloatWindow {
        private final WindowManager windowManager;
        private final View view;
        private final WindowManager.LayoutParams params;
        private final int cancelSize;

        IFloatWindow(WindowManager windowManager, View view, WindowManager.LayoutParams params, int cancelSize) {
            this.windowManager = windowManager;
            this.view = view;
            this.params = params;
            this.cancelSize = cancelSize;
        }

        public View getView() {
            return view;
        }

        public void show() {
            view.setVisibility(View.VISIBLE);
        }

        public void hide() {
            view.setVisibility(View.GONE);
        }

        void remove() {
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
        }

        void moveTo(int x, int y) {
            params.x = x;
            params.y = y;
            if (view.getParent() != null) {
                windowManager.updateViewLayout(view, params);
            }
        }
    }

    /** Builds a window; build() shows it. */
    public static class B {
        private final Context context;
        private String tag = "default";
        private View view;
        private int layoutId;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int parentHeight;
        private int moveType = MOVE_FIXED;
        private long duration = 300;
        private TimeInterpolator interpolator;
        private int cancelSize;

        B(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        /** x as ratio of the screen width (screenType 0) or height (1). */
        public B setX(int screenType, float ratio) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            this.x = (int) ((screenType == 0 ? metrics.widthPixels : metrics.heightPixels) * ratio);
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        /** The window is kept within this height. */
        public B setParentHeight(int parentHeight) {
            this.parentHeight = parentHeight;
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            return this;
        }

        /** How a sliding window slides to its side. */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** Whether it shows over other apps too; here it shows while the app runs either way. */
        public B setDesktopShow(boolean show) {
            return this;
        }

        /** Makes this window a drop zone of size pixels (see FloatWindow). */
        public B setCancelParam2(int size) {
            this.cancelSize = size;
            return this;
        }

        public void build() {
            if (WINDOWS.containsKey(tag)) {
                return;
            }
            View content = view != null ? view : LayoutInflater.from(context).inflate(layoutId, null);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            if (cancelSize > 0) {
                params.gravity = Gravity.BOTTOM | Gravity.END;
                params.width = cancelSize;
                params.height = cancelSize;
                content.setVisibility(View.GONE);
            } else {
                params.gravity = Gravity.TOP | Gravity.START;
                params.width = width;
                params.height = height;
                params.x = x;
                params.y = y;
            }
            IFloatWindow window = new IFloatWindow(windowManager, content, params, cancelSize);
            windowManager.addView(content, params);
            WINDOWS.put(tag, window);
            if (cancelSize == 0 && moveType != MOVE_FIXED) {
                content.setOnTouchListener(new DragListener(tag, window, moveType, duration, interpolator, parentHeight));
            }
        }
    }

    private static final class DragListener implements View.OnTouchListener {
        private final String tag;
        private final IFloatWindow window;
        private final int moveType;
        private final long duration;
        private final TimeInterpolator interpolator;
        private final int parentHeight;
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean moved;

        DragListener(String tag, IFloatWindow window, int moveType, long duration, TimeInterpolator interpolator,
                     int parentHeight) {
            this.tag = tag;
            this.window = window;
            this.moveType = moveType;
            this.duration = duration;
            this.interpolator = interpolator;
            this.parentHeight = parentHeight;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = window.params.x;
                    startY = window.params.y;
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    if (!moved && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                        return true;
                    }
                    if (!moved) {
                        moved = true;
                        for (IFloatWindow zone : dropZones()) {
                            zone.show();
                        }
                    }
                    int y = startY + (int) dy;
                    if (parentHeight > 0) {
                        y = Math.max(0, Math.min(parentHeight - view.getHeight(), y));
                    }
                    window.moveTo(startX + (int) dx, y);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!moved) {
                        view.performClick();
                        return true;
                    }
                    boolean dropped = false;
                    for (IFloatWindow zone : dropZones()) {
                        dropped |= isOver(zone, event);
                        zone.hide();
                    }
                    if (dropped) {
                        destroy(tag);
                    } else if (moveType == MOVE_SLIDE) {
                        slideToSide(view);
                    }
                    return true;
                default:
                    return false;
            }
        }

        private static boolean isOver(IFloatWindow zone, MotionEvent event) {
            Rect rect = new Rect();
            zone.view.getGlobalVisibleRect(rect);
            return rect.contains((int) event.getRawX(), (int) event.getRawY());
        }

        private void slideToSide(View view) {
            int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
            int from = window.params.x;
            int to = from + view.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - view.getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(from, to);
            animator.setDuration(duration);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    window.moveTo((Integer) animation.getAnimatedValue(), window.params.y);
                }
            });
            animator.start();
        }
    }
}
