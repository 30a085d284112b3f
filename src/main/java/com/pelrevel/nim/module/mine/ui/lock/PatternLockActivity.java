/*
 * Full-screen lock that the user passes by drawing the stored gesture pattern, with fingerprint
 * unlock as a second route when started with type 2. start opens it with a slide-up animation and
 * finish reverses it. initView loads the saved pattern and wires ActivityVerifyListener, which
 * either finishes the activity or, after too many failures, calls showVerifyFailed. The forget and
 * other-account links open confirm dialogs, and the fingerprint dialog is paused and resumed along
 * with the activity.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.dialog.FingerprintDialog;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.dialog.TipSureDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.team.SessionCleaner;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.widget.lock.GestureLockLayout;

import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.library.utils.StringUtils;

import java.util.List;

public class PatternLockActivity extends FragmentHostActivity {
    @BindView(R.id.iv_portrait)
    RoundedImageView mIvPortrait;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.l_gesture_view)
    GestureLockLayout mGestureLockLayout;
    @BindView(R.id.line1)
    View mLine;
    @BindView(R.id.tv_finger)
    AlphaTextView mTvFinger;

    private static final String KEY_TYPE = "KEY_TYPE";
    private int type = 1;//1没有指纹解锁功能 2有指纹解锁功能
    private FingerprintDialog fingerprintHelper;

    /**
     * Passes type as an extra that initView reads back, falling back to 1 when it is missing; the
     * entry animation here pairs with the exit animation in finish.
     */
    public static void start(Activity cxt,  int type) {
        Intent i = new Intent(cxt, PatternLockActivity.class);
        i.putExtra(KEY_TYPE, type);
        cxt.startActivity(i);
        cxt.overridePendingTransition(R.anim.form_bottom, R.anim.no_anim);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pattern_lock;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        EventBusUtil.register(mContext);
        type = getIntent().getIntExtra(KEY_TYPE, 1);
        mTvPhone.setText(StringUtils.formatPhone(LoginManager.getInstance().getPhone()));
        Glide.with(this).load(LoginManager.getInstance().getAvatar()).apply(new RequestOptions().centerCrop().error(R.mipmap.ic_default_portrait).placeholder(R.mipmap.ic_default_portrait)).into(mIvPortrait);
        // Verification mode with three tries; ActivityVerifyListener reads the remaining count
        // from getTryTimes to build its tip.
        mGestureLockLayout.setMode(1);
        mGestureLockLayout.setTryTimes(3);
        Gson gson = new Gson();
        // The answer is the JSON list of point indexes that SettingResetListener saves under
        // PATTERN_PWD_KEY when a pattern is confirmed, so both must use the same key and format.
        List<Integer> answer = gson.fromJson((String) SharedPrefsUtil.get(mContext, "PATTERN_PWD_KEY", ""), new TypeToken<List<Integer>>() {
        }.getType());
        mGestureLockLayout.setAnswer(answer);
        mGestureLockLayout.setOnLockVerifyListener(new ActivityVerifyListener(this));
        // Type 2 reveals the divider and fingerprint button and starts a fingerprint prompt right
        // away; type 1 leaves them as laid out.
        if (type == 2) {
            mLine.setVisibility(View.VISIBLE);
            mTvFinger.setVisibility(View.VISIBLE);
            startFingerprint();
        }
    }


    /**
     * Builds a new dialog on each call, so pressing the fingerprint button again replaces
     * fingerprintHelper, and the lifecycle hooks then act only on the newest dialog.
     */
    private void startFingerprint() {
        fingerprintHelper = new FingerprintDialog(mContext);
        fingerprintHelper.setListener(new FingerprintDialogListener(this));
        fingerprintHelper.onShowDialog();
    }

    int failCount = 0;

    @OnClick({R.id.tv_forget, R.id.tv_finger, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                showForgetDialog();
                break;
            case R.id.tv_finger:
                startFingerprint();
                break;
            case R.id.tv_login:
                showLogoutDialog();
                break;
        }
    }

    private void showForgetDialog() {
        TipSureCancelDialog tipDialog = new TipSureCancelDialog(mContext);
        tipDialog.setTipWithButtons("忘记手势密码，需重新登录", "取消", "重新登录", new ReloginClickListener(this), new CancelClickListener(this));
        tipDialog.onShowDialog();
    }

    /**
     * Clears the session and stored login before the dialog is shown, so the account is already
     * signed out whatever the user does with the dialog.
     */
    final void showVerifyFailed() {
        SessionCleaner.clear();
        LoginManager.getInstance().clearLogin();
        TipSureDialog tipDialog = new TipSureDialog(mContext);
        tipDialog.setContent("验证失败", "为了保障您的账户安全，请重新登录", new VerifyFailedClickListener(this));
        tipDialog.onShowDialog();
    }

    private void showLogoutDialog() {
        TipSureCancelDialog tipDialog = new TipSureCancelDialog(mContext);
        tipDialog.setTipWithSure("确定登录其他账号？", new LogoutClickListener(this));
        tipDialog.onShowDialog();
    }

    /**
     * Applies the slide-down exit on every finish, including the one ActivityVerifyListener
     * triggers after a correct pattern.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.to_bottom);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fingerprint listening is paused only while its dialog is showing, and onResume resumes
        // it under the same check.
        if (fingerprintHelper != null && fingerprintHelper.isShowing())
            fingerprintHelper.pauseFingerprint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fingerprintHelper != null && fingerprintHelper.isShowing())
            fingerprintHelper.resumeFingerprint();
    }
}
