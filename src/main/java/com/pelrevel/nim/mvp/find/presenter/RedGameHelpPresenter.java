/*
 * Asks the server for the game-help categories and hands the list to the view, or a refusal's
 * message to onLoadFailed; the view is not told when the request starts.
 */
package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.RedGameHelpView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads the categories of the game help.
 */
public class RedGameHelpPresenter extends FindBasePresenter<RedGameHelpView> {

    public RedGameHelpPresenter(RedGameHelpView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadHelpTypes() {
        request(RetrofitClient.getService().getHelpTypes(),
                types -> mView.onHelpTypesLoaded(types),
                (code, msg) -> mView.onLoadFailed(msg));
    }
}
