/*
 * Search screen that runs a local and a remote search as the query box changes. The generated view
 * binding forwards every text change to onContentChanged and clear or cancel clicks to
 * onViewClicked. Every edit re-queries a ContactDataAdapter for friends, teams and chat records,
 * grouped by SearchGroupStrategy. A non-empty edit also starts a customer-and-subscription lookup
 * through the Retrofit service. Tapping a local result hides the keyboard and, unless the account
 * is restricted, opens a one-to-one chat, a team chat or a message list. initData also fetches the
 * member list of every team, and an empty query clears the remote result lists and their adapters.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.model.Team;
import com.pelrevel.library.widget.ListViewForScrollView;
import com.pelrevel.nim.api.result.entity.CustomerAndSubscribleEntity;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.module.chat.adapter.CustomerAdapter;
import com.pelrevel.nim.module.chat.adapter.SubscribleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseMvpFragment2 implements AdapterView.OnItemClickListener, ContactDataAdapter.OnItemContentClickListener {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.searchResultList)
    ListViewForScrollView mList;

    @BindView(R.id.layout_empty_view)
    public View mEmptyView;   //设置空数据布局

    /**
     * 搜索结果的联系人类型定义
     */
    private static class SearchGroupStrategy extends ContactGroupStrategy {

        /**
         * Group keys returned by belongs; they must match the keys registered in the constructor.
         */
        public static final String GROUP_TEAM = "TEAM";                 // 群组
        public static final String GROUP_FRIEND = "FRIEND";             // 好友
        public static final String GROUP_MSG = "MSG";                   // 聊天记录

        /**
         * Registers each group key with an integer and a title: an untitled "?" group at 0, then
         * friends, teams and chat records at 1, 2 and 3.
         */
        SearchGroupStrategy() {
            add("?", 0, "");
            add(GROUP_FRIEND, 1, "好友");
            add(GROUP_TEAM, 2, "群组");
            add(GROUP_MSG, 3, "聊天记录");
        }

        /**
         * Maps an item to its group by item type, using the same codes 1, 2 and 4 that initData
         * passes to ContactDataProvider and addViewHolder; any other type gets null.
         */
        @Override
        public String belongs(AbsContactItem item) {
            switch (item.getItemType()) {
                case 1: // 好友
                    return GROUP_FRIEND;
                case 2: // 群组
                    return GROUP_TEAM;
                case 4: // 聊天记录
                    return GROUP_MSG;
            }

            return null;
        }
    }

    /**
     * Attaches an empty argument Bundle; this fragment reads no arguments.
     */
    public static SearchFragment newInstance() {

        Bundle bundle = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Returns null, so this screen has no presenter and its logic lives in the fragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * 搜索客户和订阅数据
     * @param search
     */
    private void searchContacts(final String search) {
        // Retries once after 1000 ms on error, runs the request on the io scheduler and delivers
        // on the main thread, and is bound to the fragment lifecycle. SearchCustomerObserver gets
        // this fragment and the query string. Each non-empty keystroke starts a new request, and
        // earlier ones are not cancelled here.
        RetrofitClient.getService().searchCustomerAndSubscrible(search)
                .retryWhen(new RetryWithDelay(1, 1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new SearchCustomerObserver(this, search));
    }

    /**
     * Local search adapter, null until initData creates it; onContentChanged checks for that.
     */
    ContactDataAdapter adapter;
    private View footerView;
    /**
     * Remote result lists, created empty in initViews and emptied when the query becomes empty.
     */
    List<CustomerAndSubscribleEntity.SubNumsBean> subNums;
    List<CustomerAndSubscribleEntity.CustomerListBean> customers;
    /**
     * This class never assigns these two adapters; onContentChanged touches them only when
     * non-null.
     */
    CustomerAdapter customerAdapter;
    SubscribleAdapter subscribleAdapter;
    @BindView(R.id.rv_customer)
    RecyclerView rv_customer;
    @BindView(R.id.rv_subscrible)
    RecyclerView rv_subscrible;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.tv_subscrible)
    TextView tv_subscrible;
    /**
     * Rows of the footer built by createFooter, each given a click listener holding this fragment.
     */
    private LinearLayout contentLayout, contactLayout;
    @BindView(R.id.foot_bottom_view)
    public FrameLayout mfootBottomView;
    @BindView(R.id.tv_content)
    public TextView mTvSearchContent;

    /**
     * Inflates the footer that initData places into mfootBottomView; with a null root the layout's
     * root layout params are not applied. It overwrites footerView, which createMoreFooter also
     * assigns, so the field holds whichever footer was built last.
     */
    private View createFooter() {
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_search_footer, null);
        contentLayout = (LinearLayout) footerView.findViewById(R.id.ll_search_content);
        contactLayout = (LinearLayout) footerView.findViewById(R.id.ll_search_contact);
        contactLayout.setOnClickListener(new SearchContactClickListener(this));
        contentLayout.setOnClickListener(new SearchContentClickListener(this));
        return footerView;
    }


    /**
     * 查询更多
     * @param text
     * @param type
     * @return
     */
    final View createMoreFooter(String text, final String type) {
        // The label keeps its layout text when text is null or empty, while the click listener
        // still gets text and type exactly as passed.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_search_footer_more, null);

        View moreContactView = footerView.findViewById(R.id.ll_more_contact);
        TextView moreText = (TextView) footerView.findViewById(R.id.tv_more_content);
        if (!TextUtils.isEmpty(text)) {
            moreText.setText(text);
        }

        moreContactView.setOnClickListener(new MoreFooterClickListener(this, text, type));

        return footerView;
    }


    @Override
    protected void initViews() {
        // Lists start empty so onContentChanged can clear them; both RecyclerViews get vertical
        // linear layouts, and the keyboard is raised for the query box.
        subNums = new ArrayList<>();
        customers = new ArrayList<>();
        rv_subscrible.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_customer.setLayoutManager(new LinearLayoutManager(mActivity));
        mEtContent.setFocusable(true);
        showSoftInput(mEtContent);
    }

    @Override
    protected void initData() {
        SearchGroupStrategy groupStrategy = new SearchGroupStrategy();

        // 好友、群组、聊天记录
        ContactDataProvider provider = new ContactDataProvider(1, 2, 4);

        provider.setSearchMember(true);

        // Item types 1, 2 and 4 requested from the provider are the same codes belongs groups and
        // addViewHolder maps to holders; -1 rows use LabelHolder.
        adapter = new ContactDataAdapter(getActivity(), groupStrategy, provider);
        adapter.addViewHolder(-1, com.pelrevel.nim.ui.search.holder.LabelHolder.class);
        adapter.addViewHolder(1, com.pelrevel.nim.ui.search.holder.ContactHolder.class);
        adapter.addViewHolder(2, com.pelrevel.nim.ui.search.holder.ContactHolder.class);
        adapter.addViewHolder(4, com.pelrevel.nim.ui.search.holder.MsgHolder.class);

        mList.setAdapter(adapter);
        adapter.setOnItemContentClickListener(this);
        // The empty view starts hidden, and this class's code does not show it again.
        mEmptyView.setVisibility(View.GONE);

        // QueryFinishedListener gets this fragment so it can react when a local query completes.
        adapter.setOnQuerFinishLister(new QueryFinishedListener(this));

        //设置监听，listview 滑动监听
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer sits outside the list and shows only while the first row is the top
                // visible row; firstVisibleItem 0 shows it, 3 hides it.
                if (firstVisibleItem > 0) {
                    mfootBottomView.setVisibility(View.GONE);
                } else {
                    mfootBottomView.setVisibility(View.VISIBLE);
                }
            }
        });

        //搜索
        mfootBottomView.addView(createFooter());
        /**
         * 文本框的键盘按键事件
         */
        mEtContent.setOnEditorActionListener(new SearchEditorActionListener(this));

        //查询群组成员
        List<Team> teams = NimUIKit.getTeamProvider().getAllTeams();
        // One member-list fetch per team the provider knows, each with its own
        // TeamMemberFetchCallback holding this fragment; no teams means no requests.
        for (Team team : teams) {
            NimUIKit.getTeamProvider().fetchTeamMemberList(team.getId(), new TeamMemberFetchCallback(this));
        }
    }

    /**
     * Routes a tapped result by item type: 1 opens a one-to-one chat with no anchor message, 2
     * opens the team chat, 4 opens a message list or the chat at one message. Restricted accounts
     * only get the keyboard hidden; a null item or other types do nothing.
     */
    @Override
    public void OnItemContentClick(int position) {
        hideSoftInput();

        // 业务逻辑
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        if (item != null) {
            switch (item.getItemType()) {
                case 1:
                    if(!AccountManager.getInstance().isRestricted()){
                        P2PChatFragment.openWithAnchor(this, ((ContactItem) item).getContact().getContactId(), null);
                    }
                    break;
                case 2:
                    if(!AccountManager.getInstance().isRestricted()){
                        TeamChatFragment.startTeamChatAt(this, ((ContactItem) item).getContact().getContactId(), null);
                    }
                    break;
                case 4:
                    if(!AccountManager.getInstance().isRestricted()){
                        final MsgItem msgItem = (MsgItem) item;
                        MsgIndexRecord record = msgItem.getRecord();
                        // A record counting 2 or more matches opens SearchMessageListFragment with
                        // the record and the current query text. A count of 1 anchors the chat at
                        // that message and picks the one-to-one or team chat by its session type.
                        if (record.getCount() > 1) {
                            // 多条聊天记录
                            startFragment(SearchMessageListFragment.newInstance(record, mEtContent.getText().toString()));
                        } else {
                            // 一条聊天记录，直接定位到消息
                            IMMessage message = record.getMessage();
                            if (message.getSessionType() == SessionTypeEnum.P2P) {
                                P2PChatFragment.openWithAnchor(this, msgItem.getContact().getContactId(), message);
                            } else {
                                TeamChatFragment.startTeamChatAt(this, msgItem.getContact().getContactId(), message);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void OnItemContentLongClick(int i) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard raised in initViews is hidden here so it does not stay open after the view
        // is gone.
        hideSoftInput();
    }
    /**
     * Same routing as OnItemContentClick, keyed by the clicked row index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        hideSoftInput();

        // 业务逻辑
        AbsContactItem item = (AbsContactItem) adapter.getItem(i);
        switch (item.getItemType()) {
            case 1:
                if(!AccountManager.getInstance().isRestricted()){
                    P2PChatFragment.openWithAnchor(this, ((ContactItem) item).getContact().getContactId(), null);
                }
                break;
            case 2:
                if(!AccountManager.getInstance().isRestricted()){
                    TeamChatFragment.startTeamChatAt(this, ((ContactItem) item).getContact().getContactId(), null);
                }
                break;
            case 4:
                if(!AccountManager.getInstance().isRestricted()){
                    final MsgItem msgItem = (MsgItem) item;
                    MsgIndexRecord record = msgItem.getRecord();
                    if (record.getCount() > 1) {
                        // 多条聊天记录
                        startFragment(SearchMessageListFragment.newInstance(record, mEtContent.getText().toString()));
                    } else {
                        // 一条聊天记录，直接定位到消息
                        IMMessage message = record.getMessage();
                        if (message.getSessionType() == SessionTypeEnum.P2P) {
                            P2PChatFragment.openWithAnchor(this, msgItem.getContact().getContactId(), message);
                        } else {
                            TeamChatFragment.startTeamChatAt(this, msgItem.getContact().getContactId(), message);
                        }
                    }
                }
                break;
        }
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Clearing sets empty text, which reaches onContentChanged through the bound TextWatcher
        // and resets all results; cancel leaves through goBack.
        switch (view.getId()) {
            /**
             * 清除内容
             */
            case R.id.iv_clear:
                mEtContent.setText("");
                break;
            /**
             * 取消查询
             */
            case R.id.tv_cancel:
                goBack();
                break;
        }
    }

    /**
     * 当值发生变化时
     */
    @OnTextChanged(R.id.et_content)
    void onContentChanged(CharSequence text) {
        //获得当前搜索的内容
        String input = mEtContent.getText().toString();
        // mTvSearchContent mirrors the current query, or an empty string.
        if (mTvSearchContent != null) {
            mTvSearchContent.setText(TextUtils.isEmpty(input) ? "" : input);
        }
        // 业务逻辑
        if (!TextUtils.isEmpty(input)) {
            mIvClear.setVisibility(View.VISIBLE);
            mList.setVisibility(View.VISIBLE);
            searchContacts(input);
        } else {
            mIvClear.setVisibility(View.GONE);

            mList.setVisibility(View.GONE);
            tv_subscrible.setVisibility(View.GONE);
            tv_customer.setVisibility(View.GONE);
            if(subNums != null) subNums.clear();
            if(customers != null) customers.clear();
            if(customerAdapter != null){
                customerAdapter.removeAllFooterView();
                customerAdapter.notifyDataSetChanged();
            }
            if(subscribleAdapter != null){
                subscribleAdapter.removeAllFooterView();
                subscribleAdapter.notifyDataSetChanged();
            }
        }
        // The local query runs for every edit, empty input included; the null check covers text
        // changes before initData builds the adapter.
        if(adapter != null) adapter.query(input);
    }

}
