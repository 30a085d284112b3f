package com.pelrevel.nim.module.find.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.ArticlePagerAdapter;

import java.util.ArrayList;

/**
 * The friend circle: two tabs, the square (everybody's posts to it) and the posts of the user's friends, and
 * "发布" to write a post. isHomePage stays false: the page is opened over the main screen (the square's picture
 * viewer asks it).
 */
public class FrendCircleFragment extends BaseMvpFragment<BasePresenter> {
    private static final String[] TITLES = {"广场", "好友"};
    public boolean isHomePage;

    public static FrendCircleFragment newInstance() {
        return new FrendCircleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_frend_circle;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        TopBar topBar = rootView.findViewById(R.id.top_bar);
        topBar.setTitle("朋友圈");
        topBar.addLeftBackButton().setOnClickListener(v -> pop());
        topBar.addRightTextButton("发布", R.id.topbar_item_right_text1)
                .setOnClickListener(v -> startFragment(ArticleReleaseFragment.newInstance()));
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(SquareArticleFragment.newInstance());
        pages.add(FriendArticleFragment.newInstance());
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        viewPager.setAdapter(new ArticlePagerAdapter(getChildFragmentManager(), pages));
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < TITLES.length; i++) {
            tabLayout.getTabAt(i).setText(TITLES[i]);
        }
    }
}
