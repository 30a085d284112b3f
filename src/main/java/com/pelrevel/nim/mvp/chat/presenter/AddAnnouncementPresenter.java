/*
 * Drives the announcement editor in order. requestUploadToken shows the loading indicator and, on
 * success, leaves it showing while the view goes on. publishAnnouncement or addAnnouncement then
 * hides it once the server answers or the call fails. A token failure hides it at once and shows
 * the message.
 */
package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.AnnouncementView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Writes team announcements: the upload token for their pictures, a new announcement, a change of one. imgs is a
 * comma-separated list of picture URLs.
 */
public class AddAnnouncementPresenter extends ChatBasePresenter<AnnouncementView> {

    public AddAnnouncementPresenter(AnnouncementView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void requestUploadToken() {
        mView.showLoading();
        request(RetrofitClient.getService().getChatUploadToken(),
                info -> mView.onTokenReceived(info),
                msg -> {
                    mView.hideLoading();
                    mView.showToast(msg);
                });
    }

    /**
     * Neither write shows the loading indicator itself; the end hook hides it after success,
     * refusal or network failure alike.
     */
    public void publishAnnouncement(String tid, String title, String content, String imgs) {
        request(RetrofitClient.getService().publishTeamAnnouncement(tid, title, content, imgs),
                info -> mView.onPublishSuccess(),
                msg -> mView.showToast(msg),
                () -> mView.hideLoading());
    }

    /**
     * Sends the update call for the existing announcementId; success reports through
     * onUpdateSuccess.
     */
    public void addAnnouncement(String tid, String announcementId, String title, String content, String imgs) {
        request(RetrofitClient.getService().updateTeamAnnouncement(tid, announcementId, title, content, imgs),
                info -> mView.onUpdateSuccess(),
                msg -> mView.showToast(msg),
                () -> mView.hideLoading());
    }
}
