/*
 * Fetches the announcements of team tid and hands the whole list to the view in one call.
 */
package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.AnnouncementListView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads a team's announcements, newest first.
 */
public class AnnouncementListPresenter extends ChatBasePresenter<AnnouncementListView> {

    public AnnouncementListPresenter(AnnouncementListView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getAnnouncementList(String tid) {
        // A refusal or network failure drops its message and shows the view's error state instead
        // of a toast.
        request(RetrofitClient.getService().getTeamAnnouncements(tid),
                infos -> mView.showAnnouncements(infos),
                msg -> mView.showError());
    }
}
