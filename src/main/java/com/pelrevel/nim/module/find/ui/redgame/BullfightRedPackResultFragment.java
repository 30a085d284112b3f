/*
 * Shows the outcome of one red-packet game. The id comes in through the arguments, loadData asks
 * RedGameResultPresenter for it, and results arrive through the RedGameResultView methods
 * showResult and finishRefresh. showResult fills a lazily built header and refills the receivList
 * shown by the adapter. While the game is open (state 0 with both timestamps present), a
 * RedPackCountDownTimer rewrites the header's description every second and, on finish, posts
 * CountDownFinishTask through handler two seconds later. onDestroyView stops the timer and drops
 * pending handler work.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.GameGetRedPackEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.BullfightRedPackResultAdapter;
import com.pelrevel.nim.mvp.find.presenter.RedGameResultPresenter;
import com.pelrevel.nim.mvp.find.view.RedGameResultView;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;
import java.util.List;

public class BullfightRedPackResultFragment extends BaseMvpFragment2<RedGameResultPresenter> implements RedGameResultView {
    /**
     * Holds the same text as the literal key used in newInstance and initViews, so either form
     * reads the same argument.
     */
    public static final String KEY_RED_ID = "KEY_REDID";
    private View headerView;
    private RoundedImageView avatarView;
    private TextView nameView;
    private ImageView pinView;
    private TextView describeView;
    private LinearLayout amountLayout;
    private TextView amountView;
    private TextView hintView;
    private View receiveInfoLayout;
    private TextView moneyView;
    private TextView failNumView;
    private TextView winNumView;
    private TextView receiveView;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout refreshLayout;

    BullfightRedPackResultAdapter adapter;

    int redId;
    /**
     * At most one timer runs, because showResult cancels the old one before creating a new one.
     */
    RedPackCountDownTimer countDownTimer;
    private View topLayout;
    /**
     * Created once in initViews and passed to every adapter this fragment builds; showResult
     * refills it in place and then notifies the adapter.
     */
    List<GameGetRedPackEntity.ReceivListBean> receivList;
    private Handler handler;

    /**
     * Inflates the header on the first call and caches it with its child views, so the view fields
     * above stay null until this has run. initViews calls it, so showResult relies on initViews
     * having run first.
     */
    private View getHeaderView() {
        if (this.headerView == null) {
            // Inflated without a parent because the adapter attaches it as a header later.
            this.headerView = this.getLayoutInflater().inflate(R.layout.layout_nn_game_detail_header, null);
            this.avatarView = (RoundedImageView) this.headerView.findViewById(R.id.iv_portrait);
            this.topLayout = this.headerView.findViewById(R.id.layout1);
            this.nameView = (TextView) this.headerView.findViewById(R.id.tv_name);
            this.pinView = (ImageView) this.headerView.findViewById(R.id.iv_pin);
            this.describeView = (TextView) this.headerView.findViewById(R.id.tv_describe);
            this.amountLayout = (LinearLayout) this.headerView.findViewById(R.id.layout_amount);
            this.amountView = (TextView) this.headerView.findViewById(R.id.tv_amount_for_show);
            this.hintView = (TextView) this.headerView.findViewById(R.id.tv_hint);
            this.receiveInfoLayout = this.headerView.findViewById(R.id.layout_receive_info);
            this.moneyView = (TextView) this.headerView.findViewById(R.id.tv_con);
            this.failNumView = (TextView) this.headerView.findViewById(R.id.tv_ray);
            this.receiveView = (TextView) this.headerView.findViewById(R.id.tv_receive);
            this.winNumView = (TextView) this.headerView.findViewById(R.id.tv_banker_win);
        }

        return this.headerView;
    }

    public static BullfightRedPackResultFragment newInstance(int redId) {
        BullfightRedPackResultFragment fragment = new BullfightRedPackResultFragment();
        Bundle b = new Bundle();
        b.putInt("KEY_REDID", redId);
        fragment.setArguments(b);
        return fragment;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            this.goBack();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bullfight_red_pack_result;
    }

    @Override
    protected void initViews() {
        if (this.getArguments() != null) {
            this.redId = this.getArguments().getInt("KEY_REDID");
        }

        this.mList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.receivList = new ArrayList();
        this.handler = new Handler();
        this.adapter = new BullfightRedPackResultAdapter(this.receivList);
        this.adapter.addHeaderView(getHeaderView());
        this.refreshLayout.setPtrHandler(new PublishClickListener(this));
        this.mList.setAdapter(this.adapter);
    }

    @Override
    protected RedGameResultPresenter createPresenter() {
        return new RedGameResultPresenter(this, this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void loadData() {
        // No request is made while the presenter is absent.
        if (this.presenter != null) {
            this.presenter.loadRedPack(this.redId);
        }

    }

    public static void start(BaseMvpFragment fragment, int redId) {
        fragment.start(newInstance(redId));
    }

    @Override
    public void showResult(GameGetRedPackEntity response) {
        if (response != null) {
            if (this.receivList != null) {
                this.receivList.clear();
                this.receivList.addAll(response.getReceivList());
            }

            this.adapter.notifyDataSetChanged();
            this.avatarView.setVisibility(View.VISIBLE);
            this.topLayout.setVisibility(View.VISIBLE);
            this.nameView.setText(response.getSendUserName());
            String url = "";
            if (response != null) {
                url = response.getUserPic();
            }

            com.bumptech.glide.Glide.with(this.context).load(url).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(this.avatarView);
            // Only state 0 can start a countdown; any other state goes straight to the closed text
            // with black colour and the final fail and win counts.
            if (response.getState() == 0) {
                // Both timestamps must be non-empty strings of whole numbers in the same unit,
                // since they are parsed with Long.parseLong and subtracted.
                if (!"".equals(response.getRedInvalid()) && !"".equals(response.getNowDate())) {
                    // Cancelling first keeps a repeated result from leaving an older timer still
                    // writing into describeView.
                    if (this.countDownTimer != null) {
                        this.countDownTimer.cancel();
                    }

                    this.adapter.setState(1);
                    this.describeView.setTextColor(Color.parseColor("#FF5A00"));
                    long redInvalid = Long.parseLong(response.getRedInvalid());
                    long nowTime = Long.parseLong(response.getNowDate());
                    // The gap is treated as milliseconds by CountDownTimer, e.g. redInvalid
                    // 1000000 and nowDate 970000 give 30000.
                    this.countDownTimer = new RedPackCountDownTimer(redInvalid - nowTime);
                    this.countDownTimer.start();
                    // The fail and win counts show a dash while the game is still running.
                    this.failNumView.setText(" -");
                    this.winNumView.setText(" -");
                } else {
                    // When a timestamp is missing, the game is shown as closed but the text colour
                    // is left as it was.
                    this.describeView.setText("本包游戏已截止");
                    this.failNumView.setText(response.getSendFaiNum());
                    this.winNumView.setText(response.getSendWinNum());
                }
            } else {
                this.describeView.setText("本包游戏已截止");
                // -16777216 is 0xFF000000, opaque black.
                this.describeView.setTextColor(-16777216);
                this.failNumView.setText(response.getSendFaiNum());
                this.winNumView.setText(response.getSendWinNum());
            }

            this.describeView.setVisibility(View.VISIBLE);
            this.topLayout.setVisibility(View.VISIBLE);
            this.receiveInfoLayout.setVisibility(View.VISIBLE);
            this.moneyView.setText(response.getMoney());
            this.moneyView.setVisibility(View.VISIBLE);
            // Reads as count, money, then received over count; num 10, money 50 and receivNum 3
            // end in 3/10.
            this.receiveView.setText(response.getNum() + "个红包共" + response.getMoney() + "金币，已领取" + response.getReceivNum() + "/" + response.getNum());
        } else {
            // A null response rebuilds the adapter around the same list, and the cached header
            // view is taken out of the old adapter's header and attached again.
            View header = getHeaderView();
            // A View may have only one parent, so adding the header to the new adapter while it
            // still sits in the old list's header container would throw.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            this.adapter = new BullfightRedPackResultAdapter(this.receivList);
            this.adapter.addHeaderView(header);
            this.mList.setAdapter(this.adapter);
        }

    }

    @Override
    public void finishRefresh() {
        this.refreshLayout.refreshComplete();
    }

    @SuppressLint({"SetTextI18n"})
    private void updateCountdown(long millisUntilFinished) {
        // Integer division drops the fraction, so 29999 ms shows 29 and anything under 1000 ms
        // shows 0.
        long second = millisUntilFinished / 1000L;
        this.describeView.setText("剩余" + second + "秒");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick and onFinish from writing into views that are being destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // Removing all callbacks drops a CountDownFinishTask still waiting out its two seconds;
        // onFinish creates a new Handler if this one has been cleared.
        this.handler.removeCallbacksAndMessages((Object) null);
        this.handler = null;
    }

    class RedPackCountDownTimer extends CountDownTimer {
        RedPackCountDownTimer(long millisInFuture) {
            // The timer runs slightly longer than asked, by 2 ms per second: 30000 becomes 30000 +
            // 30000 * 2 / 1000 = 30060 ms, with a tick every 1000 ms.
            super(millisInFuture + millisInFuture * 2L / 1000L, 1000L);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            BullfightRedPackResultFragment.this.updateCountdown(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // A null activity stops the finish step from touching the views.
            if (BullfightRedPackResultFragment.this.activity != null) {
                BullfightRedPackResultFragment.this.describeView.setText("本包游戏已截止");
                BullfightRedPackResultFragment.this.describeView.setTextColor(-16777216);
                if (BullfightRedPackResultFragment.this.handler == null) {
                    BullfightRedPackResultFragment.this.handler = new Handler();
                }

                // The task gets this fragment and runs 2000 ms after the countdown ends, unless
                // onDestroyView removes it first.
                BullfightRedPackResultFragment.this.handler.postDelayed(new CountDownFinishTask(BullfightRedPackResultFragment.this), 2000L);
            }
        }
    }
}
