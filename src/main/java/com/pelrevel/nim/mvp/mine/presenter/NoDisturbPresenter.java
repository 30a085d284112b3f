package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.NoDisturbView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The do-not-disturb page's request: the switch and its hours (HH:mm), kept by the server for the pushes.
 */
public class NoDisturbPresenter extends MineBasePresenter<NoDisturbView> {

    public NoDisturbPresenter(NoDisturbView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void setNoDisturb(final boolean open, final String start, final String end) {
        request(RetrofitClient.getService().setNoDisturb(open ? "1" : "0", start, end),
                result -> mView.onDndUpdated(open, start, end), msg -> mView.onDndSetFailed(!open));
    }
}
