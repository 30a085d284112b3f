/*
 * Lets the user pick friends or groups as targets for forwarding chat messages, favorites,
 * official-account content or shared articles. The static forward and share helpers first show a
 * bottom dialog offering personal or group targets, and the newXInstance factories pack the
 * payload and a type into the fragment arguments. initData unpacks those arguments, sets the title
 * and select type, then builds the contact list in single-select mode through setMultiSelectMode.
 * The finish button first switches the list to multi-select; later taps hand the chosen contact
 * ids to sendForward or forwardToContact, which open a dialog for a P2P session (type 1) or a team
 * session. selectedContacts is shared by reference with the horizontal strip of selected contacts.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.provider.TeamMemberDataProvider;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsMultiSelectHolder;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsSelectHolder;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.api.result.entity.SubNumInfo;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.dialog.ForwardDialog;
import com.pelrevel.nim.dialog.ForwardMoreDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.ContactSelectInfoAdapter;
import com.pelrevel.nim.module.contact.ui.ContactSelectFragment;
import com.pelrevel.nim.module.main.ui.MainFragment;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发、分享时选择好友或群组
 */
public class ForwardFragment extends BaseMvpFragment2 {


    /**
     * Argument keys written by the newXInstance factories and read back in initData.
     */
    private static final String KEY_FAVORITE = "KEY_FAVORITE";
    private static final String KEY_SUBNUMINFO = "KEY_SUBNUMINFO";
    private static final String KEY_MSG = "KEY_MSG";
    private static final String KEY_MSG_LIST = "KEY_MSG_LIST";
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_CHOOSE_TYPE = "KEY_CHOOSE_TYPE";

    /**
     * KEY_SHARE_CONTENT carries the ArticleInfo; newShareInstance stores the url under
     * KEY_SHARE_URL next to it.
     */
    private static final String KEY_SHARE_URL = "KEY_SHARE_URL";
    private static final String KEY_SHARE_CONTENT = "KEY_SHARE_CONTENT";


    public static final String KEY_FORWARD_MSG = "KEY_FORWARD_MSG";
    public static final String KEY_FORWARD_MOR_MSG = "KEY_FORWARD_MOR_MSG";
    public static final String KEY_FORWARD_CONTENT = "KEY_FORWARD_CONTENT";

