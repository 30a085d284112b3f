/*
 * A fragment that lets the user pick items of one of four kinds for a team (customers, URLs,
 * whiteboard-power users or tabs) and submit the chosen ids. initView reads a SelectOptions from
 * the arguments, fills in default hints, asks the presenter to load the list for options.type and
 * attaches the matching adapter. The presenter reports back through the on...Loaded callbacks,
 * which refill the list that adapter was built on. Each adapter's selection callback toggles the
 * item, updates two parallel lists (selectedPics, shown in a horizontal strip, and selectedIds)
 * and then redraws. The finish button joins selectedIds into a comma string and saves it, and
 * onSubmitSuccess hands back RESULT_OK and closes the fragment.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.api.result.entity.TeamCustomerListEntity;
import com.pelrevel.nim.api.result.entity.TeamTabAviliableEntity;
import com.pelrevel.nim.api.result.entity.TeamTabInfoEntity;
import com.pelrevel.nim.api.result.entity.TeamUrlListEntity;
import com.pelrevel.nim.api.result.entity.TeamWhiteBoardPowerListEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.CustomerSelectChooseAdapter;
import com.pelrevel.nim.module.chat.adapter.CustomerSelectInfoAdapter;
import com.pelrevel.nim.module.chat.adapter.TeamBoardSelectAdapter;
import com.pelrevel.nim.module.chat.adapter.TeamTabAvilivableAdapter;
import com.pelrevel.nim.module.chat.adapter.TeamUrlSelectChooseAdapter;
import com.pelrevel.nim.mvp.chat.team.TeamCustomerSelectPresenter;
import com.pelrevel.nim.presenter.chat.team.TeamCustomerSelectView;
import com.pelrevel.nim.network.RetrofitClient;

import com.pelrevel.library.base.BaseMvpFragment2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements one listener interface per adapter, so clicks from whichever list type is showing
 * arrive here, plus TeamCustomerSelectView for the presenter's load and submit callbacks.
 */
