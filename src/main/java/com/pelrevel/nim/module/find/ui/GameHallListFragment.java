/*
 * Lists game halls in a RecyclerView and switches between loading, empty, error and list panels.
 * initData builds the adapter around the shared gameHalls list and asks the presenter for data.
 * The presenter then calls onLoading, onGameHallsLoaded or onLoadFailed, and each of these looks
 * at how many rows are already present before changing the panels. The adapter reports finished
 * countdowns through onCountdownFinished, which triggers a reload. Event-bus registration made in
 * initData is undone in onRelease, and the adapter's timers are cancelled in onDestroy.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.GameHallEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.GameHallAdapter;
import com.pelrevel.nim.mvp.find.presenter.GameHallPresenter;
import com.pelrevel.nim.mvp.find.view.GameHallView;
import com.pelrevel.nim.widget.GameLoadMoreView;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

public class GameHallListFragment extends BaseMvpFragment<GameHallPresenter> implements GameHallView, GameHallAdapter.CountdownListener {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    GameHallAdapter gameHallAdapter;
    /**
     * Owned by this fragment and shared by reference with the adapter, so the add and clear calls
     * in onGameHallsLoaded change what the adapter shows.
     */
    List<GameHallEntity> gameHalls;

    public static GameHallListFragment newInstance() {
        return new GameHallListFragment();
    }
    /**
     * The state helpers make exactly one of the list, empty, error and loading views visible.
     */
    private void showListState() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }
    private void showEmptyState() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
    }
    private void showErrorState() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    private void showLoadingState() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_hall;
    }
    @Override
    protected void onPrepare() {

    }

    @Override
    protected void initData() {
        // Registers with the host activity rather than the fragment; onRelease unregisters the
        // same object.
        EventBusUtil.register(mActivity);
        gameHalls = new ArrayList<>();
        gameHallAdapter = new GameHallAdapter(gameHalls);
        gameHallAdapter.setListener(this);
        mList.setLayoutManager(new LinearLayoutManager(mActivity));
        gameHallAdapter.setLoadMoreView(new GameLoadMoreView());
        // Load-more starts disabled, though its view and listener are still installed so the
        // adapter can use them if it is enabled later.
        gameHallAdapter.setEnableLoadMore(false);
        gameHallAdapter.setOnLoadMoreListener(new GameHallLoadMoreListener(this), mList);
        mList.setAdapter(gameHallAdapter);
        gameHallAdapter.setOnItemClickListener(new GameHallItemClickListener(this));
        if (mPresenter != null) {
            mPresenter.loadGameHalls();
        }
    }

    @Override
    public void onGameHallsLoaded(List<GameHallEntity> games, int total, int offset) {
        // An offset of 0 marks a fresh first page, so old rows are dropped before adding; other
        // offsets append. A null games list adds nothing.
        if (offset == 0) {
            gameHalls.clear();
        }
        if (games != null) {
            gameHalls.addAll(games);
        }
        if (gameHalls.size() == 0) {
            showEmptyState();
        } else {
            showListState();
            // Paging ends once the rows held reach total. For example, with total 25 a first page
            // of 10 calls loadMoreComplete, and a later page of 5 at offset 20 brings the count to
            // 25 and calls loadMoreEnd.
            if (gameHalls.size() >= total) {
                if (gameHallAdapter != null) {
                    gameHallAdapter.loadMoreEnd();
                }
            } else {
                if (gameHallAdapter != null) {
                    gameHallAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onLoadFailed() {
        // The error panel replaces the list only when there are no rows; otherwise existing rows
        // stay and only the load-more footer shows the failure.
        if (gameHalls.size() == 0) {
            showErrorState();
        }
        gameHallAdapter.loadMoreFail();
    }

    @Override
    public void onLoading() {
        // The loading panel appears only for an empty list, so a reload does not hide rows that
        // are already shown.
        if (gameHalls.size() == 0) {
            showLoadingState();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's countdown timers so they do not keep running after the fragment is
        // destroyed.
        if (gameHallAdapter != null) {
            gameHallAdapter.cancelAllTimers();
        }
    }
    @OnClick({R.id.btn_refresh, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry and refresh share one handler and both ask the presenter for data again.
            case R.id.btn_retry:
            case R.id.btn_refresh:
                if (mPresenter != null) {
                    mPresenter.loadGameHalls();
                }
                break;
        }
    }

    @Override
    public void onCountdownFinished() {
        // When an adapter countdown ends, the whole hall list is requested again.
        if (mPresenter != null) {
            mPresenter.loadGameHalls();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBusUtil.unregister(mActivity);
    }

    @Override
    protected GameHallPresenter createPresenter() {
        return new GameHallPresenter(this, this);
    }


}
