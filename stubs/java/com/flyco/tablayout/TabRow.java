// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): the row of tabs the three tab layouts share (titles, optional icons, underline of the current tab, unread badges).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

final class TabRow extends LinearLayout {

    /**
     * These colours are fixed for every tab layout. FlycoTabLayout takes them from
     * tl_textSelectColor and tl_textUnselectColor, which default to white.
     */
    static final int SELECTED_COLOR = 0xFF333333;
    static final int UNSELECTED_COLOR = 0xFF999999;

    interface OnTabClick {
        void onTabClick(int position);
    }

    private final boolean equalWidth;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> titles;
    private int[][] icons;
    private int current;
    private OnTabClick onTabClick;

    TabRow(Context context, boolean equalWidth) {
        super(context);
        this.equalWidth = equalWidth;
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    /** icons: per tab {selected, unselected}, or null for titles only. */
    void setTabs(List<String> titles, int[][] icons) {
        this.titles = titles;
        this.icons = icons;
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            addView(newTab(i), equalWidth
                    ? new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (current >= titles.size()) {
            current = 0;
        }
        updateTabs();
    }

    private View newTab(final int position) {
        FrameLayout tab = new FrameLayout(getContext());
        int padding = dp(equalWidth ? 0 : 20);
        tab.setPadding(padding, 0, padding, 0);
        TextView title = new TextView(getContext());
        title.setText(titles.get(position));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablePadding(dp(4));
        tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF43530);
        background.setCornerRadius(dp(8));
        badge.setBackground(background);
        badge.setVisibility(GONE);
        tab.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tab.setOnClickListener(v -> {
            if (onTabClick != null) {
                onTabClick.onTabClick(position);
            }
        });
        return tab;
    }

    int getTabCount() {
        return getChildCount();
    }

    int getCurrent() {
        return current;
    }

    void setCurrent(int position) {
        current = position;
        updateTabs();
    }

    /** A click on another tab selects it, a click on the current one is a reselect. */
    void select(OnTabSelectListener listener, int position) {
        if (position != current) {
            setCurrent(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = titleAt(i);
            boolean selected = i == current;
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            if (icons != null) {
                int icon = icons[i][selected ? 0 : 1];
                title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            }
        }
        invalidate();
    }

    private TextView titleAt(int position) {
        return (TextView) ((ViewGroup) getChildAt(position)).getChildAt(0);
    }

    /** num > 0 shows the count (99+ above 99), otherwise a dot. */
    void showMsg(int position, int num) {
        TextView badge = (TextView) ((ViewGroup) getChildAt(position)).getChildAt(1);
        ViewGroup.LayoutParams params = badge.getLayoutParams();
        if (num <= 0) {
            badge.setText("");
            params.width = dp(8);
            params.height = dp(8);
            badge.setPadding(0, 0, 0, 0);
        } else {
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = dp(16);
            badge.setPadding(dp(5), 0, dp(5), 0);
            badge.setMinWidth(dp(16));
        }
        badge.setLayoutParams(params);
        badge.setVisibility(VISIBLE);
    }

    void hideMsg(int position) {
        ((ViewGroup) getChildAt(position)).getChildAt(1).setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current < getChildCount()) {
            View tab = getChildAt(current);
            canvas.drawRect(tab.getLeft() + tab.getWidth() / 4f, getHeight() - dp(2), tab.getRight() - tab.getWidth() / 4f, getHeight(), indicatorPaint);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
