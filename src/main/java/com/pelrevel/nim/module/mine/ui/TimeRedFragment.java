/*
 * Shows a timed red packet from two presenter loads that arrive in onTimeRedLoaded and
 * onRedListLoaded. onTimeRedLoaded sets the button from the status string. For an unopened packet
 * it also starts RedCountDownTimer, whose ticks fill the digit views and whose finish reloads
 * both. A non-empty list starts a two-second RedTimerSubscriber stream, and a successful claim
 * shows a dialog and reloads. Four helpers swap the loading, empty, error and content layouts, and
 * they keep the fragment registered with EventBusUtil only while content is shown.
 */
package com.pelrevel.nim.module.mine.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.ReceiveRedInfo;
import com.pelrevel.nim.api.result.entity.RedInInfo;
import com.pelrevel.nim.api.result.entity.TimeRedInfo;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.dialog.ReceiveTimeRedDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.TimeRedAdapter;
import com.pelrevel.nim.mvp.mine.presenter.TimeRedPresenter;
import com.pelrevel.nim.mvp.mine.view.TimeRedView;
import com.pelrevel.nim.widget.AutoRecyclerView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.library.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeRedFragment extends BaseMvpFragment2<TimeRedPresenter> implements TimeRedView {

    @BindView(R.id.iv_back)
    View mIvBack;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.iv_hot)
    ImageView mIvHot;

    @BindView(R.id.iv_btn)
    ImageView mIvBtn;
    @BindView(R.id.tv_rule_content)
    TextView mTvRule;
    @BindView(R.id.layout_hour)
    LinearLayout mLayoutHour;
    @BindView(R.id.tv_hour1)
    TextView mTvHour1;
    @BindView(R.id.tv_hour2)
    TextView mTvHour2;
    @BindView(R.id.layout_hour_more)
    LinearLayout mLayoutHourMore;
    @BindView(R.id.tv_hour_more1)
    TextView mTvHourMore1;
    @BindView(R.id.tv_hour_more2)
    TextView mTvHourMore2;
    @BindView(R.id.tv_hour_more3)
    TextView mTvHourMore3;
    @BindView(R.id.tv_minute1)
    TextView mTvMinute1;
    @BindView(R.id.tv_minute2)
    TextView mTvMinute2;
    @BindView(R.id.tv_second1)
    TextView mTvSecond1;
    @BindView(R.id.tv_second2)
    TextView mTvSecond2;
    @BindView(R.id.list)
    AutoRecyclerView mList;
    /**
     * Shared with mAdapter, and cleared and refilled in place so that the adapter keeps the same
     * list.
     */
    private List<RedInInfo> mRedList;
    private TimeRedAdapter mAdapter;

    /**
     * Holds an empty string when the info has no id. The claim button sends a request only when
     * this is non-empty, and the loading layout appears only while it is empty.
     */
    private String mSendRecordId;

    /**
     * onTimeRedLoaded cancels the previous timer before starting a new one, and onDestroyView
     * cancels it so that ticks stop writing to the digit views.
     */
    protected RedCountDownTimer mCountDownTimer;
    /**
     * Null until the first load, or after a null result; showLoadingIfEmpty shows the loading
     * layout only while this is null.
     */
    private TimeRedInfo mRedInfo;
    private static final String KEY_IS_HOME_PAGE_FLAG = "KEY_IS_HOME_PAGE";

    /**
     * 首页唤起红包页面标记
     */
    public boolean isHomePage;
    @BindView(R.id.layout_time)
    ConstraintLayout mLayoutTime;
    /**
     * Money of the last entry in the latest list whose user id matches the current user.
     */
    String mMoney;
    @BindView(R.id.tv_money)
    TextView tv_money;

    /**
     * No home flag is stored, so initView reads false from getBoolean and keeps the back button
     * and navigation.
     */
    public static TimeRedFragment newInstance() {
        Bundle args = new Bundle();
        TimeRedFragment fragment = new TimeRedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_red;
    }

    /**
     * 显示主要内容
     */
    private void showContent() {
        // Only this helper registers; the empty, error and loading helpers unregister, so the
        // registration lasts only while content is visible.
        EventBusUtil.register(mContext);
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空页面
     */
    private void showEmpty() {
        EventBusUtil.unregister(mContext);
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mScrollView.setVisibility(View.GONE);
    }

    /**
     * 显示失败
     */
    private void showError() {
        EventBusUtil.unregister(mContext);
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
    }

    /**
     * 显示加载
     */
    private void showLoadingLayout() {
        // Always unregisters, but swaps the layouts only when no packet id has been loaded yet. A
        // reload over a known packet leaves its content in view.
        EventBusUtil.unregister(mContext);
        if (TextUtils.isEmpty(mSendRecordId)) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    private void startPolling() {
        // Emits at once and then every two seconds, on the io scheduler, delivered to
        // RedTimerSubscriber on the main thread and composed with bindToLifecycle. Each call
        // subscribes a new stream.
        Observable.interval(0, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new RedTimerSubscriber(this));
    }


    @Override
    protected void initView() {
        // When the home flag is true, navigation is hidden and the back view is made INVISIBLE,
        // which keeps its space in the layout.
        if (getArguments() != null) {
            isHomePage = getArguments().getBoolean(KEY_IS_HOME_PAGE_FLAG);
        }
        if (isHomePage) {
            setNavigationVisible(false);
            mIvBack.setVisibility(View.INVISIBLE);
        }
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setHasFixedSize(true);
        mRedList = new ArrayList<>();
        mAdapter = new TimeRedAdapter(mRedList);
        mList.setAdapter(mAdapter);
        // The two loads run independently, and their results arrive separately in onTimeRedLoaded
        // and onRedListLoaded.
        mPresenter.loadTimeRed();
        mPresenter.loadRedList();
    }

    @Override
    public void onRetry() {
        if (mPresenter != null) {
            mPresenter.loadRedList();
        }
        mPresenter.loadTimeRed();
    }

    @Override
    public void onError() {
        showError();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(mContext);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_btn:
                if (!StringUtils.isEmpty(mSendRecordId)) {
                    mPresenter.receiveRed(mSendRecordId);
                }
                break;
        }
    }

    @Override
    public void onRedListLoaded(List<RedInInfo> redList) {
        try {
            // A null or empty list changes nothing and starts no polling. Each matching entry
            // overwrites mMoney, so the last match wins, and then the list is copied into
            // mRedList.
            if (redList != null && redList.size() > 0) {
                for (int i = 0; i < redList.size(); i++) {
                    if (AccountManager.getCurrentUserId().equals(redList.get(i).getUserId())) {
                        mMoney = redList.get(i).getMoney();
                    }
                }
                mRedList.clear();
                mRedList.addAll(redList);
                mAdapter.notifyDataSetChanged();
                startPolling();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static TimeRedFragment newInstanceWithHomeFlag(boolean isHomePage) {
        Bundle args = new Bundle();
        TimeRedFragment fragment = new TimeRedFragment();
        args.putBoolean(KEY_IS_HOME_PAGE_FLAG, isHomePage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TimeRedPresenter createPresenter() {
        return new TimeRedPresenter(this, this);
    }

    private class RedCountDownTimer extends CountDownTimer {

        RedCountDownTimer(long millisInFuture) {
            // The span is stretched by 2 ms for each second, so 60,000 ms becomes 60,000 + 120 =
            // 60,120 ms, with a tick every 1,000 ms.
            super(millisInFuture + 2 * millisInFuture / 1000, 1000);
        }

        @Override
        public void onFinish() {
            // Stops if there is no context; otherwise reloads the list and the packet info, whose
            // new status then decides the layout.
            if (mContext == null) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.loadRedList();
            }
            mPresenter.loadTimeRed();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateCountdown(millisUntilFinished);
        }
    }

    @Override
    public void onTimeRedLoaded(TimeRedInfo info) {
        mRedInfo = info;
        // A null result shows the empty layout and returns before the id, rule text or content
        // layout are touched.
        if (info == null) {
            showEmpty();
            return;
        }
        mSendRecordId = StringUtils.isEmpty(info.getSend_record_id()) ? "" : info.getSend_record_id();
        // Status "0" with 90,000 ms between getSendTimeLong and getNowTime starts a timer and
        // shows the time layout, while 0 or less hides it. Status "1" disables the button and
        // shows the amount when getReceiveState is "1", and otherwise enables it. Status "2"
        // disables it, and "3", a missing status or any other value calls goBack.
        switch (StringUtils.isEmpty(info.getStatus()) ? "" : info.getStatus()) {
            case "0":
                mIvHot.setVisibility(View.GONE);
                mIvBtn.setImageResource(R.mipmap.ic_btn_unreceive);
                mIvBtn.setEnabled(false);
                if (info.getSendTimeLong() - info.getNowTime() > 0) {
                    mLayoutTime.setVisibility(View.VISIBLE);
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mCountDownTimer = new RedCountDownTimer(info.getSendTimeLong() - info.getNowTime());
                    mCountDownTimer.start();
                } else {
                    mLayoutTime.setVisibility(View.GONE);
                }
                break;
            case "1":
                mLayoutTime.setVisibility(View.GONE);
                mIvHot.setVisibility(View.VISIBLE);
                if ("1".equals(info.getReceiveState())) {
                    tv_money.setVisibility(View.VISIBLE);
                    tv_money.setText("已领取" + info.getMoney() + "金币");
                    mIvBtn.setImageResource(R.mipmap.ic_btn_empty);
                    mIvBtn.setEnabled(false);
                } else {
                    mIvBtn.setImageResource(R.mipmap.ic_btn_receive_now);
                    mIvBtn.setEnabled(true);
                }
                break;
            case "2":
                mLayoutTime.setVisibility(View.GONE);
                mIvHot.setVisibility(View.VISIBLE);
                mIvBtn.setImageResource(R.mipmap.ic_btn_receive_over);
                mIvBtn.setEnabled(false);
                break;
            case "3":
            default:
                goBack();
                break;
        }
        // Runs for every non-null info, after whichever branch of the switch was taken.
        mTvRule.setText(info.getDesc());
        showContent();
    }

    @Override
    public void showLoadingIfEmpty() {
        if (mRedInfo == null) {
            showLoadingLayout();
        }
    }

    @Override
    public void onReceiveSuccess(ReceiveRedInfo info) {
        // A null result is ignored. Otherwise the amount is shown in a dialog and both loads run
        // again.
        if (info == null) {
            return;
        }
        ReceiveTimeRedDialog dialog = new ReceiveTimeRedDialog(mContext);
        dialog.showAmount(info.getMoney());
        dialog.show();
        if (mPresenter != null) {
            mPresenter.loadRedList();
        }
        mPresenter.loadTimeRed();
    }

    /**
     * 更新倒计时
     * @param time 毫秒
     */
    private void updateCountdown(long time) {
        // For 3,725,000 ms the hour is 1, the minute is 125,000 / 60,000 = 2 and the second is
        // 5,000 / 1000 = 5. Padding below 10 gives "01", "02" and "05", and minutes and seconds
        // are always two characters.
        long hour = time / (60 * 60 * 1000);
        long minute = (time % (60 * 60 * 1000)) / (60 * 1000);
        long second = (time % (60 * 1000)) / 1000;
        String hours = hour < 10 ? "0" + hour : "" + hour;
        String minutes = minute < 10 ? "0" + minute : "" + minute;
        String seconds = second < 10 ? "0" + second : "" + second;
        mTvMinute1.setText(String.valueOf(minutes.charAt(0)));
        mTvMinute2.setText(String.valueOf(minutes.charAt(1)));
        mTvSecond1.setText(String.valueOf(seconds.charAt(0)));
        mTvSecond2.setText(String.valueOf(seconds.charAt(1)));
        // Hours from 100 to 999 use the three-digit layout, and 1,000 hours or more show 999.
        if (hours.length() == 2) {
            mLayoutHour.setVisibility(View.VISIBLE);
            mLayoutHourMore.setVisibility(View.GONE);
            mTvHour1.setText(String.valueOf(hours.charAt(0)));
            mTvHour2.setText(String.valueOf(hours.charAt(1)));
        } else {
            mLayoutHour.setVisibility(View.GONE);
            mLayoutHourMore.setVisibility(View.VISIBLE);
            if (hours.length() == 3) {
                mTvHourMore1.setText(String.valueOf(hours.charAt(0)));
                mTvHourMore2.setText(String.valueOf(hours.charAt(1)));
                mTvHourMore3.setText(String.valueOf(hours.charAt(2)));
            } else {
                mTvHourMore1.setText("9");
                mTvHourMore2.setText("9");
                mTvHourMore3.setText("9");
            }
        }
    }
}
