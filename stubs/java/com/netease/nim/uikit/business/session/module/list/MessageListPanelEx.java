// Stand-in for the IM UIKit (com.netease.nim.uikit): the message list of a session: loads it from the SDK, older pages on scroll, follows sends and arrivals.
package com.netease.nim.uikit.business.session.module.list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is the RecyclerView messageListView inside rootView. A record-only list (cloud history) only shows what
 * is stored; the others also show what is sent and received while they are open. Messages at or before the clear
 * time are not shown.
 */
public class MessageListPanelEx {
    private static final int PAGE = 20;
    private static final int NEWER_LIMIT = 100;

    private Container container;
    private final boolean recordOnly;
    private final RecyclerView listView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    private long clearTime;
    /** Counts the loads started, so that an answer to an older one is dropped. */
    private int loadId;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            boolean added = false;
            for (IMMessage message : messages) {
                added |= addIfOfSession(message);
            }
            if (added) {
                scrollToBottom();
            }
        }
    };

    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getUuid().equals(message.getUuid())) {
                    items.set(i, message);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    };

    /**
     * The first page holds the messages before anchorTime (0: the newest). remote: read the cloud's history, which is
     * what every list reads here.
     */
    public MessageListPanelEx(Container container, View rootView, boolean recordOnly, boolean remote, long anchorTime) {
        this.container = container;
        this.recordOnly = recordOnly;
        listView = rootView.findViewById(R.id.messageListView);
        listView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        adapter = new MsgAdapter(listView, items, container);
        adapter.setOnFetchMoreListener(new BaseMultiItemFetchLoadAdapter.RequestFetchMoreListener() {
            @Override
            public void onFetchMoreRequested() {
                loadOlder();
            }
        });
        listView.setAdapter(adapter);
        // This stub observes only incoming messages and status changes. The UIKit list also
        // follows attachment progress and revoked messages.
        if (!recordOnly) {
            MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
            observe.observeReceiveMessage(incomingObserver, true);
            observe.observeMsgStatus(statusObserver, true);
        }
        // The remote argument is never read in this stub. Every page, here and in loadOlder, comes
        // from MsgService.queryMessageListEx, which reads the local message store. The UIKit list
        // instead pulls the cloud history through pullMessageHistory when remote is true.
        loadFirst(MessageBuilder.createEmptyMessage(container.account, container.sessionType, anchorTime), false);
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    public void setMsgClickListener(MsgClickListener listener) {
        adapter.setMsgClickListener(listener);
    }

    /** Another session: the list starts again from its newest messages. */
    public void reload(Container container) {
        this.container = container;
        adapter.setContainer(container);
        adapter.setSelectMode(false, null);
        loadFirst(MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0), false);
    }

    /** Shows the page of messages up to anchor (stored in this session), the newer ones after it, and anchor. */
    public void loadAround(IMMessage anchor) {
        loadFirst(anchor, true);
    }

    /** Hides the messages at or before time. */
    public void setClearTime(long time) {
        clearTime = time;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getTime() <= clearTime) {
                items.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadFirst(final IMMessage anchor, final boolean withAnchor) {
        final int id = ++loadId;
        items.clear();
        adapter.setFetchMoreEnable(false);
        adapter.notifyDataSetChanged();
        final MsgService service = NIMClient.getService(MsgService.class);
        service.queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, PAGE, true).setCallback(
                new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> older, Throwable exception) {
                        if (id != loadId) {
                            return;
                        }
                        final List<IMMessage> page = visible(older);
                        if (!withAnchor) {
                            show(page, page.size() - 1, older != null && older.size() == PAGE);
                            return;
                        }
                        page.add(anchor);
                        service.queryMessageListEx(anchor, QueryDirectionEnum.QUERY_NEW, NEWER_LIMIT, true)
                                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                                    @Override
                                    public void onResult(int code, List<IMMessage> newer, Throwable exception) {
                                        if (id != loadId) {
                                            return;
                                        }
                                        int at = page.size() - 1;
                                        page.addAll(visible(newer));
                                        show(page, at, true);
                                    }
                                });
                    }
                });
    }

    private void show(List<IMMessage> page, int position, boolean more) {
        items.clear();
        items.addAll(page);
        adapter.notifyDataSetChanged();
        adapter.setFetchMoreEnable(more);
        if (position >= 0) {
            listView.scrollToPosition(position);
        }
    }

    private void loadOlder() {
        if (items.isEmpty()) {
            adapter.fetchMoreComplete(null);
            return;
        }
        final int id = loadId;
        NIMClient.getService(MsgService.class).queryMessageListEx(items.get(0), QueryDirectionEnum.QUERY_OLD, PAGE, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> older) {
                        if (id == loadId) {
                            adapter.fetchMoreComplete(visible(older));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        adapter.fetchMoreComplete(null);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        adapter.fetchMoreComplete(null);
                    }
                });
    }

    private List<IMMessage> visible(List<IMMessage> messages) {
        List<IMMessage> shown = new ArrayList<>();
        if (messages != null) {
            for (IMMessage message : messages) {
                if (message.getTime() > clearTime) {
                    shown.add(message);
                }
            }
        }
        return shown;
    }

    /** A message this page sent. */
    public void onMsgSend(IMMessage message) {
        if (addIfOfSession(message)) {
            scrollToBottom();
        }
    }

    private boolean addIfOfSession(IMMessage message) {
        if (!container.account.equals(message.getSessionId()) || container.sessionType != message.getSessionType()
                || message.getTime() <= clearTime) {
            return false;
        }
        for (IMMessage item : items) {
            if (item.getUuid().equals(message.getUuid())) {
                return false;
            }
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        return true;
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            listView.scrollToPosition(items.size() - 1);
        }
    }

    /** Selection mode, with message selected. */
    public void enterSelectMode(IMMessage message) {
        adapter.setSelectMode(true, message);
    }

    public void exitSelectMode() {
        adapter.setSelectMode(false, null);
    }

    /** Deletes the selected messages from the local history and leaves selection mode. */
    public void deleteSelected() {
        for (IMMessage message : adapter.getSelectedMessages()) {
            NIMClient.getService(MsgService.class).deleteChattingHistory(message);
            items.remove(message);
        }
        exitSelectMode();
    }

    /** True when it left selection mode. */
    public boolean onBackPressed() {
        if (adapter.isSelectMode()) {
            exitSelectMode();
            return true;
        }
        return false;
    }

    /** The list itself starts no requests. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        if (!recordOnly) {
            MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
            observe.observeReceiveMessage(incomingObserver, false);
            observe.observeMsgStatus(statusObserver, false);
        }
    }
}
