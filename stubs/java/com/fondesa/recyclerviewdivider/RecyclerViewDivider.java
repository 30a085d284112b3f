// Stand-in for RecyclerViewDivider (com.fondesa:recycler-view-divider): draws dividers of one colour and size below the rows of a vertical list, and also between the columns of a vertical grid.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final boolean hideLastDivider;

    private RecyclerViewDivider(Builder builder) {
        paint.setColor(builder.color);
        this.size = builder.size;
        this.hideLastDivider = builder.hideLastDivider;
    }

    /**
     * The context is not used in this stub, so a colour or size that is never set stays 0 and no
     * divider is drawn, unlike the library, which reads its defaults through the context.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public void addTo(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        boolean lastRow = position / spanCount == (count - 1) / spanCount;
        // the column gaps are shared out so that every cell keeps the same width
        outRect.left = column * size / spanCount;
        outRect.right = size - (column + 1) * size / spanCount;
        outRect.top = 0;
        outRect.bottom = lastRow && hideLastDivider ? 0 : size;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft() - offsets.left;
            int right = child.getRight() + offsets.right;
            if (offsets.bottom > 0) {
                canvas.drawRect(left, child.getBottom(), right, child.getBottom() + offsets.bottom, paint);
            }
            if (offsets.left > 0) {
                canvas.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            }
            if (offsets.right > 0) {
                canvas.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            }
        }
    }

    public static class Builder {

        private int color;
        private int size;
        private boolean hideLastDivider;

        Builder() {
        }

        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /** Thickness in px. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /** No divider after the last row. */
        public Builder hideLastDivider() {
            this.hideLastDivider = true;
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}
