/*
 * Builds a red packet for a team chat from a count, a message and either a total amount or a
 * per-packet amount. The two amount layouts are swapped by toggleRedPacketType, which slides one
 * out and the other in. It also converts the typed value so mTvAmountForShow keeps the total. Text
 * watchers are attached in initListeners, and updateSubmitButton enables the put-in button only
 * for a nonzero shown total and a positive count. sendRedPacket validates the form, then opens
 * either the set-password page or the payment password dialog. onSendSuccess returns the packet
 * info to the caller, and showPayPasswordDialog reports a wrong password.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.pelrevel.nim.api.result.entity.RedPacketInfo;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.dialog.PayPwdErrorDialog;
import com.pelrevel.nim.dialog.PayPwdInputDialog;
import com.pelrevel.nim.mvp.chat.presenter.SendGroupRedPacketPresenter;
import com.pelrevel.nim.mvp.chat.view.SendGroupRedPacketView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.wallet.SetPayPwdFragment;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.module.main.ui.LoginManager;

import com.pelrevel.library.utils.RxBusHelper;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.library.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class SendGroupRedPacketFragment extends BaseMvpFragment2<SendGroupRedPacketPresenter>
        implements SendGroupRedPacketView {
    @BindView(R.id.et_all_amount)
    EditText mEtAllAmount;
    @BindView(R.id.layout_all)
    LinearLayout mLayoutAll;
    @BindView(R.id.et_single_amount)
    EditText mEtSingleAmount;
    @BindView(R.id.layout_single)
    LinearLayout mLayoutSingle;
    @BindView(R.id.tv_type_title)
    TextView mTvTypeTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.tv_group_member_num)
    TextView mTvGroupMemberNum;
    @BindView(R.id.et_peak_message)
    EditText mEtPeakMessage;
    @BindView(R.id.tv_amount_for_show)
    TextView mTvAmountForShow;
    @BindView(R.id.layout_amount)
    RelativeLayout mLayoutAmount;
    @BindView(R.id.btn_putin)
    Button mBtnPutIn;
    private int packetType = 0;
    /**
     * Argument key written by newInstance and read back in initView.
     */
    private static final String TEAM_ID_KEY = "KEY_TEAMID";
    String teamId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_group_redpacket;
    }

    @Override
    protected void initListeners() {
        mEtAllAmount.setFocusable(true);
        // The total-amount field receives focus and the keyboard, since that layout is the one in
        // use at start.
        showSoftInputView(mEtAllAmount);
        // Each amount field gets its own watcher holding that field. The count field's watcher
        // holds only the fragment.
        mEtAllAmount.addTextChangedListener(new UploadCallback(this, mEtAllAmount));
        mEtSingleAmount.addTextChangedListener(new BackClickListener(this, mEtSingleAmount));
        mEtNum.addTextChangedListener(new PublishClickListener(this));
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Without arguments, teamId keeps its empty default.
            teamId = getArguments().getString(TEAM_ID_KEY);
        }
        // The member count comes from the team that NimUIKit's team provider returns for teamId.
        mTvGroupMemberNum.setText("本群共" + NimUIKit.getTeamProvider().getTeamById(teamId).getMemberCount() + "人");

    }

    public static SendGroupRedPacketFragment newInstance(String teamId) {
        Bundle args = new Bundle();
        args.putString(TEAM_ID_KEY, teamId);
        SendGroupRedPacketFragment fragment = new SendGroupRedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden and the RxBus registration removed before the base class tears
        // the view down.
        hideSoftInputView();
        RxBusHelper.getInstance().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.iv_back, R.id.btn_putin, R.id.iv_more, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishPage();
                break;
            case R.id.iv_more:
                hideSoftInputView();
                List<String> data = new ArrayList<>();
                data.add("红包记录");
                BottomListDialog bottomListDialog = new BottomListDialog(mContext);
                bottomListDialog.show("", data, new SquareSwitchListener(this));
                bottomListDialog.showDialog();
                break;
            case R.id.btn_putin:
                // The send is skipped whenever AccountManager.isFastClick() returns true.
                if (!AccountManager.getInstance().isFastClick()) {
                    sendRedPacket();
                }
                break;
            case R.id.tv_type: {
                toggleRedPacketType();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        EventBusUtil.setLightMode(mContext);
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    private void toggleRedPacketType() {
        hideSoftInputView();
        // If the total layout is showing, the switch goes to per-packet entry; otherwise it goes
        // back to total entry.
        if (mLayoutAll.getVisibility() == View.VISIBLE) {
            slideOutLeft(mLayoutAll);
            slideInFromRight(mLayoutSingle);
            mTvTypeTitle.setText("当前红包为普通红包，");
            mTvType.setText("改为拼手气红包");
            String strAllAmount = mEtAllAmount.getText().toString();
            String strNum = mEtNum.getText().toString();
            // With no total or no count, the raw total is copied into the per-packet field and
            // 0.00 is shown. Otherwise the total is divided by the count. The shown total is
            // rebuilt from the formatted per-packet value times the count, so for 10 over 3
            // packets it can differ from the typed 10.
            if (TextUtils.isEmpty(strAllAmount) || TextUtils.isEmpty(strNum) || Integer.valueOf(strNum) == 0) {
                mTvAmountForShow.setText("0.00");
                mEtSingleAmount.setText(strAllAmount);
            } else {
                Double singleAmount = Double.valueOf(strAllAmount) / Double.valueOf(strNum);
                mEtSingleAmount.setText(MoneyUtil.format(singleAmount));
                mTvAmountForShow.setText(MoneyUtil.format(Double.valueOf(MoneyUtil.format(singleAmount)) * Integer.valueOf(strNum)));
            }
        } else {
            slideOutLeft(mLayoutSingle);
            slideInFromRight(mLayoutAll);
            mTvTypeTitle.setText("当前红包为拼手气红包，");
            mTvType.setText("改为普通红包");
            String strSingleAmount = mEtSingleAmount.getText().toString();
            String strNum = mEtNum.getText().toString();
            // An empty per-packet amount clears the total and shows 0.00.
            if (TextUtils.isEmpty(strSingleAmount)) {
                mEtAllAmount.setText("");
                mTvAmountForShow.setText("0.00");
            } else if (TextUtils.isEmpty(strNum) || Integer.valueOf(strNum) == 0) {
                mEtAllAmount.setText(strSingleAmount);
                mTvAmountForShow.setText(MoneyUtil.format(Double.valueOf(strSingleAmount)));
            } else {
                // Example: 2.5 per packet with a count of 4 gives 10.0, which is formatted into
                // both the total field and the shown total.
                Double amount = Double.valueOf(strSingleAmount) * Integer.valueOf(strNum);
                mEtAllAmount.setText(MoneyUtil.format(amount));
                mTvAmountForShow.setText(MoneyUtil.format(amount));
            }
        }

    }

    @Override
    protected SendGroupRedPacketPresenter createPresenter() {
        return new SendGroupRedPacketPresenter(this, this);
    }

    final void sendRedPacket() {
        String strNum = mEtNum.getText().toString();
        // Checked first, so a missing count is reported before the amount.
        if (TextUtils.isEmpty(strNum) || Integer.valueOf(strNum) == 0) {
            super.toast("请输入红包个数");
            return;
        }
        String moneyAmount = mTvAmountForShow.getText().toString();
        // The amount is taken from the shown total, not from either input field, and is parsed
        // from its displayed text.
        if (Double.valueOf(moneyAmount) == 0) {
            toast("请输入金额");
            return;
        }
        hideSoftInputView();
        // A pay-password state of 0 sends the user to SetPayPwdFragment with argument 1 instead of
        // opening the dialog.
        if (LoginManager.getInstance().getPayPwdState() == 0) {
            startFragment(SetPayPwdFragment.newInstance(1));
        } else {
            PayPwdInputDialog payPwdInputDialog = new PayPwdInputDialog(mContext);
            // The shown total and the count are captured now and passed to the dialog's listener.
            // Edits made while the dialog is open do not reach it.
            payPwdInputDialog.show("钱包", moneyAmount + "金币",
                    new FriendSwitchListener(this, moneyAmount, strNum));
            payPwdInputDialog.showDialog();
        }

    }

    private void slideOutLeft(View view) {
        // The slide distance is the width of the amount container, over 200 ms. The listener
        // receives the animated view.
        Animation animation = new TranslateAnimation(0, -mLayoutAmount.getWidth(), 0, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new PicChildClickListener(this, view));
        view.startAnimation(animation);
    }

    private void slideInFromRight(View view) {
        Animation animation = new TranslateAnimation(mLayoutAmount.getWidth(), 0, 0, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new ExitConfirmListener(this, view));
        view.startAnimation(animation);
    }

    final void updateSubmitButton() {
        String strNum = mEtNum.getText().toString();
        // The check compares against the exact text "0.00". Both that text and a positive count
        // are needed to enable the button.
        if (!mTvAmountForShow.getText().toString().equals("0.00") && !TextUtils.isEmpty(strNum) && Integer.valueOf(strNum) > 0) {
            mBtnPutIn.setEnabled(true);
        } else {
            mBtnPutIn.setEnabled(false);
        }
    }

    @Override
    public void onSendSuccess(RedPacketInfo redPacketInfo) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_RED_INFO", redPacketInfo);
            // -1 is the value of Activity.RESULT_OK. The packet info travels under "KEY_RED_INFO".
            setResult(-1,bundle);
            finishPage();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showPayPasswordDialog(RedPacketInfo redPacketInfo) {
        // The dialog is attached to the activity on top of ActivityStack, not to this fragment's
        // context.
        PayPwdErrorDialog payPwdErrorDialog = new PayPwdErrorDialog(ActivityStack.getInstance().getTopActivity());
        if (redPacketInfo != null) {
            int errCount = redPacketInfo.getErrPayPwdCount();
            // Remaining attempts are the maximum minus the error count; for example, a maximum of
            // 5 with 2 errors shows 3. A null info shows no dialog.
            payPwdErrorDialog.showPwdErrorWithTitle(redPacketInfo.getMaxPwdErrCount() - errCount, "支付密码错误",
                    new UploadSuccessListener(this, payPwdErrorDialog));
            payPwdErrorDialog.showDialog();
        }

    }
}
