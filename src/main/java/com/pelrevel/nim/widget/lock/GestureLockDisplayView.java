/*
 * Draws a read-only 3 by 3 grid of dots sized to the shorter side of the view. The dots whose
 * indices (0 to 8, row by row) appear in a copied list are filled with the selected colour.
 * setAnswer and clear replace that list and request a redraw, and the view does not handle touch.
 */
package com.pelrevel.nim.widget.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A small picture of a pattern: the nine points of {@link GestureLockLayout}, those of the pattern filled.
 */
public class GestureLockDisplayView extends View {
    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    private static final int SELECTED_COLOR = Color.parseColor("#108FEA");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> answer = new ArrayList<>();

    public GestureLockDisplayView(Context context) {
        this(context, null);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the pattern's points. */
    public void setAnswer(List<Integer> list) {
        answer.clear();
        if (list != null) {
            answer.addAll(list);
        }
        invalidate();
    }

    /** Shows no point. */
    public void clear() {
        answer.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is a third of the shorter side and each dot has a quarter-cell radius, so a
        // 300-pixel square gives 100-pixel cells and 25-pixel dots.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 4f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 9; i++) {
            paint.setColor(answer.contains(i) ? SELECTED_COLOR : NORMAL_COLOR);
            // Index 5 lands in column 5 % 3 = 2 and row 5 / 3 = 1.
            canvas.drawCircle(cell * (i % 3) + cell / 2f, cell * (i / 3) + cell / 2f, radius, paint);
        }
    }
}
