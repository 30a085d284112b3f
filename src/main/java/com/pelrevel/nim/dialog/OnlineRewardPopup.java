/*
 * Full-width popup that announces a reward amount, optionally with an online-time line. The
 * constructor inflates the layout and keeps references to its four text views. showText or
 * showReward then fill those views and store a click listener. showOnAnchor displays the popup and
 * schedules a runnable to run five seconds later. A click anywhere on the layout goes to a
 * listener object built with this popup.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrevel.library.widget.BasePopupWindow;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.OnlineRewardAttachment;

public class OnlineRewardPopup extends BasePopupWindow {
    private Context context;
    private TextView timeView;
    private TextView amountView;
    private TextView tipView;
    private TextView subTipView;
    View.OnClickListener clickListener;

    public OnlineRewardPopup(Context context) {
        this.context = context;
        View contentView = createView(context);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the background drawable below, focusable and outside-touchable let a touch
        // outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());//响应点击事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Style 0 turns off the window animation on Lollipop and later; older versions keep
            // the default animation.
            setAnimationStyle(0);
        }
    }

    private View createView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_online_reward, null);
        timeView = contentView.findViewById(R.id.tv_time);
        amountView = contentView.findViewById(R.id.tv_amount);
        tipView = contentView.findViewById(R.id.tv1);
        subTipView = contentView.findViewById(R.id.tv2);
        contentView.findViewById(R.id.layout_all).setOnClickListener(new OnlineRewardClickListener(this));
        return contentView;
    }

    @Override
    public void showOnAnchor(@android.support.annotation.NonNull View anchor, int xoff, int yoff) {
        super.showOnAnchor(anchor, xoff, yoff);
        // new Handler() binds to the calling thread's Looper. This must therefore run on a thread
        // that has a Looper, normally the main thread.
        new Handler().postDelayed(new OnlineRewardDelayedRunnable(this), 5000);
    }

    public void showText(String time, String amount, View.OnClickListener listener) {
        this.clickListener = listener;
        timeView.setText(time);
        // Example: amount "50" is shown as 【50】. The visibility of the time and sub-tip rows is
        // not changed here.
        amountView.setText("【" + amount + "】");
    }

    public void showReward(OnlineRewardAttachment rewardAttachment, View.OnClickListener listener) {
        // The listener is stored before the null checks, so it is kept even when nothing is
        // displayed.
        this.clickListener = listener;
        if (rewardAttachment == null) {
            return;
        }
        if (rewardAttachment.getRewardType() == null) {
            return;
        }
        // Type "1" fills the time row and shows it along with the sub-tip; types "2" and "3" hide
        // both. Any other type skips this chain and leaves the previous texts and visibility, but
        // still updates the amount below.
        if (rewardAttachment.getRewardType().equals("1")) {
            timeView.setText(rewardAttachment.getInlineTimes());
            tipView.setText("您已累计在线超过");
            timeView.setVisibility(View.VISIBLE);
            subTipView.setVisibility(View.VISIBLE);
        } else if (rewardAttachment.getRewardType().equals("2")) {
            tipView.setText("恭喜您，注册成功，新用户奖励");
            timeView.setVisibility(View.GONE);
            subTipView.setVisibility(View.GONE);
        } else if (rewardAttachment.getRewardType().equals("3")) {
            tipView.setText("恭喜您，成功邀请到用户注册");
            timeView.setVisibility(View.GONE);
            subTipView.setVisibility(View.GONE);
        }

        amountView.setText("【" + rewardAttachment.getReward() + "】");
    }
}
