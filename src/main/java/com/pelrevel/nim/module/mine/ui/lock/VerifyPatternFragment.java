/*
 * Re-checks the user before the gesture lock is closed (type 1) or changed (type 2), using either
 * the stored pattern or the login password. The gesture layout reports to
 * VerifyPatternGestureListener. The password link sets step to 2 and opens a LoginDialog whose
 * input goes to LoginPresenter, which calls back onVerifyFailed or onLoginSuccess. Running out of
 * chances clears the session and asks for a new login.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.LoginEntity;
import com.pelrevel.nim.dialog.LoginDialog;
import com.pelrevel.nim.dialog.TipSureDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.team.SessionCleaner;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.mvp.user.presenter.LoginPresenter;
import com.pelrevel.nim.mvp.user.view.LoginView;
import com.pelrevel.nim.widget.lock.GestureLockLayout;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.SharedPrefsUtil;

import java.util.List;

public class VerifyPatternFragment extends BaseMvpFragment2<LoginPresenter> implements LoginView {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.l_gesture_view)
    GestureLockLayout mGestureLockLayout;

    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * step records which check is running; the password link sets it to 2, and onVerifyFailed
     * handles 1 differently.
     */
    int type,step;
    String password;

    public static VerifyPatternFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        VerifyPatternFragment fragment = new VerifyPatternFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_pattern;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("验证手势密码");
        mTopBar.addLeftImageButton(R.drawable.ic_back_gray, R.id.topbar_item_left_back).setOnClickListener(new TopBarBackClickListener(this));

        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE, 1);
        }
        mGestureLockLayout.setMode(1);
        mGestureLockLayout.setTryTimes(3);
        Gson gson = new Gson();
        // Uses the same stored pattern and three-try verify mode as PatternLockActivity.
        List<Integer> answer = gson.fromJson((String) SharedPrefsUtil.get(mContext, "PATTERN_PWD_KEY", ""),
                new VerifyPatternTypeToken(this).getType());
        mGestureLockLayout.setAnswer(answer);
        mGestureLockLayout.setOnLockVerifyListener(new VerifyPatternGestureListener(this));
    }

    @Override
    protected void initData() {

    }

    /**
     * Password attempts left; it is decremented only by failures when step is not 1.
     */
    private int remainingTries = 3;
    @Override
    public void onVerifyFailed() {
        // With step 1, any failure goes straight to re-login. Otherwise, starting from 3 tries,
        // two failures show toasts with 2 and then 1 left, and the third reaches 0 and asks for a
        // new login.
        if (step == 1) {
            showReloginDialog();
        } else {
           remainingTries--;
            if (remainingTries == 0) {
               showReloginDialog();
            } else {
                showToast("登录密码验证错误，您还有" + remainingTries + "次验证机会");
            }
        }
    }

    final void showPasswordDialog() {
        LoginDialog loginDialog = new LoginDialog(mContext);
        loginDialog.setListener(new LoginDialogListener(this));
        loginDialog.onShowDialog();
    }

    @OnClick(R.id.tv_pwd)
    public void onViewClicked() {
        step = 2;
        showPasswordDialog();
    }

    final void showReloginDialog() {
        // Session and login are cleared before the dialog appears, so the account is signed out
        // whatever the dialog's listener then does.
        SessionCleaner.clear();
        LoginManager.getInstance().clearLogin();
        TipSureDialog tipDialog = new TipSureDialog(mContext);
        tipDialog.setContent("验证失败", "为了保障您的账户安全，请重新登录", new ReloginDialogListener(this));
        tipDialog.onShowDialog();
    }

    @Override
    public void onLoginSuccess(LoginEntity entity) {
        // Stores the fresh token and user info. Then type 1 returns RESULT_OK and closes, while
        // type 2 replaces this fragment with the setting screen in its type 2 (change) mode.
        LoginManager.getInstance().saveLogin(entity.getToken(), entity.getUserInfo());
        if (type == 1) {//关闭
            setFragmentResult(Activity.RESULT_OK, (Bundle) null);
            pop();
        } else {
            startWithPop(PatternLockSettingFragment.newInstance(2));
        }
    }
}
