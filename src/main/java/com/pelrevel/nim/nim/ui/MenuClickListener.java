package com.pelrevel.nim.nim.ui;

import android.view.View;

/**
 * The bound menu icon of ImagePreviewFragment: hands the click to onViewClicked.
 */
class MenuClickListener implements View.OnClickListener {
    final ImagePreviewFragment_ViewBinding binding;
    final ImagePreviewFragment target;

    MenuClickListener(ImagePreviewFragment_ViewBinding binding, ImagePreviewFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onViewClicked(v);
    }
}
