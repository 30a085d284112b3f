/*
 * Shows one category of help entries as a list, chosen by the classId in its arguments. initViews
 * builds the adapter over helpItems and asks the presenter for page 0 of that class. onLoadStart,
 * onHelpListLoaded and onLoadMoreFailed then choose among the loading, empty and error overlays
 * and report paging state to the adapter. Item taps go to a listener object given this fragment.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelrevel.nim.api.result.entity.GameHelpListEntity;
import com.pelrevel.nim.mvp.find.presenter.HelpListPresenter;
import com.pelrevel.nim.mvp.find.view.HelpListView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.GameHelpListAdapter;

import java.util.ArrayList;
import java.util.List;

import com.pelrevel.library.base.BaseMvpFragment;

public class HelpListFragment extends BaseMvpFragment<HelpListPresenter> implements HelpListView {
    /**
     * Argument key shared by newInstance and initViews.
     */
    private static final String classIdKey = "KEY_CLASS_ID";

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    int classId;

    private GameHelpListAdapter adapter;
    List<GameHelpListEntity> helpItems;

    @Override
    protected int layoutId() {
        return R.layout.fragment_game_help_list;
    }

    @Override
    public void onLoadMoreFailed(String msg) {
        // With nothing loaded the error overlay is shown; otherwise the loaded items stay and only
        // a toast appears. In both cases the adapter is told the load failed.
        if(helpItems.size() == 0){
            showError();
        }else{
            showToast("加载失败～");
        }
        adapter.loadMoreFail();
    }

    @Override
    protected HelpListPresenter createPresenter() {
        return new HelpListPresenter(this,this);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            classId = getArguments().getInt(classIdKey);
        }

        mList.setLayoutManager(new LinearLayoutManager(mContext));

        helpItems = new ArrayList<>();
        adapter = new GameHelpListAdapter(helpItems);
        adapter.setOnItemClickListener(new ItemContentToggleListener(this));

        mList.setAdapter(adapter);

        if (mPresenter != null) {
            // Asks for page 0, which onHelpListLoaded treats as a replace.
            mPresenter
                    .loadHelpList(classId, 0)
                    ;
        }
    }

    /**
     * Unlike the game list, these methods only toggle the three overlays and never hide mList.
     */
    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
    }

    private void showError() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    public static HelpListFragment newInstance(int classId) {
        Bundle bundle = new Bundle();
        HelpListFragment fragment = new HelpListFragment();
        bundle.putInt(classIdKey, classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onLoadStart() {
        // The loading overlay appears only while nothing is listed.
        if(helpItems.size() == 0){
            showLoading();
        }
    }

    @Override
    public void onHelpListLoaded(List<GameHelpListEntity> items, int page, int total) {
        // A null batch shows the empty overlay and leaves helpItems and the adapter untouched,
        // even when earlier pages are listed.
        if (items != null) {
            // Page 0 replaces the list; other pages append to it.
            if(page == 0){
                helpItems.clear();
            }
            helpItems.addAll(items);
            adapter.notifyDataSetChanged();
            if(helpItems.size() == 0){
                showEmpty();
            }else{
                showContent();
                // Paging state is reported only when the list is non-empty: with 15 of total 15
                // loaded the adapter gets loadMoreEnd, with 10 of 15 it gets loadMoreComplete.
                if(helpItems.size() >= total){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                }
            }

        } else {
            showEmpty();
        }
    }
}
