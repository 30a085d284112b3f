/*
 * Shows the loading indicator, then fetches the chat upload token. On success the view receives
 * the token with the indicator still up; on failure the indicator is hidden and the message is
 * shown.
 */
package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.ChatBgView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Gets the token to upload a chat background to the file store.
 */
public class ChatBgPresenter extends ChatBasePresenter<ChatBgView> {

    public ChatBgPresenter(ChatBgView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getQnyInfo() {
        mView.showLoading();
        // Uses the same token call as the announcement editor.
        request(RetrofitClient.getService().getChatUploadToken(),
                info -> mView.onQnyInfoLoaded(info),
                msg -> {
                    mView.hideLoading();
                    mView.showToast(msg);
                });
    }
}
