package com.pelrevel.library.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A dialog in the middle of the screen, four fifths of the screen wide, its layout deciding the
 * height.
 */
public abstract class BaseCenterDialog extends BaseDialog {
    private static final float WIDTH_RATIO = 0.8f;

    public BaseCenterDialog(Context context) {
        super(context, (int) (context.getResources().getDisplayMetrics().widthPixels * WIDTH_RATIO),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