    /**
     * 1 means friends and P2P sessions; any other value means groups and team sessions, as read in
     * initData, sendForward and forwardToContact.
     */
    int type;
    /**
     * Set to the first selected id in forwardToContact.
     */
    String targetId;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.liv_index)
    LetterIndexView mLivIndex;
    @BindView(R.id.img_hit_letter)
    ImageView mIvBackLetter;
    @BindView(R.id.tv_hit_letter)
    TextView mTvLitterHit;

    @BindView(R.id.list_select)
    RecyclerView mListSelect;

    @BindView(R.id.tv_chose)
    TextView tv_chose;

    /**
     * Built in initData; the other instance methods read it, so they depend on initData having run
     * with arguments present.
     */
    ContactSelectFragment.SelectOptions options;

    IContactDataProvider dataProvider;
    ContactSelectAdapter adapter;

    /**
     * Replaced by initAdapter and handed to selectInfoAdapter by reference, so elsewhere it is
     * changed in place with clear and add, which keeps the strip showing the same list.
     */
    List<IContact> selectedContacts;
    private ContactSelectInfoAdapter selectInfoAdapter;

    /**
     * True means the next finish tap switches into multi-select; initData sets it true and
     * entering multi-select sets it false.
     */
    private boolean inMultiSelect = false;
    /**
     * True means the next tv_chose tap selects every contact; false means the next tap clears
     * them.
     */
    private boolean allSelected = false;

    FavoriteInfo favoriteInfo;

    ArticleInfo articleInfo;

    /**
     * Single message from KEY_MSG; the messages field holds the list resolved from KEY_MSG_LIST.
     */
    IMMessage message;

    List<IMMessage> messages;

    /**
     * Only newListInstance sets this; when non-null, sendForward and forwardToContact use the
     * message-list variants of the dialogs.
     */
    String chooseType;

    SubNumInfo subNumInfo;



    /**
     * Redraws the contact list, then in multi-select enables finish only when something is chosen
     * (unless allowEmptySelect is on) and updates the count in its label. Scrolling the strip to
     * selectedContacts.size() targets the position just past the last selected contact.
     */
    final void refreshSelection() {
        adapter.notifyDataSetChanged();
        if (options.multiSelect) {
            int count = selectedContacts.size();
            if(!options.allowEmptySelect) {
                mTvFinish.setEnabled(count > 0);
            }else{
                mTvFinish.setEnabled(true);
            }
            mTvFinish.setText(buildFinishText(count));
        }
        selectInfoAdapter.notifyDataSetChanged();
        mListSelect.smoothScrollToPosition(selectedContacts.size());
    }

    /**
     * Attaches the adapters built by initAdapter, so it must run after initAdapter; the selected
     * strip uses a horizontal layout. The letter index is bound to the list for friend selection
     * and hidden for group selection.
     */
    private void setupList() {
        // Adds overscroll bounce to the contact list.
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListSelect.setLayoutManager(layoutManager);
        mListSelect.setAdapter(selectInfoAdapter);
        mList.setAdapter(adapter);
        // Taps on row content go to ForwardContentClickListener with this fragment.
        adapter.setOnItemContentClickListener(new ForwardContentClickListener(this));
        mLivIndex.setNormalColor(getResources().getColor(R.color.text_color_gray_66));
        mLivIndex.setLetters(getResources().getStringArray(R.array.letter_list));
        // LIV
        if (options.selectType != ContactSelectFragment.SelectType.TEAM) {
            adapter.createLivIndex(mList, mLivIndex, mTvLitterHit, mIvBackLetter).show();
        } else {
            mLivIndex.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the adapter from the dataProvider chosen in initAdapter.
     */
    final void loadContacts() {
        adapter.load(true);
    }



    /**
     * Chooses the data provider from options.selectType and rebuilds both adapters; since
     * selectedContacts is replaced here too, each call through setMultiSelectMode drops the
     * previous selection. Item types 1, 2 and 3, the values given to the providers, all use the
     * single- or multi-select holder picked from options.multiSelect, and -1 rows use LabelHolder.
     */
    private void initAdapter() {
        // TEAM_MEMBER needs a non-empty teamId; without one it falls through to the friend
        // provider with type 1.
        if (options.selectType == ContactSelectFragment.SelectType.TEAM_MEMBER && !TextUtils.isEmpty(options.teamId)) {
            // 群成员
            dataProvider = new TeamMemberProvider(options.teamId, 3);
        } else if (options.selectType == ContactSelectFragment.SelectType.TEAM) {
            // 群聊
            options.showLetterIndex = false;
            // Group selection has no letter index, matching setupList hiding mLivIndex for TEAM.
            dataProvider = new ContactDataProvider(2);
        } else {
            dataProvider = new ContactDataProvider(1);
        }
        adapter = new ContactForwardAdapter(this,activity, new DefaultGroupStrategy(), dataProvider);
        Class<? extends AbsContactViewHolder<? extends AbsContactItem>> viewHolderClass = options.multiSelect ? ContactsMultiSelectHolder.class : ContactsSelectHolder.class;
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(1, viewHolderClass);
        adapter.addViewHolder(3, viewHolderClass);
        adapter.addViewHolder(2, viewHolderClass);
        adapter.setFilter(options.filter);
        adapter.setDisableFilter(options.disableFilter);
        adapter.setAccount(options.extraInfo);

        // 支持已选联系人展示
        selectedContacts = new ArrayList<>();
        selectInfoAdapter = new ContactSelectInfoAdapter(selectedContacts);
        selectInfoAdapter.setOnItemClickListener(new SelectInfoItemClickListener(this));
    }



    /**
     * Returns true when size lies within minCount..maxCount; otherwise shows the matching hint and
     * returns false. For example with minCount 1 and maxCount 9, size 0 shows minHint and size 10
     * shows maxHint.
     */
    private boolean checkSelectLimit(int size) {
        if (options.minCount > size) {
            return showSelectLimit(true);
        }

        if (options.maxCount < size) {
            return showSelectLimit(false);
        }

        return true;
    }

    /**
     * Negative counts are clamped to 0. With showCountLimit and maxCount 9, a count of 3 gives the
     * finish string followed by " (3/9)"; without it, " (3)".
     */
    private String buildFinishText(int count) {
        String finishStr = getString(R.string.finish);
        if (count < 1) {
            count = 0;
        }
        StringBuilder builder;
        if (options.showCountLimit) {
            builder = new StringBuilder(finishStr);
            builder.append(" (")
                    .append(count)
                    .append("/").append(options.maxCount)
                    .append(")");
        } else {
            builder = new StringBuilder(finishStr);
            builder.append(" (")
                    .append(count)
                    .append(")");
        }
        return builder.toString();
    }

    /**
     * Registers a "?" group, the alphabet groups via addABC(0) and an empty default group name for
     * the contact list.
     */
    private static class DefaultGroupStrategy extends ContactGroupStrategy {

        public DefaultGroupStrategy() {
            add("?", -1, "");
            addABC(0);
            setDefaultName("");
        }
    }

    @Override
    protected int getLayoutId() {
        // The view ids bound in ForwardFragment_ViewBinding come from this layout.
        return R.layout.fragment_choose_businesscard;
    }

    @Override
    protected void onInitExtra() {

    }


    /**
     * Reads every payload (keys that were not set come back null), picks title and select type
     * from type, then builds the list in single-select mode. If the fragment has no arguments none
     * of this runs and options stays null.
     */
    @Override
    protected void initData() {

        setSwipeBackEnable(false);
        if(getArguments()!=null) {
            favoriteInfo = (FavoriteInfo) getArguments().getSerializable(KEY_FAVORITE);

            articleInfo = (ArticleInfo)getArguments().getSerializable(KEY_SHARE_CONTENT);

            message = (IMMessage) getArguments().getSerializable(KEY_MSG);
            // Resolves the uuid list into IMMessage objects through the NIM MsgService; when the
            // key is absent, messages stays null.
            ArrayList<String> listUUid = getArguments().getStringArrayList(KEY_MSG_LIST);
            if(listUUid!=null) {
                messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(listUUid);
            }
            chooseType = getArguments().getString(KEY_CHOOSE_TYPE);
            subNumInfo = (SubNumInfo) getArguments().getSerializable(KEY_SUBNUMINFO);
            // Defaults to 1, the friend list, when no type was stored.
            type = getArguments().getInt(KEY_TYPE, 1);
            options = new ContactSelectFragment.SelectOptions();

            //设置选择对象
            if (type == 1) {
                options.title = "选择朋友";
            } else {
                options.title = "选择群组";
                options.selectType = ContactSelectFragment.SelectType.TEAM;
            }
            // Builds adapter, list and first load in single-select mode; the branch below then
            // turns finish into the "多选" (multi-select) entry button.
            setMultiSelectMode(false);

            if (options.multiSelect) {
                if (TextUtils.isEmpty(options.maxHint)) {
                    options.maxHint = "最多选择" + options.maxCount + "人";
                }

                if (TextUtils.isEmpty(options.minHint)) {
                    options.minHint = "至少选择" + options.minCount + "人";
                }
            } else {

                // Single-select hides the selected-contacts strip and the select-all toggle.
                mListSelect.setVisibility(View.GONE);
                tv_chose.setVisibility(View.GONE);

                // Arms finish to enter multi-select and tv_chose to select all on its first tap.
                inMultiSelect = true;
                allSelected = true;

                mTvFinish.setText("多选");
                mTvFinish.setClickable(true);
                mTvFinish.setEnabled(true);
            }

            mTvTitle.setText(options.title);
        }

    }




    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Handles back, finish and select-all taps. Finish works in two stages: while inMultiSelect is
     * true a tap rebuilds the list in multi-select and shows the strip; later taps check the count
     * and forward. Both chooseType branches run the same steps, and chooseType is only passed on.
     */
    @OnClick({R.id.tv_back, R.id.tv_finish, R.id.tv_chose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                goBack();
                break;
            case R.id.tv_finish:

                if (chooseType!=null) {
                    if (inMultiSelect) {
                        //进入多选模式
                        setMultiSelectMode(true);
                        mTvFinish.setText("完成");
                        // Finish stays disabled until refreshSelection sees a selection, or
                        // allowEmptySelect is set.
                        mTvFinish.setEnabled(false);
                        inMultiSelect=false;
                        mListSelect.setVisibility(View.VISIBLE);
                        tv_chose.setVisibility(View.VISIBLE);
                    } else {
                        // 点击完成按钮
                        if (options.allowEmptySelect || checkSelectLimit(selectedContacts.size())) {
                            ArrayList<String> selected = new ArrayList<>();
                            for (IContact contact : selectedContacts) {
                                selected.add(contact.getContactId());
                            }

                            // After entering multi-select, options.multiSelect is true, so this
                            // tap goes to sendForward.
                            if (options.multiSelect) {
                                sendForward(selected, chooseType);
                            } else {
                                forwardToContact(selected,chooseType);
                            }
                        }
                    }
                } else {
                    if (inMultiSelect) {
                        //进入多选模式
                        setMultiSelectMode(true);
                        mTvFinish.setText("完成");
                        mTvFinish.setEnabled(false);
                        inMultiSelect = false;
                        mListSelect.setVisibility(View.VISIBLE);
                        tv_chose.setVisibility(View.VISIBLE);
                    } else {
                        // 点击完成按钮
                        if(options.allowEmptySelect || checkSelectLimit(selectedContacts.size()) ) {
                            ArrayList<String> selected = new ArrayList<>();
                            for (IContact contact : selectedContacts) {
                                selected.add(contact.getContactId());
                            }

                            if (options.multiSelect) {
                                sendForward(selected, chooseType);
                            } else {
                                forwardToContact(selected, chooseType);
                            }
                        }
                    }
                }


                break;
            case R.id.tv_chose:
                // After selecting, the label becomes "取消全选" (deselect all); after clearing it
                // returns to "全选" (select all).
                if(allSelected){
                    allSelected=false;
                    tv_chose.setText("取消全选");
                    selectAll(true);
                }else{
                    allSelected=true;
                    tv_chose.setText("全选");
                    selectAll(false);
                }
                break;


        }

    }


    /**
     * 分享好友、群逻辑
     * 启动
     */


    static ForwardFragment newFavoriteInstance(FavoriteInfo favoriteInfo, int type) {
        // The favorite and type stored here are read back by initData.
        Bundle args = new Bundle();
        args.putSerializable(KEY_FAVORITE, favoriteInfo);
        args.putInt(KEY_TYPE, type);
        ForwardFragment fragment = new ForwardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 收藏点击分享 转发逻辑
     */

    public static void forwardFavorite(BaseMvpFragment fragment, final FavoriteInfo favoriteInfo) {


        // Offers "个人" (personal) and "群组" (group) under the title "转发到" (forward to);
        // FavoriteForwardClickListener gets the pick together with favoriteInfo.
        List<String> lists = new ArrayList<>();
        lists.add("个人");
        lists.add("群组");
        BottomListDialog shareDialog = new BottomListDialog(fragment.getActivity());
        shareDialog.show("转发到",lists, new FavoriteForwardClickListener(fragment,favoriteInfo));
        shareDialog.display();

    }

    /**
     * Order matters: initAdapter must create the adapters and selection list before setupList
     * attaches them and loadContacts fills them. Each call discards the old adapter and selection.
     */
    private void setMultiSelectMode(boolean multi) {
        options.multiSelect = multi;
        initAdapter();
        setupList();
        loadContacts();
    }

    /**
     * 单选
     */
    static ForwardFragment newMessageInstance(IMMessage msg,int type) {
        // Stores a single message under KEY_MSG and no chooseType, so finish takes the
        // single-message dialog paths.
        Bundle args = new Bundle();
        args.putSerializable(KEY_MSG, msg);
        args.putInt(KEY_TYPE,type);
        ForwardFragment fragment = new ForwardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void forwardMessage(BaseMvpFragment fragment, IMMessage msg,int type) {


        List<String> lists = new ArrayList<>();
        lists.add("个人");
        lists.add("群组");
        BottomListDialog shareDialog = new BottomListDialog(fragment.getActivity());
        // MessageForwardClickListener gets the message and type along with the personal or group
        // pick.
        shareDialog.show("转发到",lists, new MessageForwardClickListener(fragment,msg,type));
        shareDialog.display();

    }


    /**
     * 多选
     */

    static ForwardFragment newListInstance(ArrayList<String> msgList,int type, String chooseType) {
        // Stores message uuids, not messages; initData resolves them. Because chooseType is set
        // here, sendForward and forwardToContact take their message-list paths.
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_MSG_LIST,msgList);
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_CHOOSE_TYPE, chooseType);
        ForwardFragment fragment = new ForwardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void forwardMessages(BaseMvpFragment fragment, ArrayList<String> msgList, int type, String chooseType) {


        Log.d("print","start: "+msgList);
        List<String> lists = new ArrayList<>();
        lists.add("个人");
        lists.add("群组");
        BottomListDialog shareDialog = new BottomListDialog(fragment.getActivity());
        // ListForwardClickListener gets the uuids, chooseType and type.
        shareDialog.show("转发到",lists, new ListForwardClickListener(fragment,msgList,chooseType,type));
        shareDialog.display();

    }

    /**
     * 收藏点击分享 转发逻辑
     */

    public static void forwardFavoriteFromMain(MainFragment fragment, final FavoriteInfo favoriteInfo) {


        List<String> lists = new ArrayList<>();
        lists.add("个人");
        lists.add("群组");
        BottomListDialog shareDialog = new BottomListDialog(fragment.getActivity());
        // Same personal or group chooser, opened from MainFragment with
        // MainFavoriteForwardClickListener.
        shareDialog.show("转发到",lists, new MainFavoriteForwardClickListener(fragment,favoriteInfo));
        shareDialog.display();

    }


    /**
     * 公众号内容 转发到好友或群
     * @param subNumInfo
     * @return
     */

    static ForwardFragment newSubNumInstance(SubNumInfo subNumInfo, int type) {
        Bundle args = new Bundle();
        // initData reads this back into subNumInfo.
        args.putSerializable(KEY_SUBNUMINFO, subNumInfo);
        args.putInt(KEY_TYPE, type);
        ForwardFragment fragment = new ForwardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 公众号转发
     */

    public static void forwardSubNum(BaseMvpFragment fragment, final SubNumInfo subNumInfo) {

        List<String> lists = new ArrayList<>();
        lists.add("个人");
        lists.add("群组");
        BottomListDialog shareDialog = new BottomListDialog(fragment.getActivity());
        // SubNumForwardClickListener gets the official-account item with the pick.
        shareDialog.show("转发到",lists, new SubNumForwardClickListener(fragment,subNumInfo));
        shareDialog.display();

    }



    static ForwardFragment newShareInstance(String url, int type, ArticleInfo articleInfo) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE,type);
        args.putString(KEY_SHARE_URL,url);
        // initData reads the article back into articleInfo; the url under KEY_SHARE_URL is stored
        // alongside.
        args.putSerializable(KEY_SHARE_CONTENT,articleInfo);
        ForwardFragment fragment = new ForwardFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static void shareArticle(BaseMvpFragment fragment, final String url, final ArticleInfo articleInfo) {


        Log.d("print","start: "+fragment.getPageInfo());
        List<String> lists = new ArrayList<>();
        lists.add("个人");
        lists.add("群组");
        BottomListDialog shareDialog = new BottomListDialog(fragment.getActivity());
        // Title "分享到" (share to); ArticleForwardClickListener gets the url and article.
        shareDialog.show("分享到",lists, new ArticleForwardClickListener(fragment,url,articleInfo));
        shareDialog.display();

    }



    /**
     * 多选发送消息
     * @param selected
     * @param chooseType
     */
    public void sendForward(ArrayList<String> selected, String chooseType) {

        // chooseType decides the payload: non-null sends the messages list through showMessages,
        // null sends the single message through showMessage. Every other payload field is passed,
        // null where not supplied, and type 1 gives P2P for all ids while any other value gives
        // Team.
        if(chooseType!=null){
            SessionTypeEnum sessionType = type == 1 ? SessionTypeEnum.P2P : SessionTypeEnum.Team;

            ForwardMoreDialog numDialog = new ForwardMoreDialog(activity);

            numDialog.showMessages(selected,sessionType, favoriteInfo, messages, subNumInfo,articleInfo,new MoreMessagesCallback(this));
            numDialog.display();
        }else{
            SessionTypeEnum sessionType = type == 1 ? SessionTypeEnum.P2P : SessionTypeEnum.Team;

            ForwardMoreDialog numDialog = new ForwardMoreDialog(activity);

            numDialog.showMessage(selected,sessionType, favoriteInfo,message,subNumInfo,articleInfo,new MoreMessageCallback(this));
            numDialog.display();
        }
    }

    /**
     * Returns false in both cases so checkSelectLimit can return its result directly; refuse true
     * means too few were picked.
     */
    private boolean showSelectLimit(boolean refuse) {
        if (refuse) {
            showHint(options.minHint);
        } else {
            showHint(options.maxHint);
        }

        return false;
    }

    /**
     * With f true, marks every row in the adapter and rebuilds selectedContacts from rows that are
     * ContactItems with a contact, which skips label rows; with f false, clears both.
     */
    private void selectAll(boolean f) {


        if (f) {

            // Cleared first so a repeated select-all does not add duplicates.
            selectedContacts.clear();
            adapter.selctItemAll();


            List<AbsContactItem> itemList = adapter.getDatas().getItems();

            for (int i = 0; i < itemList.size(); i++) {
                // Rows are read through adapter.getItem, using the size of getDatas().getItems()
                // as the bound.
                AbsContactItem absItem = (AbsContactItem) adapter.getItem(i);
                if (absItem instanceof ContactItem) {
                    IContact contact = ((ContactItem) absItem).getContact();
                    if (contact != null) {

                        selectedContacts.add(contact);
                    }
                }
            }
        } else {
            adapter.cancleChooseAllItem();
            selectedContacts.clear();
        }

        // Updates the finish button's enabled state and count label for the new selection.
        refreshSelection();

        selectInfoAdapter.notifyDataSetChanged();

    }


    /**
     * 单选发送消息
     * @param selected
     * @param chooseType
     */


    public void forwardToContact(ArrayList<String> selected, String chooseType) {
        // Sends only to selected.get(0), so the list must hold at least one id, or an
        // IndexOutOfBoundsException is thrown. chooseType null sends the single message with
        // MessageCallback; otherwise it sends the messages list with MessagesCallback.
        if (chooseType==null){
            SessionTypeEnum sessionType = type == 1 ? SessionTypeEnum.P2P : SessionTypeEnum.Team;
            targetId =   selected.get(0);

            ForwardDialog shareDialog = new ForwardDialog(activity);
            shareDialog.showMessage(targetId,sessionType, favoriteInfo,message,subNumInfo,articleInfo,new MessageCallback(this));
            shareDialog.display();
        }else{
            SessionTypeEnum sessionType = type == 1 ? SessionTypeEnum.P2P : SessionTypeEnum.Team;
            targetId = selected.get(0);

            ForwardDialog shareDialog = new ForwardDialog(activity);
            shareDialog.showMessages(targetId,sessionType, favoriteInfo,messages,subNumInfo,articleInfo,new MessagesCallback(this));
            shareDialog.display();
        }
    }

    /**
     * Inner class, so it can hand ForwardFragment.this to the team member load callback.
     */
    class TeamMemberProvider extends ContactDataProvider {
        private String teamId;
        boolean teamLoaded = false;
        // 提供一个默认的联系人Provider生成必备的联系人数据，可按种类获取联系人
        public TeamMemberProvider(String teamId, int... types) {
            super(types);
            this.teamId = teamId;
        }

        //提供基于onQuery的搜索的数据提供函数
        @Override
        public List<AbsContactItem> provide(TextQuery query) {
            List<AbsContactItem> items = new ArrayList<>();

            // Until teamLoaded is true, each query starts an async load of the team members and
            // returns an empty list; after that, the members are filtered by the query. Nothing in
            // this class sets teamLoaded.
            if (!teamLoaded) {
                TeamMemberDataProvider.loadTeamMemberDataAsync(teamId, new TeamMemberLoadCallback(this, ForwardFragment.this));
            } else {
                items = TeamMemberDataProvider.provide(query, teamId);
            }
            return items;
        }
    }
}
