package com.pelrevel.nim.module.contact.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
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
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.ContactSelectInfoAdapter;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectFragment extends BaseMvpFragment2<BasePresenter> {
    //选择的数据
    public static final String RESULT_DATA = "RESULT_DATA";
    public static final String EXTRA_DATA = "EXTRA_DATA";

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
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    ContactSelectAdapter adapter;
    SelectOptions options;
    List<IContact> contacts;
    private ContactSelectInfoAdapter infoAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_select;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    final void refreshUi() {

        adapter.notifyDataSetChanged();

        if (options.multiSelect) {
            int count = contacts.size();

            if (options.allowEmptySelect) {
                mTvFinish.setEnabled(true);
            } else {
                mTvFinish.setEnabled(count > 0);
            }
            mTvFinish.setText(getFinishText(count));
        }
        infoAdapter.notifyDataSetChanged();
        mListSelect.setVisibility(View.VISIBLE);
        mListSelect.smoothScrollToPosition(this.contacts.size());
    }

    private void initSearchListener() {
        mEtContent.addTextChangedListener(new UploadErrorListener(this));
    }

    private void initListView() {

        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListSelect.setLayoutManager(layoutManager);
        mListSelect.setAdapter(infoAdapter);

        mList.setAdapter(adapter);

        adapter.setOnItemContentClickListener(new ContactItemClickListener(this));

        mLivIndex.setNormalColor(getResources().getColor(R.color.text_color_gray_66));
        mLivIndex.setLetters(getResources().getStringArray(R.array.letter_list));
        if (options.selectType != SelectType.TEAM) {
            adapter.createLivIndex(mList, mLivIndex, mTvLitterHit, mIvBackLetter).show();
        } else {
            mLivIndex.setVisibility(View.GONE);
        }
    }

    public final void loadData() {
        adapter.load(true);
    }

    private void initAdapter() {

        ContactDataProvider provider;
        if (options.selectType == SelectType.TEAM_MEMBER && !TextUtils.isEmpty(options.teamId)) {
            provider = new TeamMemberProvider(options.teamId, 3);
        } else if (options.selectType == SelectType.TEAM) {
            options.showLetterIndex = false;
            provider = new ContactDataProvider(2);
        } else {
            provider = new ContactDataProvider(1);
        }

        adapter = new UploadMapper(this, mContext, new LetterGroupStrategy(), provider);
        Class holder = options.multiSelect ?
                ContactsMultiSelectHolder.class : ContactsSelectHolder.class;
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(1, holder);
        adapter.addViewHolder(3, holder);
        adapter.addViewHolder(2, holder);
        adapter.setFilter(options.filter);
        adapter.setDisableFilter(options.disableFilter);
        contacts = new ArrayList<>();
        infoAdapter = new ContactSelectInfoAdapter(contacts);
        infoAdapter.setOnItemClickListener(new PicViewerListener(this));
    }

    private boolean checkSelectCount(int count) {
        if (options.minCount > count) {
            return toastSelectLimit(true);
        }

        if (options.maxCount < count) {
            return toastSelectLimit(false);
        }

        return true;
    }

    private String getFinishText(int count) {
        StringBuilder sb = new StringBuilder(getString(R.string.finish));
        sb.append(" (");
        count = count < 1 ? 0 : count;
        sb.append(count);
        if (options.showCountLimit) {
            sb.append("/");
            sb.append(options.maxCount);
        }
        sb.append(")");
        return sb.toString();
    }


    @Override
    protected void initViews() {
        if (getArguments() != null) {
            options = (SelectOptions) getArguments().getSerializable(EXTRA_DATA);

            if (TextUtils.isEmpty(options.maxHint)) {
                options.maxHint = "最多选择" + options.maxCount + "人";
            }

            if (TextUtils.isEmpty(options.minHint)) {
                options.minHint = "至少选择" + options.minCount + "人";
            }
            mTvTitle.setText(options.title);
        }
    }

    @Override
    protected void initData() {

        initSearchListener();

        initAdapter();

        initListView();


        loadData();
    }

    @OnClick({R.id.tv_back, R.id.tv_finish, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                closeFragment();
                break;
            case R.id.tv_finish:
                if (options.allowEmptySelect || checkSelectCount(contacts.size())) {
                    ArrayList<String> accounts = new ArrayList<>();
                    for (IContact contact : contacts) {
                        accounts.add(contact.getContactId());
                    }
                    finishWithResult(accounts);
                }
                break;
            case R.id.iv_clear:
                mEtContent.setText("");
                break;
        }
    }

    public static ContactSelectFragment newInstance(SelectOptions data) {

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATA, data);
        ContactSelectFragment fragment = new ContactSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public enum SelectType {
        BUDDY,
        TEAM_MEMBER,
        TEAM
    }

    public static class SelectOptions implements Serializable {
        // 选择联系人or群组成员or群组
        public SelectType selectType = SelectType.BUDDY;
        public String teamId = null;
        public String title = "选择联系人"; // 标题
        public boolean multiSelect = true; // 多选 or 单选
        public int minCount = 1; // 至少选择人数
        public String minHint = null; // 不满足最小人数时的提示
        public int maxCount = 2000; // 最大选择人数
        public String maxHint = null; // 超出最大限制时的提示
        public boolean showLetterIndex = true; // 显示字母索引
        public ArrayList<String> selectedIds = null;
        public ContactItemFilter filter = null;
        public ContactItemFilter disableFilter = null;
        public boolean showDisabled = true;
        public boolean allowEmptySelect = false; // 不选择任何项时也可直接点完成
        public boolean showCountLimit = false; // 在完成按钮的数量后显示maxCount
        public String extraInfo = null;
    }


    /** The options under the name some callers use. */
    public static class ContactSelectOptions extends SelectOptions {
    }

    /** The kinds of contacts under the name some callers use. */
    public static final class ContactSelectType {
        public static final SelectType BUDDY = SelectType.BUDDY;
        public static final SelectType TEAM_MEMBER = SelectType.TEAM_MEMBER;
        public static final SelectType TEAM = SelectType.TEAM;

        private ContactSelectType() {
        }
    }

    private boolean toastSelectLimit(boolean isMin) {
        if (isMin) {
            showToast(options.minHint);
        } else {
            showToast(options.maxHint);
        }
        return false;
    }

    class TeamMemberProvider extends ContactDataProvider {

        private String teamId;

        public TeamMemberProvider(String teamId, int... types) {
            super(types);
            this.teamId = teamId;
        }

        boolean loaded = false;

        @Override
        public List<AbsContactItem> provide(TextQuery query) {
            List<AbsContactItem> items = new ArrayList<>();

            if (!loaded) {
                TeamMemberDataProvider.loadTeamMemberDataAsync(teamId, new TeamMemberLoadCallback(this));
            } else {
                items = TeamMemberDataProvider.provide(query, teamId);
            }
            return items;
        }

        /** The members were fetched: the list shows them. */
        void onLoaded() {
            loaded = true;
            loadData();
        }
    }

    private static class LetterGroupStrategy extends ContactGroupStrategy {

        public LetterGroupStrategy() {
            add("?", -1, "");
            addABC(0);
        }
    }

    public void finishWithResult(ArrayList<String> accounts) {
        Bundle resultData = new Bundle();
        resultData.putStringArrayList(RESULT_DATA, accounts);

        setFragmentResult(Activity.RESULT_OK, resultData);
        closeFragment();
    }


}
