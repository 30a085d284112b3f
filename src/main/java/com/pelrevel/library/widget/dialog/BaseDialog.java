package com.pelrevel.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelrevel.nim.jdwl2.R;

/**
 * The base of the app's dialogs. A subclass names its layout ({@link #getLayoutId()}) and finds
 * its views in initView / initViews / onBindView, which run in the constructor, so the dialog can
 * be filled in before it shows. initDialog and resetState then set it up (cancelable, dim...).
 * The window has no title and a clear background (the layout draws its own), is centred and as
 * wide as its layout, or as wide as the width given to the constructor.
 */
public abstract class BaseDialog extends Dialog {
    public Context context;
    public Context mContext;

    public BaseDialog(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** width in pixels, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
    public BaseDialog(Context context, int width) {
        this(context, width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    BaseDialog(Context context, int width, int height, int gravity) {
        super(context, R.style.LibraryDialog);
        this.context = context;
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, height);
            window.setGravity(gravity);
        }
        initView(contentView);
        initViews(contentView);
        onBindView(contentView);
        initDialog();
        resetState();
    }

    /** The dialog's layout. */
    public abstract int getLayoutId();

    /** Finds the views of the layout; runs in the constructor. */
    public void initView(View contentView) {
    }

    /** Finds the views of the layout; runs in the constructor, after initView. */
    public void initViews(View view) {
    }

    /** Finds the views of the layout; runs in the constructor, after initViews. */
    public void onBindView(View view) {
    }

    /** Sets the dialog up; runs in the constructor once the views are found. */
    public void initDialog() {
    }

    /** Sets the dialog's behaviour (cancelable...); runs in the constructor after initDialog. */
    public void resetState() {
    }

    // ---- showing and closing ----

    public void showDialog() {
        onShowDialog();
    }

    public void display() {
        onShowDialog();
    }

    public void open() {
        onShowDialog();
    }

    /** Shows the dialog; a subclass may start work here before calling super. */
    public void onShowDialog() {
        if (!isShowing()) {
            show();
        }
    }

    /** Runs each time the dialog comes on screen. */
    public void onResumeDialog() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        onResumeDialog();
    }

    public void dismissDialog() {
        onDismissDialog();
    }

    /** Closes the dialog; a subclass may stop work here before calling super. */
    public void onDismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    // ---- behaviour ----

    /** Whether the back key closes the dialog. */
    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** Whether a tap outside closes the dialog. */
    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /** Whether the back key and a tap outside close the dialog. */
    public void setDismissible(boolean dismissible) {
        setBackCancelable(dismissible);
        setOutsideCancelable(dismissible);
    }

    public void setCancelableOnBack(boolean cancelable) {
        setBackCancelable(cancelable);
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    /** How dark the screen behind gets, 0 (not at all) to 1 (black). */
    public void setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(amount);
        }
    }
}
