package com.pelrevel.nim.mvp.mine.view;

/**
 * The do-not-disturb page: the setting stored, or refused (the switch goes back).
 */
public interface NoDisturbView {
    void onDndUpdated(boolean enabled, String start, String end);

    void onDndSetFailed(boolean enabled);
}
