package com.pelrevel.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's title bar: the title in the middle, buttons on the left (the back button first) and on
 * the right, each with the id the page gives it, so the page finds and clicks them as views.
 */
public class TopBar extends RelativeLayout {
    private static final int DEFAULT_TITLE_COLOR = Color.parseColor("#333333");

    private final TextView titleView;
    private final LinearLayout leftBox;
    private final LinearLayout rightBox;
    private final List<TextView> textButtons = new ArrayList<>();
    private int textButtonColor = DEFAULT_TITLE_COLOR;
    private ImageButton backButton;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(48));
        }

        leftBox = new LinearLayout(context);
        leftBox.setOrientation(LinearLayout.HORIZONTAL);
        leftBox.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftBox, leftParams);

        rightBox = new LinearLayout(context);
        rightBox.setOrientation(LinearLayout.HORIZONTAL);
        rightBox.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightBox, rightParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(DEFAULT_TITLE_COLOR);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels - dp(2 * 96));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    /** A bar of wrap_content height is its minimum height high (its boxes fill the bar's height, not the page's). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ---- title ----

    public TextView setTitle(String title) {
        titleView.setText(title);
        return titleView;
    }

    /** The title's colour, given as a colour resource, e.g. R.color.white. */
    public void setTitleColor(@ColorRes int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    // ---- left ----

    /** The back button (an arrow, id topbar_item_left_back), added the first time it is asked for. */
    public ImageButton addLeftBackImageButton() {
        if (backButton == null) {
            backButton = addLeftImageButton(R.drawable.library_topbar_back, R.id.topbar_item_left_back);
            backButton.setContentDescription("返回");
        }
        return backButton;
    }

    public ImageButton addLeftBackButton() {
        return addLeftBackImageButton();
    }

    public ImageButton addBackButton() {
        return addLeftBackImageButton();
    }

    public ImageButton getBackView() {
        return addLeftBackImageButton();
    }

    public ImageButton getBackButton() {
        return addLeftBackImageButton();
    }

    public ImageButton getLeftView() {
        return addLeftBackImageButton();
    }

    public ImageButton getLeftButton() {
        return addLeftBackImageButton();
    }

    public ImageButton addLeftImageButton(@DrawableRes int drawableRes, @IdRes int id) {
        ImageButton button = imageButton(drawableRes, id);
        if (id == R.id.topbar_item_left_back && backButton == null) {
            backButton = button;
        }
        leftBox.addView(button);
        return button;
    }

    // ---- right ----

    public ImageButton addRightImageButton(@DrawableRes int drawableRes, @IdRes int id) {
        ImageButton button = imageButton(drawableRes, id);
        rightBox.addView(button);
        return button;
    }

    public TextView addRightTextButton(String text, @IdRes int id) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(textButtonColor);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setMinWidth(dp(48));
        button.setClickable(true);
        button.setBackgroundResource(selectableBackground());
        textButtons.add(button);
        rightBox.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    public TextView addRightTextButton(@StringRes int textRes, @IdRes int id) {
        return addRightTextButton(getResources().getString(textRes), id);
    }

    public TextView addRightText(String text, @IdRes int id) {
        return addRightTextButton(text, id);
    }

    /** The colour of the text buttons there are and of those added later. */
    public void setTextButtonTextColor(@ColorInt int color) {
        textButtonColor = color;
        for (TextView button : textButtons) {
            button.setTextColor(color);
        }
    }

    // ---- helpers ----

    private ImageButton imageButton(@DrawableRes int drawableRes, @IdRes int id) {
        ImageButton button = new ImageButton(getContext());
        button.setId(id);
        button.setImageResource(drawableRes);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setBackgroundResource(selectableBackground());
        button.setPadding(dp(12), dp(12), dp(12), dp(12));
        button.setLayoutParams(new LinearLayout.LayoutParams(dp(48), LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    private int selectableBackground() {
        TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        return value.resourceId;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
