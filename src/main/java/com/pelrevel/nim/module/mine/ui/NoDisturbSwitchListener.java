package com.pelrevel.nim.module.mine.ui;

import com.pelrevel.library.widget.SwitchBeforeListener;
import com.pelrevel.library.widget.UISwitchButton;

/**
 * A tap on the do-not-disturb switch: the server is asked first, and the switch follows its answer.
 */
class NoDisturbSwitchListener implements SwitchBeforeListener {
    final NoDisturbFragment fragment;

    NoDisturbSwitchListener(NoDisturbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBefore(UISwitchButton view, boolean isChecked) {
        fragment.updateNoDisturb(isChecked);
        return true;
    }
}
