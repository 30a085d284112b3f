package com.pelrevel.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob. A tap asks the before-listener (if
 * any) whether to flip; after a flip the state listener is told. setOn changes the state quietly.
 */
public class UISwitchButton extends View {
    private static final int ON_COLOR = Color.parseColor("#4CD964");
    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    /** 0 = knob left (off) .. 1 = knob right (on). */
    private float position;
    private ValueAnimator animator;
    private SwitchBeforeListener beforeListener;
    private OnSwitchStateChangeListener stateListener;

    /** Asked before a tap flips the switch: true lets it flip. */
    public interface OnSwitchBeforeListener extends SwitchBeforeListener {
        boolean beforeListener(boolean isOn);

        /** Told after the tap flipped the switch. */
        default void afterListener(boolean isOn) {
        }

        @Override
        default boolean onBefore(UISwitchButton view, boolean isChecked) {
            return beforeListener(isChecked);
        }
    }

    /** Asked before a tap flips the switch: true lets it flip. */
    public interface OnSwitchWillSetStuffListener extends SwitchBeforeListener {
        boolean onSet(boolean willOpen);

        @Override
        default boolean onBefore(UISwitchButton view, boolean isChecked) {
            return onSet(isChecked);
        }
    }

    /** Asked before a tap flips the switch, given as a lambda (isChecked, view): true lets it flip. */
    public interface OnSwitchCheckListener extends SwitchBeforeListener {
        boolean onCheck(boolean isChecked, UISwitchButton view);

        @Override
        default boolean onBefore(UISwitchButton view, boolean isChecked) {
            return onCheck(isChecked, view);
        }
    }

    /** Told after a tap has flipped the switch; implement either method. */
    public interface OnSwitchStateChangeListener {
        default void onSwitchState(boolean isOn) {
        }

        default void onSwitchChange(UISwitchButton view, boolean on) {
        }
    }

    public UISwitchButton(Context context) {
        this(context, null);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UISwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> toggleByUser());
    }

    public boolean isOn() {
        return on;
    }

    /** Sets the state without asking or telling the listeners. */
    public void setOn(boolean on) {
        setSwitchState(on, false);
    }

    /** Sets the state without asking or telling the listeners, moving the knob over if animate. */
    public void setSwitchState(boolean on, boolean animate) {
        this.on = on;
        moveKnob(animate);
    }

    public void setOnSwitchBeforeListener(SwitchBeforeListener listener) {
        this.beforeListener = listener;
    }

    public void setOnSwitchBeforeListener(OnSwitchCheckListener listener) {
        this.beforeListener = listener;
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.stateListener = listener;
    }

    private void toggleByUser() {
        boolean target = !on;
        if (beforeListener != null && !beforeListener.onBefore(this, target)) {
            return;
        }
        on = target;
        moveKnob(true);
        if (beforeListener instanceof OnSwitchBeforeListener) {
            ((OnSwitchBeforeListener) beforeListener).afterListener(on);
        }
        if (stateListener != null) {
            stateListener.onSwitchState(on);
            stateListener.onSwitchChange(this, on);
        }
    }

    private void moveKnob(boolean animate) {
        float end = on ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (!animate || !isAttachedToWindow()) {
            position = end;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(position, end);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dp(51) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp(31) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(OFF_COLOR, ON_COLOR, position));
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = dp(2);
        float knobRadius = radius - inset;
        float cx = left + radius + (width - 2 * radius) * position;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }

    private static int blend(int from, int to, float t) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.rgb(r, g, b);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
