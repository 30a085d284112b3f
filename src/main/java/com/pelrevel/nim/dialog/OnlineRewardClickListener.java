package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * A tap on the online-reward banner: runs the listener given with the reward, then closes it.
 */
class OnlineRewardClickListener implements View.OnClickListener {
    final OnlineRewardPopup popup;

    OnlineRewardClickListener(OnlineRewardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.clickListener != null) {
            popup.clickListener.onClick(v);
        }
        popup.dismiss();
    }
}
