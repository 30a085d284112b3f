/*
 * Shows the user's friends as a letter-indexed, pull-to-refresh list and keeps it current.
 * initData builds the adapter, wires up the list, footer and letter index, registers the
 * user-info, contact-change, login-sync and online-state observers, and starts the first load.
 * Every load goes through reload. Its LoadState lets only one load run at a time, and any requests
 * that arrive during that load are folded into a single pending flag that onReloadCompleted acts
 * on 50 ms later. reloadWhenDataChanged filters change notifications before reloading. A tap on a
 * friend opens a chat and a long press opens a profile, both on the grandparent fragment.
 */
package com.pelrevel.nim.module.contact.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.Observer;
import com.pelrevel.library.widget.NestedListView;
import com.pelrevel.nim.contact.holder.ContactStateHolder;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;

import java.util.List;

public class FriendListFragment extends BaseMvpFragment<BasePresenter> {
    @BindView(R.id.list)
    NestedListView mList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.img_hit_letter)
    ImageView mIvBackLetter;
    @BindView(R.id.tv_hit_letter)
    TextView mTvLitterHit;
    @BindView(R.id.liv_index)
    LetterIndexView mLivIndex;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    ContactDataAdapter adapter;
    TextView footerCountText;
    /**
     * Shared by reload and onReloadCompleted. It is the only thing that stops loads from
     * overlapping, so loads should start through reload rather than through adapter.load directly.
     */
    FriendListFragment.LoadState loadState = new FriendListFragment.LoadState();
    /**
     * The observers are built with this fragment so their callbacks can reach it. They are kept in
     * fields because the same instances must be passed again when unregistering in onDestroyView.
     */
    ContactChangedObserver contactChangedObserver = new FriendContactObserver(this);
    private UserInfoObserver userInfoObserver = new FriendUserInfoObserver(this);
    private Observer<Void> syncDataObserver = new FriendSyncObserver(this);


    /**
     * The arguments bundle stays empty, and nothing in this class reads arguments.
     */
    public static FriendListFragment newInstance() {
        Bundle bundle = new Bundle();

        FriendListFragment fragment = new FriendListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list;
    }


    /**
     * initData must call initAdapter before this method, because this method sets adapter on the
     * list and attaches the click handler and letter index to it. The footer count is read only
     * once here, and nothing in this class updates it after later reloads.
     */
    private void setupListView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ptr_classic_common_header, null);
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_footer, null);
        mList.addFooterView(footer);
        footerCountText = (TextView) footer.findViewById(R.id.tv_total_content);
        // For example, a friend count of 12 shows "12" followed by the fixed suffix.
        footerCountText.setText(NimUIKit.getContactProvider().getMyFriendsCount() + "位好友");
        mList.setAdapter(adapter);
        // 列表项点击效果
        ItemClickHandler handler = new ItemClickHandler();
        adapter.setOnItemContentClickListener(handler);
        // 索引
        mLivIndex.setLetters(getResources().getStringArray(R.array.letter_list));
        mLivIndex.setNormalColor(getResources().getColor(R.color.text_color_gray_66));
        // createLivIndex links the index view, the hit-letter text and the hit-letter image to the
        // list, and show displays the index.
        adapter.createLivIndex(mList, mLivIndex, mTvLitterHit, mIvBackLetter).show();
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#9de49c"), Color.parseColor("#09bb07"));
        // The refresh spinner started by a pull is stopped in onReloadCompleted, but only once no
        // reload is pending.
        mSwipeRefreshLayout.setOnRefreshListener(new FriendRefreshListener(this));
    }

    /**
     * The provider and the ContactStateHolder registration use the same value, 1. Rows of type -1
     * render with LabelHolder.
     */
    private void initAdapter() {
        ContactDataProvider provider = new ContactDataProvider(1);
        adapter = new FriendListAdapter(this, context, new FriendGroupStrategy(), provider);
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(1, ContactStateHolder.class);
    }

    /**
     * If hasPendingReload is true, the state is left as it is and FriendReloadRunnable is posted
     * 50 ms later on the current thread's looper. Otherwise all flags are cleared so the next
     * reload can start, and the swipe spinner is stopped.
     */
    final void onReloadCompleted() {
        if (loadState.hasPendingReload()) {
            Handler handler = new Handler();
            handler.postDelayed(new FriendReloadRunnable(this), 50);
        } else {
            loadState.reset();
            // 结束刷新
            mSwipeRefreshLayout.setRefreshing(false);
        }
        AbsNimLog.i(LOG_TAG, "contact load completed");
    }

    private void registerObserver(boolean register) {
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register);
        if (register) {
            LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(syncDataObserver);
        }
    }

    OnlineStateChangeObserver onlineStateObserver = new FriendOnlineStateObserver(this);

    /**
     * When NimUIKitImpl reports online state as disabled, this does nothing, whether the call is
     * registering or removing.
     */
    private void registerOnlineStateChangeListener(boolean register) {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * tryBeginLoad returns false while a load is running and records the request as pending, so at
     * most one adapter.load call is started at a time. The adapter is built lazily if it is
     * missing, unless the fragment is detached. When adapter.load returns false, onReloadCompleted
     * runs immediately.
     */
    final void reload(boolean delay) {
        if (!loadState.tryBeginLoad(delay)) {
            return;
        }

        if (adapter == null) {
            if (getActivity() == null) {
                return;
            }
            initAdapter();
        }

        if (!adapter.load(delay)) {
            onReloadCompleted();
        }

    }
    /**
     * Passes onlycareMyFriends as true, so any non-empty account list triggers a reload.
     */
    final void reloadWhenDataChanged(List<String> accounts, String reason, boolean delay) {
        reloadWhenDataChanged(accounts, reason, delay, true);
    }

    @Override
    protected void initData() {
        // Order matters: the adapter must exist before setupListView uses it, and the observers
        // are registered before the first reload(false).
        initAdapter();
        setupListView();
        registerObserver(true);
        registerOnlineStateChangeListener(true);
        reload(false);
    }


    /**
     * Does nothing until initData has built the adapter.
     */
    public void refresh() {
        if (adapter != null) {
            reload(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        registerObserver(false);
        registerOnlineStateChangeListener(false);
    }

    /**
     * A null or empty account list is ignored. Example: with the flag false and accounts [a, b],
     * where only b is a friend, the loop stops at b with needReload true. The accounts are then
     * logged and reload(delay) runs.
     */
    final void reloadWhenDataChanged(List<String> accounts, String reason, boolean delay, boolean onlycareMyFriends) {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }

        // 为 false 时只有列表中含有好友才刷新
        boolean needReload = onlycareMyFriends;
        if (!onlycareMyFriends) {
            for (String account : accounts) {
                if (NimUIKit.getContactProvider().isMyFriend(account)) {
                    needReload = true;
                    break;
                }
            }
        }

        if (!needReload) {
            return;
        }

        // Logs the reason, each account and the count. For example, reason "x" with [a, b] logs "a
        // b , changed size=2" after the prefix.
        StringBuilder sb = new StringBuilder();
        sb.append("ContactFragment received data changed as [" + reason + "] : ");
        if (accounts != null && !accounts.isEmpty()) {
            for (String account : accounts) {
                sb.append(account);
                sb.append(" ");
            }
            sb.append(", changed size=" + accounts.size());
        }
        Log.i(LOG_TAG, sb.toString());

        reload(delay);
    }


    private static final String LOG_TAG = "CONTACT";

    /**
     * Three flags owned by the fragment. loading marks a load in progress. pending records that a
     * reload was requested during that load. changed records that such a request asked for a
     * delay. reset clears all three, and it runs only when no reload is pending.
     */
    class LoadState {
        boolean loading = false;
        boolean pending = false;
        boolean changed = false;

        /**
         * When idle, this sets loading and returns true. While loading, it sets pending, sets
         * changed as well when delay is true, and returns false. Several calls during one load
         * collapse into a single pending flag.
         */
        boolean tryBeginLoad(boolean delay) {
            if (loading) {
                pending = true;
                if (delay) {
                    changed = true;
                }
                return false;
            } else {
                loading = true;
                return true;
            }
        }

        boolean isChangedDuringLoad() {
            return changed;
        }

        void reset() {
            loading = false;
            pending = false;
            changed = false;
        }

        boolean hasPendingReload() {
            return pending;
        }
    }


    /**
     * Both handlers look up the row in adapter and ignore rows that are not contacts. They also
     * return early when no contact event listener is set or the grandparent fragment is missing,
     * because the chat and profile screens open on that grandparent.
     */
    private final class ItemClickHandler implements ContactDataAdapter.OnItemContentClickListener {

        @Override
        public void OnItemContentClick(final int headerCount) {
            final AbsContactItem item = (AbsContactItem) adapter.getItem(headerCount);
            if (item == null) {
                return;
            }

            // Only type-1 contact rows open a chat. Label rows and other rows are ignored.
            if (item.getItemType() == 1 && item instanceof ContactItem) {
                if (NimUIKitImpl.getContactEventListener() == null || getParentFragment() == null
                        || getParentFragment().getParentFragment() == null) {
                    return;
                }
                P2PChatFragment.showChatFragment((BaseMvpFragment) getParentFragment().getParentFragment(), ((ContactItem) item).getContact().getContactId());
            }
        }

        @Override
        public void OnItemContentLongClick(final int pos) {
            // pos is the row's index in the list, as for a click.
            if (pos >= 0) {
                // Any ContactItem qualifies here whatever its type, whereas a click also requires
                // type 1.
                final AbsContactItem item = (AbsContactItem) adapter.getItem(pos);
                if (item == null || !(item instanceof ContactItem)) {
                    return;
                }

                if (NimUIKitImpl.getContactEventListener() == null || getParentFragment() == null
                        || getParentFragment().getParentFragment() == null) {
                    return;
                }
                UserProfileFragment.start((BaseMvpFragment) getParentFragment().getParentFragment(), ((ContactItem) item).getContact().getContactId());
            }
        }
    }

    /**
     * Registers a "?" group, passing -1 and an empty string, and then the alphabet groups from
     * addABC(0).
     */
    private static final class FriendGroupStrategy extends ContactGroupStrategy {
        public FriendGroupStrategy() {
            add("?", -1, "");
            addABC(0);
        }
    }

}
