package com.pelrevel.library.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.pelrevel.nim.jdwl2.R;

/**
 * A dialog that slides up from the bottom of the screen, as wide as the screen unless told
 * otherwise.
 */
public abstract class BaseBottomDialog extends BaseDialog {

    public BaseBottomDialog(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** width and height in pixels, or ViewGroup.LayoutParams.MATCH_PARENT (-1) / WRAP_CONTENT (-2). */
    public BaseBottomDialog(Context context, int width, int height) {
        super(context, width, height, Gravity.BOTTOM);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.LibraryBottomDialogAnimation);
        }
    }
}
