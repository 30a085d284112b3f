package com.pelrevel.nim.module.mine.ui.lock;

import com.pelrevel.library.widget.SwitchBeforeListener;
import com.pelrevel.library.widget.UISwitchButton;

/**
 * A tap on the pattern switch: on needs a new pattern, off needs the current one, so the switch does not flip by
 * itself; the security page sets it when the pattern page answers.
 */
class PatternSwitchListener implements SwitchBeforeListener {
    final LockManageFragment fragment;

    PatternSwitchListener(LockManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBefore(UISwitchButton view, boolean isChecked) {
        if (isChecked) {
            fragment.onPatternSwitchOn();
        } else {
            fragment.onPatternSwitchOff();
        }
        return false;
    }
}
