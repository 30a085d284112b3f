/*
 * Runs one betting screen for the game type, name and description passed in as arguments. It shows
 * a two-column grid of bet items, a five-column grid of preset amounts, the last round's result
 * row, a countdown and the balance. initView builds the adapters over lists that are later changed
 * in place. resetData clears those lists and asks the presenter for rates, amounts, balance and
 * round info, which come back through showRateList, showMoneyList, showUserInfo and onRateAndTime.
 * Round info and balance reload themselves through delayed handler posts, which onDestroyView
 * cancels. A bet needs loaded round info, a tapped item with its group and a tapped preset amount,
 * and is sent as one encoded string.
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
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.GameRateEntity;
import com.pelrevel.nim.api.result.entity.RateAdapter;
import com.pelrevel.nim.api.result.entity.RateAndTimeEntity;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.api.result.entity.XGameMoneyEntity;
import com.pelrevel.nim.mvp.game.presenter.GamePresenter;
import com.pelrevel.nim.mvp.game.view.GameView;
import com.pelrevel.nim.dialog.GameAddOrderDialog;
import com.pelrevel.nim.dialog.GamePlayMethodDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.XGameMoneyAdapter;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.StringUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EntertainmentGameFragment extends BaseMvpFragment<GamePresenter> implements GameView {

    /**
     * Argument keys, written by newInstance and read back in initView.
     */
    private final static String KEY_GAME_TYPE = "GAMETYPE";
    private final static String KEY_GAME_NAME = "GAME_NAME";
    private final static String KEY_GAME_DESC = "GAME_DESC";

    /**
     * Message code that messageHandler turns into a balance reload.
     */
    private final static int MSG_REFRESH_MONEY = 1;
    /**
     * Posts the delayed round-info reloads; onDestroyView nulls it, so each poster recreates it
     * when it is null.
     */
    private Handler uiHandler;

    @BindView(R.id.ll_game_num)
    LinearLayout ll_game_num;//每期游戏的数字显示列表
    /**
     * Rate groups from the presenter; showRateList replaces this reference and flattens the
     * groups' items into itemList.
     */
    List<GameRateEntity> rateList;
    RateAndTimeEntity rateAndTime;

    RateAdapter rateAdapter;
    /**
     * Set by the rateAdapter listener to the first group whose item list contains selectedItem.
     */
    GameRateEntity selectedRate;//当前选中的类型
    GameRateEntity.ItemInfoBean selectedItem;
    /**
     * The same list object is handed to rateAdapter in initView, so it is only cleared or appended
     * to, never reassigned.
     */
    List<GameRateEntity.ItemInfoBean> itemList;

    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    @BindView(R.id.rv_money)
    RecyclerView rv_money;

    /**
     * Backs moneyAdapter; showMoneyList refills it in place so the adapter sees the new entries.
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
     * Replaced on every showRoundInfo after the previous timer is cancelled, and cancelled in
     * onDestroyView and before opening the history screen.
     */
    GameCountDownTimer countDownTimer;
    String gameType = "";
    private String gameName = "";
    private String gameDesc = "";

    @BindView(R.id.et_money)
    EditText et_money;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_entertainment_game;
    }


    @Override
    protected void initEvent() {
    }

    /**
     * Set only by tapping a preset amount; tv_submit refuses to bet while it is false, even when
     * et_money has text.
     */
    boolean moneySelected = false;//是否选中了金额

    /**
     * Five amounts per row; a tap marks exactly one entry selected and copies its amount into
     * et_money.
     */
    private void initMoneyList() {
        moneyList = new ArrayList<>();
        moneyAdapter = new XGameMoneyAdapter(moneyList);
        rv_money.setLayoutManager(new GridLayoutManager(context, 5));
        rv_money.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                moneySelected = true;
                // Clears every flag first so that only the tapped amount stays marked.
                for (int i = 0; i < moneyList.size(); i++) {
                    moneyList.get(i).setSelect(false);
                }
                moneyList.get(position).setSelect(true);
                moneyAdapter.notifyDataSetChanged();
                // submitBet reads the amount from et_money, so this copy is what the bet carries.
                et_money.setText(moneyList.get(position).getMoney() + "");
            }
        });
    }

    /**
     * The dialog loads the gameDesc field taken from the fragment arguments; the parameter is not
     * read.
     */
    private void showRules(String gameDesc) {
        GamePlayMethodDialog dialog = new GamePlayMethodDialog(context);
        dialog.loadHtml(this.gameDesc);
        dialog.showDialog();
    }

    /**
     * Each guard shows the same toast and stops, so nothing is sent before round info, rates and
     * an item selection exist.
     */
    private void submitBet() {
        if (rateAndTime == null) {
            showToast("当前游戏出错");
            return;
        }
        if (rateList == null) {
            showToast("当前游戏出错");
            return;
        }
        if (selectedRate == null) {
            showToast("当前游戏出错");
            return;
        }
        if (selectedItem == null) {
            showToast("当前游戏出错");
            return;
        }
        String rounNo = rateAndTime.getIssueID();
        String proType = selectedRate.getProType();
        String id = selectedItem.getItemID();
        String post = selectedItem.getBallPost();
        String ball = selectedItem.getBall();

        // Example: proType "A", item id "3", ball post "2", ball "7" and amount "10" give
        // "A_3_2@7@1_10".
        String proStr = proType + "_" + id + "_" + post + "@" + ball + "@1_" + et_money.getText().toString().trim();
        requestBet(gameType, rounNo, proStr, et_money.getText().toString().trim());
    }

    @Override
    protected void initView() {
        // Reads the arguments, sizes the status-bar spacer, sets up the top bar and builds both
        // grids; it loads no data itself.
        uiHandler = new Handler();
        if (getArguments() != null) {
            gameType = getArguments().getString(KEY_GAME_TYPE);
            gameName = getArguments().getString(KEY_GAME_NAME);
            gameDesc = getArguments().getString(KEY_GAME_DESC);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topll.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Makes topll exactly as tall as the status bar so the content starts below it.
        params.height = ScreenUtil.getStatusBarHeight(context);
        topll.setLayoutParams(params);
        // Both lists must exist before RateAdapter is constructed over itemList.
        rateList = new ArrayList<>();
        itemList = new ArrayList<>();
        topBar.setTitle(gameName);
        topBar.setTitleColor(R.color.white);
        topBar.addLeftImageButton(R.drawable.ic_back_white, R.id.topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topBar.addRightImageButton(R.drawable.ic_top_more_white, R.id.topbar_item_right_text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is shown until onRateAndTime has stored round info.
                RateAndTimeEntity rateAndTime = EntertainmentGameFragment.this.rateAndTime;
                if (rateAndTime == null) {
                    return;
                }
                showRules(rateAndTime.getGameDes());
            }
        });
        rateAdapter = new RateAdapter(itemList);
        rateAdapter.setListener(new RateAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(GameRateEntity.ItemInfoBean entity) {
                selectedItem = entity;
                // contains relies on ItemInfoBean equality; the loop stops at the first matching
                // group, and if none matches, selectedRate keeps its previous value.
                for (GameRateEntity rate : rateList) {
                    if (rate.getItemInfo() != null && rate.getItemInfo().contains(entity)) {
                        selectedRate = rate;
                        break;
                    }
                }
            }
        });
        rvGame.setLayoutManager(new GridLayoutManager(context, 2)
        );
        // The decoration adds 20 px gaps between the two columns and above each cell.
        rvGame.addItemDecoration(new GridSpacingDecoration(20));

        rvGame.setAdapter(rateAdapter);
        initMoneyList();
    }

    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
        hideLoading();
    }

    /**
     * Items are appended to itemList without clearing it here, so a second call without resetData
     * would duplicate them.
     */
    @Override
    public void showRateList(List<GameRateEntity> rateList) {
        if (rateList == null) {
            return;
        }
        this.rateList = rateList;
        for (int i = 0; i < this.rateList.size(); i++) {
            List<GameRateEntity.ItemInfoBean> rates = this.rateList.get(i).getItemInfo();
            for (int j = 0; j < rates.size(); j++) {
                itemList.add(rates.get(j));
            }
        }
        rateAdapter.notifyDataSetChanged();
    }

    /**
     * Counts down the current round, updating tv_time each second and reloading round info once
     * the round closes.
     */
    class GameCountDownTimer extends CountDownTimer {

        GameCountDownTimer(long time) {
            // Adds 0.2% to the given duration using integer maths; for example 60000 ms becomes
            // 60000 + 120000/1000 = 60120 ms.
            super(time + time *2/1000, 1000);
        }

        @Override
        public void onFinish() {
            // After the view is destroyed, rootView is null and the timer does nothing.
            if(EntertainmentGameFragment.this.rootView == null) {
                return;
            }
            tv_time.setText("已封盘");
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            // The 2 s delay gives the server time to open the next round; the reload reaches
            // onRateAndTime, which starts a new timer.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null) {
                        presenter.loadRateAndTime();
                    }
                }
            }, 2000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            showCountdown(millisUntilFinished);
        }
    }

    public static void start(BaseMvpFragment f, String gameType, String gameName, String gameDesc) {
        f.startFragment(EntertainmentGameFragment.newInstance(gameType, gameName, gameDesc));
    }

    /**
     * Cancels the timer and every pending handler post, so no reload reaches the presenter after
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        messageHandler = null;

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        uiHandler = null;

    }

    /**
     * Created with the fragment instance; showUserInfo recreates it after onDestroyView has nulled
     * it.
     */
    private Handler messageHandler = createMessageHandler();

    /**
     * The no-argument Handler is bound to the Looper of the thread that creates it.
     */
    @SuppressLint("HandlerLeak")
    private Handler createMessageHandler() {
        return new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Drops a pending refresh that fires after the view is gone.
            if (rootView == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH_MONEY:
                    if (presenter != null) {
                        presenter.loadUserInfo();
                    }
                    break;

                default:
                    break;
            }

        }
        };
    }

    @OnClick({R.id.tv_rules, R.id.tv_history, R.id.tv_submit,R.id.iv_reduce, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reduce:
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    showToast( "请输入投注金额");
                    return;
                }
                // The amount changes only when AccountManager.isFastClick returns false.
                if (!AccountManager.getInstance().isFastClick()) {
                    adjustMoney(0);
                    return;
                }
                break;
            case R.id.iv_add:
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    showToast( "请输入投注金额");
                    return;
                }

                if (!AccountManager.getInstance().isFastClick()) {
                    adjustMoney(1);
                    return;
                }
                break;
            case R.id.tv_rules:
                RateAndTimeEntity rateAndTime = EntertainmentGameFragment.this.rateAndTime;
                if (rateAndTime == null) {
                    return;
                }
                showRules(rateAndTime.getGameDes());
                break;
            case R.id.tv_history:
                // Stops the countdown before leaving for the bet history screen.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                startFragment( MyBettingFragment.newInstance(gameType));
                break;
            case R.id.tv_submit:
                // Needs a non-empty amount and a tapped preset; otherwise a prompt dialog opens
                // and nothing is sent.
                if(!"".equals(et_money.getText().toString().trim())&&moneySelected) {
                    submitBet();
                }else{
                    showConfirmDialog("提示", "请选择需要投注的方式或者填写投注金额");
                    return;
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void adjustMoney(int opCode) {
        String money = et_money.getText().toString().trim();
        float current = Float.parseFloat(money);
        switch (opCode) {
            case 0:{
                if (current > 1) {
                    current -= 1;
                }
            }
               break;
            case 1:{
                current += 1;
            }
            break;
            default:
                current = 0;
                break;
        }
        et_money.setText("" + current);
    }

    @Override
    public void resetData() {
        super.showLoading();
        if (rateList != null) {
            rateList.clear();
        }
        if (itemList != null) {
            itemList.clear();
        }
        if (presenter != null) {
            presenter.loadRates(gameType);
            presenter.loadMoneyList(gameType);
            presenter.loadUserInfo();
            presenter.loadRateAndTime();
        }
    }

    /**
     * Stores the three values in the arguments Bundle so that initView can read them back.
     */
    public static EntertainmentGameFragment newInstance(String gameType, String gameName, String gameDes) {
        Bundle args = new Bundle();
        EntertainmentGameFragment f = new EntertainmentGameFragment();
        args.putString(KEY_GAME_TYPE, gameType);
        args.putString(KEY_GAME_NAME, gameName);
        args.putString(KEY_GAME_DESC, gameDes);
        f.setArguments(args);
        return f;
    }

    final void showConfirmDialog(String title, String content) {
        // The dialog width comes from ScreenUtil.getDialogWidth(0.7).
        GameAddOrderDialog dialog = new GameAddOrderDialog(context, ScreenUtil.getDialogWidth(0.7));
        dialog.setTitleAndContent(content, title);
        dialog.showDialog();
    }

    @Override
    protected GamePresenter createPresenter() {
        return new GamePresenter(this, this);
    }

    @Override
    public void showMoneyList(List<XGameMoneyEntity> moneyList) {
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

    /**
     * Offsets for the two-column rate grid. An even result of parent.getChildAdapterPosition(view) gets top spacing
     * only, and an odd one gets left and top spacing.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@android.support.annotation.NonNull Rect outRect, @android.support.annotation.NonNull View view, @android.support.annotation.NonNull RecyclerView parent, @android.support.annotation.NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = 0;
                outRect.top = spacing;
            } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                outRect.top = outRect.left = spacing;
            } else {
                // getChildAdapterPosition gives NO_POSITION (-1) for a view with no adapter
                // position, and -1 % 2 is -1 in Java, so that case lands here.
                outRect.left = spacing * 2;
            }
        }
    }

    /**
     * throttleFirst passes only the first emission in each 2 s window. Failures go straight to
     * onError, and bindToLifecycle ties the subscription to the fragment. On success the balance
     * reloads and the inputs reset.
     */
    private void requestBet(String gameType, String roundNo, String proStr, final String money) {
        RetrofitClient.getService()
                .placeBet(
                        gameType,
                        roundNo, proStr)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(EntertainmentGameFragment.this.bindToLifecycle())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(Object result) {
                        // On success the loading state ends, the balance is reloaded, and
                        // resetInput clears the selection marks and the amount.
                        EntertainmentGameFragment.this.hideLoading();
                        if (EntertainmentGameFragment.this.presenter != null) {
                            EntertainmentGameFragment.this.presenter.loadUserInfo();
                        }
                        resetInput();
                    }

                    @Override
                    public void onError(Throwable t) {
                        EntertainmentGameFragment.this.hideLoading();
                        showToast("投注失败");
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Clears the selected flag on every bet item and preset amount and empties et_money;
     * selectedItem, selectedRate and moneySelected keep their values.
     */
    private void resetInput() {
        for (GameRateEntity.ItemInfoBean itemInfo : itemList) {
            itemInfo.setRateSelect(false);
        }
        rateAdapter.notifyDataSetChanged();
        for(XGameMoneyEntity entity:moneyList) {
            entity.setSelect(false);
        }
        moneyAdapter.notifyDataSetChanged();
        et_money.setText("");
    }

    int lastBallIndex = 0;

    /**
     * Shows the last round's issue and the current issue's label, then either polls for a pending
     * result or draws the result row, and finally restarts the countdown.
     */
    private void showRoundInfo(final RateAndTimeEntity rate) {
        if (rate == null) {
            return;
        }
        tv_round_no.setText("");
        tv_end.setText("距      期\n截止还剩");
        tv_round_no.setText(rate.getLastResultIssueID());
        tv_end.setText("距" + rate.getIssueID() + "期\n截止还剩");
        // Reads the field that onRateAndTime has just set to this same object. Differing IDs mean
        // the last draw has no result yet, so round info is reloaded after 3 s.
        if (!rateAndTime.getLastResultIssueID().equals(rateAndTime.getLastIssueID())) {//开奖结果未出
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (EntertainmentGameFragment.this.presenter != null) {
                        EntertainmentGameFragment.this.presenter.loadRateAndTime();
                    }
                }
            }, 3000);
        } else {

            lastBallIndex = 0;
            //根据数据显示
            List<String> nums = StringUtils.split(rate.getLastResult(), ",");
            ll_game_num.removeAllViews();
            LinearLayout.LayoutParams ll_numpr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (nums != null && nums.size() > 0) {
                TextView tv_res = new TextView(context);
                TextView tv_msg = new TextView(context);
                for (int i = 0; i < nums.size(); i++) {
                    TextView tv_num = new TextView(context);
                    TextView tv_add = new TextView(context);
                    // One LayoutParams object with 5/10 px margins is shared by every view in the
                    // row.
                    ll_numpr.setMargins(0, 5, 10, 5);
                    tv_num.setTextSize(14);
                    tv_num.setGravity(Gravity.CENTER);
                    tv_num.setBackgroundResource(R.drawable.game_green_draw);
                    tv_num.setCompoundDrawablePadding(5);
                    tv_num.setTextColor(Color.WHITE);
                    tv_num.setText(nums.get(i) + "");
                    tv_num.setLayoutParams(ll_numpr);
                    tv_add.setTextSize(14);
                    tv_add.setGravity(Gravity.CENTER);
                    tv_add.setCompoundDrawablePadding(5);
                    tv_add.setTextColor(Color.WHITE);
                    // Only the last number is followed by "=", and every earlier one by "+".
                    if (i == nums.size() - 1) {
                        tv_add.setText("=");
                    } else {
                        tv_add.setText("+");

                    }
                    tv_add.setLayoutParams(ll_numpr);
                    //总和
                    tv_res.setTextSize(12);
                    tv_res.setGravity(Gravity.CENTER);
                    tv_res.setCompoundDrawablePadding(5);
                    tv_res.setTextColor(Color.WHITE);
                    tv_res.setBackgroundResource(R.drawable.game_green_draw);
                    tv_res.setText(rate.getResultCount() + "");
                    tv_res.setLayoutParams(ll_numpr);
                    //描述
                    tv_msg.setTextSize(12);
                    tv_msg.setGravity(Gravity.CENTER);
                    tv_msg.setCompoundDrawablePadding(5);
                    tv_msg.setTextColor(Color.WHITE);
                    tv_msg.setText("(" + rate.getReturnStr() + ")");
                    tv_msg.setLayoutParams(ll_numpr);
                    ll_game_num.addView(tv_num);
                    ll_game_num.addView(tv_add);

                }
                // tv_res and tv_msg are set up again on each pass of the loop, but are added only
                // once, after all numbers.
                ll_game_num.addView(tv_res);
                ll_game_num.addView(tv_msg);

            }


            // Slides the row down from one parent height above into place over 600 ms and keeps
            // the end position.
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF, 0);
            anim.setFillAfter(true);
            anim.setDuration(600);
            LayoutAnimationController ll_anim = new LayoutAnimationController(anim);
            ll_game_num.setLayoutAnimation(ll_anim);
            ll_anim.start();
            ll_game_num.startAnimation(anim);

        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Both times must be non-empty and are parsed as longs. Their difference goes to the timer
        // in milliseconds; for example close 1000060000 and current 1000000000 give 60000, which
        // starts a 60120 ms timer.
        if (rate.getGMTcloseTime() != null && !"".equals(rate.getGMTcloseTime()) && rate.getGMTcurTime() != null
                && !"".equals(rate.getGMTcurTime())) {
            countDownTimer = new GameCountDownTimer(Long.parseLong(rate.getGMTcloseTime()) - Long.parseLong(rate.getGMTcurTime()));
            countDownTimer.start();
        }

    }

    @Override
    public void onRateAndTime(RateAndTimeEntity rateAndTime) {
        // The field is stored before showRoundInfo, which reads it instead of its parameter.
        this.rateAndTime = rateAndTime;
        if (this.rateAndTime != null) {
            showRoundInfo(rateAndTime);
        }

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // Each call also schedules MSG_REFRESH_MONEY for 20 s later, which has messageHandler
            // call presenter.loadUserInfo again.
            tv_count_money.setText("" + userInfo.getAccount());
            if (messageHandler == null) {
                messageHandler = createMessageHandler();
            }
            messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_MONEY, 20 * 1000);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showCountdown(long countdown) {
        if (countdown < 0) {
            tv_time.setText("00:00");
            return;
        }
        long v1 = 0;//时
        long v2 = 0;//分
        long v3 = 0;//秒

        String h = "";
        String m = "";
        String s = "";

        v1 = countdown / (1000 * 60 * 60);
        v2 = countdown % (1000 * 60 * 60) / (1000 * 60);
        v3 = countdown % (1000 * 60) / (1000);

        if (v1 < 10) {
            h = "0" + v1;
        } else {
            h += v1;
        }

        if (v2 < 10) {
            m = "0" + v2;
        } else {
            m = "" + v2;
        }

        if (v3 < 10) {
            s = "0" + v3;
        } else {
            s = "" + v3;
        }
        if (v1 == 0) {
            tv_time.setText(m + ":" + s);
        } else {
            tv_time.setText(h + ":" + m + ":" + s);
        }

    }
}
