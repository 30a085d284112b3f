package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.MineView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The Mine tab's requests: the user, the notice count, the menu tabs, the timed red packet and the server
 * switches (the sign-in dialog asks for itself).
 */
public class MinePresenter extends MineBasePresenter<MineView> {

    public MinePresenter(MineView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** The user (the header is redrawn from it), then the unread notices for the badge. */
    public void requestUserInfo() {
        request(RetrofitClient.getService().getMineUserInfo(), mView::onUserInfoLoaded, null);
        request(RetrofitClient.getService().getUnreadCount(), mView::showUnread, null);
    }

    public void requestMenuTabs() {
        request(RetrofitClient.getService().getMenuTabs(), tabs -> mView.showMenuTabs(tabs, ""), null);
    }

    /** The timed red packet's state for the header shortcut; without an answer the countdown is hidden. */
    public void requestRedPacketState() {
        request(RetrofitClient.getService().getTimeRed(), mView::showRedPacketTime, msg -> mView.hideRedPacketTime());
    }

    public void requestSystemInfo() {
        request(RetrofitClient.getService().getSystemInfo(), mView::showGameCollect, null);
    }

    /**
     * The star level's pictures (levelImg, levelImgBig) come with the user info the header was just drawn from,
     * so there is nothing more to ask here.
     */
    public void requestUserStar(String userStar) {
    }
}
