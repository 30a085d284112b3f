package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The sure button of BottomTipSureDialog: closes the sheet and runs the listener given to setData.
 */
class ArticleItemClickListener implements View.OnClickListener {
    final BottomTipSureDialog dialog;

    ArticleItemClickListener(BottomTipSureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onClick(v);
        }
    }
}
