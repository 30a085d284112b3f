package com.pelrevel.nim.module.contact.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.MsgView;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.common.event.ContactListenerHub;
import com.pelrevel.nim.manager.event.EventType;
import com.pelrevel.nim.support.contact.UnreadEvent;
import com.pelrevel.nim.team.UnreadCountManager;
import com.pelrevel.nim.module.chat.ui.SearchFragment;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.dialog.MainMorePopup;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.utils.RxBusHelper;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.library.utils.UnreadBadgeHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class ContactNewFragment extends BaseMvpFragment<BasePresenter> implements ContactListenerHub.IChatView {

    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @BindView(R.id.tv_unread)
    MsgView mTvUnread;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    String keyName = "";

    private String[] tabTitles = new String[]{"好友", "群聊"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private static ArrayList<WeakReference<ContactListenerHub.IChatView>> listeners = new ArrayList<>();
    @BindView(R.id.status_bar_view)
    View mStatusBar;

    public static ContactNewFragment newInstance() {
        Bundle bundle = new Bundle();

        ContactNewFragment fragment = new ContactNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_new;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }


    public static void unregisterAll() {
        Iterator<WeakReference<ContactListenerHub.IChatView>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ContactListenerHub.getInstance().unregister(iterator.next().get());
            iterator.remove();
        }
    }

    @Override
    protected void initViews() {
        keyName = (String) SharedPrefsUtil.get(getContext(), "keyname", "");
        if (keyName.equals("wukongtest")) {
            tabTitles = new String[]{"好友", "群聊", "客服", "订阅号"};
        } else {
            tabTitles = new String[]{"好友", "群聊"};
        }

        // 加上状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams statusParams = mStatusBar.getLayoutParams();
            statusParams.height = ScreenUtil.getStatusBarHeight(mActivity);
            mStatusBar.setLayoutParams(statusParams);
        }


        fragments.add(FriendListFragment.newInstance());
        mTabLayout.addTab(mTabLayout.newTab());
        fragments.add(GroupListFragment.newInstance());
        mTabLayout.addTab(mTabLayout.newTab());
        if (keyName.equals("wukongtest")) {
            fragments.add(CustomerListFragment.newInstance());
            mTabLayout.addTab(mTabLayout.newTab());
            fragments.add(SubscriptionFragment.newInstance());
            mTabLayout.addTab(mTabLayout.newTab());
        }

        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(new com.pelrevel.nim.module.contact.adapter.TabPagerAdapter(fragments, getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewpager);

        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        int unreadCount = UnreadCountManager.getInstance().getUnreadCount();
        UnreadBadgeHelper.setUnreadCount(mTvUnread, unreadCount);
        ContactListenerHub.getInstance().register(this);
        listeners.add(new WeakReference<ContactListenerHub.IChatView>(this));
    }

    @Override
    protected void initData() {
        registerCustomerBus();
    }

    /**
     * 注册广播
     */
    private void registerCustomerBus() {
        RxBusHelper.getInstance().subscribe(this, "BUS_CUSTOMER", new PublishClickListener(this));
    }


    /**
     * 刷新好友列表
     */
    public void refreshFriendList() {
        if (fragments.size() > 0) {
            ((FriendListFragment) fragments.get(0)).refresh();
        }
    }

    public void onAdvancedTeamClick() {
        RetrofitClient.getService().queryAdvancedTeam()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new AdvancedTeamObserver(this, ActivityStack.getInstance().currentActivity()));
    }

    @Override
    public void onUnreadChanged(UnreadEvent unreadEvent) {
        if (unreadEvent.getId() != EventType.CONTACT_UNREAD) {
            return;
        }
        UnreadBadgeHelper.setUnreadCount(mTvUnread, unreadEvent.getCount());
    }

    @Override
    public void onDestroyView() {
        unregisterAll();
        RxBusHelper.getInstance().unsubscribe(this);
        super.onDestroyView();
    }

    @OnClick({R.id.btn_more, R.id.layout_search, R.id.layout_contact_verify_remind, R.id.layout_contact_advanced_team, R.id.layout_contact_black_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                new MainMorePopup(mContext, (MainFragment) getParentFragment()).showOnAnchor(mLayoutTitle, 2, 4);
                break;
            case R.id.layout_search:
                if (getParentFragment() != null) {
                    ((MainFragment) getParentFragment()).showFragment(SearchFragment.newInstance());
                }
                break;
            case R.id.layout_contact_verify_remind:
                if (getParentFragment() != null) {
                    ((MainFragment) getParentFragment()).startFragment(VerifyFragment.newInstance());
                }
                break;
            case R.id.layout_contact_advanced_team:
                onAdvancedTeamClick();
                break;
            case R.id.layout_contact_black_list:
                if (getParentFragment() != null) {
                    ((MainFragment) getParentFragment()).startFragment(BlackListFragment.newInstance());
                }
                break;
        }
    }
}
