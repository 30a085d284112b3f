/*
 * Shows a seven-day sign-in streak and the reward for each day. requestSignInfo fetches sign info
 * on the io scheduler and delivers it on the main thread to SignInfoObserver, which gets this
 * dialog and the current activity. bindSignInfo turns that info into the button state, the reward
 * texts and seven checked flags. updateSignDays then paints each day's icon and colors from those
 * flags and writes a tip with the days remaining. activeDays is shared by the two methods, so the
 * tip uses the count parsed in the same call, or the one kept from an earlier call.
 */
package com.pelrevel.nim.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.SignInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.library.utils.SpanUtil;
import com.pelrevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignInDialog extends BaseDialog {

    private TextView contentView;
    /**
     * Days one to six all show the same one-day reward; sevenDayView shows the separate seven-day
     * reward.
     */
    private TextView oneDayView1;
    private TextView oneDayView2;
    private TextView oneDayView3;
    private TextView oneDayView4;
    private TextView oneDayView5;
    private TextView oneDayView6;
    private TextView sevenDayView;

    private TextView dayLabel1;
    private TextView dayLabel2;
    private TextView dayLabel3;
    private TextView dayLabel4;
    private TextView dayLabel5;
    private TextView dayLabel6;
    private TextView dayLabel7;

    private ImageView iconView1;
    private ImageView iconView2;
    private ImageView iconView3;
    private ImageView iconView4;
    private ImageView iconView5;
    private ImageView iconView6;
    private ImageView iconView7;

    Button signButton;
    /**
     * Number of days counted as signed; it starts at 0 and is only changed by a numeric
     * activeToday value.
     */
    int activeDays = 0;

    /**
     * 每日签到
     */
    public SignInDialog(Context context) {
        super(context);
    }

    /**
     * throttleFirst keeps the first emission in each two-second window, and RetryWithDelay is
     * built with 2 and 1500 to resubscribe after errors.
     */
    public void requestSignInfo() {
        RetrofitClient.getService().getSignInfo()
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(2, 1500))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SignInfoObserver(this, ActivityStack.getInstance().currentActivity()));
    }

    @Override
    public void onBindView(View view) {
        contentView = view.findViewById(R.id.tv_content);
        signButton = view.findViewById(R.id.btn_sign);
        iconView1 = view.findViewById(R.id.iv_sign1);
        iconView2 = view.findViewById(R.id.iv_sign2);
        iconView3 = view.findViewById(R.id.iv_sign3);
        iconView4 = view.findViewById(R.id.iv_sign4);
        iconView5 = view.findViewById(R.id.iv_sign5);
        iconView6 = view.findViewById(R.id.iv_sign6);
        iconView7 = view.findViewById(R.id.iv_sign7);

        oneDayView1 = view.findViewById(R.id.tv_sign1);
        oneDayView2 = view.findViewById(R.id.tv_sign2);
        oneDayView3 = view.findViewById(R.id.tv_sign3);
        oneDayView4 = view.findViewById(R.id.tv_sign4);
        oneDayView5 = view.findViewById(R.id.tv_sign5);
        oneDayView6 = view.findViewById(R.id.tv_sign6);
        sevenDayView = view.findViewById(R.id.tv_sign7);

        dayLabel1 = view.findViewById(R.id.tv_day1);
        dayLabel2 = view.findViewById(R.id.tv_day2);
        dayLabel3 = view.findViewById(R.id.tv_day3);
        dayLabel4 = view.findViewById(R.id.tv_day4);
        dayLabel5 = view.findViewById(R.id.tv_day5);
        dayLabel6 = view.findViewById(R.id.tv_day6);
        dayLabel7 = view.findViewById(R.id.tv_day7);

        // The sign action itself is handled by SignButtonClickListener, which receives this
        // dialog.
        signButton.setOnClickListener(new SignButtonClickListener(this));
    }

    /**
     * 绑定天数，刷新布局
     */
    @SuppressLint("SetTextI18n")
    public void bindSignInfo(SignInfo info) {
        // A null info leaves every view as it was, including the button state.
        if (info == null) {
            return;
        }

        // Only the exact string "1" counts as already signed today and disables the button. Any
        // other value, null included, enables it.
        boolean isToday = "1".equals(info.getIs_today());
        if (isToday) {
            signButton.setEnabled(false);
            signButton.setText("已签到");
        } else {
            signButton.setEnabled(true);
            signButton.setText("点击签到");
        }
        String activeToday = info.getActiveToday();
        String oneDaySignIn = info.getOneDaySignIn();
        String sevenDaySignIn = info.getSevenDaySignIn();

        // The reward strings are prefixed with a plus sign by concatenation, so a null reward is
        // shown as +null.
        oneDayView1.setText("+" + oneDaySignIn);
        oneDayView2.setText("+" + oneDaySignIn);
        oneDayView3.setText("+" + oneDaySignIn);
        oneDayView4.setText("+" + oneDaySignIn);
        oneDayView5.setText("+" + oneDaySignIn);
        oneDayView6.setText("+" + oneDaySignIn);

        sevenDayView.setText("+" + sevenDaySignIn);

        List<Boolean> mDatas = new ArrayList<>();
        // A missing or non-numeric activeToday keeps the previous count (0 at first).
        if (StringUtils.isNumeric(activeToday)) {
            activeDays = Integer.parseInt(activeToday);
        }
        // Always builds exactly seven flags, so updateSignDays can read indices 0 to 6. For
        // example, activeDays 3 gives true, true, true, then four false. Any value of 7 or more
        // marks all seven days, and 0 or less marks none.
        for (int i = 0; i < 7; i++) {
            if (i < activeDays) {
                mDatas.add(true);
            } else {
                mDatas.add(false);
            }
        }
        updateSignDays(mDatas);
    }

    /**
     * 更新签到日期
     */
    private void updateSignDays(List<Boolean> mDatas) {

        // For example, activeDays 3 gives remaining 4, and 0 gives 7. A count above seven makes
        // remaining negative, and that negative number is shown as is.
        int remaining = 7 - activeDays;
        String tip = String.format("再连续签到 %s 天可获得额外奖励", remaining);
        // The highlight is given the number's text, so the remaining count is drawn in sign_color
        // inside the tip.
        contentView.setText(
                SpanUtil.highlight(context.getResources().getColor(R.color.sign_color), tip, remaining + "")
        );

        // 第1天
        if (mDatas.get(0)) {
            // A checked day shows the first checked icon, its reward in sign_color and its label
            // in white. An unchecked day uses the unchecked icon and sign_color_unable for both
            // texts. Days two to six repeat this pattern.
            iconView1.setImageResource(R.mipmap.ic_sign_checked1);
            oneDayView1.setTextColor(context.getResources().getColor(R.color.sign_color));
            dayLabel1.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            iconView1.setImageResource(R.mipmap.ic_sign_unchecked1);
            oneDayView1.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
            dayLabel1.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
        }

        // 第2天
        if (mDatas.get(1)) {
            iconView2.setImageResource(R.mipmap.ic_sign_checked1);
            oneDayView2.setTextColor(context.getResources().getColor(R.color.sign_color));
            dayLabel2.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            iconView2.setImageResource(R.mipmap.ic_sign_unchecked1);
            oneDayView2.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
            dayLabel2.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
        }

        // 第3天
        if (mDatas.get(2)) {
            iconView3.setImageResource(R.mipmap.ic_sign_checked1);
            oneDayView3.setTextColor(context.getResources().getColor(R.color.sign_color));
            dayLabel3.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            iconView3.setImageResource(R.mipmap.ic_sign_unchecked1);
            oneDayView3.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
            dayLabel3.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
        }

        // 第4天
        if (mDatas.get(3)) {
            iconView4.setImageResource(R.mipmap.ic_sign_checked1);
            oneDayView4.setTextColor(context.getResources().getColor(R.color.sign_color));
            dayLabel4.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            iconView4.setImageResource(R.mipmap.ic_sign_unchecked1);
            oneDayView4.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
            dayLabel4.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
        }

        // 第5天
        if (mDatas.get(4)) {
            iconView5.setImageResource(R.mipmap.ic_sign_checked1);
            oneDayView5.setTextColor(context.getResources().getColor(R.color.sign_color));
            dayLabel5.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            iconView5.setImageResource(R.mipmap.ic_sign_unchecked1);
            oneDayView5.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
            dayLabel5.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
        }

        // 第6天
        if (mDatas.get(5)) {
            iconView6.setImageResource(R.mipmap.ic_sign_checked1);
            oneDayView6.setTextColor(context.getResources().getColor(R.color.sign_color));
            dayLabel6.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            iconView6.setImageResource(R.mipmap.ic_sign_unchecked1);
            oneDayView6.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
            dayLabel6.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
        }

        // 第7天
        if (mDatas.get(6)) {
            // Day seven differs from the others by using the second icon pair, checked2 and
            // unchecked2, and by coloring sevenDayView.
            iconView7.setImageResource(R.mipmap.ic_sign_checked2);
            sevenDayView.setTextColor(context.getResources().getColor(R.color.sign_color));
            dayLabel7.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            iconView7.setImageResource(R.mipmap.ic_sign_unchecked2);
            sevenDayView.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
            dayLabel7.setTextColor(context.getResources().getColor(R.color.sign_color_unable));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign;
    }
}
