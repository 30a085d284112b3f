package com.pelrevel.library.widget;

/**
 * Asked by a {@link UISwitchButton} before a tap flips it: true lets it flip, false keeps it as it
 * is (the listener may set it itself later, e.g. when the server has agreed).
 */
public interface SwitchBeforeListener {
    /** isChecked is the state the switch would go to. */
    boolean onBefore(UISwitchButton view, boolean isChecked);
}
