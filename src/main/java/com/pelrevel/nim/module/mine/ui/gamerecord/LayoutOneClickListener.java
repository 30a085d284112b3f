package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

/**
 * The first filter of the hall or group records (sent or grabbed red packets): its picker.
 */
class LayoutOneClickListener implements View.OnClickListener {
    private final Runnable action;

    LayoutOneClickListener(GameRedSummaryDetailFragment fragment) {
        this.action = () -> {
            fragment.hideSoftInput();
            fragment.typePicker.show();
        };
    }

    LayoutOneClickListener(GameTeamSummaryDetailFragment fragment) {
        this.action = () -> {
            fragment.hideSoftInput();
            fragment.typePicker.show();
        };
    }

    @Override
    public void onClick(View v) {
        action.run();
    }
}
