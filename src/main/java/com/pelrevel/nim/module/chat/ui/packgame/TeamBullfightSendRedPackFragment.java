/*
 * A form for sending a bullfight red pack in a team game. initView reads the game id and asks the
 * presenter for the game info. onGameLoaded fills the pack count, refund text, amount hint and the
 * min/max limits. A put-in tap runs sendRedPack, which checks the inputs before passing them to
 * the presenter. On success the result entity goes back to the calling fragment under
 * SEND_PACK_ENTITY_KEY. Failure shows a toast, and both outcomes pop this fragment.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.TeamRedGameSendRedPackageEntity;
import com.pelrevel.nim.api.result.entity.TeamRedpackGameEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.nim.mvp.chat.presenter.impl.RedPackSendPresenter;
import com.pelrevel.nim.mvp.chat.view.RedPackGameView;
import com.pelrevel.nim.util.AccountManager;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.StringUtils;

public class TeamBullfightSendRedPackFragment extends BaseMvpFragment2<RedPackSendPresenter> implements RedPackGameView {
    
    @BindView( R.id.tv_send_money )
    TextView tv_send_money;
    @BindView( R.id.et_red_num )
    EditText et_red_num;
    @BindView( R.id.btn_putin )
    Button   button;
    @BindView( R.id.tv_timer )
    TextView tv_timer;
    @BindView( R.id.et_red_count )
    EditText et_red_count;
    @BindView( R.id.tv_team_game_rule )
    TextView tv_team_game_rule;
    
    /**
     * Both limits stay 0 until onGameLoaded, so before that only an amount of 0 passes the range
     * checks. For example, "5" is rejected because 5 > 0.
     */
    private int   maxAmount; //最大值(包含)
    private int   minAmount; //最小值(包含)
    private String teamGameId;
    private final static String TEAM_GAME_ID_KEY = "KEY_TEAM_GAME_ID";
    TeamRedpackGameEntity gameEntity;

    public final static String SEND_PACK_ENTITY_KEY = "KEY_SEND_TEAM_PACK_ENTITY";

    /**
     * Taken from the loaded game and sent as the pack count in sendPack.
     */
    String totalAmount;
    
    @Override
    protected void initView() {
        if ( getArguments() != null ) {
            teamGameId = getArguments().getString( TEAM_GAME_ID_KEY );
        }
        tv_team_game_rule.setVisibility( View.VISIBLE );
        // Game info is requested as soon as the views are bound, and the reply comes back through
        // onGameLoaded or onLoadFailed.
        if ( presenter != null )
            presenter.loadGameInfo( teamGameId );
    }
    
    @Override
    protected void initData() {
        // Attached after initView, which has already sent the game-info request.
        et_red_num.addTextChangedListener( new AmountTextWatcher( this ,et_red_num) );
    }
    
    @Override
    public void onSendFailed( String error ) {
        showToast( error );
        pop();
    }
    
    @Override
    public void onDestroyView() {
        hideSoftInput();
        super.onDestroyView();
    }

    @OnClick( {R.id.iv_back, R.id.btn_putin, R.id.tv_team_game_rule} )
    public void onViewClicked( View view ) {
        
        switch ( view.getId() ) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.btn_putin:
                // A restricted account makes the send button do nothing, with no message shown.
                if( AccountManager.getInstance().isRestricted() )
                    return;
                sendRedPack();
                break;
            case R.id.tv_team_game_rule:
                if( gameEntity != null )
                    WebViewActvity.start(activity, "", gameEntity.getGroupGameRuleImage());
                break;
            default:break;
        }
    }
    
    @Override
    public void onLoadFailed( String error ) {
        showToast( error );
    }
    
    @Override
    protected RedPackSendPresenter createPresenter() {
        return new RedPackSendPresenter( this , this );
    }
    
    @Override
    public void onSendSuccess( TeamRedGameSendRedPackageEntity entity ) {
        hideSoftInput();
        
        Bundle bundle = new Bundle();
        bundle.putSerializable( SEND_PACK_ENTITY_KEY, entity );
        // The result bundle is set before pop, so the previous fragment receives it as it returns.
        setFragmentResult( Activity.RESULT_OK, bundle );
        pop();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nn_red_game_send;
    }
    
    public static TeamBullfightSendRedPackFragment newInstance( String teamGameId ) {
        TeamBullfightSendRedPackFragment fragment = new TeamBullfightSendRedPackFragment();
        Bundle args = new Bundle();
        args.putString( TEAM_GAME_ID_KEY, teamGameId );
        fragment.setArguments( args );
        return fragment;
    }
    
    private void sendRedPack() {
        String num = et_red_num.getText().toString();
        String sendNum = et_red_count.getText().toString();
        // The count field is checked only for emptiness. The value actually sent is totalAmount
        // from the loaded game.
        if ( TextUtils.isEmpty( num ) ) {
            showToast( "请输入总金额" );
            return;
        }
        if ( TextUtils.isEmpty(sendNum) ){
            showToast("请输入红包个数");
            return;
        }
       

        // Both checks apply one after the other, so a string accepted by neither reaches the
        // presenter without a range check. For example, with min 10 and max 100, "150" is rejected
        // here.
        if ( StringUtils.isInteger(num) )
            if ( Integer.parseInt( num ) < minAmount || Integer.parseInt( num ) > maxAmount ) {
                showToast( "红包总金额请在设定的红包范围内" );
                return;
            }
        if ( StringUtils.isDecimal(num) )
            if ( Double.parseDouble( num ) < minAmount || Double.parseDouble( num ) > maxAmount ) {
                showToast( "红包总金额请在设定的红包范围内" );
                return;
            }

        hideSoftInput();
        if ( presenter != null )
            presenter.sendPack(teamGameId, null, num, totalAmount,null,"牛牛红包" );
    }
    
    @Override
    public void onGameLoaded( TeamRedpackGameEntity entity ) {
        this.gameEntity = entity;
        if (entity != null){
            totalAmount = entity.getGroupGamePackAmount();
            et_red_count.setText(entity.getGroupGamePackAmount());
            // Fills the refund delay, in minutes, into the text shown to the user.
            String format = String.format("未领取的红包,将于%s分钟后发起退款", Integer.valueOf(entity.getGroupRedInvalid()));
            tv_timer.setText(format);
            // Shows the allowed range as a hint, for example "10 - 100".
            et_red_num.setHint(entity.getGroupRedMin()+" - "+entity.getGroupRedMax());
            maxAmount = entity.getGroupRedMax();
            minAmount = entity.getGroupRedMin();
        }
    }
    
    final void onAmountInput() {}
}
