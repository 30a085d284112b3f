/*
 * Binds game hall rows, each with an image and a countdown from GMTcurTime to GMTcloseTime shown
 * as mm:ss or hh:mm:ss. When the difference is zero or less, or either time is missing, the row
 * shows the closed text at once. Each running GameCountdownTimer writes straight into its row's
 * TextView and tells the CountdownListener when it finishes. cancelAllTimers should be called when
 * the hall is torn down, because the timers keep running on their own otherwise.
 */
package com.pelrevel.nim.module.find.adapter;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.GameHallEntity;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Each row counts down from GMTcurTime to GMTcloseTime. Timers are stored by adapter position and on
 * the row's timer view so a rebind can cancel the old one.
 */
public class GameHallAdapter extends BaseQuickAdapter<GameHallEntity, BaseViewHolder> {

    Handler handler = new Handler();
    /**
     * Optional. Receives onCountdownFinished both when a running timer ends and when a row is
     * bound with an already expired time.
     */
    CountdownListener listener;

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Running timers keyed by the adapter position at bind time. A rebind at the same position
     * cancels the stored one first.
     */
    private SparseArray<CountDownTimer> timers = new SparseArray<>();

    public GameHallAdapter(@Nullable List<GameHallEntity> data) {
        super(R.layout.item_game_hall, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GameHallEntity item) {
        Glide.with(mContext)
                .load(item.getImageUrl())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.bg_white)
                        .error(R.mipmap.bg_white))
                .into((ImageView) helper.getView(R.id.iv_game));

        //treat incoming hold time width a countdown, display the result in h:mm:ss format

        // 1. countdown is ready only if timer is canceled
        int position = helper.getAdapterPosition();
        // SparseArray.get returns null when no timer was stored for this position.
        CountDownTimer countdownTimer = timers.get(position);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // 2. get countdown view
        TextView timeTv = helper.getView(R.id.tv_timer);
        // Cancelling the timer tagged on this view first stops an earlier timer from writing into
        // this reused TextView.
        Object previousTimer = timeTv.getTag(R.id.tv_timer);
        if (previousTimer instanceof CountDownTimer) {
            ((CountDownTimer) previousTimer).cancel();
        }

        // 3.initialize countdown time and start countdown
        if("".equals(item.getGMTcloseTime())||"".equals(item.getGMTcurTime())||item.getGMTcloseTime()==null||item.getGMTcurTime()==null){
            timeTv.setText("已封盘");
        }else {
            // The difference is used directly as milliseconds by CountDownTimer. For a close time
            // of 5000 and a current time of 2000, the countdown lasts 3000 ms, ticking once per
            // second.
            long countdownTotalTime = Long.parseLong(item.getGMTcloseTime()) - Long.parseLong(item.getGMTcurTime()); //总倒计时时间
            if (countdownTotalTime > 0) {
                //使用CountDownTimer构造计时器
                countdownTimer = new GameCountdownTimer(countdownTotalTime, 1000, timeTv).start();
                // The new timer is recorded in both places, by position for cancelAllTimers and on
                // the view for the next rebind of this TextView.
                timers.put(position, countdownTimer); //以索引和计时器的形式存储每个item中的计时器
                timeTv.setTag(R.id.tv_timer, countdownTimer);
            } else {
                timeTv.setText("已封盘");
                // This fires on every bind of an expired row, so the listener can be called many
                // times for the same row while scrolling.
                if (listener != null) {
                    listener.onCountdownFinished();
                }
            }
        }
    }

    /**
     * A single buffer shared by all timers. formatCountdown overwrites it on each call and returns
     * it.
     */
    String timeText;

    /**
     * Splits milliseconds into two-digit fields, leaving out hours when they are zero. 3,725,000
     * ms gives h=1, m=2, s=5, shown as "01:02:05". 65,000 ms gives "01:05". Hours at 100 or more
     * print with three or more digits.
     */
    private String formatCountdown(long countdownTime) {
        if (countdownTime < 0) {
            timeText = "00:00";
        }
        long h = countdownTime / (60 * 60 * 1000);
        long m = countdownTime % (60 * 60 * 1000) / (60 * 1000);
        long s = countdownTime % (60 * 1000) / 1000;

        String hstr = h < 10 ? "0" + h : h + "";
        String mstr = m < 10 ? "0" + m : m + "";
        String sstr = s < 10 ? "0" + s : s + "";
        if (h == 0) {
            timeText = mstr + ":" + sstr;
        } else {
            timeText = hstr + ":" + mstr + ":" + sstr;
        }
        return timeText;
    }

    public interface CountdownListener {
        void onCountdownFinished();
    }

    /**
     * Ticks every countDownInterval ms, writing the remaining time into the TextView it was
     * created with. On finish it shows the closed text and notifies the listener.
     */
    private class GameCountdownTimer extends CountDownTimer {
        TextView timeTv;

        GameCountdownTimer(long millisInFuture, long countDownInterval, TextView timeTv) {
            super(millisInFuture, countDownInterval);
            this.timeTv = timeTv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timeTv.setText(formatCountdown(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            timeTv.setText("已封盘");
            if (listener != null) {
                listener.onCountdownFinished();
            }
        }
    }

    //cancels the timers when the class is no more needed
    public void cancelAllTimers(){
        if (timers == null) {
            return;
        }
        for(int i = 0,length = timers.size(); i < length; i++) {
            CountDownTimer cdt = timers.get(timers.keyAt(i));
            if(cdt != null) {
                cdt.cancel();
            }
        }
    }
}
