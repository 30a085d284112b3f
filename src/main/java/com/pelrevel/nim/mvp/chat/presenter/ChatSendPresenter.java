/*
 * Sends the content and optional URL for team tid. On success it shows a toast and closes the
 * page; a refusal or network failure goes to showError.
 */
package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.ChatSendView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Posts a message (with an optional link) to a team chat's top screen.
 */
public class ChatSendPresenter extends ChatBasePresenter<ChatSendView> {

    public ChatSendPresenter(ChatSendView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void publish(String url, String tid, String content) {
        // Paired with onLoadEnd, which the end hook runs after success, refusal or network
        // failure.
        mView.onLoadStart();
        // The service takes tid, content, url in that order, while publish receives url first.
        request(RetrofitClient.getService().sendTeamBoardMsg(tid, content, url),
                data -> {
                    mView.showToast("发布成功");
                    mView.close();
                },
                msg -> mView.showError(msg),
                () -> mView.onLoadEnd());
    }
}
