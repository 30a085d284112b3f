/*
 * Runs a red-packet-rain popup through three screens built on one shared set of views: an
 * invitation to open, the amount won, and a sold-out message. setup stores the packet and user ids
 * and shows the invitation. The open button calls requestOpen, which sends the request and passes
 * the response to an OpenRedPacketObserver that holds this dialog. Each of the three state methods
 * sets the visibility of the same eight views, so any screen can follow any other without text
 * from the previous one showing. Tapping the background, the close icon or the outer layout closes
 * the dialog.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;

import java.util.concurrent.TimeUnit;

/**
 * 红包雨打开
 */
public class RedPacketRainDialog extends BaseDialog {

    RedPacketRainListener listener;
    private com.pelrevel.library.base.BaseFragment api;
    private TextView tvTip;
    private TextView tvText;
    private TextView tvTipTop;
    private TextView tvOpenButton;
    private View textLayout;
    private TextView tvTextMoney;
    private TextView tvTextUnit;
    private TextView tvTextBottom;
    private TextView tvTextRegret;
    private TextView tvTextFinish;

    private String packetId;
    private String userId;

    public RedPacketRainDialog(Context context) {
        super(context);
    }

    boolean requesting = false;

    /**
     * Sold-out screen. It hides the title, the amount row and the open button, and shows the three
     * regret lines with their text.
     */
    final void showRegretState(){
        tvText.setVisibility(View.GONE);
        tvOpenButton.setVisibility(View.GONE);

        tvTip.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        tvTipTop.setVisibility(View.GONE);
        tvTextRegret.setText("很遗憾！");
        tvTextFinish.setText("本次红包雨结束,红包已领完");
        tvTextBottom.setText("您还可以领取下一波红包雨福利哟~");
        tvTextRegret.setVisibility(View.VISIBLE);
        tvTextFinish.setVisibility(View.VISIBLE);
        tvTextBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Invitation screen. It fills the title, greeting and button text and hides the amount row and
     * both sets of result lines.
     */
    private void showWinState() {
        tvTip.setText("红包雨福利");
        tvText.setText("恭喜发财，大吉大利");
        tvOpenButton.setText("立即领取");

        tvTip.setVisibility(View.VISIBLE);
        tvText.setVisibility(View.VISIBLE);
        tvOpenButton.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.GONE);
        tvTipTop.setVisibility(View.GONE);
        tvTextBottom.setVisibility(View.GONE);

        tvTextRegret.setVisibility(View.GONE);
        tvTextFinish.setVisibility(View.GONE);
    }

    /**
     * The request is subscribed on the io scheduler and observed on the main thread so that the
     * observer can update views. throttleFirst keeps only the first emission in each 2-second
     * window. Failed attempts are handled by RetryWithDelay(2, 1000).
     */
    final void requestOpen() {
        if (requesting) return;
        RetrofitClient.getService()
                .openRedPacketRain(packetId, userId)
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(2, 1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OpenRedPacketObserver(this));
    }

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.bg).setOnClickListener(v -> RedPacketRainDialog.this.dismiss());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> RedPacketRainDialog.this.dismiss());
        view.findViewById(R.id.layout_all).setOnClickListener(v -> RedPacketRainDialog.this.dismiss());
        view.findViewById(R.id.tv_open).setOnClickListener(v -> {
            requestOpen();
        });

        tvTipTop = view.findViewById(R.id.tv_tip_top);
        tvTip = view.findViewById(R.id.tv_tip);
        tvText = view.findViewById(R.id.tv_text);
        tvOpenButton = view.findViewById(R.id.tv_open);

        textLayout = view.findViewById(R.id.tv_text_ll);
        tvTextMoney = view.findViewById(R.id.tv_text_money);
        tvTextUnit = view.findViewById(R.id.tv_text_unit);
        tvTextBottom = view.findViewById(R.id.tv_text_bottom);
        tvTextRegret = view.findViewById(R.id.tv_text_regret);
        tvTextFinish = view.findViewById(R.id.tv_text_finish);
    }

    /**
     * Must be called after initViews because showWinState writes to the views. Outside taps are
     * turned off here, while back presses are left as the base dialog sets them.
     */
    public void setup(com.pelrevel.library.base.BaseFragment api, String packetId, String userId, RedPacketRainListener listener) {
        this.api = api;
        this.listener = listener;
        this.packetId = packetId;
        this.userId = userId;
        setOutsideCancelable(false);
        showWinState();
    }

    /**
     * Shows the amount as passed in, followed by the unit text, with no formatting.
     */
    void showResult(String money) {
        tvText.setVisibility(View.GONE);
        tvOpenButton.setVisibility(View.GONE);

        tvTextRegret.setVisibility(View.GONE);
        tvTextFinish.setVisibility(View.GONE);

        tvTip.setText("获得红包雨福利");
        tvTipTop.setText("恭喜");
        tvTextMoney.setText(money);
        tvTextUnit.setText("金币");
        tvTextBottom.setText("可在|我的-我的钱包-金币明细|中查看");

        tvTip.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.VISIBLE);
        tvTipTop.setVisibility(View.VISIBLE);
        tvTextBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_redpacket_rain;
    }

    public interface RedPacketRainListener {
        void onResult(int result);
    }
}
