/*
 * Sends the address of an avatar that is already uploaded to the server. On success the returned
 * user is ignored, and the view gets back the same url it was called with. A failure shows the
 * server's message as a toast.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.ProfileView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The personal-info page's request: the new avatar's address, once the picture is uploaded.
 */
public class ProfilePresenter extends MineBasePresenter<ProfileView> {

    public ProfilePresenter(ProfileView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void updateAvatar(final String url) {
        request(RetrofitClient.getService().updateAvatar(url), user -> mView.onPicUploaded(url), mView::showToast);
    }
}
