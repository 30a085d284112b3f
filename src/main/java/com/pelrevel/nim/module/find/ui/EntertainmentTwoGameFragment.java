/*
 * Shows one betting game screen. initViews reads the game type, name and rule text from the
 * arguments and builds the option grid and the quick-amount grid. It then calls resetData, which
 * asks the presenter for rates, round timing, user info and amount presets; these come back
 * through the GameView callbacks. showRateAndTime feeds updateRound, which draws the last result
 * and starts a BetCountDownTimer whose finish posts a refresh runnable, so rounds repeat. A bet
 * needs a chosen option and an amount; submitBet builds the play string and placeBet sends it.
 */
package com.pelrevel.nim.module.find.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.GameRateEntity;
import com.pelrevel.nim.api.result.entity.RateAdapter;
import com.pelrevel.nim.api.result.entity.RateAndTimeEntity;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.api.result.entity.XGameMoneyEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.XGameMoneyAdapter;
import com.pelrevel.nim.dialog.GameAddOrderDialog;
import com.pelrevel.nim.dialog.GamePlayMethodDialog;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.mvp.game.presenter.GamePresenter;
import com.pelrevel.nim.mvp.game.view.GameView;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Des : 娱乐二级的游戏内容界面Fragment。
 */
public class EntertainmentTwoGameFragment extends BaseMvpFragment<GamePresenter> implements GameView {
    /**
     * Bundle keys shared by newInstance and initViews; a key that differs between the two reads
     * back as null.
     */
    private static final String KEY_GAME_TYPE = "GAMETYPE";
    private static final String KEY_GAME_NAME = "GAME_NAME";
    private static final String KEY_GAME_DESC = "GAME_DESC";
    /**
     * Message code queued on uiHandler 20 seconds after each balance display in showUserInfo.
     */
    private static final int MSG_REFRESH_BALANCE = 0x01;
    /**
     * Runs the delayed result-retry and post-close runnables. It is created in initViews and again
     * lazily in updateRound and onFinish, because onDestroyView sets it to null.
     */
    private Handler delayHandler;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.ll_game_num)
    LinearLayout ll_game_num;
    /**
     * Rate groups from the last setGameRates, replaced there by reference; submitBet refuses to
     * bet while this is null.
     */
    List<GameRateEntity> gameRateList;
    /**
     * Latest round info from showRateAndTime; its issue ID becomes the bet's gameID, and rule
     * clicks are ignored while it is null.
     */
    RateAndTimeEntity rateAndTimeEntity;
    RateAdapter rateAdapter;
    /**
     * The chosen rate group and option that submitBet writes into the play string; while either is
     * null a bet ends with the error toast.
     */
    GameRateEntity gameRate;
    GameRateEntity.ItemInfoBean itemInfo;
    /**
     * The same list object handed to rateAdapter: every option of every rate group, flattened,
     * cleared in resetData and appended to in setGameRates.
     */
    List<GameRateEntity.ItemInfoBean> itemInfoList;
    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    @BindView(R.id.rv_money)
    RecyclerView rv_money;
    /**
     * The same list object handed to moneyAdapter; setMoneyList empties and refills it in place.
     */
    List<XGameMoneyEntity> moneyList;
    XGameMoneyAdapter moneyAdapter;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.top_ll)
    View topll;
    @BindView(R.id.tv_count_money)
    TextView tv_count_money;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_round_no)
    TextView tv_round_no;
    @BindView(R.id.tv_rules)
    ImageView tv_rules;
    @BindView(R.id.tv_submit)
    ImageView tv_submit;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * The running countdown; each new round cancels the old one first so only one timer writes
     * into tv_time.
     */
    BetCountDownTimer countDownTimer;
    String gameType = "";
    private String gameName = "";
    private String gameDesc = "";
    //是否已经选择了投注方式,如果没选，点击投注时弹出提示。
    boolean hasBetChoice = false;
    /**
     * Set back to 0 each time updateRound draws a result.
     */
    int resultIndex = 0;

    /**
     * Created with the fragment and recreated in initViews if onDestroyView nulled it, so
     * showUserInfo can queue messages again on a rebuilt view.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new UiHandler(this);

    /**
     * Puts the three values in the arguments so they survive fragment recreation; gameDesc is
     * later rendered as the rules dialog's HTML.
     */
    public static EntertainmentTwoGameFragment newInstance(String gameType, String gameName, String gameDesc) {
        Bundle args = new Bundle();
        EntertainmentTwoGameFragment fragment = new EntertainmentTwoGameFragment();
        args.putString(KEY_GAME_TYPE, gameType);
        args.putString(KEY_GAME_NAME, gameName);
        args.putString(KEY_GAME_DESC, gameDesc);//规则描述也传，可以用来显示规则。
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected GamePresenter createPresenter() {
        return new GamePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_entertainment_two_game;
    }

    /**
     * Reads arguments, sizes the status-bar spacer, builds the top bar and both grids, and only
     * then calls resetData, since the loaded data is pushed into adapters that must already exist.
     */
    @Override
    protected void initViews() {
        delayHandler = new Handler();
        if (uiHandler == null) {
            uiHandler = new UiHandler(this);
        }
        if (getArguments() != null) {
            gameType = getArguments().getString(KEY_GAME_TYPE);
            gameName = getArguments().getString(KEY_GAME_NAME);
            gameDesc = getArguments().getString(KEY_GAME_DESC);
        }

        // The cast requires topll's parent to give it LinearLayout params; missing params are
        // replaced before the height is set.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topll.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //顶部占位控件的高度设为状态栏高度
        params.height = ScreenUtil.getStatusBarHeight(context);
        topll.setLayoutParams(params);

        gameRateList = new ArrayList<>();
        itemInfoList = new ArrayList<>();
        topBar.setTitle(gameName);
        topBar.setTitleColor(R.color.white);//文字颜色
        topBar.addLeftImageButton(R.drawable.ic_back_white, R.id.topbar_item_left_back)
                .setOnClickListener(new GameBackClickListener(this));
        topBar.addRightImageButton(R.drawable.ic_top_more_white, R.id.topbar_item_right_text1)
                .setOnClickListener(new MoreClickListener(this));

        rateAdapter = new RateAdapter(itemInfoList);
        rateAdapter.setListener(new RateSelectListener(this));
        //每行的列数
        rvGame.setLayoutManager(new GridLayoutManager(context, 2));
        // 20 pixel gaps; ItemSpacingDecoration decides which side of each of the two columns gets
        // them.
        rvGame.addItemDecoration(new ItemSpacingDecoration(20));//设置间隔
        rvGame.setAdapter(rateAdapter);

        // Runs before resetData so moneyAdapter exists when setMoneyList notifies it.
        initMoneyList();
        resetData();
    }

    /**
     * 初始化快捷投注金额列表
     */
    private void initMoneyList() {
        // Five presets per row; the list stays empty until setMoneyList fills it.
        moneyList = new ArrayList<>();
        moneyAdapter = new XGameMoneyAdapter(moneyList);
        rv_money.setLayoutManager(new GridLayoutManager(context, 5));
        rv_money.setAdapter(moneyAdapter);
        //item点击事件。
        moneyAdapter.setOnItemClickListener(new MoneyItemClickListener(this));
    }

    @Override
    protected void initListeners() {
    }


    /**
     * 游戏规则
     */
    private void showGameRules(String gameRules) {
        GamePlayMethodDialog dialog = new GamePlayMethodDialog(context);
        dialog.loadHtml(gameDesc);
        dialog.show();
    }

    /**
     * 提交投注
     */
    private void submitBet() {
        if (rateAndTimeEntity == null) {
            showToast("当前游戏出错");
            return;
        }
        if (gameRateList == null) {
            showToast("当前游戏出错");
            return;
        }
        if (gameRate == null) {
            showToast("当前游戏出错");
            return;
        }
        if (itemInfo == null) {
            showToast("当前游戏出错");
            return;
        }

        String gameID = rateAndTimeEntity.getIssueID();
        // Format is proType_itemID_ballPost@ball@1_amount; for example proType "T", item 7,
        // ballPost 1, ball 9 and amount "10" give "T_7_1@9@1_10". The amount is also passed on its
        // own for the result observer.
        String playType = gameRate.getProType() + "_" + itemInfo.getItemID() + "_" +
                itemInfo.getBallPost() + "@" + itemInfo.getBall() + "@1" + "_" +
                et_money.getText().toString().trim();
        //下单
        placeBet(gameType, gameID, playType, et_money.getText().toString().trim());

    }

    /**
     * The amount buttons need a non-empty amount and do nothing for a blocked account; submit
     * needs both an amount and hasBetChoice.
     */
    @OnClick({R.id.iv_add, R.id.tv_history, R.id.tv_submit, R.id.tv_rules, R.id.iv_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add://金额+1
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    showToast("请输入投注金额");
                    return;
                }
                if (!AccountManager.getInstance().isBlocked()) {
                    adjustBetAmount(1);
                }

                break;
            case R.id.iv_reduce://金额-1
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    showToast("请输入投注金额");
                    return;
                }
                if (!AccountManager.getInstance().isBlocked()) {
                    adjustBetAmount(0);
                }
                break;
            case R.id.tv_history://投注记录
                // Stops the timer writing into this view while the bet record screen is shown.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                startFragment(MyBettingFragment.newInstance(gameType));
                break;
            case R.id.tv_rules://游戏规则
                if (rateAndTimeEntity == null) {
                    return;
                }
                showGameRules(rateAndTimeEntity.getGameDes());
                break;
            case R.id.tv_submit://立即投注
                // The amount is only tested for emptiness here; it is not parsed.
                if ("".equals(et_money.getText().toString().trim()) ||
                        !hasBetChoice) {
                    showTipDialog("提示", "请选择需要投注的方式或者填写投注金额");
                    return;
                }
                submitBet();
                break;
            default:
                break;
        }
    }

    /**
     * 调整投注金额，每次增减1。
     *
     * @param which 0 减少，1增加，其它值清零。
     */
    @SuppressLint("SetTextI18n")
    private void adjustBetAmount(int which) {
        java.math.BigDecimal money = new java.math.BigDecimal(et_money.getText().toString().trim());
        switch (which) {
            case 0:
                if (money.compareTo(java.math.BigDecimal.ONE) > 0) {
                    money = money.subtract(java.math.BigDecimal.ONE);
                }
                break;
            case 1:
                money = money.add(java.math.BigDecimal.ONE);
                break;
            default:
                money = java.math.BigDecimal.ZERO;
                break;
        }
        // Written back as typed: "5" plus one becomes "6".
        et_money.setText(money.toPlainString());
    }

    @Override
    public void resetData() {
        super.showLoading();
        //清除旧数据,重新获取
        if (gameRateList != null) {
            gameRateList.clear();
        }
        if (itemInfoList != null) {
            itemInfoList.clear();
        }
        if (presenter != null) {
            presenter.loadGameRate(gameType);
            presenter.loadRateAndTime(gameType);
            presenter.loadUserInfo();
            presenter.loadMoneyList();
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
        hideLoading();
    }

    @Override
    public void setMoneyList(List<XGameMoneyEntity> moneyList) {
        if (moneyList == null) {
            return;
        }
        if (this.moneyList == null) {
            this.moneyList = new ArrayList<>();
        } else {
            this.moneyList.clear();
        }
        this.moneyList.addAll(moneyList);

        moneyAdapter.notifyDataSetChanged();
    }

    @Override
    public void setGameRates(List<GameRateEntity> gameRates) {
        if (gameRates == null) {
            return;
        }
        gameRateList = gameRates;
        for (int i = 0; i < gameRateList.size(); i++) {
            List<GameRateEntity.ItemInfoBean> tempList = gameRateList.get(i).getItemInfo();
            for (int j = 0; j < tempList.size(); j++) {
                itemInfoList.add(tempList.get(j));
            }
        }
        rateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRateAndTime(RateAndTimeEntity rateAndTimeEntity) {
        this.rateAndTimeEntity = rateAndTimeEntity;
        if (this.rateAndTimeEntity != null) {
            updateRound(this.rateAndTimeEntity);
        }
    }

    @Override
    public void showUserInfo(UserInfo userinfo) {
        if (userinfo != null && uiHandler != null) {
            tv_count_money.setText(userinfo.getAccount() + "");
            //20秒后发送刷新余额的消息
            uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_BALANCE, 1000 * 20);
        }
    }

    /**
     * 更新期数和倒计时
     */
    private void updateRound(RateAndTimeEntity rateAndTimeEntity) {
        if (rateAndTimeEntity == null) {
            return;
        }

        tv_round_no.setText("");
        tv_end.setText("距      期\n截止还剩");
        tv_round_no.setText(rateAndTimeEntity.getLastResultIssueID());
        tv_end.setText("距" + rateAndTimeEntity.getIssueID() + "期" + "\n截止还剩");

        //上期开奖期号与最新期号不一致时，延迟3秒后处理；否则显示上期开奖号码。
        if (!this.rateAndTimeEntity.getLastResultIssueID().equals(
                this.rateAndTimeEntity.getLastIssueID())) {
            if (delayHandler == null) {
                delayHandler = new Handler();
            }
            delayHandler.postDelayed(new ResultRetryRunnable(this), 3000);
        } else {
            resultIndex = 0;

            // Example "3,5,8" draws 3 + 5 + 8 = followed by the result count and "(returnStr)":
            // one number view and one sign view per value, with "=" after the last.
            List<String> result = StringUtils.splitToList(rateAndTimeEntity.getLastResult(), ",");
            ll_game_num.removeAllViews();
            // One params object is shared by every added view, so all of them get margins 0, 5,
            // 10, 5.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (result != null && result.size() > 0) {
                // Created once outside the loop, restyled on every pass but added only once, after
                // the last number.
                TextView tv3 = new TextView(context);
                TextView tv4 = new TextView(context);
                for (int i = 0; i < result.size(); i++) {
                    TextView tv1 = new TextView(context);
                    TextView tv2 = new TextView(context);

                    params.setMargins(0, 5, 10, 5);
                    tv1.setTextSize(14);
                    tv1.setGravity(Gravity.CENTER);
                    //自己动态加布局
                    tv1.setBackgroundResource(R.drawable.game_green_draw);
                    tv1.setCompoundDrawablePadding(5);
                    tv1.setTextColor(Color.WHITE);
                    tv1.setText(result.get(i) + "");
                    tv1.setLayoutParams(params);

                    tv2.setTextSize(14);
                    tv2.setGravity(Gravity.CENTER);
                    tv2.setCompoundDrawablePadding(5);
                    tv2.setTextColor(Color.WHITE);
                    if (i == result.size() - 1) {
                        tv2.setText("=");
                    } else {
                        tv2.setText("+");
                    }
                    tv2.setLayoutParams(params);

                    tv3.setTextSize(12);
                    tv3.setGravity(Gravity.CENTER);
                    tv3.setCompoundDrawablePadding(5);
                    tv3.setTextColor(Color.WHITE);
                    tv3.setBackgroundResource(R.drawable.game_green_draw);
                    tv3.setText(rateAndTimeEntity.getResultCount() + "");
                    tv3.setLayoutParams(params);

                    tv4.setTextSize(12);
                    tv4.setGravity(Gravity.CENTER);
                    tv4.setCompoundDrawablePadding(5);
                    tv4.setTextColor(Color.WHITE);

                    tv4.setText("(" + rateAndTimeEntity.getReturnStr() + ")");
                    tv4.setLayoutParams(params);

                    ll_game_num.addView(tv1);
                    ll_game_num.addView(tv2);
                }

                ll_game_num.addView(tv3);
                ll_game_num.addView(tv4);
            }
            // Slides the row down from one parent height above into place over 600 ms; fillAfter
            // keeps it at the end position.
            TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1,
                    Animation.RELATIVE_TO_SELF, 0);
            an.setFillAfter(true);
            an.setDuration(600);
            LayoutAnimationController anc = new LayoutAnimationController(an);
            ll_game_num.setLayoutAnimation(anc);
            anc.start();
            ll_game_num.startAnimation(an);
        }

        //开始倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Both times must be non-empty; each is parsed as a long and the difference is used as
        // milliseconds. Text that is not a number throws NumberFormatException.
        if (rateAndTimeEntity.getGMTcloseTime() != null && !"".equals(rateAndTimeEntity.getGMTcloseTime()) &&
                rateAndTimeEntity.getGMTcurTime() != null && !"".equals(rateAndTimeEntity.getGMTcurTime())) {
            countDownTimer = new BetCountDownTimer(Long.parseLong(rateAndTimeEntity.getGMTcloseTime()) -
                    Long.parseLong(rateAndTimeEntity.getGMTcurTime()));
            countDownTimer.start();
        }

    }

    /**
     * 展示提示对话框
     */
    final void showTipDialog(String title, String content) {
        GameAddOrderDialog dialog = new GameAddOrderDialog(context,
                ScreenUtil.getDialogWidth(0.7));
        dialog.setTitleAndContent(content, title);
        dialog.show();
    }

    /**
     * 下注--正式下单
     */
    private void placeBet(String gameType, String gameID, String playType, String amount) {
        RetrofitClient.getService()
                .addBetOrder(gameType, gameID, playType)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BetResultObserver(this, amount));
    }

    /**
     * Opens a new instance of this screen from another fragment of the same base type.
     */
    public static void open(BaseMvpFragment from, String gameType, String gameName, String gameDesc) {
        from.startFragment(newInstance(gameType, gameName, gameDesc));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        uiHandler = null;
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        delayHandler = null;
    }

    /*
     * 倒计时
     */
    class BetCountDownTimer extends CountDownTimer {
        //milliseconds:距离封盘还有多久(毫秒数)
        BetCountDownTimer(long milliseconds) {
            //总时长在差值基础上每秒多加2毫秒，每1000毫秒回调一次 onTick。
            super(milliseconds + 2 * milliseconds / 1000, 1000);
        }

        /**
         * 间隔毫秒内回调
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // The constructor pads the total by 2 ms per second, for example 60000 becomes 60120.
            // That lets the first tick still show 01:00.
            updateCountdown(millisUntilFinished);
        }

        /**
         * 倒计时结束时回调
         */
        @Override
        public void onFinish() {
            // A null rootView means the view is gone, so no UI is touched.
            if (rootView == null) {
                return;
            }
            tv_time.setText("已封盘");

            if (delayHandler == null) {
                delayHandler = new Handler();
            }
            // Posted on delayHandler so onDestroyView can remove it if the view goes before the
            // 2000 ms pass.
            delayHandler.postDelayed(new ClosedRefreshRunnable(EntertainmentTwoGameFragment.this), 2000);
        }

    }

    /**
     * 更新倒计时时间
     */
    @SuppressLint("SetTextI18n")
    private void updateCountdown(long until) {
        // Negative time shows 00:00. Example: 3725000 ms gives 1 h, 2 min, 5 s, shown "01:02:05";
        // 65000 ms gives "01:05", because hours are shown only when nonzero.
        if (until < 0) {
            tv_time.setText("00:00");
            return;
        }

        long hour = until / (1000 * 60 * 60);
        long minute = (until % (1000 * 60 * 60)) / (1000 * 60);
        long second = (until % (1000 * 60)) / 1000;

        String hourStr = "" + hour;
        String minuteStr = "" + minute;
        String secondStr = "" + second;

        if (hour < 10) {
            hourStr = "0" + hour;
        }
        if (minute < 10) {
            minuteStr = "0" + minute;
        }
        if (second < 10) {
            secondStr = "0" + second;
        }
        if (hour == 0) {
            tv_time.setText(minuteStr + ":" + secondStr);
        } else {
            tv_time.setText(hourStr + ":" + minuteStr + ":" + secondStr);
        }

    }

    //item间隔效果
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Even positions (left column) get only top spacing; odd positions get left and top
         * spacing. getChildAdapterPosition returns -1 for a view without an adapter position, and
         * -1 % 2 is -1 in Java, so that case falls through to left spacing * 2 with no top.
         */
        @Override
        public void getItemOffsets(@android.support.annotation.NonNull Rect outRect, @android.support.annotation.NonNull View view, @android.support.annotation.NonNull RecyclerView parent, @android.support.annotation.NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) % 2 == 0) {//每一行的第一个
                outRect.left = 0;
                outRect.top = spacing;//每一行的间隔
            } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                outRect.left = spacing;
                outRect.top = spacing;

            } else {
                outRect.left = spacing * 2;
            }


        }
    }
}
