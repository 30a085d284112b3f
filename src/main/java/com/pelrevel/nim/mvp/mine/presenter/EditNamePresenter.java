package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.IEditNameView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The name page's request: a new nickname or real name (the other one empty).
 */
public class EditNamePresenter extends MineBasePresenter<IEditNameView> {

    public EditNamePresenter(IEditNameView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void updateName(String nickName, String realName) {
        request(RetrofitClient.getService().updateName(nickName, realName), user -> mView.saveName(), mView::showToast);
    }
}
