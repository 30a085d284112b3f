/*
 * Click handler for the advert's skip button. It opens MainActivity and finishes the advert
 * activity, the same step the countdown takes when it reaches 0.
 */
package com.pelrevel.nim.module.main.ui;

import android.content.Intent;
import android.view.View;

/**
 * Skips the advert: the main screen opens at once.
 */
class SkipClickListener implements View.OnClickListener {
    final AdvertisementActivity activity;

    SkipClickListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