public class CustomerSelectFragment extends BaseMvpFragment2<TeamCustomerSelectPresenter>
        implements CustomerSelectChooseAdapter.OnSelectListener, TeamCustomerSelectView
        , TeamUrlSelectChooseAdapter.ItemCheckListener
        , TeamBoardSelectAdapter.SelectListener, TeamTabAvilivableAdapter.SelectCallback {

    /**
     * Bundle key under which newInstance stores the SelectOptions and initView reads it back.
     */
    public static final String EXTRA_DATA_KEY = "EXTRA_DATA";

    /**
     * Chooses which list, adapter, selection callback and submit call are used; each if-chain on
     * it below handles all four values.
     */
    public enum SelectType {CUSTOMER, URL, SCREEN_PERMISSION, TEAM_TAB}


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.list)
    RecyclerView mList;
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

    /**
     * Stays null until initView finds arguments; the selection, refresh and finish handlers all
     * dereference it.
     */
    private SelectOptions options;
    private CustomerSelectChooseAdapter customerAdapter;
    private CustomerSelectInfoAdapter infoAdapter;
    private TeamUrlSelectChooseAdapter urlAdapter;
    private TeamBoardSelectAdapter boardAdapter;
    private TeamTabAvilivableAdapter tabAdapter;
    private String teamId;
    /**
     * These list objects are created once in initView and handed to the adapters, so loaded data
     * is copied into them with clear and addAll rather than replacing the reference.
     */
    private List<TeamCustomerListEntity> customers;
    /**
     * selectedPics and selectedIds are kept in step: each toggle adds or removes one entry in
     * both. selectedPics.size() is the count checked against maxCount and shown on the finish
     * button.
     */
    private List<String> selectedPics;
    private List<String> selectedIds;
    private List<TeamUrlListEntity> urls;
    private List<TeamWhiteBoardPowerListEntity> boardPowers;
    private List<TeamTabAviliableEntity> tabs;

    /**
     * Puts the options into the fragment arguments, which Android keeps across fragment
     * recreation; initView reads them back from there.
     */
    public static CustomerSelectFragment newInstance(SelectOptions options) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_DATA_KEY, options);
        CustomerSelectFragment fragment = new CustomerSelectFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initView() {
        customers = new ArrayList<>();
        urls = new ArrayList<>();
        selectedPics = new ArrayList<>();
        selectedIds = new ArrayList<>();
        boardPowers = new ArrayList<>();
        tabs = new ArrayList<>();

        // infoAdapter shows selectedPics in the horizontal strip. It holds the same list object,
        // so additions and removals show up after notifyDataSetChanged.
        infoAdapter = new CustomerSelectInfoAdapter(selectedPics);
        boardAdapter = new TeamBoardSelectAdapter(boardPowers);
        tabAdapter = new TeamTabAvilivableAdapter(tabs);
        mListSelect.setAdapter(infoAdapter);
        customerAdapter = new CustomerSelectChooseAdapter(customers);
        urlAdapter = new TeamUrlSelectChooseAdapter(urls);
        urlAdapter.setCheckListener(this);
        customerAdapter.setListener(this);
        boardAdapter.setListener(this);
        tabAdapter.setSelectListener(this);
        // Without arguments, options stays null and no list is loaded or attached.
        if (getArguments() != null) {
            options = (SelectOptions) getArguments().getSerializable(EXTRA_DATA_KEY);
            // Default hints are built from the counts, e.g. maxCount 3 puts 3 into the text; a
            // hint supplied by the caller is kept as is.
            if (TextUtils.isEmpty(options.maxCountHint)) {
                options.maxCountHint = "最多选择" + options.maxCount + "人";
            }
            if (TextUtils.isEmpty(options.minCountHint)) {
                options.minCountHint = "至少选择" + options.minCount + "人";
            }
            teamId = options.groupId;
            mTvTitle.setText(options.title);
            // Loading is requested before the adapter is attached. The result arrives in the
            // matching on...Loaded callback, which refills the backing list and notifies that
            // adapter.
            if (options.type == SelectType.CUSTOMER) {
                mPresenter.loadCustomers(teamId);
                mList.setAdapter(customerAdapter);
            } else if (options.type == SelectType.URL) {
                mPresenter.loadUrls(teamId);
                mList.setAdapter(urlAdapter);
            } else if (options.type == SelectType.SCREEN_PERMISSION) {
                mPresenter.loadWhiteBoardPowers(teamId);
                mList.setAdapter(boardAdapter);
            } else if (options.type == SelectType.TEAM_TAB) {
                mPresenter.loadTabs(teamId);
                mList.setAdapter(tabAdapter);
            }
        }
        // The horizontal manager goes to the selection strip, and the main list gets its own
        // vertical LinearLayoutManager, because a RecyclerView layout manager can serve only one
        // RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mListSelect.setLayoutManager(linearLayoutManager);

    }

    /**
     * Toggles the customer at position. Items with a null picture are ignored, since the picture
     * is what the strip shows and what the count is based on. Adding is refused with maxCountHint
     * once selectedPics already holds maxCount entries, e.g. with maxCount 3 a fourth tap only
     * shows the toast; removal is always allowed.
     */
    @Override
    public void onSelect(int position, String id) {
        TeamCustomerListEntity teamCustomerListEntity = customerAdapter.getItem(position);
        String pic = teamCustomerListEntity != null ? teamCustomerListEntity.getUserPic() : null;
        if (pic == null) return;
        if (customerAdapter.isPositionSelected(position)) {
            customerAdapter.deselectItem(position);
            selectedPics.remove(pic);
            selectedIds.remove(teamCustomerListEntity.getId());
        } else {
            if (selectedPics.size() < options.maxCount) {
                customerAdapter.selectItem(position);
                selectedPics.add(pic);
                selectedIds.add(teamCustomerListEntity.getId());
            } else {
                showToast(options.maxCountHint);
            }
        }
        refreshSelectionViews();
    }

    /**
     * Back closes without a result, clear empties the search box, and finish dispatches on
     * options.type.
     */
    @OnClick({R.id.tv_back, R.id.iv_clear, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                pop();
                break;
            case R.id.iv_clear:
                mEtContent.setText("");
                break;
            case R.id.tv_finish:
                if (options.type == SelectType.CUSTOMER) {
                    // Each branch submits a copy of selectedIds taken at the moment of the click.
                    ArrayList<String> values = new ArrayList<>();
                    for (String value : selectedIds)
                        values.add(value);
                    submitCustomers(values);
                } else if (options.type == SelectType.URL) {
                    ArrayList<String> values = new ArrayList<>();
                    for (String value : selectedIds)
                        values.add(value);
                    submitUrls(values);
                } else if (options.type == SelectType.SCREEN_PERMISSION) {
                    ArrayList<String> values = new ArrayList<>();
                    for (String value : selectedIds)
                        values.add(value);
                    saveScreenPermissions(values);
                } else if (options.type == SelectType.TEAM_TAB) {
                    ArrayList<String> values = new ArrayList<>();
                    for (String value : selectedIds)
                        values.add(value);
                    // Tabs hold back reservedCount slots: maxCount 3 with reservedCount 1 allows
                    // at most 2 ids, and a third id brings up the toast, whose text quotes
                    // maxCount.
                    if (values.size() > options.maxCount - options.reservedCount) {
                        showToast("群页签最多显示" + options.maxCount + "个哦~");
                    } else {
                        submitTeamTabs(values);
                    }
                }
                break;
        }
    }

    /**
     * Puts a comma after each id, including the last, e.g. [a, b] gives "a,b," and an empty list
     * gives "". The string is saved through the presenter instead of calling the API directly.
     */
    private void saveScreenPermissions(ArrayList<String> values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            sb.append(values.get(i));
            if (i < values.size()) sb.append(",");
        }
        mPresenter.saveWhiteBoardPowers(teamId, sb.toString());
    }

    /**
     * Joins the ids the same way as saveScreenPermissions ([a, b] gives "a,b,") and passes the
     * string on to requestSelectionData.
     */
    private void submitTeamTabs(ArrayList<String> values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            sb.append(values.get(i));
            if (i < values.size()) sb.append(",");
        }
        requestSelectionData(sb.toString());
    }

    /**
     * Uses the same trailing-comma join, then saves the string together with the current account
     * and teamId.
     */
    private void submitUrls(ArrayList<String> values) {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            sb.append(values.get(i));
            if (i < values.size()) sb.append(",");
        }
        // throttleFirst lets the first emission through and drops any others within the next two
        // seconds. subscribeOn runs the request on the RxJava io scheduler, and the subscriber is
        // given this fragment so it can report back.
        RetrofitClient.getApi().saveTeamUrls(sb.toString(), AccountManager.getAccount(), teamId)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new TeamTabSubmitSubscriber(this));
    }

    /**
     * With the leading comma, [a, b] gives ",a,b" and an empty selection gives "". The string is
     * saved with the current account and teamId.
     */
    private void submitCustomers(ArrayList<String> values) {

        // every id is preceded by a comma
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            sb.append(",");
            sb.append(values.get(i));
        }
        RetrofitClient.getApi().saveTeamCustomers(sb.toString(), AccountManager.getAccount(), teamId)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CustomerSubmitSubscriber(this));
    }

    /**
     * Saves the tab id string for teamId. Unlike the URL and customer saves, no account is sent.
     */
    private void requestSelectionData(String str) {
        RetrofitClient.getApi().saveTeamTabs(str, teamId)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CustomerListSubscriber(this));
    }

    @Override
    protected void initData() {

    }

    /**
     * A null list only empties the shown items. Selections already recorded in selectedIds and
     * selectedPics are left unchanged.
     */
    @Override
    public void onCustomerListLoaded(List<TeamCustomerListEntity> list) {
        if (customers != null) customers.clear();
        if (list != null && customers != null) customers.addAll(list);
        customerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_customer_select;
    }

    @Override
    protected TeamCustomerSelectPresenter createPresenter() {
        return new TeamCustomerSelectPresenter(this, this);
    }

    /**
     * Unlike onSelect, the picture key is "" + getPicUrl(), so a null URL becomes the text "null"
     * and the item can still be selected; only a null entity is skipped. The same maxCount cap and
     * hint apply as for customers.
     */
    @Override
    public void onItemChecked(int position, String id) {
        TeamUrlListEntity teamUrlListEntity = urlAdapter.getItem(position);
        String pic = teamUrlListEntity != null ? "" + teamUrlListEntity.getPicUrl() : null;
        if (teamUrlListEntity == null) return;
        if (urlAdapter.isItemSelected(position)) {
            urlAdapter.deselectItem(position);
            selectedPics.remove(pic);
            selectedIds.remove(teamUrlListEntity.getId());
        } else {
            if (selectedPics.size() < options.maxCount) {
                urlAdapter.selectItem(position);
                selectedPics.add(pic);
                selectedIds.add(teamUrlListEntity.getId());
            } else {
                showToast(options.maxCountHint);
            }
        }
        refreshSelectionViews();

    }

    @Override
    public void onUrlListLoaded(List<TeamUrlListEntity> list) {
        if (urls != null) urls.clear();
        if (list != null && urls != null) urls.addAll(list);
        urlAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the adapter for the current type. In multi-select mode, finish is enabled only when
     * something is selected, unless finishOnly keeps it always enabled, and its label shows the
     * count. The strip is then shown and scrolled to index selectedPics.size(), one past its last
     * item.
     */
    private void refreshSelectionViews() {
        if (options.type == SelectType.CUSTOMER) {
            customerAdapter.notifyDataSetChanged();
        } else if (options.type == SelectType.URL) {
            urlAdapter.notifyDataSetChanged();
        } else if (options.type == SelectType.SCREEN_PERMISSION) {
            boardAdapter.notifyDataSetChanged();
        } else if (options.type == SelectType.TEAM_TAB) {
            tabAdapter.notifyDataSetChanged();
        }
        if (options.multiSelect) {
            int count = selectedPics.size();
            if (!options.finishOnly) {
                mTvFinish.setEnabled(count > 0);
            } else {
                mTvFinish.setEnabled(true);
            }
            String finishStr = buildFinishLabel(count);
            mTvFinish.setText(finishStr);
        }
        infoAdapter.notifyDataSetChanged();
        mListSelect.setVisibility(View.VISIBLE);
        mListSelect.smoothScrollToPosition(selectedPics.size());
    }

    /**
     * A count below 1 is shown as 0; e.g. 2 gives the finish string followed by " (2)".
     */
    private String buildFinishLabel(int count) {
        return this.getString(R.string.finish) + " (" + (count < 1 ? 0 : count) + ")";
    }

    /**
     * Passes RESULT_OK with OPTION_TYPE set to 1 to setFragmentResult, then pops this fragment.
     */
    @Override
    public void onSubmitSuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("OPTION_TYPE", 1);
        setFragmentResult(Activity.RESULT_OK, bundle);
        pop();
    }

    @Override
    public void onWhiteBoardPowerListLoaded(List<TeamWhiteBoardPowerListEntity> list) {
        if (boardPowers != null) boardPowers.clear();
        if (list != null && boardPowers != null) boardPowers.addAll(list);
        boardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabInfoListLoaded(List<TeamTabInfoEntity> list) {

    }

    /**
     * Reads the entity directly from boardPowers, the list boardAdapter was built on. Here the ids
     * are user ids, and selecting is not limited by maxCount. The adapter is notified here and
     * again inside refreshSelectionViews.
     */
    @Override
    public void onItemAction(int position, String id) {
        TeamWhiteBoardPowerListEntity teamWhiteBoardPowerListEntity = boardPowers.get(position);
        if (teamWhiteBoardPowerListEntity == null) return;
        if (boardAdapter.isSelected(position)) {
            boardAdapter.deselect(position);
            selectedPics.remove(teamWhiteBoardPowerListEntity.getUserPic());
            selectedIds.remove(teamWhiteBoardPowerListEntity.getUserId());
        } else {
            boardAdapter.select(position);
            selectedIds.add(teamWhiteBoardPowerListEntity.getUserId());
            selectedPics.add(teamWhiteBoardPowerListEntity.getUserPic());
        }
        boardAdapter.notifyDataSetChanged();
        refreshSelectionViews();
    }

    @Override
    public void onTabListLoaded(List<TeamTabAviliableEntity> list) {
        if (tabs != null) tabs.clear();
        if (list != null && tabs != null) tabs.addAll(list);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * The tab picture is turned into text with + "", so a null picture becomes "null". No cap is
     * applied when selecting; the tab limit is checked only when finish is pressed.
     */
    @Override
    public void onItemSelected(int position, String id) {
        TeamTabAviliableEntity teamTabAviliableEntity = tabAdapter.getItem(position);
        if (teamTabAviliableEntity == null) return;
        String pic = teamTabAviliableEntity.getTabPic() + "";
        if (tabAdapter.isItemSelected(position)) {
            tabAdapter.unselectItem(position);
            selectedPics.remove(pic);
            selectedIds.remove(teamTabAviliableEntity.getId());
        } else {
            tabAdapter.selectItem(position);
            selectedPics.add(pic);
            selectedIds.add(teamTabAviliableEntity.getId());
        }
        refreshSelectionViews();
    }

    /**
     * Serializable so it can travel in the arguments Bundle. This fragment reads type, title, the
     * count hints, minCount, maxCount, reservedCount, multiSelect, finishOnly and groupId.
     */
    public static class SelectOptions implements Serializable {

        public SelectType type = SelectType.CUSTOMER;

        public String subtitle = null;
        public String title = "选择联系人";
        public boolean multiSelect = true;
        public int minCount = 1;
        public String minCountHint = null;
        /**
         * Caps selections for customers and URLs; for tabs the finish check allows maxCount minus
         * reservedCount.
         */
        public int maxCount = 3;
        public int reservedCount = 0;
        public String maxCountHint = null;
        public boolean showSearch = true;
        public ArrayList<String> preselectedIds = null;
        public ContactItemFilter includeFilter = null;
        public ContactItemFilter excludeFilter = null;
        public boolean showFinish = true;
        /**
         * When true, finish stays enabled even with nothing selected.
         */
        public boolean finishOnly = false;
        public boolean allowEmpty = false;
        /**
         * Copied into teamId, the team that every load and save is made for.
         */
        public String groupId = null;
    }
}
