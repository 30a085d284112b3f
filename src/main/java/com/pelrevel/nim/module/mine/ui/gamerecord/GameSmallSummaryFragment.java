/*
 * Shows a row of game type tabs, each over its own detail list. initView asks the presenter for
 * the types. showGameTypes rebuilds the tab views and one GameSmallSummaryDetailFragment per type,
 * hands them to FragmentChangeManager for the fl_detail_content container, and selects the first.
 * Tapping a tab calls selectTab, which restyles the row and switches the fragment shown.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrevel.nim.api.result.entity.GameXTypeEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.mine.presenter.GameSmallSummaryPresenter;
import com.pelrevel.nim.mvp.mine.view.GameSmallSummaryView;

import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class GameSmallSummaryFragment extends BaseMvpFragment<GameSmallSummaryPresenter> implements GameSmallSummaryView {
    @BindView(R.id.tv_game_type_ll)
    LinearLayout layoutTitle;
    private com.flyco.tablayout.utils.FragmentChangeManager tabAdapter;
    private List<GameXTypeEntity> gameTypes;
    /**
     * Detail fragments in tab order; index i matches child i of layoutTitle.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static GameSmallSummaryFragment newInstance() {
        Bundle bundle = new Bundle();
        GameSmallSummaryFragment fragment = new GameSmallSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_smalll_summary;
    }

    @Override
    protected void initView() {
        getArguments();

        mPresenter.loadGameTypes();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected GameSmallSummaryPresenter createPresenter() {
        return new GameSmallSummaryPresenter(this, this);
    }

    @Override
    public void showGameTypes(List<GameXTypeEntity> datas) {
        // An empty or missing list is ignored, leaving any current tabs in place.
        if (datas == null || datas.size() <= 0) return;
        if (gameTypes != null) {
            gameTypes.clear();
        } else {
            gameTypes = new ArrayList<>();
        }
        gameTypes.addAll(datas);
        layoutTitle.removeAllViews();
        // Old detail fragments are removed from the child fragment manager before new ones are
        // made, otherwise the previous set would stay attached alongside the new one.
        if (!fragments.isEmpty()) {
            android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment old : fragments) {
                transaction.remove(old);
            }
            transaction.commit();
            fragments.clear();
        }
        for (int i = 0; i < datas.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_game_smalll_summary_type, null);
            TextView textView = view.findViewById(R.id.tv_red);
            textView.setText(datas.get(i).getGameName());
            // The first tab is drawn selected up front; selectTab(0) below repeats this.
            if (i == 0) {
                textView.setBackgroundResource(R.drawable.shape_red_summary_select);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                textView.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                textView.setTextColor(Color.parseColor("#108FEA"));

            }
            fragments.add(GameSmallSummaryDetailFragment.newInstance(datas.get(i).getGameType()));
            layoutTitle.addView(view);
            // Copy of i for the lambda, which needs an effectively final value.
            int finalI = i;
            view.setOnClickListener((v) -> selectTab(finalI));
        }
        // Built only after the whole list of fragments is filled.
        tabAdapter = new com.flyco.tablayout.utils.FragmentChangeManager(getChildFragmentManager(), R.id.fl_detail_content, fragments);
        selectTab(0);
    }

    /**
     * Failures are ignored, and the tab row keeps its previous state.
     */
    @Override
    public void onLoadFailed(String message) {

    }

    /**
     * tabAdapter must already exist; this holds for tab clicks, because the listeners can only
     * fire after showGameTypes has finished.
     */
    final void selectTab(int position) {
        if (layoutTitle != null && layoutTitle.getChildCount() > 0) {
            for (int i = 0; i < layoutTitle.getChildCount(); i++) {
                View view = layoutTitle.getChildAt(i);
                TextView textView = view.findViewById(R.id.tv_red);
                if (position == i) {
                    textView.setBackgroundResource(R.drawable.shape_red_summary_select);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                    textView.setTextColor(Color.parseColor("#108FEA"));
                }
            }
        }
        tabAdapter.setFragments(position);
    }
}
