/*
 * Back button of the documentation page: a tap only calls DocumentationFragment's pop().
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

/**
 * The documentation page's back button.
 */
class DocumentationBackListener implements View.OnClickListener {
    final DocumentationFragment fragment;

    DocumentationBackListener(DocumentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
