/*
 * Lets the user pick a contact, team member or team and send it as a business card into the
 * current chat. `initView` reads the select options, chat account, session type and group type
 * from the arguments. It then builds a letter-indexed list adapter whose data source depends on
 * `selectType`, plus a horizontal strip of selected contacts. `selectedContacts` is shared between
 * that strip and the finish logic, and `refreshView` keeps both lists and the finish label in step
 * after a change. Finish checks the count limits and opens `SendBusinessCardDialog` with the first
 * selected id.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.provider.TeamMemberDataProvider;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.selector.adapter.ContactSelectAdapter;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsMultiSelectHolder;
import com.netease.nim.uikit.business.contact.selector.viewholder.ContactsSelectHolder;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.dialog.SendBusinessCardDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.ContactSelectInfoAdapter;
import com.pelrevel.nim.module.contact.ui.ContactSelectFragment;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ChooseBusinessCardFragment extends BaseMvpFragment2 {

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

    /**
     * The chat the card is sent into, passed to the dialog in `sendSelected`.
     */
    private String account;//对象的ID
    private SessionTypeEnum sessionType;//聊天类型
    /**
     * Only the value 1 keeps the passed `selectType` and hands `options.extraInfo` to the adapter.
     * Any other value, including the default of -1, forces team selection.
     */
    private int groupType;//群聊type

    private static final String EXTRA_DATA_NAME = "EXTRA_DATA";
    private static final String ACCOUNT_KEY_NAME = "KEY_ACCOUNT";
    private static final String TYPE_KEY_NAME = "KEY_TYPE";
    private static final String GROUP_TYPE_KEY_NAME = "KEY_GROUP_TYPE";
    public static final String RESULT_TYPE_KEY = "KEY_RESULT_TYPE";
    public static final String RESULT_CONTENT_KEY = "KEY_RESULT_CONTENT";
    public static final String RESULT_ACCOUNT_KEY = "KEY_RESULT_ACCOUNT";
    @BindView(R.id.tv_chose)
    AlphaTextView tvChoose;

    /**
     * Given to `selectedAdapter` for display. The finish button and `refreshView` read its size.
     */
    List<IContact> selectedContacts;

    private ContactSelectInfoAdapter selectedAdapter;

    /**
     * Deserialized from the arguments and changed in place: `initView` sets `selectType` and the
     * hints, and `initAdapter` may turn off `showLetterIndex`.
     */
    ContactSelectFragment.SelectOptions options;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        if (getArguments() != null) {
            account = getArguments().getString(ACCOUNT_KEY_NAME);
            // A missing session type defaults to 0 before it is mapped to `SessionTypeEnum`.
            sessionType = SessionTypeEnum.typeOfValue(getArguments().getInt(TYPE_KEY_NAME, 0));
            groupType = getArguments().getInt(GROUP_TYPE_KEY_NAME, -1);
            options = (ContactSelectFragment.SelectOptions) getArguments().getSerializable(EXTRA_DATA_NAME);
            // Outside group type 1 the picker always lists teams, whatever `selectType` the caller
            // passed.
            if (groupType != 1) {
                options.selectType = ContactSelectFragment.SelectType.TEAM;
            }

            if (options.multiSelect) {
                // Missing hints are built from the limits. For example, a `maxCount` of 9 gives
                // 最多选择9人, and a `minCount` of 1 gives 至少选择1人.
                if (TextUtils.isEmpty(options.maxHint)) {
                    options.maxHint = "最多选择" + options.maxCount + "人";
                }

                if (TextUtils.isEmpty(options.minHint)) {
                    options.minHint = "至少选择" + options.minCount + "人";
                }
            } else {
                // Single selection hides the finish button, the choose label and the selected
                // strip.
                mTvFinish.setVisibility(View.GONE);
                tvChoose.setVisibility(View.GONE);
                mListSelect.setVisibility(View.GONE);
            }
            mTvTitle.setText(options.title);

        }
        // The order matters. initAdapter creates both adapters that setupListViews attaches, and
        // loadContacts needs contactAdapter.
        initAdapter();
        setupListViews();
        loadContacts();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_businesscard;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                pop();
                break;
            case R.id.tv_finish:
                // `allowEmptySelect` bypasses the limit check. Otherwise `checkSelectLimit` shows
                // a toast and blocks when the count is out of range. Even when allowed, an empty
                // selection sends nothing, because the id list stays empty.
                if (options.allowEmptySelect||checkSelectLimit(selectedContacts.size())) {
                    ArrayList<String> selectedIds = new ArrayList<>();  // 已选中的id账号
                    for (IContact c : selectedContacts) {
                        selectedIds.add(c.getContactId());
                    }
                    if (!selectedIds.isEmpty()) {
                        // Only the first id is used by `sendSelected`, even in multi-select mode.
                        sendSelected(selectedIds);
                    }
                }
                break;
        }
    }


    public static ChooseBusinessCardFragment newInstance(ContactSelectFragment.SelectOptions options, String account, int sessionType, int groupType) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATA_NAME, options);
        args.putString(ACCOUNT_KEY_NAME, account);
        args.putInt(TYPE_KEY_NAME, sessionType);
        args.putInt(GROUP_TYPE_KEY_NAME, groupType);
        ChooseBusinessCardFragment fragment = new ChooseBusinessCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Created in `initAdapter`. `loadContacts`, `setupListViews` and `refreshView` all use it, so
     * `initAdapter` must run first.
     */
    ContactSelectAdapter contactAdapter;

    final void loadContacts() {
        contactAdapter.load(true);
    }

    private void initAdapter() {
        ContactDataProvider provider = null;
        // Team members need a team id. When `TEAM_MEMBER` arrives without one, it falls through to
        // the last branch and lists item type 1 like any other non-team type.
        if (options.selectType == ContactSelectFragment.SelectType.TEAM_MEMBER && !TextUtils.isEmpty(options.teamId)) {
            provider = new TeamMemberProvider(options.teamId, 3);
        } else if (options.selectType == ContactSelectFragment.SelectType.TEAM) {
            // Teams are shown without a letter index. `setupListViews` also hides the index view
            // for this type.
            options.showLetterIndex = false;
            provider = new ContactDataProvider(2);
        } else {
            provider = new ContactDataProvider(1);
        }

        contactAdapter = new CardContactSelectAdapter(this, mActivity, new BusinessCardGroupStrategy(), provider);

        // Item type -1 uses the label holder, and types 1, 2 and 3 share either the multi-select
        // or single-select holder, so every type a provider returns has a holder.
        Class holderClass = options.multiSelect ? ContactsMultiSelectHolder.class : ContactsSelectHolder.class;
        // 1: 好友, 3: 群成员, 2: 群
        contactAdapter.addViewHolder(-1, LabelHolder.class);
        contactAdapter.addViewHolder(1, holderClass);
        contactAdapter.addViewHolder(3, holderClass);
        contactAdapter.addViewHolder(2, holderClass);
        contactAdapter.setFilter(options.filter);
        contactAdapter.setDisableFilter(options.disableFilter);

        // Only for group type 1 does the adapter get `options.extraInfo` as its account.
        if (groupType == 1) {
            contactAdapter.setAccount(options.extraInfo);
        }

        // The selected list and its adapter are created here, so `setupListViews` can attach the
        // strip adapter and the finish logic can read the list.
        selectedContacts = new ArrayList<>();
        selectedAdapter = new ContactSelectInfoAdapter(selectedContacts);
        selectedAdapter.setOnItemClickListener(new SelectedItemClickListener(this));
    }
    public void sendSelected(ArrayList<String> selectedIds) {
        SendBusinessCardDialog mCardDialog=new SendBusinessCardDialog(mActivity);
        // Sends into the current account and session type, with the first selected id as the card
        // and a callback bound to this fragment.
        mCardDialog.show(account, sessionType, selectedIds.get(0), groupType, new SendCallback(this));
        mCardDialog.showDialog();
    }


    /**
     * In multi-select mode the finish button is enabled when at least one contact is chosen or an
     * empty selection is allowed. Its label then shows the count.
     */
    final void refreshView() {
        contactAdapter.notifyDataSetChanged();
        if (options.multiSelect) {
            int selectCnt = selectedContacts.size();
            mTvFinish.setEnabled(options.allowEmptySelect ? true : selectCnt > 0);
            mTvFinish.setText(buildFinishText(selectCnt));
        }
        selectedAdapter.notifyDataSetChanged();
        // Scrolling to the list size moves the strip to its end, where the newest entry sits.
        mListSelect.smoothScrollToPosition(selectedContacts.size());
    }

    /**
     * *******************************界面相关*********************************
     */

    private void setupListViews() {
        // Adds an over-scroll bounce effect to the contact list.
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(mList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListSelect.setLayoutManager(linearLayoutManager);
        mListSelect.setAdapter(selectedAdapter);

        mList.setAdapter(contactAdapter);
        contactAdapter.setOnItemContentClickListener(new ContactItemClickListener(this));

        mLivIndex.setNormalColor(getResources().getColor(R.color.text_color_gray_66));
        mLivIndex.setLetters(getResources().getStringArray(R.array.letter_list));
        if (options.selectType != ContactSelectFragment.SelectType.TEAM) {
            // The letter index and its hit-letter views are wired to the list only for types other
            // than `TEAM`.
            contactAdapter.createLivIndex(mList, mLivIndex, mTvLitterHit, mIvBackLetter).show();
        } else {
            mLivIndex.setVisibility(View.GONE);
        }
    }

    private boolean checkSelectLimit(int selectCnt) {
        // With `minCount` 1 and `maxCount` 9, a count of 0 shows `minHint`, 10 shows `maxHint`,
        // and counts from 1 to 9 pass.
        if (options.minCount > selectCnt) {
            return showLimitHint(true);
        }

        if (options.maxCount < selectCnt) {
            return showLimitHint(false);
        }

        return true;
    }

    // 已选项确定的扣子
    private String buildFinishText(int selectCnt) {
        // Three selected with `maxCount` 9 gives the finish text plus " (3/9)" when
        // `showCountLimit` is set, and " (3)" otherwise. Negative counts are shown as 0.
        String result = getString(R.string.finish);
        if (selectCnt < 1) {
            selectCnt = 0;
        }

        StringBuilder sb = new StringBuilder(result);
        sb.append(" (").append(selectCnt);
        if (options.showCountLimit) {
            sb.append("/").append(options.maxCount);
        }
        sb.append(")");
        return sb.toString();
    }

    private boolean showLimitHint(boolean lowerLimit) {
        if (lowerLimit) {
            showToast(options.minHint);
        } else {
            showToast(options.maxHint);
        }
        // Always false, so `checkSelectLimit` can return this result directly as the failed check.
        return false;
    }

    /**
     * Registers a "?" group with index -1 and the groups added by `addABC(0)`.
     */
    private static class BusinessCardGroupStrategy extends ContactGroupStrategy {
        public BusinessCardGroupStrategy() {
            add("?", -1, "");
            addABC(0);
        }
    }

    class TeamMemberProvider extends ContactDataProvider {
        private String teamId;
        /**
         * While this is false, `provide` returns an empty list and only starts the asynchronous
         * load.
         */
        boolean loaded = false;

        public TeamMemberProvider(String teamId, int... types) {
            super(types);
            this.teamId = teamId;
        }

        @Override
        public List<AbsContactItem> provide(TextQuery query) {
            List<AbsContactItem> result = new ArrayList<>();
            if (!loaded) {
                // The callback gets this provider and the fragment. The first `provide` returns no
                // items.
                TeamMemberDataProvider.loadTeamMemberDataAsync(teamId, new TeamMemberLoadCallback(this, ChooseBusinessCardFragment.this));
            } else {
                // Once loaded, items come from `TeamMemberDataProvider`, filtered by the query for
                // this team.
                result = TeamMemberDataProvider.provide(query, teamId);
            }

            return result;
        }
    }
}
