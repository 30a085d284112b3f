/*
 * Clips an ImageView's drawing to a rounded rectangle the size of the view. The corner radius is
 * read once in the constructor from the styled attribute, or falls back to 4dp converted to
 * pixels. onSizeChanged rebuilds the clip path whenever the size changes, and onDraw clips the
 * canvas to that path around the ImageView's own drawing.
 */
package com.pelrevel.library.widget.roundwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.pelrevel.nim.jdwl2.R;

/**
 * An ImageView whose picture has rounded corners; the radius comes from app:rv_radius
 * (4dp when not given).
 */
public class RoundImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float defaultRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // Passing defStyleAttr lets a theme style supply the radius; the array must be recycled
        // once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        radius = a.getDimension(R.styleable.RoundImageView_rv_radius, defaultRadius);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        // Reset first, or each resize would add another rounded rect to the same path.
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the saved count removes the clip again, so drawing after onDraw is not cut.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
