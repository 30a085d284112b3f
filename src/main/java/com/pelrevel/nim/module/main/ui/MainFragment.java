/*
 * Builds the bottom tab bar once in initViews. It reads the saved menu tab list, turns each known
 * menu name into a page, then adds tabs in a fixed order: messages, contacts, the server tabs in
 * their saved order, find, mine. All pages are added to one container up front, and every page
 * except the first is hidden; selectTab then swaps visibility and recolours the labels. tabNames,
 * tabPages and the tab bar's child views stay at matching indexes, which is what lets a tab's
 * index select its page.
 */
package com.pelrevel.nim.module.main.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.library.widget.TabSegment;
import com.pelrevel.nim.api.result.entity.MenuTabEntity;
import com.pelrevel.nim.api.result.entity.MenuTabShow;
import com.pelrevel.nim.dialog.MainMorePopup;
import com.pelrevel.nim.mvp.mine.model.MineStatistics;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.ConversationFragment;
import com.pelrevel.nim.module.contact.ui.ContactNewFragment;
import com.pelrevel.nim.module.contact.ui.ContactSelectFragment;
import com.pelrevel.nim.module.find.ui.ArticleFragment;
import com.pelrevel.nim.module.find.ui.FindFragment;
import com.pelrevel.nim.module.find.ui.redgame.GameHallListNewFragment;
import com.pelrevel.nim.module.mine.ui.FavoriteListFragment;
import com.pelrevel.nim.module.mine.ui.InviteFragment;
import com.pelrevel.nim.module.mine.ui.MineFragment;
import com.pelrevel.nim.module.mine.ui.TimeRedFragment;
import com.pelrevel.nim.module.mine.ui.favourable.FavourableActivityFragment;
import com.pelrevel.nim.module.mine.ui.gamerecord.GameRecordFragment;
import com.pelrevel.nim.module.mine.ui.mall.ExchangeMallFragment;
import com.pelrevel.nim.module.mine.ui.task.TaskCenterFragment;
import com.pelrevel.nim.module.mine.ui.wallet.WalletFragment;
import com.pelrevel.nim.team.TeamCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the bottom tabs and their pages. Besides messages, contacts, find and mine, the menu tabs the
 * server enabled at login (pref "user_meun_tab") become tabs of their own and leave the Mine list.
 */
public class MainFragment extends BaseMvpFragment2<BasePresenter> {
    private static final String AFTER_LOGIN_KEY = "AFTER_LOGIN_KEY";
    private static final String LOGIN_SWITCH_KEY = "LOGIN_SWITCH_KEY";

    TabSegment mTabBottom;

    /**
     * Filled only by addTab, so names, pages and tab views always grow together.
     */
    private final List<String> tabNames = new ArrayList<>();
    private final List<SupportFragment> tabPages = new ArrayList<>();
    /**
     * Starts at -1 so that the first selectTab call hides nothing and does not return early.
     */
    private int currentTab = -1;

