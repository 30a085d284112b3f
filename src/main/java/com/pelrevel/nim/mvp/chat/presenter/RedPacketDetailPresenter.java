/*
 * Fetches red packet rpId and passes it to the view; onRefreshComplete runs as the end hook after
 * success, refusal or network failure.
 */
package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.RedPacketDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads a red packet with who took what.
 */
public class RedPacketDetailPresenter extends RedPackBasePresenter<RedPacketDetailView> {

    public RedPacketDetailPresenter(RedPacketDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadRedPacketInfo(String rpId) {
        // A refusal's code and result are dropped, and only its msg is shown as a toast.
        request(RetrofitClient.getService().getRedPacketInfo(rpId),
                info -> mView.onInfoLoaded(info),
                (code, msg, info) -> mView.showToast(msg),
                () -> mView.onRefreshComplete());
    }
}
