package com.pelrevel.nim.widget.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture (pattern) pad: nine points in a 3 x 3 grid, numbered 0 to 8 row by row, joined by dragging a finger
 * over them. In verify mode ({@link #setMode}(1)) a drawing is compared with the answer: a wrong one of at least
 * {@link #MIN_POINTS} points uses up a try, and the last try lost is reported as too many failures. In set mode (0)
 * the first drawing becomes the new pattern and the second must repeat it.
 */
public class GestureLockLayout extends View {
    /** The fewest points a pattern has. */
    public static final int MIN_POINTS = 4;
    public static final int MODE_RESET = 0;
    public static final int MODE_VERIFY = 1;

    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    private static final int SELECTED_COLOR = Color.parseColor("#108FEA");
    private static final int ERROR_COLOR = Color.parseColor("#E44C3F");

    /** Told about drawings in verify mode. */
    public interface LockVerifyListener {
        /** A drawing ended: whether it is the answer, and the points drawn. */
        void onVerifyResult(boolean result, List<Integer> list);

        /** The last try was used up by a wrong pattern. */
        void onTooManyFailures();

        /** A point was added to the drawing; progress = the points drawn so far. */
        void onPatternProgress(int progress);
    }

    /** Told about drawings in set mode. */
    public interface LockResetListener {
        /** The first drawing had fewer than {@link #MIN_POINTS} points; resetNum = the drawings made. */
        void onPatternError(int progress, int resetNum);

        /** The first drawing is taken as the new pattern. */
        void onPatternSet(List<Integer> list);

        /** The second drawing ended: whether it repeats the first. */
        void onPatternConfirm(boolean result, List<Integer> list);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private float radius;
    private final List<Integer> path = new ArrayList<>();
    private float fingerX;
    private float fingerY;
    private boolean drawing;
    private boolean error;

    private int mode = MODE_VERIFY;
    private int tryTimes = 3;
    private List<Integer> answer;
    private List<Integer> firstPattern;
    private int resetNum;
    private LockVerifyListener verifyListener;
    private LockResetListener resetListener;

    public GestureLockLayout(Context context) {
        this(context, null);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** {@link #MODE_RESET} (0) to set a pattern, {@link #MODE_VERIFY} (1) to check one. */
    public void setMode(int mode) {
        this.mode = mode;
        resetGesture();
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    /** The tries left in verify mode. */
    public int getTryTimes() {
        return tryTimes;
    }

    /** The pattern a drawing is checked against in verify mode (null: nothing matches). */
    public void setAnswer(List<Integer> answer) {
        this.answer = answer;
    }

    public void setOnLockVerifyListener(LockVerifyListener listener) {
        this.verifyListener = listener;
    }

    public void setOnLockResetListener(LockResetListener listener) {
        this.resetListener = listener;
        this.mode = MODE_RESET;
    }

    /** Takes the drawn path off the pad. */
    public void clearPath() {
        path.clear();
        drawing = false;
        error = false;
        invalidate();
    }

    /** Forgets the first drawing of set mode: the next drawing is a first one again. */
    public void resetGesture() {
        firstPattern = null;
        resetNum = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = width;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > 0) {
            size = Math.min(width, height);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cell = Math.min(w, h) / 3f;
        radius = cell / 5f;
        for (int i = 0; i < 9; i++) {
            centerX[i] = cell * (i % 3) + cell / 2f;
            centerY[i] = cell * (i / 3) + cell / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineColor = error ? ERROR_COLOR : SELECTED_COLOR;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 4f);
        paint.setColor(lineColor);
        for (int i = 1; i < path.size(); i++) {
            int from = path.get(i - 1);
            int to = path.get(i);
            canvas.drawLine(centerX[from], centerY[from], centerX[to], centerY[to], paint);
        }
        if (drawing && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX[last], centerY[last], fingerX, fingerY, paint);
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = path.contains(i);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 8f);
            paint.setColor(selected ? lineColor : NORMAL_COLOR);
            canvas.drawCircle(centerX[i], centerY[i], radius, paint);
            if (selected) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX[i], centerY[i], radius / 3f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                error = false;
                drawing = true;
                addPointAt(fingerX, fingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addPointAt(fingerX, fingerY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    if (!path.isEmpty()) {
                        finishDrawing(new ArrayList<>(path));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPath();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addPointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            if (path.contains(i)) {
                continue;
            }
            float dx = x - centerX[i];
            float dy = y - centerY[i];
            if (dx * dx + dy * dy <= radius * radius * 1.5f) {
                if (!path.isEmpty()) {
                    addPointBetween(path.get(path.size() - 1), i);
                }
                path.add(i);
                if (mode == MODE_VERIFY && verifyListener != null) {
                    verifyListener.onPatternProgress(path.size());
                }
                return;
            }
        }
    }

    /** A line over a point in the middle (0 to 2, 0 to 8...) takes that point too. */
    private void addPointBetween(int from, int to) {
        int fromRow = from / 3;
        int fromCol = from % 3;
        int toRow = to / 3;
        int toCol = to % 3;
        if ((fromRow + toRow) % 2 == 0 && (fromCol + toCol) % 2 == 0) {
            int middle = (fromRow + toRow) / 2 * 3 + (fromCol + toCol) / 2;
            if (!path.contains(middle)) {
                path.add(middle);
            }
        }
    }

    private void finishDrawing(List<Integer> drawn) {
        if (mode == MODE_VERIFY) {
            boolean right = answer != null && answer.equals(drawn);
            error = !right;
            if (!right && drawn.size() >= MIN_POINTS && tryTimes > 0) {
                tryTimes--;
            }
            if (verifyListener != null) {
                verifyListener.onVerifyResult(right, drawn);
                if (!right && drawn.size() >= MIN_POINTS && tryTimes == 0) {
                    verifyListener.onTooManyFailures();
                }
            }
            return;
        }
        resetNum++;
        if (firstPattern == null) {
            if (drawn.size() < MIN_POINTS) {
                error = true;
                if (resetListener != null) {
                    resetListener.onPatternError(drawn.size(), resetNum);
                }
                return;
            }
            firstPattern = drawn;
            if (resetListener != null) {
                resetListener.onPatternSet(drawn);
            }
            return;
        }
        boolean same = firstPattern.equals(drawn);
        error = !same;
        if (resetListener != null) {
            resetListener.onPatternConfirm(same, drawn);
        }
    }
}
