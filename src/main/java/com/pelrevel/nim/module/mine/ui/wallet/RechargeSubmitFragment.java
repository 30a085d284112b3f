/*
 * Shows the payment details for one recharge channel and sends the user's deposit claim to the
 * presenter. newInstance packs the amount and a PayPassage into arguments, and initView reads them
 * back. initView shows either the QR-code block or the bank-account block depending on the
 * recharge mode, and sets the payer-field labels by account type. On submit, with no receipt image
 * the request map goes straight to submitRecharge. With an image, the presenter first fetches an
 * upload token, onTokenReceived stores it in qnyInfo, and uploadImage pushes the file to storage
 * off the main thread. imagePath is shared state, set by the picker result and cleared by the
 * delete icon.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.storage.UploadManager;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.PayPassage;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.mine.presenter.RechargeSubmitPresenter;
import com.pelrevel.nim.mvp.mine.view.RechargeSubmitView;
import com.pelrevel.nim.util.ImagePicker;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RechargeSubmitFragment extends BaseMvpFragment2<RechargeSubmitPresenter> implements RechargeSubmitView {
    /**
     * Argument keys written by newInstance and read back in initView; both sides must use the same
     * constants.
     */
    private static final String AMOUNT_KEY = "KEY_AMOUNT";
    private static final String INFO_KEY = "KEY_INFO";
    /**
     * Request code passed to the image picker and checked in onActivityResult to recognise its
     * result.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 2184;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.iv_qrCode)
    ImageView mIvQrCode;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_recharge_amount)
    TextView mTvRechargeAmount;
    @BindView(R.id.layout_qrcode)
    LinearLayout mLayoutQrcode;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.layout_bank)
    LinearLayout mLayoutBank;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    @BindView(R.id.tv_all_tip)
    TextView mTvAllTip;
    @BindView(R.id.et_memo)
    EditText et_memo;

    /**
     * Created lazily in uploadImage and reused for later uploads.
     */
    private UploadManager uploadManager;

    String amount;

    PayPassage payPassage;

    /**
     * Path of the chosen receipt image. Null or empty means none is attached, and that decides
     * which branch submit takes.
     */
    String imagePath;

    Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_submit;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            payPassage = (PayPassage) this.getArguments().getSerializable(INFO_KEY);
            amount = getArguments().getString(AMOUNT_KEY);
        }
        mTopBar.setTitle(payPassage.getPassName());
        mTopBar.getBackView().setOnClickListener(v -> {
            pop();
        });
        // Recharge mode 0 shows the QR code and the amount to pay; any other value shows the
        // receiving account details for the user to copy.
        if (payPassage.getRechargeMode() == 0) {
            mLayoutQrcode.setVisibility(View.VISIBLE);
            mLayoutBank.setVisibility(View.GONE);
            // The divider colour fills the image both while it loads and when the QR code URL
            // fails to load.
            Glide.with(mContext)
                    .load(payPassage.getQrCodeUrl())
                    .apply(new RequestOptions()
                            .error(R.color.divider_color)
                            .placeholder(R.color.divider_color)
                    )
                    .into(mIvQrCode);

            // The amount is wrapped in a font tag so the HTML renderer shows it in red inside the
            // label.
            mTvAmount.setText(Html.fromHtml("支付金额：<font color='#e44c3f'>" + amount + "</font>元"));
        } else {
            mLayoutBank.setVisibility(View.VISIBLE);
            mLayoutQrcode.setVisibility(View.GONE);
            mTvName.setText(payPassage.getAccountName());
            mTvAccount.setText(payPassage.getAccountId());
            // For account type "0" the bank name is preferred, falling back to the channel name
            // when the bank name is empty; every other type shows the channel name.
            if("0".equals(payPassage.getAccountType())) {
                mTvBank.setText(!TextUtils.isEmpty(payPassage.getBankName()) ? payPassage.getBankName() : payPassage.getPassName());
            } else {
                mTvBank.setText(payPassage.getPassName());
            }
            mTvRechargeAmount.setText("充值" + amount);
        }
        // The payer field's label and hint follow the account type. Type "2" asks for an Alipay
        // account, and any unknown type falls back to a generic depositor-name prompt.
        if ("1".equals(payPassage.getAccountType())) {//存款人类型 0：银行，1：微信，
            mTvAccountType.setText("微信账号");
            mEtAccount.setHint("请输入您的微信账号（必填）");
        } else if ("2".equals(payPassage.getAccountType())) {
            mTvAccountType.setText("支付宝账号");
            mEtAccount.setHint("请输入您的支付宝账号（必填）");
        } else if ("0".equals(payPassage.getAccountType())) {
            mTvAccountType.setText("存款人");
            mEtAccount.setHint("持有转账银行卡人的姓名");
        } else {
            mTvAccountType.setText("存款人");
            mEtAccount.setHint("请输入存款人的姓名");
        }
        mTvAllTip.setText(payPassage.getWarmTip());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected RechargeSubmitPresenter createPresenter() {
        return new RechargeSubmitPresenter(this, this);
    }

    /**
     * Pushes a new instance onto the given fragment's stack. The amount travels as a string and is
     * displayed as passed.
     */
    public static void start(BaseMvpFragment fragment, String amount, PayPassage passage) {
        fragment.start(newInstance(amount, passage));
    }

    public static RechargeSubmitFragment newInstance(String amount, PayPassage info) {
        Bundle args = new Bundle();
        args.putSerializable(INFO_KEY, info);
        args.putString(AMOUNT_KEY, amount);
        RechargeSubmitFragment fragment = new RechargeSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_add, R.id.btn_cp1, R.id.btn_cp2, R.id.btn_cp3, R.id.iv_del, R.id.btn_save_pic, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // The add icon only opens the picker while the delete icon is hidden, meaning no
                // image is attached. Once onActivityResult shows the delete icon, the user must
                // delete the image before picking another.
                if (mIvDel.getVisibility() == View.GONE) {
                    openImagePicker();
                }
                break;
            case R.id.iv_del:
                // An empty path makes the next submit skip the upload and send the form directly.
                imagePath = "";
                mIvDel.setVisibility(View.GONE);
                mIvAdd.setImageResource(R.mipmap.ic_add_pic);
                break;
            case R.id.btn_cp1:
                // The three copy buttons copy the name, account and bank text that initView put on
                // screen.
                StringUtils.copy(mContext, mTvName.getText().toString());
                showToast("复制成功");
                break;
            case R.id.btn_cp2:
                StringUtils.copy(mContext, mTvAccount.getText().toString());
                showToast("复制成功");
                break;
            case R.id.btn_cp3:
                StringUtils.copy(mContext, mTvBank.getText().toString());
                showToast("复制成功");
                break;
            case R.id.btn_save_pic:
                saveQrCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void saveQrCode() {
        // Requests storage read and write permissions. Acting on the grant result is left to the
        // observer.
        RxPermissions requester = new RxPermissions(this);
        requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )
                .subscribe(new SavePicPermissionObserver(this));
    }

    private void openImagePicker() {
        ImagePicker.open(this, REQUEST_CODE_PICK_IMAGE);
    }

    private void submit() {
        String account = mEtAccount.getText().toString();
        String memo = et_memo.getText().toString();
        // An empty payer field stops the submit with a prompt matched to the account type, and
        // nothing is sent.
        if (TextUtils.isEmpty(account)) {
            if ("0".equals(payPassage.getAccountType())) {//存款人类型 0：银行，1：微信，
                showToast("请输入持有转账银行卡人的姓名");
            } else if ("1".equals(payPassage.getAccountType())) {
                showToast("请输入您的微信账号");
            } else if ("2".equals(payPassage.getAccountType())) {
                showToast("请输入您的支付宝账号");
            } else {
                showToast("请输入存款人的姓名");
            }
            return;
        }
        // Without an attached image the request is sent at once. With one, submission goes through
        // the upload path started by getUploadToken below.
        if (TextUtils.isEmpty(imagePath)) {
            Map<String, String> params = new ArrayMap<>();
            // appMemo is always present in the map, as an empty string when no memo was typed.
            if (TextUtils.isEmpty(memo)) {
                params.put("appMemo", "");
            } else {
                params.put("appMemo", memo);
            }
            params.put("bankAccount", mEtAccount.getText().toString());
            params.put("rechargeAmount", amount);
            params.put("bankId", payPassage.getId());
            // bankType is added only when the channel has one, so the map may reach the presenter
            // without that key.
            if (!TextUtils.isEmpty(payPassage.getBankType())) {
                params.put("bankType", payPassage.getBankType());
            }
            mPresenter.submitRecharge(params);
            return;
        }
        // The presenter answers through onTokenReceived, which starts the upload. The token must
        // arrive before uploadFile runs, because uploadFile reads qnyInfo.
        mPresenter.getUploadToken();
    }

    @Override
    public void onTokenReceived(QNYInfo qnyInfo) {
        // Stored so that uploadFile, which runs later on an I/O thread, can read the upload token.
        this.qnyInfo = qnyInfo;
        uploadImage();
    }

    QNYInfo qnyInfo;

    @Override
    public void onSubmitSuccess() {
        showToast("提交申请成功");
        // Leaves the screen once the submission succeeds.
        pop();
    }

    /**
     * Uploads one image under a new unique key. file takes precedence, and filePath is used only
     * when file is null.
     */
    void uploadFile(final File file, String filePath) {

        File f = file;
        if (file == null) {
            f = new File(filePath);
        }

        //生成独一无二的文件名
        String name = "recharge/img/";

        // The key is the fixed prefix plus a random UUID, for example recharge/img/ followed by 36
        // characters, so separate uploads get distinct keys.
        name += UUID.randomUUID().toString();
        // The completion handler receives the upload result; the final null passes no extra upload
        // options.
        uploadManager.put(f, name, qnyInfo.getUpToken(),
                new QnyUploadCompleteHandler(this), null);

    }

    private void uploadImage() {
        // The upload configuration is read only once, on first use.
        if (uploadManager == null) {
            uploadManager = new UploadManager(com.pelrevel.nim.network.UploadConfig.configuration());
        }
        // The single path is wrapped in a list so the RxJava chain below can emit it.
        List<String> list = new ArrayList<>();
        list.add(imagePath);
        // The map step runs on the I/O scheduler, while the success and error actions run on the
        // main thread and may therefore touch views.
        Observable
                .fromIterable(list)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new RechargeUploadMapFunction(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RechargeUploadSuccessAction(this),
                        new RechargeUploadErrorAction(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the user confirmed and data came back; other request codes
        // are only handled by the superclass call above.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("select_result");
                if (selectedPhotos != null && selectedPhotos.size() != 0) {
                    // Only the first selected path is used; with three picks, only the first is
                    // attached.
                    imagePath = selectedPhotos.get(0);
                    Glide.with(mContext)
                            .load(imagePath)
                            .apply(new RequestOptions().centerCrop())
                            .into(mIvAdd);
                    // Showing the delete icon lets the user remove the image, and it also stops
                    // the add icon from reopening the picker.
                    mIvDel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any open soft keyboard whenever the fragment stops.
        hideSoftInput();
    }
}
