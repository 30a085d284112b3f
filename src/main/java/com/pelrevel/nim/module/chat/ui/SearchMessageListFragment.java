/*
 * Lists the messages of one chat that match the search words. newInstance stores the found record
 * and the words as arguments; initView reads them back, titles the page with the chat's name,
 * shows the record's count and asks the messaging SDK's search for up to LIMIT matches. The
 * callback replaces the shared messages list and refreshes MessageListAdapter, which reads that
 * same list, and a row tap opens a one-to-one or team chat anchored at that message.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All messages of one chat that a search found (the search lists the chat once with their count). A tap opens the
 * chat at the message.
 */
public class SearchMessageListFragment extends BaseMvpFragment2 {
    private static final String RECORD_KEY = "KEY_RECORD";
    private static final String QUERY_KEY = "KEY_QUERY";
    /**
     * Cap for the single search request; no later page is requested, so at most this many rows
     * appear.
     */
    private static final int LIMIT = 100;

    TopBar mTopBar;
    TextView mTvTip;
    AutoRefreshListView lvContacts;

    /**
     * Shared by the search callback, the row click and the adapter, so a position means the same
     * message in all three.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    private MessageListAdapter adapter;

    /**
     * The record goes in as Serializable and initView casts it back under the same key.
     */
    public static SearchMessageListFragment newInstance(MsgIndexRecord record, String query) {
        Bundle args = new Bundle();
        args.putSerializable(RECORD_KEY, record);
        args.putString(QUERY_KEY, query);
        SearchMessageListFragment fragment = new SearchMessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_message_list;
    }

    @Override
    protected void initView() {
        // Assumes the arguments from newInstance; without them there is no record to read.
        MsgIndexRecord record = (MsgIndexRecord) getArguments().getSerializable(RECORD_KEY);
        String query = getArguments().getString(QUERY_KEY, "");
        final IMMessage found = record.getMessage();
        mTopBar.setTitle(UserInfoHelper.getUserTitleName(found.getSessionId(), found.getSessionType()));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> pop());
        // The count comes from the record, not from the loaded rows, so above LIMIT the two can
        // differ.
        mTvTip.setText(record.getCount() + "条与\u201c" + query + "\u201d相关的聊天记录");
        adapter = new MessageListAdapter();
        lvContacts.setAdapter(adapter);
        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IMMessage message = messages.get(position);
                // Any session type other than P2P is sent to the team chat opener.
                if (message.getSessionType() == SessionTypeEnum.P2P) {
                    P2PChatFragment.openWithAnchor(SearchMessageListFragment.this, message.getSessionId(), message);
                } else {
                    TeamChatFragment.startTeamChatAt(SearchMessageListFragment.this, message.getSessionId(), message);
                }
            }
        });
        // An empty message with the found message's session id and type and time 0 is the anchor
        // handed to the search.
        IMMessage anchor = MessageBuilder.createEmptyMessage(found.getSessionId(), found.getSessionType(), 0);
        NIMClient.getService(MsgService.class).searchMessageHistory(query, new ArrayList<String>(), anchor, LIMIT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // On failure or a null result the list is left as it was, empty on the
                        // first load.
                        if (code == ResponseCode.RES_SUCCESS && result != null) {
                            messages.clear();
                            messages.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
    }

    /** One found message a row: who sent it and what it says. */
    private final class MessageListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when there is one, otherwise inflates item_search_msg with
            // no parent.
            View view = convertView != null ? convertView
                    : View.inflate(parent.getContext(), R.layout.item_search_msg, null);
            IMMessage message = messages.get(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(UserInfoHelper.getUserName(message.getFromAccount()));
            ((TextView) view.findViewById(R.id.tv_des)).setText(message.getContent());
            com.netease.nim.uikit.common.ui.imageview.HeadImageView head = view.findViewById(R.id.iv_portrait);
            head.loadBuddyAvatar(message.getFromAccount());
            return view;
        }
    }
}
