package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * A tap on the home banner picture: a banner carries no link (BannerInfo has only its picture), so
 * the tap closes the pop-up like the cancel button.
 */
class BannerClickListener implements View.OnClickListener {
    final HomeBannerDialog dialog;

    BannerClickListener(HomeBannerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
