/*
 * Sends the chosen gender code to the server. On success it echoes the same code back to the view
 * and ignores the returned user. A failure shows the server's message as a toast.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.SelectSexView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The gender page's request: the chosen gender ("1" man, "2" woman).
 */
public class SelectSexPresenter extends MineBasePresenter<SelectSexView> {

    public SelectSexPresenter(SelectSexView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void updateGender(final String gender) {
        request(RetrofitClient.getService().updateGender(gender), user -> mView.onGenderSelected(gender),
                mView::showToast);
    }
}
