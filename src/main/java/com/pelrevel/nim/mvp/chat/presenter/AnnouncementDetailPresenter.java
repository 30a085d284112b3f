/*
 * Both calls take the announcement id and use ChatBasePresenter's two-callback request, so no end
 * hook runs and the view gets only the result or the server's or network message.
 */
package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.AnnouncementDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads one team announcement again (after an edit) or deletes it.
 */
public class AnnouncementDetailPresenter extends ChatBasePresenter<AnnouncementDetailView> {

    public AnnouncementDetailPresenter(AnnouncementDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getAnnouncementDetail(String id) {
        request(RetrofitClient.getService().getTeamAnnouncement(id),
                info -> mView.showDetail(info),
                msg -> mView.showToast(msg));
    }

    public void deleteAnnouncement(String id) {
        // The delete's result value is ignored; any code-0 answer counts as done.
        request(RetrofitClient.getService().deleteTeamAnnouncement(id),
                data -> mView.onDeleteSuccess(),
                msg -> mView.showToast(msg));
    }
}
