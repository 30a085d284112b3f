package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.nim.mvp.mine.view.MyQrView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The QR card page's presenter: the card is drawn from the stored user, so it asks the server nothing.
 */
public class MyQrPresenter extends BasePresenter<MyQrView> {

    public MyQrPresenter(MyQrView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }
}
