/*
 * Shows the result of one bullfight red-pack game: a header with the sender and money totals, over
 * a list of receivers. initView reads the red id, builds the adapter with the lazily inflated
 * header and hooks up pull-to-refresh. initData asks the presenter for the detail, and the
 * presenter answers through showDetail and stopRefresh. While the game is open, a
 * ResultCountDownTimer writes the remaining seconds into the header. When it finishes it marks the
 * game closed and posts a CountdownFinishRunnable two seconds later. onDestroyView clears that
 * handler and cancels the timer.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.TeamRedPackGameMineClearanceDetailEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.packgame.TeamBullfightRedPackResultAdapter;
import com.pelrevel.nim.mvp.module.presenter.impl.RedPackDetailPresenter;
import com.pelrevel.nim.mvp.module.view.RedPackDetailView;

import java.util.ArrayList;
import java.util.List;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.image.GlideImageLoader;
import com.pelrevel.library.image.request.ImageRequestOptions;

public class TeamBullfightRedPackDetailFragment extends BaseMvpFragment2<RedPackDetailPresenter> implements RedPackDetailView {
    
    @BindView( R.id.list )
    RecyclerView mList;
    
    public static final String RED_ID_KEY = "KEY_REDID";
    /**
     * Stays empty when the fragment is created without arguments.
     */
    String redId = "";
    
    @BindView( R.id.refreshLayout )
    CommonRefreshLayout refreshLayout;
    
    private View headerView;
    private RoundedImageView portraitView;
    private View contentLayout;
    private TextView nameView;
    private TextView describeView;
    private View receiveInfoLayout;
    private TextView conView;
    private TextView rayView;
    private TextView receiveView;
    private TextView bankerWinView;
    
    /**
     * Wraps receiveList itself, so refilling that list and notifying the adapter is enough to
     * redraw the rows.
     */
    TeamBullfightRedPackResultAdapter    adapter;
    List<TeamRedPackGameMineClearanceDetailEntity.ReceivListBean> receiveList;
    
    private Handler handler;
    
    public static TeamBullfightRedPackDetailFragment newInstance( String redId ) {
        TeamBullfightRedPackDetailFragment fragment = new TeamBullfightRedPackDetailFragment();
        Bundle args = new Bundle();
        args.putString( RED_ID_KEY, redId );
        fragment.setArguments( args );
        return fragment;
    }
    
    @Override
    protected void initView() {
        if ( getArguments() != null )
            redId = getArguments().getString( RED_ID_KEY );
        mList.setLayoutManager( new LinearLayoutManager( context ) );
        receiveList = new ArrayList<>();
        // Cleared in onDestroyView, which also cancels the countdown timer.
        handler = new Handler();
        adapter = new TeamBullfightRedPackResultAdapter( receiveList );
        // This first getHeaderView call inflates the header and sets all header view fields, which
        // showDetail then uses.
        adapter.addHeaderView( getHeaderView() );
        refreshLayout.setPtrHandler( new DetailRefreshHandler(this) );
        mList.setAdapter( adapter );
    }
    
    @Override
    protected void initData() {
        if ( presenter != null )
            presenter.loadDetail( redId );
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bullfight_red_pack_result;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending CountdownFinishRunnable so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages( null );
        handler = null;
        if ( countDownTimer != null )
            countDownTimer.cancel();
    }
    
    @OnClick( R.id.iv_back )
    public void onViewClicked( View view ) {
        if ( R.id.iv_back == view.getId() )
            pop();
    }
    
    @Override
    public void stopRefresh() {
        // Called by the presenter to end the pull-to-refresh animation.
        refreshLayout.refreshComplete();
    }
    
    ResultCountDownTimer countDownTimer;
    
    @Override
    protected RedPackDetailPresenter createPresenter() {
        return new RedPackDetailPresenter( this ,this );
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void showDetail( TeamRedPackGameMineClearanceDetailEntity entity ) {
        // With data, the list and header are filled in place. With null, the adapter is rebuilt
        // around the same header.
        if ( entity != null ) {
            if ( receiveList != null ) {
                receiveList.clear();
                receiveList.addAll( entity.getReceivList() );
            }
            adapter.notifyDataSetChanged();
            
            portraitView.setVisibility( View.VISIBLE );
            contentLayout.setVisibility( View.VISIBLE );
            nameView.setText( entity.getSendUserName() );
            GlideImageLoader.with( activity )
                    .load( entity != null ? entity.getUserPic() : "" )
                    .apply( new ImageRequestOptions().centerCrop().placeholder( R.mipmap.ic_default_portrait )
                            .error( R.mipmap.ic_default_portrait ) )
                    .into( portraitView );
            // State 0 has two displays: closed with the send numbers when the equals check matches
            // either value, otherwise a live countdown with dashes in their place. Any other state
            // is always shown as closed.
            if ( entity.getState() == 0 ) {
                if ( "".equals( entity.getRedInvalid() ) || "".equals( entity.getNowDate() ) ) {
                    describeView.setText( "本包游戏已截止" );
                    rayView.setText( entity.getSendFaiNum() );
                    bankerWinView.setText( entity.getSendWinNum() );
                } else {
                    // A reload while the game is open would otherwise leave two timers writing to
                    // describeView.
                    if ( countDownTimer != null )
                        countDownTimer.cancel();
                    adapter.setGameState( 1 );
                    describeView.setTextColor( Color.parseColor( "#FF5A00" ) );
                    // The countdown length is the difference of the two values from the entity.
                    // Android's CountDownTimer calls onFinish at once when the length is zero or
                    // less.
                    countDownTimer = new ResultCountDownTimer(  entity.getRedInvalid() - entity.getNowDate() );
                    countDownTimer.start();
                    rayView.setText( " -" );
                    bankerWinView.setText( " -" );
                }
            } else {
                describeView.setText( "本包游戏已截止" );
                describeView.setTextColor( Color.BLACK );
                rayView.setText( entity.getSendFaiNum() );
                bankerWinView.setText( entity.getSendWinNum() );
                //游戏已结束
            }
            describeView.setVisibility( View.VISIBLE );
            contentLayout.setVisibility( View.VISIBLE );
            receiveInfoLayout.setVisibility( View.VISIBLE );
            conView.setText( entity.getMoney() );
            conView.setVisibility( View.VISIBLE );
            // For example, num 5, money 100 and receivNum 3 give "5个红包共100金币，已领取3/5".
            receiveView.setText( entity.getNum() + "个红包共" + entity.getMoney() + "金币，已领取" + entity.getReceivNum() + "/" + entity.getNum() );
        } else {
            // A view can have only one parent, so the header is detached from the old adapter's
            // container before the new adapter adds it. Otherwise addHeaderView would fail.
            View header = getHeaderView();
            if ( header.getParent() instanceof ViewGroup )
                ( (ViewGroup) header.getParent() ).removeView( header );
            adapter = new TeamBullfightRedPackResultAdapter( receiveList );
            adapter.addHeaderView( header );
            mList.setAdapter( adapter );
        }
    }
    
    private View getHeaderView() {
        // Inflated once and cached. Later calls return the same view with its fields already
        // found.
        if ( headerView == null ) {
            // Inflated with a null parent because the adapter attaches it as a header.
            headerView = getLayoutInflater().inflate( R.layout.layout_nn_game_detail_header, null );
            portraitView = (RoundedImageView) headerView.findViewById( R.id.iv_portrait );
            contentLayout = headerView.findViewById( R.id.layout1 );
            nameView = (TextView) headerView.findViewById( R.id.tv_name );
            describeView = (TextView) headerView.findViewById( R.id.tv_describe );
            receiveInfoLayout = headerView.findViewById( R.id.layout_receive_info );
            conView = (TextView) headerView.findViewById( R.id.tv_con );
            rayView = (TextView) headerView.findViewById( R.id.tv_ray );
            receiveView = (TextView) headerView.findViewById( R.id.tv_receive );
            bankerWinView = (TextView) headerView.findViewById( R.id.tv_banker_win );
        }
        return headerView;
    }
    
    class ResultCountDownTimer extends CountDownTimer {
        
        /**
         * For example, 30000 ms becomes 30000 + 60000/1000 = 30060 ms, with a tick every 1000 ms.
         * Below 500 ms the integer division adds nothing, since 2*499/1000 = 0.
         */
        ResultCountDownTimer( long countDownTime ) {
            // 倒计时时长按每秒额外2毫秒延长
            super( countDownTime + 2*countDownTime/1000, 1000);
        }
        
        @Override
        public void onFinish() {
            // Skips all view updates once the fragment no longer has a context.
            if (context == null) return;
            describeView.setText("本包游戏已截止");
            describeView.setTextColor( Color.BLACK );
            // onDestroyView cancels the timer, so the handler is normally still set here.
            if (handler == null) {
                handler = new Handler();
            }
            // The runnable receives the fragment, and its delay is 2000 ms after the closed text
            // appears.
            handler.postDelayed(new CountdownFinishRunnable(TeamBullfightRedPackDetailFragment.this), 2000);
        }
        
        @Override
        public void onTick( long millisUntilFinished ) {
            updateCountdown( millisUntilFinished );
            
        }
    }
    
    @SuppressLint("SetTextI18n")
    private void updateCountdown( long millisUntilFinished ) {
        // Integer division drops the remainder, so 29060 ms shows as 29 seconds.
        long second = millisUntilFinished / 1000;
        describeView.setText("剩余"+second+"秒");
    }
    
    @Override
    public void showError( String error ) {}
    
}
