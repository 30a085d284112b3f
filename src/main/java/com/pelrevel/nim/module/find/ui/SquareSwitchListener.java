/*
 * Copies each change of the publish page's square switch into the fragment's squareVisible field,
 * as 1 for on and 0 for off.
 */
package com.pelrevel.nim.module.find.ui;

import com.pelrevel.library.widget.SwitchBeforeListener;
import com.pelrevel.library.widget.UISwitchButton;

/**
 * The "to the square" switch of the publish page.
 */
class SquareSwitchListener implements SwitchBeforeListener {
    final ArticleReleaseFragment fragment;

    SquareSwitchListener(ArticleReleaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBefore(UISwitchButton view, boolean isChecked) {
        fragment.squareVisible = isChecked ? 1 : 0;
        // Always returns true, whatever the new state.
        return true;
    }
}
