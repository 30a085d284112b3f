/*
 * Shows the red-packet game hall: a banner carousel above a tab strip whose tabs switch a view
 * pager of per-game child fragments. After the presenter is created, initListeners asks it for
 * banners and game types. It answers through showBanners, showGameTypes and showError, and the
 * retry and refresh buttons repeat both requests. initData runs first: in non-home mode it sizes
 * the toolbar and its placeholder and attaches the collapsing listener, while home-page mode hides
 * the back button and toolbar and skips all of that. The callbacks toggle the content, empty and
 * error layouts and the coordinator.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.CustomViewPager;
import com.pelrevel.library.widget.aplhawidget.AlphaImageButton;
import com.pelrevel.nim.api.result.entity.RedPackageGameBannerEntity;
import com.pelrevel.nim.api.result.entity.RedPackageGameTypeEntity;
import com.pelrevel.nim.feature.game.presenter.GameHallListPresenter;
import com.pelrevel.nim.feature.game.view.GameHallListView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.ArticlePagerAdapter;
import com.pelrevel.nim.module.find.ui.GameHallListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.DensityUtils;

public class GameHallListNewFragment extends BaseMvpFragment2<GameHallListPresenter> implements GameHallListView {

    private static final String HOME_PAGE_KEY = "KEY_IS_HOME_PAGE";
    @BindView(R.id.iv_back)
    AlphaImageButton ivBack;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.layout_content)
    ViewGroup mLayoutContent;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.seize_toolbar)
    View seize_toolbar;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    LayoutInflater inflater;
    public boolean isHomePage;

    ArrayList<Fragment> fragments;//viewpager的list 对应不同的game

    /**
     * Kept so that a repeated showGameTypes can remove the previous listener before adding a new
     * one, leaving one active listener.
     */
    private GameHallTabListener tabListener;

    /**
     * Shared layout params for rl_toolbar; initData sets their height before applying them.
     */
    FrameLayout.LayoutParams toolbarParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public static GameHallListNewFragment newInstance() {
        return new GameHallListNewFragment();
    }

    /**
     * The flag is read back in initData; newInstance() without arguments leaves isHomePage false.
     */
    public static GameHallListNewFragment newInstance(boolean isHomePage) {
        Bundle bundle = new Bundle();
        GameHallListNewFragment fragment = new GameHallListNewFragment();
        bundle.putBoolean(HOME_PAGE_KEY, isHomePage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.iv_back, R.id.btn_retry, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_retry:
            // Retry and refresh both reload banners and game types, the same two requests
            // initListeners makes.
            case R.id.btn_refresh:
                if (presenter != null) {
                    presenter.loadBanners();
                    presenter.loadGameTypes();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_hall_new;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            isHomePage = getArguments().getBoolean(HOME_PAGE_KEY);
        }
        // Home-page mode returns here, so inflater stays null and neither the toolbar sizing nor
        // the offset listener is applied.
        if (isHomePage) {
            setBackEnabled(false);
            ivBack.setVisibility(View.INVISIBLE);
            rl_toolbar.setVisibility(View.INVISIBLE);
            return;
        }


        inflater = LayoutInflater.from(context);

        //初始化Toolbar动画效果
        toolbarParams.height = ScreenUtil.getStatusBarHeight(context) + DensityUtils.dp2px(context, 40);
        // The height set just above is the status bar plus 40 dp: with a 72 px status bar and 40
        // dp worth 120 px, the toolbar becomes 192 px tall.
        rl_toolbar.setLayoutParams(toolbarParams);

        // These paddings are raw pixels, not dp, unlike the heights above.
        tv_title.setPadding(0, 40, 0, 0);
        ivBack.setPadding(0, 40, 0, 0);
        tv_title.setAlpha(1);
        ivBack.setAlpha(1);

        // The seize_toolbar placeholder inside the collapsing layout gets the same
        // status-bar-plus-40 dp height as rl_toolbar.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) seize_toolbar.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusBarHeight(context) + DensityUtils.dp2px(context, 40);
        seize_toolbar.setLayoutParams(layoutParams);

        int toolbarHeight = DensityUtils.dp2px(context, 280);//tollBar最大高度
        int statusBarHeight = ScreenUtil.getStatusBarHeight(context) + DensityUtils.dp2px(context, 40);//状态栏标高度和Toolbar高度
        // Passes the 280 dp expanded height and the collapsed toolbar height to the offset
        // listener.
        appBarLayout.addOnOffsetChangedListener(new GameHallAppBarListener(GameHallListNewFragment.this, toolbarHeight, statusBarHeight));

    }

    @Override
    protected void initListeners() {
        if (presenter != null) {
            presenter.loadBanners();
            presenter.loadGameTypes();
        }

    }

    @Override
    protected GameHallListPresenter createPresenter() {
        return new GameHallListPresenter(this, this);
    }


    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void showGameTypes(List<RedPackageGameTypeEntity> entities) {
        if (entities != null && entities.size() != 0) {
            coordinatorLayout.setVisibility(View.VISIBLE);
            // The fragment list is reused and cleared, so each call rebuilds it from the new
            // entities.
            if (fragments == null) fragments = new ArrayList<>();
            fragments.clear();
            for (int i = 0; i < entities.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                View view = View.inflate(context, R.layout.layout_game_type_gif_view, null);
                TextView tv = view.findViewById(R.id.tv);
                tv.setText(entities.get(i).getGameName());
                tab.setCustomView(view);
                tabLayout.addTab(tab);
                // Entities of type "SZ" open a GameHallListFragment; every other type gets a
                // GameListFragment built from its id and type.
                if ("SZ".equals(entities.get(i).getGameType())) {
                    fragments.add(GameHallListFragment.newInstance());
                } else {
                    fragments.add(GameListFragment.newInstance(entities.get(i).getId(), entities.get(i).getGameType()));
                }
            }

            ArticlePagerAdapter adapter = new ArticlePagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // setupWithViewPager repopulates the tabs from the adapter, replacing the custom views
            // set in the first loop, so the loop below attaches them again.
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < entities.size(); i++) {
                View view = View.inflate(context, R.layout.layout_game_type_gif_view, null);
                TextView tv = view.findViewById(R.id.tv);
                ImageView iv_gif = view.findViewById(R.id.iv_gif);
                // Each tab's image is loaded with Glide, with a GifLoadListener watching the load.
                com.bumptech.glide.Glide.with(context)
                        .load(entities.get(i).getGameImage())
                        .listener(new GifLoadListener(GameHallListNewFragment.this))
                        .into(iv_gif);

                tv.setText(entities.get(i).getGameName());
                // Only the first tab starts highlighted, with a 48 dp right-aligned image and a
                // distinct text color, matching the selection of tab 0 below.
                if (i == 0) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 48), DensityUtils.dp2px(context, 48));
                    params.gravity = Gravity.RIGHT;
                    iv_gif.setLayoutParams(params);
                    tv.setTextColor(Color.parseColor("#fffbe931"));
                }
                // Throws if the pager produced fewer tabs than there are entities.
                Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(view);
            }
            // The list is non-empty in this branch, so tab 0 is selected as the starting game.
            tabLayout.getTabAt(0).select();
            if (tabListener != null) {
                tabLayout.removeOnTabSelectedListener(tabListener);
            }
            tabListener = new GameHallTabListener(GameHallListNewFragment.this);
            tabLayout.addOnTabSelectedListener(tabListener);

            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutContent.setBackgroundColor(Color.parseColor("#FFF9C533"));
            mLayoutError.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.GONE);
        } else {
            // Null or empty data hides the coordinator, shows the empty layout and gives the
            // toolbar a drawable background.
            mLayoutError.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            rl_toolbar.setBackgroundResource(R.drawable.shape_red_package_bar);
        }

    }

    @Override
    public void showError() {
        // A failed load shows the error layout, hides the coordinator and puts the toolbar on its
        // drawable background.
        mLayoutError.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.GONE);
        rl_toolbar.setBackgroundResource(R.drawable.shape_red_package_bar);
    }

    @Override
    public void showContent() {
        // Leaves the coordinator's visibility to showGameTypes.
        mLayoutContent.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBanners(List<RedPackageGameBannerEntity> entities) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // A null or empty banner list leaves the banner unchanged.
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                GameBannerImageLoader adapter = new GameBannerImageLoader(GameHallListNewFragment.this);
                banner.setAdapter(adapter);
            }
            // The banner gets the entities and a null second list; GameBannerImageLoader then
            // fills each item from its entity.
            banner.setData(entities, null);
        }
    }
}
