package com.pelrevel.nim.mvp.chat.view;

/**
 * The page that posts a message to a team chat's top screen.
 */
public interface ChatSendView {
    void onLoadStart();

    void onLoadEnd();

    void showError(String msg);

    /** Posted: the page closes. */
    void close();

    void showToast(String msg);
}
