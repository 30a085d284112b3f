/*
 * Shows and edits one of four per-team lists, chosen by the type argument from newInstance:
 * customers (0), links (1), whiteboard screen permissions (2) or tabs (3). initViews builds the
 * adapter for that type, sets its texts and asks the presenter to load. The presenter answers
 * through the show* callbacks, which refill the shared list in place and notify the adapter. Row
 * actions from the adapters call private helpers that send a Retrofit request, and each request
 * has a static observer holding the fragment weakly that toasts the outcome and reloads the list.
 * The add views open CustomerSelectFragment for result, and a RESULT_OK return reloads through
 * loadData.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.BaseResultEntity;
import com.pelrevel.nim.api.result.entity.TeamCustomerListEntity;
import com.pelrevel.nim.api.result.entity.TeamTabAviliableEntity;
import com.pelrevel.nim.api.result.entity.TeamTabInfoEntity;
import com.pelrevel.nim.api.result.entity.TeamUrlListEntity;
import com.pelrevel.nim.api.result.entity.TeamWhiteBoardPowerListEntity;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.TeamDedicatedCustomerAdapter;
import com.pelrevel.nim.module.chat.adapter.TeamDedicatedScreenAdapter;
import com.pelrevel.nim.module.chat.adapter.TeamDedicatedTabAdapter;
import com.pelrevel.nim.module.chat.adapter.TeamDedicatedURLmerAdapter;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.presenter.chat.team.TeamCustomerSelectView;
import com.pelrevel.nim.presenter.chat.team.TeamDedicatedCustomerPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.FragmentHolder;
import com.pelrevel.library.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TeamDedicatedCustomerFragment extends BaseMvpFragment2<TeamDedicatedCustomerPresenter> implements TeamDedicatedCustomerAdapter.CustomerListener, TeamCustomerSelectView, TeamDedicatedURLmerAdapter.UrlListener, TeamDedicatedScreenAdapter.ScreenListener, TeamDedicatedTabAdapter.TabListener {

    /**
     * Argument keys written by newInstance and read back in initViews.
     */
    private static final String TEAM_ID_KEY = "KEY_TEAM_ID";
    private static final String TEAM_TYPE_KEY = "KEY_TEAM_TYPE";
    private static final int DEFAULT_TEAM_TYPE = 0;

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * Created once in initViews and handed to the customer adapter; showCustomers clears and
     * refills this same instance so the adapter keeps seeing it.
     */
    List<TeamCustomerListEntity> customers;
    List<TeamUrlListEntity> urls;
    @BindView(R.id.layout_add_team_customer)
    LinearLayout layout_add_team_customer;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    /**
     * Stays empty until initViews reads the argument; it is sent with every presenter load and
     * every request below.
     */
    String teamId = "";
    TeamDedicatedCustomerAdapter customerAdapter;
    TeamDedicatedURLmerAdapter urlAdapter;
    TeamDedicatedScreenAdapter screenAdapter;
    TeamDedicatedTabAdapter tabAdapter;

    String keyword = "";
    /**
     * Starts empty in initViews; OnClick copies its entries into the picker's include filter.
     */
    List<String> contactIds;
    /**
     * Written by the two switch observers when a response arrives; onSwitchBefore and
     * onSwitchBefore2 return whatever value it holds at the moment they return. It starts false.
     */
    boolean toggleResult;
    List<TeamWhiteBoardPowerListEntity> screenPermissions;

    List<TeamTabInfoEntity> tabs;

    /**
     * Defaults to 0 when there are no arguments; it selects the branch in initViews, loadData and
     * OnClick.
     */
    private int teamType;


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_dedicated_customer;
    }

    @Override
    protected TeamDedicatedCustomerPresenter createPresenter() {
        return new TeamDedicatedCustomerPresenter(this, this);
    }

    @Override
    protected void initViews() {
        mList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The lists must exist before the adapters are built, because each adapter receives the
        // list instance that the show* methods later mutate.
        customers = new ArrayList<>();
        urls = new ArrayList<>();
        contactIds = new ArrayList<>();
        screenPermissions = new ArrayList<>();
        tabs = new ArrayList<>();
        // Without arguments teamId stays "" and teamType stays 0, so the customer list is shown
        // for an empty team id.
        if (getArguments() != null) {
            teamId = getArguments().getString(TEAM_ID_KEY);
            teamType = getArguments().getInt(TEAM_TYPE_KEY);
        }
        // Only the adapter for the current type is created; the other three adapter fields stay
        // null.
        switch (teamType) {
            //专属客服
            case 0:
                customerAdapter = new TeamDedicatedCustomerAdapter(customers);
                customerAdapter.setListener(this);
                mList.setAdapter(customerAdapter);
                topBar.setTitle("专属客服");
                tv_show.setText("目前客服(最多可同时启用3个)");
                tv_add.setText("添加专属客服");
                mPresenter.loadCustomers(teamId);
                break;
            //推广链接
            case 1:
                urlAdapter = new TeamDedicatedURLmerAdapter(urls);
                urlAdapter.setListener(this);
                mList.setAdapter(urlAdapter);
                topBar.setTitle("推广链接");
                tv_show.setText("目前链接(最多可同时启用3个)");
                tv_add.setText("添加链接");
                mPresenter.loadUrls(teamId);
                break;
            //上屏权限(白板)
            case 2:
                screenAdapter = new TeamDedicatedScreenAdapter(screenPermissions);
                screenAdapter.setListener(this);
                mList.setAdapter(screenAdapter);
                topBar.setTitle("上屏权限");
                tv_show.setText("目前开通权限");
                tv_add.setText("添加成员");
                mPresenter.loadScreenPermissions(teamId);
                break;
            //群页签
            case 3:
                // Type 3 shows the right icon and hides the bottom add row, so new tabs can only
                // be added through rl_add.
                iv_right.setVisibility(View.VISIBLE);
                tabAdapter = new TeamDedicatedTabAdapter(tabs);
                tabAdapter.setListener(this);
                mList.setAdapter(tabAdapter);
                topBar.setTitle("群页签");
                tv_show.setText("选择群页签");
                // 0xFF000000 is opaque black in ARGB; setTextSize(float) takes scaled pixels.
                tv_show.setTextColor(0xFF000000);
                tv_show.setTextSize(16);
                layout_add_team_customer.setVisibility(View.GONE);
                mPresenter.loadTabs(teamId);

                break;
            // An unknown type leaves the list without an adapter and starts no load.
            default:
                break;
        }
        // The listener holds the fragment weakly, so the back view does not keep the fragment
        // reachable.
        topBar.getBackView().setOnClickListener(new TopBarBackObserver(this));
    }

    @Override
    public void loadData() {
        // Repeats the load that initViews started for the same type; onFragmentResult calls this
        // to refresh after the picker. Types outside 0–3 load nothing.
        super.loadData();
        if (mPresenter != null) {
            switch (teamType) {
                //专属客服
                case 0:
                    mPresenter.loadCustomers(teamId);
                    break;
                //推广链接
                case 1:
                    mPresenter.loadUrls(teamId);
                    break;
                //上屏权限(白板)
                case 2:
                    mPresenter.loadScreenPermissions(teamId);
                    break;
                //群页签
                case 3:
                    mPresenter.loadTabs(teamId);
                    break;
            }

        }
    }

    /**
     * Both add views open the CustomerSelectFragment picker in multi-select mode for this team,
     * with request code 0. onFragmentResult reloads the list when the picker saved.
     */
    @OnClick({R.id.layout_add_team_customer, R.id.rl_add})
    public void OnClick(View view) {

        // Fields shared by both branches are set once here; each type then adds its own type,
        // title and count limits.
        CustomerSelectFragment.SelectOptions selectOptions = new CustomerSelectFragment.SelectOptions();
        selectOptions.groupId = teamId;
        selectOptions.multiSelect = true;


        switch (view.getId()) {
            case R.id.layout_add_team_customer:
                //添加客服
                switch (teamType) {
                    // Customers: the picker requires between one and three selections.
                    case 0:
                        selectOptions.type = CustomerSelectFragment.SelectType.CUSTOMER;
                        selectOptions.title = "选择专属客服";
                        selectOptions.maxCount = 3;
                        selectOptions.minCount = 1;
                        break;
                    // Links: the same one-to-three range as customers.
                    case 1:
                        selectOptions.type = CustomerSelectFragment.SelectType.URL;
                        selectOptions.title = "选择推广链接";
                        selectOptions.minCount = 1;
                        selectOptions.maxCount = 3;
                        selectOptions.minCount = 1;
                        break;
                    // Screen permissions allow up to 1000 selections; minCount keeps the
                    // SelectOptions default.
                    case 2:
                        selectOptions.type = CustomerSelectFragment.SelectType.SCREEN_PERMISSION;
                        selectOptions.title = "添加上屏权限";
                        selectOptions.maxCount = 1000;
                        break;
                    case 3:
                        selectOptions.type = CustomerSelectFragment.SelectType.TEAM_TAB;
                        selectOptions.title = "选择群页签链接";
                        if (contactIds != null) {
                            ArrayList<String> initAccounts = new ArrayList<>();
                            initAccounts.addAll(contactIds);
                            selectOptions.includeFilter = new ContactIdFilter(initAccounts);
                        }


                        break;
                }
                // For every type, when contactIds is non-null, the picker receives an include
                // filter built from a copy of it, so later changes to contactIds do not reach the
                // filter.
                if (contactIds != null) {
                    ArrayList<String> initAccounts = new ArrayList<>();
                    initAccounts.addAll(contactIds);
                    selectOptions.includeFilter = new ContactIdFilter(initAccounts);
                }

                // onFragmentResult ignores the request code, so any RESULT_OK return reloads the
                // current list.
                startForResult(CustomerSelectFragment.newInstance(selectOptions), 0);
                break;
            case R.id.rl_add:
                // rl_add acts only for type 3; for other types the click does nothing.
                if (teamType == 3) {
                    //群页签下添加页签
                    //判断页签数量
                    if (tabs != null && tabs.size() >= 5) {
                        TipDialog tipDialog = new TipDialog(mActivity);
                        tipDialog.setTip("群页签最多显示5个哦~");
                        tipDialog.showDialog();
                        return;
                    } else {
                        selectOptions.type = CustomerSelectFragment.SelectType.TEAM_TAB;
                        selectOptions.title = "选择群页签链接";
                        selectOptions.maxCount = 5;
                        selectOptions.reservedCount = tabs != null ? tabs.size() : 0;
                        if (contactIds != null) {
                            ArrayList<String> initAccounts = new ArrayList<>();
                            initAccounts.addAll(contactIds);
                            selectOptions.includeFilter = new ContactIdFilter(initAccounts);
                        }
                        startForResult(CustomerSelectFragment.newInstance(selectOptions), 0);

                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetail(int pos) {
        //推广链接
        if (urls != null && urls.size() == 0) {
            return;
        }
    }

    /**
     * For type 0 this removes the customer at pos through removeCustomer; other types do nothing.
     */
    @Override
    public void onDetail2(int pos) {
        //专属客服
        if (teamType == 0) {
            removeCustomer(customers.get(pos).getId());
        }

    }

    /**
     * Removes the whiteboard permission at pos; its id is turned into text with + "" before the
     * request.
     */
    @Override
    public void onDelete(int pos) {
        //上屏权限页
        removeScreenPermission(screenPermissions.get(pos).getId()+"");
    }

    /**
     * Deletes the link at pos through selectUrl, which sends deleteTeamUrl; an empty or null list
     * makes this a no-op.
     */
    @Override
    public void onDelete2(int pos) {
        //推广链接页
        if (urls == null || urls.size() == 0) {
            return;
        } else {
            selectUrl(urls.get(pos).getId() +"");
        }
    }


    /**
     * Opens the tab's URL in WebViewActvity with an empty title; an empty URL only shows a toast.
     */
    @Override
    public void onDeleteUrl(int position) {
        //群页签
        if ( tabs != null) {
            if ("".equals(tabs.get(position).getTabUrl())) {
                showToast("当前链接不存在");
                return;
            }
            String linkUrl = tabs.get(position).getTabUrl();
            WebViewActvity.start(mActivity, "", linkUrl);
        }
    }


    @Override
    public void onDelete3(int pos) {

    }

    /**
     * Deletes the tab at pos through deleteTab; a null list only shows a toast.
     */
    @Override
    public void onCopyUrl(int pos) {
        if (tabs != null){
            deleteTab(tabs.get(pos).getId());

        }else{
            showToast("当前没有可删除的链接");
        }
    }

    /**
     * Copies the tab's URL to the clipboard and confirms with a toast.
     */
    @Override
    public void onOpenUrl(int pos) {
        if (tabs != null){
            StringUtils.copyText(mContext,tabs.get(pos).getTabUrl());
            showToast("复制成功");
        }
    }

    /**
     * Sends setUrlEnabled with 1 to enable or 0 to disable, then returns toggleResult at once,
     * before this request has been answered. SetUrlEnabledObserver later updates toggleResult and
     * reloads the links. An empty list or an empty link id returns false without sending anything.
     */
    @Override
    public boolean onSwitchBefore(boolean isTrue, int pos) {
        try {
            if (urls == null || urls.size() == 0) {
                return false;
            }
            if ("".equals(urls.get(pos).getId())) {
                showToast("当前链接有错");
                return false;
            }
            if (isTrue) {
                //开启
                setUrlEnabled(urls.get(pos).getId(), 1);
            } else {
                //关闭
                setUrlEnabled(urls.get(pos).getId(), 0);
            }
        } catch (Exception e) {
            // Any exception, such as a pos outside the list, is printed and the method still
            // returns toggleResult.
            e.printStackTrace();
        }
        return toggleResult;
    }

    /**
     * Same pattern as onSwitchBefore for customers, without its empty-list or empty-id guards.
     */
    @Override
    public boolean onSwitchBefore2(boolean isTrue, int pos) {
        //专属客服
        if (isTrue) {
            //开启
            setCustomerEnabled(customers.get(pos).getId(), 1);
        } else {
            //关闭
            setCustomerEnabled(customers.get(pos).getId(), 0);
        }
        return toggleResult;
    }

    /**
     * Any request code is accepted; only RESULT_OK triggers a reload.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == android.app.Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The parameter shadows the field: this.tabs is cleared and refilled, and a null argument
     * leaves the list empty. tabAdapter exists only for type 3.
     */
    @Override
    public void showTabs(List<TeamTabInfoEntity> tabs) {
        if (this.tabs != null) {
            this.tabs.clear();
        }
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Clears and refills the shared list, so a null result shows an empty list; customerAdapter
     * exists only for type 0.
     */
    @Override
    public void showCustomers(List<TeamCustomerListEntity> items) {
        customers.clear();
        if (items != null) {
            customers.addAll(items);
        }
        customerAdapter.notifyDataSetChanged();
    }

    /**
     * Same as showCustomers for links; urlAdapter exists only for type 1.
     */
    @Override
    public void showUrls(List<TeamUrlListEntity> items) {
        urls.clear();
        if (items != null) {
            urls.addAll(items);
        }
        urlAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTabAvailability(List<TeamTabAviliableEntity> items) {

    }

    /**
     * Same as showCustomers for screen permissions; screenAdapter exists only for type 2.
     */
    @Override
    public void showScreenPermissions(List<TeamWhiteBoardPowerListEntity> items) {
        if (screenPermissions != null) {
            screenPermissions.clear();
        }
        if (items != null) {
            screenPermissions.addAll(items);
        }
        screenAdapter.notifyDataSetChanged();

    }

    /**
     * Back-button handler that hides the soft keyboard before popping the fragment.
     */
    static class TopBarBackObserver implements View.OnClickListener {

        private WeakReference<TeamDedicatedCustomerFragment> weakReference;

        public TopBarBackObserver(TeamDedicatedCustomerFragment teamDedicatedCustomerFragment) {
            weakReference = new WeakReference<>(teamDedicatedCustomerFragment);
        }

        @Override
        public void onClick(View v) {
            weakReference.get().hideInput();
            weakReference.get().pop();
        }
    }

    /**
     * Handles deleteTeamCustomer: code 0 toasts and reloads the customers, any other code toasts
     * the server message, and a network error only toasts, leaving the list unchanged.
     */
    static class RemoveCustomerObserver implements Observer<BaseResultEntity> {

        private WeakReference<TeamDedicatedCustomerFragment> weakReference;

        public RemoveCustomerObserver(TeamDedicatedCustomerFragment teamDedicatedCustomerFragment) {
            weakReference = new WeakReference<>(teamDedicatedCustomerFragment);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Registering the disposable lets the fragment dispose of the request along with its
            // other subscriptions.
            weakReference.get().addDisposable(d);
        }

        @Override
        public void onNext(BaseResultEntity entity) {
            if (entity.getCode() == 0) {
                weakReference.get().showToast("删除成功");
                weakReference.get().mPresenter.loadCustomers(weakReference.get().teamId);
            } else {
                weakReference.get().showToast(entity.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            weakReference.get().showToast("网络错误");
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Stores the outcome in toggleResult. onError only shows a toast and leaves toggleResult
     * unchanged. Either way the list is reloaded, so each switch shows the server's state after
     * this request.
     */
    static class SetCustomerEnabledObserver implements Observer<BaseResultEntity> {

        private WeakReference<TeamDedicatedCustomerFragment> weakReference;

        public SetCustomerEnabledObserver(TeamDedicatedCustomerFragment teamDedicatedCustomerFragment) {
            weakReference = new WeakReference<>(teamDedicatedCustomerFragment);
        }

        @Override
        public void onSubscribe(Disposable d) {
            weakReference.get().addDisposable(d);
        }

        @Override
        public void onNext(BaseResultEntity entity) {
            if (entity.getCode() == 0) {
                weakReference.get().toggleResult = true;
                weakReference.get().showToast("操作成功");
            } else {
                weakReference.get().toggleResult = false;

                weakReference.get().showToast(entity.getMessage());
            }
            weakReference.get().mPresenter.loadCustomers(weakReference.get().teamId);
        }

        @Override
        public void onError(Throwable e) {
            weakReference.get().showToast("网络错误");
            weakReference.get().mPresenter.loadCustomers(weakReference.get().teamId);
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Same as SetCustomerEnabledObserver, for link status: the links are reloaded.
     */
    static class SetUrlEnabledObserver implements Observer<BaseResultEntity> {

        private WeakReference<TeamDedicatedCustomerFragment> weakReference;

        public SetUrlEnabledObserver(TeamDedicatedCustomerFragment teamDedicatedCustomerFragment) {
            weakReference = new WeakReference<>(teamDedicatedCustomerFragment);
        }

        @Override
        public void onSubscribe(Disposable d) {
            weakReference.get().addDisposable(d);
        }

        @Override
        public void onNext(BaseResultEntity entity) {
            if (entity.getCode() == 0) {
                weakReference.get().toggleResult = true;
                weakReference.get().showToast("操作成功");
            } else {
                weakReference.get().toggleResult = false;
                weakReference.get().showToast(entity.getMessage());
            }
            weakReference.get().mPresenter.loadUrls(weakReference.get().teamId);
        }

        @Override
        public void onError(Throwable e) {
            weakReference.get().showToast("网络错误");
            weakReference.get().mPresenter.loadUrls(weakReference.get().teamId);
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Handles the deleteTeamUrl response from selectUrl: code 0 toasts and reloads the links,
     * otherwise the server message is shown; network errors only toast.
     */
    static class SelectUrlObserver implements Observer<BaseResultEntity> {

        private WeakReference<TeamDedicatedCustomerFragment> weakReference;

        public SelectUrlObserver(TeamDedicatedCustomerFragment teamDedicatedCustomerFragment) {
            weakReference = new WeakReference<>(teamDedicatedCustomerFragment);
        }

        @Override
        public void onSubscribe(Disposable d) {
            weakReference.get().addDisposable(d);
        }

        @Override
        public void onNext(BaseResultEntity entity) {
            if (entity.getCode() == 0) {
                weakReference.get().showToast("删除成功");
                weakReference.get().mPresenter.loadUrls(weakReference.get().teamId);
            } else {
                weakReference.get().showToast(entity.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            weakReference.get().showToast("网络错误");
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Handles deleteWhiteBoardPower: code 0 toasts and reloads the screen permissions, otherwise
     * the server message is shown; network errors only toast.
     */
    static class RemoveScreenObserver implements Observer<BaseResultEntity> {

        private WeakReference<TeamDedicatedCustomerFragment> weakReference;

        public RemoveScreenObserver(TeamDedicatedCustomerFragment teamDedicatedCustomerFragment) {
            weakReference = new WeakReference<>(teamDedicatedCustomerFragment);
        }

        @Override
        public void onSubscribe(Disposable d) {
            weakReference.get().addDisposable(d);
        }

        @Override
        public void onNext(BaseResultEntity entity) {
            if (entity.getCode() == 0) {
                weakReference.get().showToast("删除成功");
                weakReference.get().mPresenter.loadScreenPermissions(weakReference.get().teamId);
            } else {
                weakReference.get().showToast(entity.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            weakReference.get().showToast("网络错误");
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Every request helper follows this chain: the network call runs on the io scheduler, results
     * are observed on the main thread so the observer can touch views, and bindToLifecycle ties
     * the subscription to the fragment's lifecycle.
     */
    private void removeCustomer(String customerId) {
        RetrofitClient.getService().deleteTeamCustomer(teamId, AccountManager.getUserId(), customerId)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒内只发射接收第一项数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new RemoveCustomerObserver(this));
    }

    /**
     * Deletion is keyed only by the permission id; neither the team id nor the user id is sent.
     */
    private void removeScreenPermission(String id) {
        RetrofitClient.getService().deleteWhiteBoardPower(id)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒内只发射接收第一项数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new RemoveScreenObserver(this));
    }

    /**
     * Despite its name, this sends deleteTeamUrl for the link id with the team and user ids.
     */
    private void selectUrl(String urlId) {
        RetrofitClient.getService().deleteTeamUrl(teamId,AccountManager.getUserId(),urlId)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒内只发射接收第一项数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new SelectUrlObserver(this));

    }

    /**
     * enabled is 1 to switch the link on and 0 to switch it off, as passed by onSwitchBefore.
     */
    private void setUrlEnabled(String urlId, int enabled) {
        RetrofitClient.getService().setTeamUrlStatus(teamId, AccountManager.getUserId(), urlId, enabled)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒内只发射接收第一项数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new SetUrlEnabledObserver(this));

    }

    /**
     * enabled is 1 or 0, as passed by onSwitchBefore2; SetCustomerEnabledObserver records the
     * outcome.
     */
    private void setCustomerEnabled(String customerId, int enabled) {
        RetrofitClient.getService().setTeamCustomerStatus(teamId, AccountManager.getUserId(), customerId, enabled)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒内只发射接收第一项数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new SetCustomerEnabledObserver(this));

    }


    /**
     * type must be 0–3 to match a branch in initViews; teamId is sent with every request from the
     * built fragment.
     */
    public static FragmentHolder newInstance(String teamId, int type) {
        Bundle extras = new Bundle();
        extras.putString(TEAM_ID_KEY, teamId);
        extras.putInt(TEAM_TYPE_KEY, type);
        TeamDedicatedCustomerFragment fragment = new TeamDedicatedCustomerFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onEmpty() {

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

    /**
     * Like the other observers, network errors here show a toast.
     */
    static class DeleteTabObserver implements Observer<BaseResultEntity> {

        private WeakReference<TeamDedicatedCustomerFragment> weakReference;

        public DeleteTabObserver(TeamDedicatedCustomerFragment teamDedicatedCustomerFragment) {
            weakReference = new WeakReference<>(teamDedicatedCustomerFragment);
        }

        @Override
        public void onSubscribe(Disposable d) {
            weakReference.get().addDisposable(d);
        }

        @Override
        public void onNext(BaseResultEntity entity) {
            // On code 0 the tabs are reloaded, so the deleted row disappears only after the server
            // confirms.
            if (entity.getCode() == 0) {
                weakReference.get().showToast("删除成功");
                weakReference.get().mPresenter.loadTabs(weakReference.get().teamId);
            } else {
                weakReference.get().showToast(entity.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            weakReference.get().showToast("网络错误");
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Sends only the team id and the numeric tab id, without the user id that the customer and
     * link requests carry.
     */
    private void deleteTab(int id) {
        RetrofitClient.getService().deleteTeamTab(teamId, id)
                .throttleFirst(2, TimeUnit.SECONDS) //2秒内只发射接收第一项数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new DeleteTabObserver(this));
    }
}
