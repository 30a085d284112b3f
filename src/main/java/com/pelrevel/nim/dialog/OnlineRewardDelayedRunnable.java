package com.pelrevel.nim.dialog;

/**
 * Closes the online-reward banner 5 seconds after it was shown, if it is still up.
 */
class OnlineRewardDelayedRunnable implements Runnable {
    final OnlineRewardPopup popup;

    OnlineRewardDelayedRunnable(OnlineRewardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
