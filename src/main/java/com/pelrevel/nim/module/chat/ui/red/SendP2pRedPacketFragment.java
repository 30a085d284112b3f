/*
 * Runs the screen for sending a red packet in a one-to-one chat. It reads the recipient account
 * from its arguments and checks the typed amount. It then either sends the user to set up a pay
 * password or opens a password dialog that carries the amount onward. The view callbacks at the
 * end handle the outcome: success returns the packet to the caller as a fragment result and closes
 * the screen, a wrong password shows how many tries remain, and any other error becomes a toast.
 * The send, back and more controls all arrive through onViewClicked.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.RedPacketInfo;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.dialog.PayPwdErrorDialog;
import com.pelrevel.nim.dialog.PayPwdInputDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.ui.wallet.SetPayPwdFragment;
import com.pelrevel.nim.mvp.chat.presenter.SendGroupRedPacketPresenter;
import com.pelrevel.nim.mvp.chat.view.SendGroupRedPacketView;
import com.pelrevel.nim.util.AccountManager;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.RxBusHelper;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.library.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

public class SendP2pRedPacketFragment extends BaseMvpFragment2<SendGroupRedPacketPresenter> implements SendGroupRedPacketView {

    /**
     * Bundle key that newInstance writes the recipient account under and initData reads it back
     * with; both sides must use this same key.
     */
    private static final String ACCOUNT_KEY = "KEY_ACCOUNT";

    @BindView(R.id.et_peak_amount)
    EditText mEtPeakAmount;
    @BindView(R.id.et_peak_message)
    EditText mEtPeakMessage;
    @BindView(R.id.tv_amount_for_show)
    TextView mTvAmountForShow;
    @BindView(R.id.btn_putin)
    Button mBtnPuntIn;

    /**
     * Starts empty and is replaced in initData only when arguments exist.
     */
    String account = "";
    /**
     * Key under which onSendRedPacketSuccess stores the sent RedPacketInfo in the result bundle.
     */
    public static final String RED_INFO_KEY = "KEY_RED_INFO";

    private int state = 0;

    /**
     * An empty field or a value of zero or less stops here with a toast. For example, "0.00"
     * parses to 0.0 and is rejected, while "5" passes and the dialog shows "5" followed by a fixed
     * suffix.
     */
    final void sendRedPacket() {
        String amount = mEtPeakAmount.getText().toString();

        if (TextUtils.isEmpty(amount)) {
            showToast("请输入金额");
            return;
        } else {
            if (Double.valueOf(amount) <= 0) {
                showToast("请输入金额");
                return;
            }
        }
        // Closes the keyboard before either the setup page or the password dialog covers the
        // screen.
        hideSoftInput();

        // no pay password set yet: open the setup page first
        if (LoginManager.getInstance().getPayPwdState() == 0) {
            start(SetPayPwdFragment.newInstance(1));
            return;
        }

        // The listener receives this fragment and the amount string exactly as typed, so that text
        // is what moves past the password step.
        PayPwdInputDialog inputDialog = new PayPwdInputDialog(mActivity);
        inputDialog.show("钱包", amount + "金币", new PayPwdInputListener(this, amount));
        inputDialog.showDialog();

    }

    /**
     * Stores the account in the arguments so that initData can restore it after the fragment is
     * recreated.
     */
    public static SendP2pRedPacketFragment newInstance(String account) {
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_KEY, account);
        SendP2pRedPacketFragment fragment = new SendP2pRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

        if (getArguments() != null) {
            account = getArguments().getString(ACCOUNT_KEY);
        }
    }

    @Override
    protected void initView() {
        // Focuses the amount field and opens the keyboard so typing can start at once. The watcher
        // receives both this fragment and the field.
        mEtPeakAmount.setFocusable(true);
        showSoftInput(mEtPeakAmount);
        mEtPeakAmount.addTextChangedListener(new AmountTextWatcher(this, mEtPeakAmount));

    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard and drops the RxBus registration before the base class releases the
        // view.
        hideSoftInput();
        RxBusHelper.getInstance().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.btn_putin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_putin:
                // Sends only when isFastClick returns false, so taps it treats as too quick are
                // ignored.
                if (!AccountManager.getInstance().isFastClick()) {
                    sendRedPacket();
                }
                break;
            case R.id.iv_back:
                pop();
                break;
            case R.id.iv_more:
                hideSoftInput();
                // The more menu holds a single entry, and RecordMenuListener handles the choice.
                List<String> moreList = new ArrayList<>();
                moreList.add("红包记录");
                BottomListDialog dialog = new BottomListDialog(mActivity);
                dialog.show("", moreList, new RecordMenuListener(this));

                dialog.showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Unregisters the host activity from EventBus each time this fragment becomes invisible.
        EventBusUtil.unregister(mActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_p2p_redpacket;
    }

    @Override
    protected SendGroupRedPacketPresenter createPresenter() {
        // Passes this fragment for both constructor arguments.
        return new SendGroupRedPacketPresenter(this, this);
    }


    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onSendRedPacketSuccess(RedPacketInfo red) {
        // Stores the packet under RED_INFO_KEY and closes with RESULT_OK. If either step throws,
        // the exception is only printed and the screen stays open.
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable(RED_INFO_KEY, red);
            setFragmentResult(Activity.RESULT_OK, bundle);
            pop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayPwdError(RedPacketInfo info) {

        // Builds the dialog on the top activity from ActivityStack rather than on mActivity.
        PayPwdErrorDialog dialog = new PayPwdErrorDialog(ActivityStack.getInstance().currentActivity());
        // When info is null, nothing is shown. Otherwise the remaining tries are the maximum minus
        // the errors so far; for example, a maximum of 5 with 2 errors shows 3.
        if (info != null) {
            int errorCount = info.getErrPayPwdCount();
            int maxCount = info.getMaxPwdErrCount();
            int restTimes = maxCount - errorCount;
            dialog.showPwdErrorWithTitle(restTimes, "支付密码错误", new PwdErrorDialogListener(this, dialog));
            dialog.showDialog();

        }
    }
}
