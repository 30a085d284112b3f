/*
 * Shows a paged list of game entries for one type id and opens the chosen game from it. initViews
 * reads typeId and gameType from the arguments written by newInstance, builds the adapter around
 * the shared games list and asks the presenter for games. The presenter's answers arrive through
 * onLoadStart, onGamesLoaded, onLoadFailed and onLoadError, which switch among the loading, empty,
 * error and list views. Item taps, item actions and load-more go to listener objects given this
 * fragment, and openGameFragment picks a game screen by gameType and opens it through the parent
 * fragments.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;
import com.pelrevel.nim.mvp.find.presenter.GameListPresenter;
import com.pelrevel.nim.mvp.find.view.GameListView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.GameListAdapter;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.widget.CustomLayoutManager;
import com.pelrevel.nim.widget.GameLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import com.pelrevel.library.base.BaseMvpFragment;

public class GameListFragment extends BaseMvpFragment<GameListPresenter> implements GameListView {
    /**
     * Bundle keys shared by newInstance and initViews, so writer and reader always agree on the
     * names.
     */
    public static final String typeIdKey = "KEY_TYPEID";
    public static final String gameTypeKey = "KEY_GAME_TYPE";

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    int typeId;

    /**
     * Backing list owned by this fragment and handed to the adapter in initViews; callbacks change
     * it in place and then call notifyDataSetChanged rather than giving the adapter a new list.
     */
    List<RedPakageGameEntity> games;
    GameListAdapter adapter;
    /**
     * Game handed to whichever screen openGameFragment opens; this class only reads it, so it has
     * to be set before openGameFragment runs.
     */
    RedPakageGameEntity redPackageGame;
    /**
     * Page whose results the next onGamesLoaded receives; 0 makes that call replace the list
     * instead of appending to it.
     */
    private int page = 0;
    /**
     * Selects the target screen in openGameFragment; this empty default matches no case there.
     */
    private String gameType="";

    @Override
    protected int layoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    protected GameListPresenter createPresenter() {
        return new GameListPresenter(this,this);
    }

    @Override
    protected void initViews() {
        // Without arguments typeId stays 0 and gameType keeps its empty default.
        if (getArguments() != null) {
            typeId = getArguments().getInt(typeIdKey);
            gameType = getArguments().getString(gameTypeKey);
        }

        CustomLayoutManager manager = new CustomLayoutManager(mActivity);

        mList.setLayoutManager(manager);

        games = new ArrayList<>();
        adapter = new GameListAdapter(games);
        adapter.setOnItemClickListener(new GameListItemClickListener(this));
        adapter.setListener(new GameListActionListener(this));
        adapter.setLoadMoreView(new GameLoadMoreView());
        // Load-more starts switched off here; onGamesLoaded later reports each batch through
        // loadMoreEnd or loadMoreComplete.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(new GameListLoadMoreListener(this),mList);
        mList.setAdapter(adapter);
        // The first request goes out as soon as the views exist, so the callbacks below may run
        // before the user does anything.
        loadGames(typeId);
    }

    /**
     * Each show method makes exactly one of the loading, empty, error and list views visible and
     * recolors ll_content; the list state uses one background and the other three share another.
     */
    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
        ll_content.setBackgroundColor(Color.parseColor("#FFF9C533"));
    }

    private void showEmpty() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
        ll_content.setBackgroundColor(Color.parseColor("#f4f4f4"));
    }

    private void showError() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        ll_content.setBackgroundColor(Color.parseColor("#f4f4f4"));
    }

    public void showLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        ll_content.setBackgroundColor(Color.parseColor("#f4f4f4"));
        mList.setVisibility(View.GONE);
    }

    /**
     * Stores typeId and gameType as fragment arguments, which survive the fragment being recreated
     * and are read back in initViews under the same keys.
     */
    public static GameListFragment newInstance(int typeId,String gameType) {
        Bundle bundle = new Bundle();
        bundle.putInt(typeIdKey, typeId);
        bundle.putString(gameTypeKey,gameType);
        GameListFragment fragment = new GameListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Both buttons reload the current typeId, but only when isFastClick returns false, so a tap it
     * judges too fast is ignored.
     */
    @OnClick({R.id.btn_retry, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
            case R.id.btn_refresh: {
                if (!AccountManager.getInstance().isFastClick()) {
                    loadGames(typeId);
                }
                break;
            }
        }
    }

    /**
     * Skips the request when no presenter was created.
     */
    protected void loadGames(int typeId) {
        if (mPresenter != null) {
            mPresenter
                    .loadGameList(typeId)
            ;
        }
    }

    @Override
    public void onGamesLoaded(List<RedPakageGameEntity> gameList, int total) {
        // On page 0 the new batch replaces everything shown; on any other page it is appended.
        if (page == 0) {
            games.clear();
        }
        games.addAll(gameList);
        adapter.notifyDataSetChanged();
        // Paging ends once the list holds at least total entries: with total 20, a list of 20
        // calls loadMoreEnd, while a list of 10 calls loadMoreComplete so another page can be
        // asked for.
        if (games.size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // The view state follows the whole list, not the last batch, so an empty later batch still
        // leaves the content shown.
        if (games.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void onLoadStart() {
        // The full-screen loading view appears only while nothing is listed; a reload with items
        // on screen keeps them visible.
        if (games.size() == 0) {
            showLoading();
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        // A failure shows a toast, and shows the error view when nothing is on screen.
        showToast(msg);
        if (games.size() == 0) {
            showError();
        }
    }

    @Override
    public void onLoadError() {
        // Unlike onLoadFailed, this shows the error view even when games are listed, hiding them.
        showError();
    }

    // Opens the selected game from the main fragment when the hall is shown as a home tab,
    // otherwise from the hall fragment itself
    @Override
    public void openGameFragment() {
        // Each case needs a parent; that parent must be a GameHallListNewFragment, and when its
        // isHomePage is true its own parent must be a MainFragment, or the casts throw
        // ClassCastException. In home-page mode the new screen goes to
        // MainFragment.onTabUnreadChanged, otherwise it opens on top of the parent. A gameType
        // matching no case, including the empty default, does nothing.
        switch (gameType){
            case "SL":
                if(getParentFragment()!=null){
                    if(((GameHallListNewFragment)getParentFragment()).isHomePage){
                        ((MainFragment)getParentFragment().getParentFragment()).onTabUnreadChanged(GameRedChatFragment.newInstance(redPackageGame,typeId,"SL"));
                    }else{
                        GameRedChatFragment.showGameFragment((BaseMvpFragment) getParentFragment(),redPackageGame,typeId,"SL");
                    }
                }
                break;
            case "NN":
                if(getParentFragment()!=null){
                    if(((GameHallListNewFragment)getParentFragment()).isHomePage){
                        ((MainFragment)getParentFragment().getParentFragment()).onTabUnreadChanged(BullfightRedPackFragment.newInstance(redPackageGame, typeId));
                    }else{
                        BullfightRedPackFragment.openPage((BaseMvpFragment) getParentFragment(),redPackageGame,typeId);
                    }
                }
                break;
            case "JL":
                if(getParentFragment()!=null){
                    if(((GameHallListNewFragment)getParentFragment()).isHomePage){
                        ((MainFragment)getParentFragment().getParentFragment()).onTabUnreadChanged(SolitaireRedPackGameFragment.newInstance(redPackageGame, typeId));
                    }else{
                        SolitaireRedPackGameFragment.openGameFragment((BaseMvpFragment) getParentFragment(),redPackageGame,typeId);
                    }
                }
                break;
            // JQ opens the same screen as SL and differs only in the type string passed along.
            case "JQ":
            if(getParentFragment()!=null){
                if(((GameHallListNewFragment)getParentFragment()).isHomePage){
                    ((MainFragment)getParentFragment().getParentFragment()).onTabUnreadChanged(GameRedChatFragment.newInstance(redPackageGame,typeId,"JQ"));
                }else{
                    GameRedChatFragment.showGameFragment((BaseMvpFragment) getParentFragment(),redPackageGame,typeId,"JQ");
                }
            }
            break;
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later loads and any change they
     * make alters what the adapter shows.
     */
    public List<RedPakageGameEntity> getGames() {
        return games;
    }

    public int getTypeId() {
        return typeId;
    }
}
