/*
 * Lists stored system messages whose rows can accept, reject, delete or open a friend request.
 * initData loads up to MAX_COUNT messages into the messages list that VerifyAdapter reads,
 * registers VerifyReceiveObserver to insert new ones at the top, and resets the unread counts.
 * onDestroyView unregisters that observer. Accept and reject go to the friend service, and
 * VerifyAckCallback reports success back through onAnswered. Delete first asks in
 * VerifyDeleteDialog. Every change ends in refresh, which redraws the rows and switches between
 * the list and the empty layout.
 */
package com.pelrevel.nim.module.contact.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.contact.holder.VerifyMessageHolder;
import com.pelrevel.nim.dialog.VerifyDeleteDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.team.UnreadCountManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The verification messages (friend requests): agree or reject each, delete one with a swipe, open the sender.
 * Opening the page marks them all read.
 */
public class VerifyFragment extends BaseMvpFragment2<BasePresenter> implements TAdapterDelegate,
        VerifyMessageHolder.VerifyOperationListener {
    /**
     * Messages past the first 100 are not loaded, because the query starts at offset 0 with this
     * limit.
     */
    private static final int MAX_COUNT = 100;

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    MessageListView mList;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    /**
     * Shared by reference with VerifyAdapter and VerifyReceiveObserver. It is changed in place and
     * never replaced, so notifyDataSetChanged is enough to show its current contents.
     */
    final List<SystemMessage> messages = new ArrayList<>();
    TAdapter<SystemMessage> adapter;
    /**
     * Kept as a single instance so that the object registered in initData is the same one
     * unregistered in onDestroyView.
     */
    private final Observer<SystemMessage> receiveObserver = new VerifyReceiveObserver(this);

    public static VerifyFragment newInstance() {
        Bundle args = new Bundle();
        VerifyFragment fragment = new VerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("验证消息");
        mTopBar.getBackView().setOnClickListener(v -> pop());
        adapter = new VerifyAdapter(this);
        mList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(receiveObserver, true);
        // Clearing first means a repeated initData replaces the rows instead of adding the same
        // messages twice.
        messages.clear();
        messages.addAll(NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, MAX_COUNT));
        refresh();
        // Resets both the SDK's system message unread count and the app's UnreadCountManager count
        // to 0.
        markRead();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown so no new message is added to a list whose view is
        // going away.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(receiveObserver, false);
        super.onDestroyView();
    }

    /** The messages are all read: the unread count and the badges go to 0. */
    final void markRead() {
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
        UnreadCountManager.getInstance().setUnreadCount(0);
    }

    /**
     * Notifies the adapter, then shows exactly one of the two views: with 0 messages the empty
     * layout is visible and the list is gone, otherwise the reverse.
     */
    final void refresh() {
        adapter.notifyDataSetChanged();
        mLayoutEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        mList.setVisibility(messages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The answer to a request went through: the message keeps it. */
    final void onAnswered(SystemMessage message, SystemMessageStatus status) {
        // The status is written both to the SDK store and to the in-memory message, so the row
        // redraws with it now and a later load reads the same status.
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
        refresh();
    }

    final void delete(SystemMessage message) {
        // Deletes from the SDK store, then removes the same object from the list. Removing the
        // last message makes refresh show the empty layout.
        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
        messages.remove(message);
        refresh();
    }

    @Override
    public void onAgree(SystemMessage message) {
        // Sends a positive answer to the request's sender. The callback carries the message and
        // the passed status so onAnswered can record them on success.
        NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), true)
                .setCallback(new VerifyAckCallback(this, message, SystemMessageStatus.passed));
    }

    @Override
    public void onReject(SystemMessage message) {
        // Same call with false, recorded as declined.
        NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), false)
                .setCallback(new VerifyAckCallback(this, message, SystemMessageStatus.declined));
    }

    @Override
    public void onDelete(SystemMessage message) {
        // Nothing is deleted here; deletion waits for the dialog's confirm listener.
        VerifyDeleteDialog dialog = new VerifyDeleteDialog(mContext);
        dialog.setContent("删除验证消息", "确定删除这条验证消息吗？");
        dialog.setListener(new VerifyDeleteConfirmListener(this, message));
        dialog.showDialog();
    }

    @Override
    public void onDetail(SystemMessage message) {
        // Opens the profile of the account that sent the request.
        start(UserProfileFragment.newInstance(message.getFromAccount()));
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same holder type, VerifyMessageHolder.
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return VerifyMessageHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // False for every position, so rows are not selectable list items. Taps are handled by the
        // holder's buttons, which call back into this fragment.
        return false;
    }
}
