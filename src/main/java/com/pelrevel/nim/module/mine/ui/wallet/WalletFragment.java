/*
 * Wallet screen that shows the withdrawable balance and hosts three pages (recharge, withdrawal
 * and details) in a ViewPager with tabs. initView reads the home-page flag, builds the top bar,
 * sizes the status bar spacer and connects the pages to the tabs. initExtra starts the recharge
 * page's data load and registers a tab listener. Each time the screen becomes visible it asks the
 * presenter for fresh user info. onUserInfoLoaded then saves it in LoginManager and shows the
 * balance again.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.mvp.mine.presenter.WalletPresenter;
import com.pelrevel.nim.mvp.mine.view.WalletView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.TabPagerAdapter;
import com.pelrevel.nim.module.main.ui.LoginManager;

import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;

/**
 * 我的钱包
 */
public class WalletFragment extends BaseMvpFragment2<WalletPresenter> implements WalletView {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.status_bar_view)
    View mStatusBar;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * The order must match the pages added in initView, because each title is applied to the tab
     * at the same index.
     */
    private String[] tabTitles = {"充值", "提现", "明细"};

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private static final String HOME_PAGE_KEY = "KEY_IS_HOME_PAGE";
    /**
     * Stays false unless the fragment was created with newInstanceWithHomePage(true).
     */
    public boolean isHomePage;

    public static WalletFragment newInstance() {
        Bundle args = new Bundle();
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WalletFragment newInstanceWithHomePage(boolean isHomePage) {
        Bundle args = new Bundle();
        WalletFragment fragment = new WalletFragment();
        args.putBoolean(HOME_PAGE_KEY, isHomePage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void initView() {
        // When the arguments lack the key, getBoolean returns false, so the screen then gets a
        // back button.
        if (getArguments() != null) {
            isHomePage = getArguments().getBoolean(HOME_PAGE_KEY);
        }
        mTopBar.setTitle("我的钱包");
        // As a home page the screen has no back button; otherwise a back button with its own
        // listener is added.
        if (isHomePage) {
            setBackEnabled(false);
        } else {
            mTopBar.addBackButton().setOnClickListener(new HomeBackClickListener(this));
        }

        mTopBar.addRightTextButton("修改支付密码", R.id.topbar_item_right_text1).setOnClickListener(new ChangePwdClickListener(this));

        mTopBar.setTextButtonTextColor(getResources().getColor(R.color.color_black_333333));

        // Shows the cached user info's withdrawable amount until onUserInfoLoaded replaces it.
        mTvBalance.setText(String.valueOf(LoginManager.getInstance().getUserInfo().getAmountCanOut()));

        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab());
        }

        // The status bar spacer is shown and set to the status bar's height only on KitKat and
        // above; on older versions it keeps its layout settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = ScreenUtil.getStatusBarHeight(activity);
            mStatusBar.setLayoutParams(params);
        }
        // Page order here sets the tab index for each page: recharge is 0, withdrawal is 1 and
        // details is 2.
        fragments.add(RechargeFragment.newInstance());
        fragments.add(WithdrawalFragment.newInstance());
        fragments.add(WalletDetailFragment.newInstance());
        // A limit of 3 covers both neighbours of any of the three pages, so all pages stay alive
        // while the user switches tabs.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(new TabPagerAdapter(fragments, getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewpager);
        // Titles are set after setupWithViewPager so they are the text that remains on the tabs;
        // getTabAt(i) needs at least three tabs.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(tabTitles[i]);
        }

    }

    @Override
    protected void initExtra() {
        // Only the first page is asked to load here, and only if it really is a RechargeFragment.
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(0);
            if (fragment != null && fragment instanceof RechargeFragment) {
                ((RechargeFragment) fragment).loadData();
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads the user info on each visit so the balance shown can change after a recharge or
        // a withdrawal.
        if (presenter != null) presenter.loadUserInfo();
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this, this);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // The cache is updated first and the balance is then read back from it, so the screen and
        // LoginManager show the same value.
        LoginManager.getInstance().setUserInfo(userInfo);
        mTvBalance.setText(String.valueOf(LoginManager.getInstance().getUserInfo().getAmountCanOut()));
    }
}
