package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.NoticeAndBulletinView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The announcements and messages page's presenter (its tabs ask for their own lists).
 */
public class NoticeAndBulletinPresenter extends MineBasePresenter<NoticeAndBulletinView> {

    public NoticeAndBulletinPresenter(NoticeAndBulletinView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }
}
