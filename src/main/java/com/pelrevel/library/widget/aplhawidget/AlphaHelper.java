package com.pelrevel.library.widget.aplhawidget;

import android.view.View;

/**
 * The tap feedback of the Alpha* views: while pressed or disabled a view is drawn at half its
 * alpha, and gets its alpha back after.
 */
final class AlphaHelper {
    private static final float DIM = 0.5f;

    private AlphaHelper() {
    }

    /** Dims or restores the view as its state asks; returns whether it is dimmed now. */
    static boolean update(View view, boolean dimmed) {
        boolean dim = view.isPressed() || !view.isEnabled();
        if (dim != dimmed) {
            view.setAlpha(dim ? view.getAlpha() * DIM : Math.min(1f, view.getAlpha() / DIM));
        }
        return dim;
    }
}
