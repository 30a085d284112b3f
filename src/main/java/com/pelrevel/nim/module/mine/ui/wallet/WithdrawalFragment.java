/*
 * Runs the withdrawal form: the user picks one of up to three payout types, enters an account, an
 * amount and a memo, may attach a picture, and confirms with a payment password. initView sets up
 * the preset-amount grid, and loadData asks the presenter for limits. setAmountLimit then sets the
 * hints, fills the presets, shows only the payout types the server allows and selects a default
 * type. On submit, onWithdrawClick validates the fields and opens the password dialog. With no
 * picture, submitWithdrawal is called at once; with a picture, the call runs later, after the
 * upload token arrives (onQnyInfoLoaded) and uploadImage and uploadFile have stored the image.
 * After a successful withdrawal, the account entered is saved per user in shared preferences, and
 * the fill methods read it back whenever a payout type is selected.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.pelrevel.nim.App;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.api.result.entity.AmountLimit;
import com.pelrevel.nim.api.result.entity.PwdErrorEntity;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.api.result.entity.SelectBankInfo;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.api.result.entity.WithdrawalInfo;
import com.pelrevel.nim.dialog.PayPwdErrorDialog;
import com.pelrevel.nim.dialog.PayPwdInputDialog;
import com.pelrevel.nim.dialog.SelectBankDialog;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.module.mine.ui.EditNameFragment;
import com.pelrevel.nim.module.mine.adapter.AmountLimitAdapter;
import com.pelrevel.nim.mvp.mine.presenter.WithdrawalPresenter;
import com.pelrevel.nim.mvp.mine.view.WithdrawalView;
import com.pelrevel.nim.util.ClickUtil;
import com.pelrevel.nim.util.ImagePicker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.RxBusHelper;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.library.utils.SharedPrefsUtil;

import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements WithdrawalView so that the presenter built in createPresenter can call back
 * setAmountLimit, setBankList, onQnyInfoLoaded, onWithdrawSuccess and onPwdError.
 */
