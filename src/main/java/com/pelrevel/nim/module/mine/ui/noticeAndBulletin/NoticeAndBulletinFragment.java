/*
 * Hosts the bulletin list and the notice list as child fragments behind a segmented tab bar with a
 * back button. initViews builds both children and hands them, with the fl_change container, to a
 * FragmentChangeManager. It then gives the tab bar its titles and a select listener that receives
 * this fragment. The back button closes this fragment through finishFragment.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.pelrevel.nim.api.result.entity.UnreadInfo;
import com.pelrevel.nim.mvp.mine.presenter.NoticeAndBulletinPresenter;
import com.pelrevel.nim.mvp.mine.view.NoticeAndBulletinView;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;

public class NoticeAndBulletinFragment extends BaseMvpFragment2<NoticeAndBulletinPresenter> implements NoticeAndBulletinView {


    /**
     * Titles and fragments are filled in parallel: position 0 pairs the first title with
     * BulletinFragment, and position 1 pairs the second with NoticeFragment.
     */
    String[] titles = {"公告", "消息"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentChangeManager pagerAdapter;

    @BindView(R.id.tab_layout)
    SegmentTabLayout mTabLayout;

    public static NoticeAndBulletinFragment newInstance() {
        Bundle args = new Bundle();
        NoticeAndBulletinFragment fragment = new NoticeAndBulletinFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_and_bulletin;
    }

    @Override
    protected void lazyLoad() {

    }

    private void initTabs() {
        // Both children must be in `fragments` before the FragmentChangeManager is built, since
        // that manager receives this list.
        fragments.add(BulletinFragment.newInstance());
        fragments.add(NoticeFragment.newInstance());

        ArrayList<NoticeTabItem> tabEntities = new ArrayList<>();
        for (int pos = 0; pos < titles.length; pos++) {
            tabEntities.add(new NoticeTabItem(this, pos));
        }

        // The child fragment manager keeps the tab contents nested inside this fragment's
        // lifecycle.
        pagerAdapter = new FragmentChangeManager(getChildFragmentManager(), R.id.fl_change, fragments);
        mTabLayout.setTabData(titles);
        mTabLayout.setOnTabSelectListener(new NoticeAndBulletinTabSelectListener(this));
    }

    @Override
    protected void initViews() {
        initTabs();
    }

    @Override
    public void showUnreadInfo(UnreadInfo unreadInfo) {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
            default:
                break;
        }
    }

    @Override
    protected NoticeAndBulletinPresenter createPresenter() {
        return new NoticeAndBulletinPresenter(this, this);
    }
}