    /** afterLogin: opened right after a login (true) or at start with a saved login (false). */
    public static MainFragment newInstance(boolean afterLogin) {
        Bundle args = new Bundle();
        args.putBoolean(AFTER_LOGIN_KEY, afterLogin);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The main screen for a guest, as the server's login switch allows. */
    public static MainFragment newInstanceWithSwitch(boolean afterLogin, String loadLoginSwitch) {
        MainFragment fragment = newInstance(afterLogin);
        // getArguments() returns the Bundle that newInstance has just set, so it is not null here.
        fragment.getArguments().putString(LOGIN_SWITCH_KEY, loadLoginSwitch);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Nothing in this fragment uses a presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViews() {
        // One MenuTabShow records, across the loop, which Mine entries became tabs; the same
        // object is later handed to MineFragment.
        MenuTabShow menuTabShow = new MenuTabShow();
        List<SupportFragment> extraPages = new ArrayList<>();
        List<String> extraNames = new ArrayList<>();
        // If nothing is saved the list is null, and then only the four fixed tabs appear.
        List<MenuTabEntity> menuTabs = SharedPrefsUtil.getList(mContext, "user_meun_tab", MenuTabEntity.class);
        if (menuTabs != null) {
            for (MenuTabEntity tab : menuTabs) {
                // Unknown names give null and are dropped, so they add no tab. A duplicated name
                // makes a duplicate tab with its own page.
                SupportFragment page = menuPage(tab.getMenuName(), menuTabShow);
                if (page != null) {
                    extraNames.add(tab.getMenuName());
                    extraPages.add(page);
                }
            }
        }
        addTab(getString(R.string.main_tab_message), ConversationFragment.newInstance());
        addTab(getString(R.string.main_tab_contact), ContactNewFragment.newInstance());
        // Server tabs go between contacts and find. For example, a saved list of [任务中心, 收藏] gives
        // messages, contacts, 任务中心, 收藏, find, mine at indexes 0 to 5.
        for (int i = 0; i < extraPages.size(); i++) {
            addTab(extraNames.get(i), extraPages.get(i));
        }
        addTab(getString(R.string.main_tab_find), FindFragment.newInstance());
        // Mine is created after the loop, so the MenuTabShow it receives already carries every
        // flag that menuPage set.
        addTab(getString(R.string.main_tab_mine), MineFragment.newInstance(menuTabShow));

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabPages.size(); i++) {
            ft.add(R.id.fl_tab_container, tabPages.get(i), "tab" + i);
            // Only index 0 stays visible, which matches the selectTab(0) call below.
            if (i > 0) {
                ft.hide(tabPages.get(i));
            }
        }
        // commitNow runs the transaction immediately, so the pages are attached before selectTab
        // starts its own transaction on them.
        ft.commitNow();
        // With currentTab still at -1, this shows page 0, records it as current and colours the
        // labels.
        selectTab(0);
    }

    /** The page of a server menu tab; the matching Mine entry is marked as a tab. */
    private static SupportFragment menuPage(String name, MenuTabShow show) {
        // A null name gives no page, the same as an unknown name.
        if (name == null) {
            return null;
        }
        switch (name) {
            // Each case sets the Mine flag for its entry and returns the page with its home flag
            // set to true; 游戏大厅 and 资讯 return pages but set no flag.
            case "整点红包":
                show.setZdhbIsTab(true);
                return TimeRedFragment.newInstanceWithHomeFlag(true);
            case "邀请有礼":
                show.setYqylIsTab(true);
                return InviteFragment.newInstance(true);
            case "优惠活动":
                show.setYhhdIsTab(true);
                return FavourableActivityFragment.newInstance(true);
            case "收藏":
                show.setScIsTab(true);
                return FavoriteListFragment.newInstanceHomePage(0, true);
            case "我的钱包":
                show.setWdqbIsTab(true);
                return WalletFragment.newInstanceWithHomePage(true);
            case "任务中心":
                show.setRwzxIsTab(true);
                return TaskCenterFragment.newInstance(true);
            case "兑换商城":
                show.setDhscIsTab(true);
                return ExchangeMallFragment.newInstanceWithHomeFlag(new MineStatistics(), true);
            case "游戏汇总":
                show.setYxhzIsTab(true);
                return GameRecordFragment.newHomeInstance(true);
            case "游戏大厅":
                return GameHallListNewFragment.newInstance(true);
            case "资讯":
                return ArticleFragment.newInstance(true);
            default:
                return null;
        }
    }

    private void addTab(String name, SupportFragment page) {
        // The index is taken before anything is added, so it equals the new tab's position in both
        // lists and in the tab bar; the click lambda captures it.
        final int index = tabNames.size();
        tabNames.add(name);
        tabPages.add(page);
        TextView tab = new TextView(mContext);
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> selectTab(index));
        mTabBottom.addView(tab, new TabSegment.LayoutParams(0, TabSegment.LayoutParams.MATCH_PARENT));
    }

    void selectTab(int index) {
        // Tapping the tab that is already shown does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Skipped on the first call, when no page has been shown yet.
        if (currentTab >= 0) {
            ft.hide(tabPages.get(currentTab));
        }
        // commitNowAllowingStateLoss applies the change immediately and does not throw after the
        // state has been saved, but the change can then be lost when the state is restored.
        ft.show(tabPages.get(index)).commitNowAllowingStateLoss();
        currentTab = index;
        // Recolours every label, the selected one in app_color and the rest in text_grey. Each
        // child is cast to TextView, which is what addTab adds.
        for (int i = 0; i < mTabBottom.getChildCount(); i++) {
            ((TextView) mTabBottom.getChildAt(i)).setTextColor(ContextCompat.getColor(mContext,
                    i == index ? R.color.app_color : R.color.text_grey));
        }
    }

    /** The "+" menu's 创建高级群: the picked contacts make a new advanced team. */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the "+" menu's request with RESULT_OK and non-null data creates a team; a cancelled
        // pick does nothing.
        if (requestCode == MainMorePopup.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            TeamCreator.createAdvancedTeam(this, data.getStringArrayList(ContactSelectFragment.RESULT_DATA));
        }
    }

    /** Opens a page above the tabs. */
    public void startBrotherFragment(SupportFragment to) {
        start(to);
    }

    /**
     * showFragment and onTabUnreadChanged do the same thing as startBrotherFragment: each passes
     * the page to start.
     */
    public void showFragment(SupportFragment to) {
        start(to);
    }

    public void onTabUnreadChanged(SupportFragment to) {
        start(to);
    }
}