public class WithdrawalFragment extends BaseMvpFragment<WithdrawalPresenter> implements WithdrawalView {
    @BindView(R.id.layout_wx)
    LinearLayout mLayoutWx;
    @BindView(R.id.iv_wx)
    ImageView mIvWx;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.layout_ali)
    LinearLayout mLayoutAli;
    @BindView(R.id.iv_ali)
    ImageView mIvAli;
    @BindView(R.id.tv_ali)
    TextView mTvAli;
    @BindView(R.id.layout_bank)
    LinearLayout mLayoutBank;
    @BindView(R.id.iv_bank)
    ImageView mIvBank;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.et_bank_name)
    TextView mEtBankName;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_memo)
    EditText mEtMemo;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.layout_bank_name)
    RelativeLayout mLayoutBankName;
    @BindView(R.id.tv_account_tip)
    TextView mTvAccountTip;
    @BindView(R.id.tv8)
    TextView mTvPicTitle;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_del_pic)
    ImageView mIvDelPic;
    @BindView(R.id.iv_clear_account)
    ImageView ivClearAccount;
    @BindView(R.id.iv_clear_memo)
    ImageView ivClearMemo;
    @BindView(R.id.iv_clear_realname)
    ImageView ivClearRealName;
    @BindView(R.id.tv_withdrawal)
    TextView mTvMinWithdrawal;
    @BindView(R.id.layout_sub_bank)
    RelativeLayout mLayoutSubBank;
    @BindView(R.id.et_sub_bank)
    EditText mEtSubBank;
    @BindView(R.id.iv_clear_sub_bank)
    ImageView ivClearSubBank;
    @BindView(R.id.layout_select)
    View layout_select;
    @BindView(R.id.rv_money)
    RecyclerView rv_money;
    @BindView(R.id.btn_withdrawal)
    Button btn_withdrawal;
    /**
     * Banks offered by SelectBankDialog; null until setBankList first runs, after which the same
     * list object is cleared and refilled.
     */
    private List<SelectBankInfo> bankList;
    /**
     * Index last passed to selectPayType: 0 and 1 are the two QR-code types, 2 is bank, and -1
     * means none is offered; it picks the placeholder image and which saved fields
     * onWithdrawSuccess writes.
     */
    private int payType;
    private UploadManager uploadManager;
    /**
     * Single shared-preferences key holding one WithdrawalInfo as JSON, tagged with the id of the
     * user who wrote it.
     */
    private final String infoKey = "withdrawal_info_key";
    /**
     * The very list given to amountLimitAdapter, so it is changed in place and the adapter
     * notified rather than replaced.
     */
    List<AmountLimit.LimitValueListBean> limitValues;
    AmountLimitAdapter amountLimitAdapter;
    private AmountLimit amountLimit;
    /**
     * Local path of the picked picture; null or empty means the withdrawal is sent without an
     * upload.
     */
    String picPath;
    /**
     * Upload token holder, set by onQnyInfoLoaded just before uploadImage reads it.
     */
    QNYInfo qnyInfo;
    /**
     * Payment password from the last dialog entry, read later by submitWithdrawal when it builds
     * the request.
     */
    String password;
    /**
     * Matched in onActivityResult to tell the image picker's result apart from other results.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2184;

    /**
     * Arguments bundle is empty; nothing is read from it in this class.
     */
    public static WithdrawalFragment newInstance() {

        Bundle args = new Bundle();

        WithdrawalFragment fragment = new WithdrawalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    protected void initView() {
        mEtBankName.setClickable(false);
        // The name field is not editable here; it only shows the real name from the logged-in
        // user's info.
        mEtName.setEnabled(false);
        limitValues = new ArrayList<>();
        amountLimitAdapter = new AmountLimitAdapter(limitValues);
        // Presets are laid out three per row.
        rv_money.setLayoutManager(new GridLayoutManager(context, 3));
        rv_money.setAdapter(amountLimitAdapter);
        // Only starts the request; the presets and pay types arrive later through setAmountLimit.
        loadData();
        amountLimitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a preset writes its value into the amount field, and the text
                    // watcher below then marks that preset as selected.
                    mEtAmount.setText(( (AmountLimit.LimitValueListBean) adapter.getData().get(position)).getValue());
            }
        });
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Marks as selected every preset whose value string equals the typed text and
                // clears the rest. Matching is on strings, so typing "100" selects a "100" preset
                // but "100.0" selects none, and empty text clears all of them.
                for (int i = 0; i < limitValues.size(); i++) {
                    if (!TextUtils.isEmpty(mEtAmount.getText().toString()) && mEtAmount.getText().toString().equals(limitValues.get(i).getValue())) {
                        limitValues.get(i).setSelect(true);
                    } else {
                        limitValues.get(i).setSelect(false);
                    }
                }
                amountLimitAdapter.notifyDataSetChanged();
            }
        });
        // Pre-fills the name from user info; onWithdrawClick later requires both this source and
        // the field to be non-empty.
        if (!StringUtil.isEmpty(LoginManager.getInstance().getUserInfo().getRealName())) {
            mEtName.setText(LoginManager.getInstance().getUserInfo().getRealName());
        }
    }

    @Override
    protected void loadData() {
        // Guards against the presenter not being set yet when this runs.
        if (presenter != null) {
            presenter.loadAmountLimit();
        }
    }

    @Override
    protected WithdrawalPresenter createPresenter() {
        return new WithdrawalPresenter(this, this);
    }

    @Override
    public void onQnyInfoLoaded(QNYInfo info) {
        // Only reached after the password dialog asked for a token, so picPath and password are
        // already set and the upload can start at once.
        this.qnyInfo = info;
        uploadImage();
    }

    @Override
    public void onUserInfoLoaded(UserInfo info) {

    }

    @Override
    public void onFinishLoad() {

    }

    @Override
    public void setBankList(List<SelectBankInfo> bankList) {
        // Copies the entries into this fragment's own list; null or empty input leaves it empty
        // but non-null.
        if (this.bankList == null) {
            this.bankList = new ArrayList<>();
        } else {
            this.bankList.clear();
        }
        if (bankList != null && bankList.size() > 0) {
            this.bankList.addAll(bankList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only the first path of the picker's "select_result" list is used.
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                List<String> images = data.getStringArrayListExtra("select_result");
                if (images == null || images.size() == 0) {
                    return;
                }
                picPath = images.get(0);
                // Shows a centre-cropped preview and reveals the delete icon, which also stops a
                // tap on the picture from reopening the picker.
                Glide.with(mActivity).load(picPath).apply(new RequestOptions().centerCrop()).into(mIvPic);
                mIvDelPic.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnTextChanged(R.id.et_sub_bank)
    void onBankNameTextChanged(CharSequence text) {
        // The clear icon shows only while the field has text; the account and memo watchers below
        // follow the same rule.
        if (!TextUtils.isEmpty(text.toString())) {
            ivClearSubBank.setVisibility(View.VISIBLE);
        } else {
            ivClearSubBank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the event bus before the base class tears down the view.
        RxBusHelper.getInstance().unregister(this);
        super.onDestroyView();
    }

    @OnTextChanged(R.id.et_memo)
    void onMemoTextChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString())) {
            ivClearMemo.setVisibility(View.VISIBLE);
        } else {
            ivClearMemo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the fragment stops, so it does not stay open over the next
        // screen.
        hideSoftInput();
    }

    @OnTextChanged(R.id.et_account)
    void onTextChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString())) {
            ivClearAccount.setVisibility(View.VISIBLE);
        } else {
            ivClearAccount.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler for every clickable view on the form, dispatched by view id.
     */
    @OnClick({R.id.layout_wx, R.id.layout_ali, R.id.layout_bank, R.id.layout_bank_name, R.id.iv_clear_account, R.id.iv_pic, R.id.iv_del_pic, R.id.iv_clear_sub_bank, R.id.iv_clear_memo, R.id.iv_clear_realname, R.id.withdrawal_explain, R.id.btn_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_wx:
                selectPayType(0);
                break;
            case R.id.layout_ali:
                selectPayType(1);
                break;
            case R.id.layout_bank:
                selectPayType(2);
                break;
            case R.id.layout_bank_name:

                // isFastClick drops rapid repeat taps so only one bank dialog opens.
                if (ClickUtil.getInstance().isFastClick()) {
                    return;
                }
                SelectBankDialog dialog = new SelectBankDialog(context);
                dialog.setData(this, bankList);
                dialog.setCancelable(true);
                dialog.setListener(new SelectBankDialog.OnBankSelectListener() {
                    @Override
                    public void onBankSelected(String bankName) {
                        // The chosen bank name goes into the bank-name field, which
                        // onWithdrawClick requires for the bank type.
                        mEtBankName.setText(bankName);
                    }
                });
                if (!dialog.isDialogShowing()) {
                    dialog.showDialog();
                }
                break;
            case R.id.iv_clear_account:
                mEtAccount.setText("");
                break;
            case R.id.iv_pic:
                // A new picture can be picked only when none is set; the delete icon must be used
                // first.
                if (mIvDelPic.getVisibility() == View.GONE) {
                    openImagePicker();
                }
                break;
            case R.id.iv_del_pic:
                picPath = "";
                mIvDelPic.setVisibility(View.GONE);
                // The placeholder follows the current type: a card image for bank (2), a QR-code
                // image otherwise.
                if (payType != 2) {
                    mIvPic.setImageResource(R.mipmap.withdrawal_qrcode_add);
                } else {
                    mIvPic.setImageResource(R.mipmap.withdrawal_card_add);
                }
                break;
            case R.id.iv_clear_sub_bank:
                mEtSubBank.setText("");
                break;
            case R.id.iv_clear_memo:
                mEtMemo.setText("");
                break;
            case R.id.withdrawal_explain:
                if (ClickUtil.getInstance().isFastClick()) {
                    return;
                }
                if (amountLimit == null || TextUtils.isEmpty(amountLimit.getDes())) {
                    showToast("暂无说明");
                } else {
                    // Routing depends on the parent WalletFragment: on the home page the document
                    // opens through the grandparent MainFragment, otherwise through
                    // DocumentationFragment.showDocumentation; with no parent fragment nothing
                    // opens.
                    if (getParentFragment() != null) {
                        if (((WalletFragment) getParentFragment()).isHomePage) {
                            ((MainFragment) getParentFragment().getParentFragment()).startFragment(
                                    DocumentationFragment.newInstance("提现说明", amountLimit.getDes())
                            );
                        } else {
                            DocumentationFragment.showDocumentation((BaseMvpFragment) getParentFragment(), "提现说明", amountLimit.getDes());
                        }
                    }
                }
                break;
            case R.id.btn_withdrawal:
                if (ClickUtil.getInstance().isFastClick()) {
                    return;
                }
                onWithdrawClick();
                break;
            default:
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: real name, non-empty
     * amount, non-zero amount, minimum, available balance, account and bank name. Only then does
     * it ask for the payment password. onPwdError also calls it again on retry.
     */
    final void onWithdrawClick() {
        hideSoftInput();
        String userName = mEtName.getText().toString();
        String value = mEtAmount.getText().toString();
        if (StringUtil.isEmpty(LoginManager.getInstance().getUserInfo().getRealName()) || TextUtils.isEmpty(userName)) {
            TipSureCancelDialog tipDialog = new TipSureCancelDialog(context);
            // The confirm button opens EditNameFragment so the user can set the real name; cancel
            // just closes the dialog.
            tipDialog.setTipWithButtons("请先前往个人信息中填写自己的真实姓名后再发起提现操作，不然无法提现哟", "取消", "去设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start(EditNameFragment.newInstance(EditNameFragment.REAL_NAME_ARG, ""));
                }
            }, null);
            tipDialog.showDialog();
            return;
        }
        if (TextUtils.isEmpty(value)) {
            showToast("请输入提现金额");
            return;
        }
        double amountDouble = Double.valueOf(value);
        if (amountDouble == 0) {
            showToast("提现金额必须大于0");
            return;
        }
        // The minimum is compared as doubles; for example, a minimum of "10" and an amount of "5"
        // shows "最小提现金额10" and stops.
        if (amountLimit != null && !TextUtils.isEmpty(amountLimit.getMinValue()) && Double.valueOf(amountLimit.getMinValue()) > Double.valueOf(value)) {
            showToast("最小提现金额"+amountLimit.getMinValue());
            return;
        }
        if (LoginManager.getInstance().getUserInfo().getAmountCanOut()==null) {
            showToast("可提余额不足");
            return;
        }
        // The BigDecimal comparison is exact; compareTo returns 1 only when the amount is larger,
        // so "200" against an available 150.00 is blocked while an equal amount passes.
        if (new BigDecimal(value).compareTo(LoginManager.getInstance().getUserInfo().getAmountCanOut()) == 1) {
            showToast("可提余额不足");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入您的真实姓名");
            return;
        }
        if (TextUtils.isEmpty(mEtAccount.getText().toString())) {
            showToast("请输入收款账号");
            return;
        }
        String bankName = mEtBankName.getText().toString();
        // The bank name is required only while the bank layout is selected, as set by
        // selectPayType.
        if (mLayoutBank.isSelected() &&
                TextUtils.isEmpty(bankName)) {
            showToast("请输入银行名称");
            return;
        }
        PayPwdInputDialog dialog = new PayPwdInputDialog(mActivity);
        // The dialog title shows the amount with a coin unit, for example "50金币".
        dialog.show("提现", value + "金币", new PayPwdInputDialog.PwdInputListener() {
            @Override
            public void onInputFinished(String payPwd) {
                password = payPwd;
                dialog.dismiss();
                // The password is kept in a field because, with a picture, submitWithdrawal runs
                // later, from the upload callback (after the upload token has come).
                if (TextUtils.isEmpty(picPath)) {
                    submitWithdrawal("");
                } else {
                    // The token reply comes back through onQnyInfoLoaded, which continues with the
                    // upload and then the submit.
                    presenter.loadUploadToken();
                }
            }

        });
        dialog.showDialog();
    }

    private void openImagePicker() {
        ImagePicker.start(this, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Clears the selected state of all three type rows, then selects one and sets the account
     * label, the bank-only rows, the picture title and the placeholder. The placeholder is set
     * only when no picture is chosen, so a picked picture stays on a type change. It ends by
     * refilling the account from saved info; any other index hides the whole selection area.
     */
    private void selectPayType(int type) {
        payType = type;
        mLayoutWx.setSelected(false);
        mTvWx.setSelected(false);
        mIvWx.setSelected(false);
        mLayoutAli.setSelected(false);
        mTvAli.setSelected(false);
        mIvAli.setSelected(false);
        mLayoutBank.setSelected(false);
        mTvBank.setSelected(false);
        mIvBank.setSelected(false);
        // Shown first so every valid type leaves it visible; only the default branch hides it
        // again.
        layout_select.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                mLayoutWx.setSelected(true);
                mTvWx.setSelected(true);
                mIvWx.setSelected(true);
                mTvAccountTip.setText("微信账号");
                mLayoutBankName.setVisibility(View.GONE);
                mLayoutSubBank.setVisibility(View.GONE);
                mTvPicTitle.setText("收款二维码");
                if (TextUtils.isEmpty(picPath)) {
                    mIvPic.setImageResource(R.mipmap.withdrawal_qrcode_add);
                }
                fillWechatAccount();
                break;
            case 1:
                mLayoutAli.setSelected(true);
                mTvAli.setSelected(true);
                mIvAli.setSelected(true);
                mTvAccountTip.setText("支付宝账号");
                mLayoutBankName.setVisibility(View.GONE);
                mLayoutSubBank.setVisibility(View.GONE);
                mTvPicTitle.setText("收款二维码");
                if (TextUtils.isEmpty(picPath)) {
                    mIvPic.setImageResource(R.mipmap.withdrawal_qrcode_add);
                }
                fillAlipayAccount();
                break;
            case 2:
                mLayoutBank.setSelected(true);
                mTvBank.setSelected(true);
                mIvBank.setSelected(true);
                mTvAccountTip.setText("银行账号");
                mLayoutBankName.setVisibility(View.VISIBLE);
                mLayoutSubBank.setVisibility(View.VISIBLE);
                mTvPicTitle.setText("银行卡正面图片");
                if (TextUtils.isEmpty(picPath)) {
                    mIvPic.setImageResource(R.mipmap.withdrawal_card_add);
                }
                fillBankAccount();
                // The bank list is requested again each time the bank type is chosen; the reply
                // arrives through setBankList.
                if (presenter != null) {
                    presenter.loadBankList();
                }
                break;
            default:
                layout_select.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the request from the current field values and the stored password. outType comes from
     * which row is selected: mLayoutWx sends "1", mLayoutAli sends "2", and anything else sends
     * "0" with the bank fields. So payType 0 maps to outType "1" and payType 2 maps to "0". url is
     * the uploaded image key and is sent as outImg only when non-empty.
     */
    final void submitWithdrawal(String url) {
        Map<String, String> params = new ArrayMap<>();
        String memo = mEtMemo.getText().toString();
        if (TextUtils.isEmpty(memo)) {
            params.put("appMemo", "");
        } else {
            params.put("appMemo", memo);
        }
        params.put("outAmount", mEtAmount.getText().toString());
        params.put("outName", mEtName.getText().toString());
        params.put("outAccount", mEtAccount.getText().toString());
        params.put("outPassword", password);

        if (mLayoutWx.isSelected()) {
            params.put("outType", "1");
        } else if (mLayoutAli.isSelected()) {
            params.put("outType", "2");
        } else {
            params.put("outType", "0");
            params.put("bankName", mEtBankName.getText().toString());
            // The sub-branch is optional and is left out entirely when blank.
            if (!TextUtils.isEmpty(mEtSubBank.getText().toString())) {
                params.put("subBank", mEtSubBank.getText().toString());
            }
        }
        if (!TextUtils.isEmpty(url)) {
            params.put("outImg", url);
        }
        presenter.withdraw(params);
    }

    @Override
    public void onWithdrawSuccess() {
        btn_withdrawal.setEnabled(true);
        showToast("提现申请成功");
        String account = mEtAccount.getText().toString();
        String name = mEtName.getText().toString();
        String subBank = mEtSubBank.getText().toString();

        // Starts a fresh record when nothing is saved or the saved one belongs to another user, so
        // accounts are never mixed across users. For the same user, the fields of the other payout
        // types are kept.
        WithdrawalInfo info = loadWithdrawalInfo();
        if (info == null || !AccountManager.getUserId().equals(info.getUserId())) {
            info = new WithdrawalInfo();
        }
        info.setUserId(AccountManager.getUserId());
        // 保存收款账号
        if (payType == 0) {
            info.setWeChatRealName(name);
            info.setWeChatId(account);
        } else if (payType == 1) {
            info.setAlipayRealName(name);
            info.setAlipayId(account);
        } else if (payType == 2) {
            info.setBankRealName(name);
            info.setBankAccount(account);
            info.setSubbranchName(subBank);
        }
        saveWithdrawalInfo(info);

        // Asks the parent wallet screen to refresh after a successful withdrawal.
        WalletFragment walletFragment = (WalletFragment) getParentFragment();
        if (walletFragment != null) {
            walletFragment.onVisible();
        }
    }

    @Override
    public void onHideFragment() {
        super.onHideFragment();
    }

    /**
     * Uses the given File, or builds one from filePath when it is null. The file is stored under
     * "withdrawal/img/" plus a random UUID, so names don't collide. On success the stored key, not
     * a full URL, goes to submitWithdrawal; on failure only a toast shows and nothing is
     * submitted.
     */
    private void uploadFile(File file, String filePath) {
        if (file == null) {
            file = new File(filePath);
        }
        uploadManager.put(file, "withdrawal/img/" + UUID.randomUUID().toString(), qnyInfo.getUpToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key,ResponseInfo info,JSONObject response) {
                        if (info.isOK()) {
                            submitWithdrawal(key);
                        } else {
                            showToast("图片上传失败，请重试");
                        }
                    }
                }, null);
    }

    /**
     * Creates the upload manager once and reuses it. It wraps picPath in a one-item stream, builds
     * the File on the io scheduler and calls uploadFile on the main thread. If that stream errors,
     * the error handler retries by passing the path directly, unless picPath has been cleared.
     */
    private void uploadImage() {
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.pelrevel.nim.network.UploadConfig.configuration());
        }
        List<String> sourceList = new ArrayList<>();
        sourceList.add(picPath);
        io.reactivex.Observable
                .fromIterable(sourceList)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        return new File(path);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if (file != null) {
                            uploadFile(file, "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (TextUtils.isEmpty(picPath)) {
                            return;
                        }
                        uploadFile(null, picPath);
                    }
                });
    }

    @Override
    public void setAmountLimit(AmountLimit amountLimit) {
        // A null reply keeps whatever limits were set before.
        if (amountLimit ==null) {
            return;
        }
        this.amountLimit = amountLimit;
        // The minimum hint is shown only when the value parses to more than zero; for example,
        // "50" gives the hint "最低提现金额50" and "最低提现金额为50元" below the field.
        if (!TextUtils.isEmpty(this.amountLimit.getMinValue()) && Double.valueOf(this.amountLimit.getMinValue())>0) {
            mEtAmount.setHint("最低提现金额"+this.amountLimit.getMinValue());
            mTvMinWithdrawal.setText("最低提现金额为"+this.amountLimit.getMinValue()+"元");
        } else {
            mEtAmount.setHint("请输入提现金额");
            mTvMinWithdrawal.setText("");
        }
        // When the list is null, the presets already shown are left as they are.
        if (amountLimit.getLimitValueList() != null) {
            // The presets replace those in the list the adapter already holds, so they show without
            // replacing the adapter.
            limitValues.clear();
            limitValues.addAll(amountLimit.getLimitValueList());
            amountLimitAdapter.notifyDataSetChanged();
        }
        // accountType is checked with contains for "0" (bank), "1" (mLayoutWx) and "2"
        // (mLayoutAli), the same codes submitWithdrawal sends as outType. For example, "1,2" hides
        // bank, shows the other two and selects type 0.
        if (!TextUtils.isEmpty(this.amountLimit.getAccountType())){
            String accountTypes = this.amountLimit.getAccountType();
            if (accountTypes.contains("0")) {
                mLayoutBank.setVisibility(View.VISIBLE);
            } else {
                mLayoutBank.setVisibility(View.GONE);

            }
            if (accountTypes.contains("1")) {
                mLayoutWx.setVisibility(View.VISIBLE);
            } else {
                mLayoutWx.setVisibility(View.GONE);
            }
            if (accountTypes.contains("2")) {
                mLayoutAli.setVisibility(View.VISIBLE);
            } else {
                mLayoutAli.setVisibility(View.GONE);
            }
            // The default type goes to the first visible row in the order bank, then mLayoutWx,
            // then mLayoutAli; with none visible, or an empty accountType, -1 hides the selection
            // area.
            if (mLayoutBank.getVisibility()==View.VISIBLE) {
                selectPayType(2);
                fillBankAccount();
            } else if (mLayoutWx.getVisibility()==View.VISIBLE) {
                selectPayType(0);
                fillWechatAccount();
            } else if (mLayoutAli.getVisibility()==View.VISIBLE) {
                selectPayType(1);
                fillAlipayAccount();
            } else {
                selectPayType(-1);
            }
        } else {
            selectPayType(-1);
        }
    }

    @Override
    public void onPwdError(PwdErrorEntity pwdError) {
        if(pwdError == null) return;
        // Remaining attempts are the maximum minus the errors so far; for example, a maximum of 5
        // with 3 errors shows 2.
        int remainCount = pwdError.getMaxPwdErrCount() - pwdError.getErrPayPwdCount();
        // The dialog is attached to the activity on top of ActivityStack, not to this fragment's
        // own activity.
        PayPwdErrorDialog dialog = new PayPwdErrorDialog(ActivityStack.getInstance().currentActivity());
        dialog.showPwdErrorWithTitle(remainCount, "支付密码错误", new PayPwdErrorDialog.PayPwdErrorListener() {
            @Override
            public void onAction(PayPwdErrorDialog.PayPwdErrorAction action) {
                dialog.dismiss();
                if (action == PayPwdErrorDialog.PayPwdErrorAction.RETRY) {
                    // Retry reruns all validation and reopens the password dialog with the fields
                    // as they are now.
                    onWithdrawClick();
                }
            }
        });
        dialog.showDialog();
    }

    private WithdrawalInfo loadWithdrawalInfo () {
        // Reads the saved JSON, or "" when nothing is stored; callers treat a null result as no
        // saved info.
        String json = (String) SharedPrefsUtil.get(App.getContext(), infoKey, "");
        return new Gson().fromJson(json, WithdrawalInfo.class);
    }

    private void saveWithdrawalInfo(WithdrawalInfo info) {
        // Overwrites the single stored entry as a whole.
        String json = new Gson().toJson(info);
        SharedPrefsUtil.put(App.getContext(), infoKey, json);
    }

    /**
     * Fills the account and sub-branch from saved info only when it belongs to the current user;
     * otherwise both fields are cleared, so switching types never leaves another type's account in
     * them.
     */
    private void fillBankAccount() {
        WithdrawalInfo info = loadWithdrawalInfo();
        if (info != null && AccountManager.getUserId().equals(info.getUserId())) {
            if (!TextUtils.isEmpty(info.getBankAccount())) {
                mEtAccount.setText(info.getBankAccount());
            } else {
                mEtAccount.setText("");
            }
            if (!TextUtils.isEmpty(info.getSubbranchName())) {
                mEtSubBank.setText(info.getSubbranchName());
            } else {
                mEtSubBank.setText("");
            }
        } else {
            mEtAccount.setText("");
            mEtSubBank.setText("");
        }
    }

    /**
     * Same rule as fillBankAccount for type 0's saved id, touching only the account field.
     */
    private void fillWechatAccount() {
        WithdrawalInfo info = loadWithdrawalInfo();
        if (info != null && AccountManager.getUserId().equals(info.getUserId())) {
            if (!TextUtils.isEmpty(info.getWeChatId())) {
                mEtAccount.setText(info.getWeChatId());
            } else {
                mEtAccount.setText("");
            }
        } else {
            mEtAccount.setText("");
        }
    }

    /**
     * Same rule as fillBankAccount for type 1's saved id, touching only the account field.
     */
    private void fillAlipayAccount() {
        WithdrawalInfo info = loadWithdrawalInfo();
        if (info != null && AccountManager.getUserId().equals(info.getUserId())) {
            if (!TextUtils.isEmpty(info.getAlipayId())) {
                mEtAccount.setText(info.getAlipayId());
            } else {
                mEtAccount.setText("");
            }
        } else {
            mEtAccount.setText("");
        }
    }
}
