/*
 * Drives the password login screen and the app-update prompt shown on it. initData starts an
 * asynchronous OkHttp request for update data, fills both fields from SharedPreferences and asks
 * the presenter for initial data. A login tap validates input, then requests READ_PHONE_STATE with
 * a listener that carries phone and password. The presenter's onLoginSuccess leads to loginNim,
 * which logs into NimUIKit using the returned third-party account and token. onMenuTabsLoaded
 * saves the tabs and replaces this screen with MainFragment. LoginProgressReceiver feeds download
 * status into the update dialog, and onDestroyView unregisters it when set.
 */
package com.pelrevel.nim.module.login.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelrevel.nim.App;
import com.pelrevel.nim.api.result.entity.ChangeTypentity;
import com.pelrevel.nim.api.result.entity.CheckUpdateInfo2;
import com.pelrevel.nim.api.result.entity.LoginEntity;
import com.pelrevel.nim.api.result.entity.MenuTabEntity;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.api.update.UpdateService;
import com.pelrevel.nim.network.ServerUrls;
import com.pelrevel.nim.dialog.UpdateDialogV2;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.mvp.user.presenter.LoginPresenter;
import com.pelrevel.nim.mvp.user.view.LoginView;
import com.pelrevel.nim.nim.ui.UserTalkActivity;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.library.utils.VersionUtil;

import java.io.File;
import java.util.List;

public class LoginFragment extends BaseMvpFragment<LoginPresenter> implements LoginView {
    ChangeTypentity changeType;


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;

    @BindView(R.id.btn_login)
    Button mBtnLogin;

    /**
     * Set to true in initData when a saved password exists, and flipped by the layout_check
     * toggle.
     */
    boolean rememberPassword = false;


    /**
     * Null unless assigned, so onDestroyView unregisters it only when it is set.
     */
    LoginProgressReceiver progressReceiver;

    /**
     * Replaced on each showUpdateDialog call; the receiver checks it for null and for being shown
     * before touching it.
     */
    UpdateDialogV2 updateDialog;

    String downloadPath;

    /**
     * Kept as a field once startUpdateCheck creates it.
     */
    okhttp3.OkHttpClient httpClient;


    String savedPassword = "";

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

        // The update request is enqueued before the fields are filled and returns asynchronously,
        // so the fields are filled without waiting for it.
        startUpdateCheck();

        String savedPhone = (String) SharedPrefsUtil.get(mContext, "PHONE_KEY", "");
        // setText fires the text-changed handlers, so the clear icons and login-button state
        // follow the restored values.
        mEtPhone.setText(savedPhone);


        String savedPwd = (String) SharedPrefsUtil.get(mContext, "PWD_KEY", "");
        mEtPwd.setText(savedPwd);
        // A non-empty saved password turns remember-password on and shows the checked image,
        // matching what toggleRememberPassword would show.
        if (!TextUtils.isEmpty(savedPwd)) {
            rememberPassword = true;
            mIvCheck.setImageResource(R.mipmap.btn_jzmm_sel);
        }

        mPresenter.requestInitData();
    }

    private void startUpdateCheck() {
        httpClient = new okhttp3.OkHttpClient();
        okhttp3.Request request = new okhttp3.Request.Builder().url(ServerUrls.TEST_DATA_URL).build();
        // enqueue runs the call off the main thread; the response and any failure go to
        // LoginResponseCallback with this fragment.
        httpClient.newCall(request).enqueue(new LoginResponseCallback(this));
    }

    /**
     * 已下载的文件存在时打开安装界面
     */
    final void installApk(String url) {
        // The file name comes from the URL via UpdateService.getFileName and is looked up in the
        // external storage root; only an existing file opens the installer.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), UpdateService.getFileName(url));
        if (file.exists()) {
            App.getInstance().startActivity(UpdateService.getInstallIntent(App.getInstance(), file.getAbsolutePath()));
        } else {
            showToast("文件不存在");
        }
    }

    /**
     * 申请存储读写权限
     */
    final void requestStoragePermission(String url) {
        // mContext must be a FragmentActivity, or this cast throws ClassCastException; the
        // observer keeps the URL to act on the grant result.
        new com.tbruyelle.rxpermissions2.RxPermissions((android.support.v4.app.FragmentActivity) mContext)
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new StoragePermissionObserver(this, url));
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDestroyView() {
        if (progressReceiver != null) {
            LocalBroadcastManager.getInstance(mContext)
                    .unregisterReceiver(progressReceiver);
        }
        super.onDestroyView();
    }

    /**
     * 处理是否记住密码的逻辑
     */
    private void toggleRememberPassword() {
        // The image shows the new state: if the flag was on, the unchecked image is set, then the
        // flag is flipped.
        if (rememberPassword) {
            mIvCheck.setImageResource(R.mipmap.btn_jzmm_nor);
        } else {
            mIvCheck.setImageResource(R.mipmap.btn_jzmm_sel);
        }
        rememberPassword = !rememberPassword;
    }

    /**
     * 实时更新登录按钮状态
     */
    private void updateLoginButtonState() {
        String phone = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();

        // The password must be at least 6 characters: "12345" keeps the button disabled, while
        // "123456" enables it if the phone is non-empty. Phone length is checked only on tap.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    /**
     * 尝试登录
     */
    private void attemptLogin() {
        final String phone = mEtPhone.getText().toString();
        final String password = mEtPwd.getText().toString();

        // Only the length is checked: a 10-character phone gets a toast, and any 11-character text
        // passes.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        // Phone and password are captured now and handed to LoginPermissionListener, which
        // receives the permission result.
        new com.tbruyelle.rxpermissions2.RxPermissions(mActivity)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new LoginPermissionListener(this, phone, password));
    }

    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility() {
        // The cursor is saved here and restored after the switch, so toggling visibility leaves it
        // where it was.
        int selection = mEtPwd.getSelectionStart();
        // The == comparison works because PasswordTransformationMethod.getInstance returns a
        // shared instance.
        if (mEtPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mIvShowPwd.setImageResource(R.mipmap.ic_xsmm);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvShowPwd.setImageResource(R.mipmap.ic_ycmm);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPwd.setSelection(selection);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }


    @OnTextChanged(R.id.et_phone)
    void onPhoneChanged(CharSequence s) {
        // The clear icon is visible exactly when the phone field has text; then the login button
        // is recomputed.
        if (!TextUtils.isEmpty(s.toString())) {
            mIvClearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvClearPhone.setVisibility(View.GONE);
        }
        updateLoginButtonState();
    }

    @OnTextChanged(R.id.et_pwd)
    void onPwdChanged(CharSequence s) {
        // Same rule for the password field, and it feeds the same 6-character check.
        if (!TextUtils.isEmpty(s.toString())) {
            mIvClearPwd.setVisibility(View.VISIBLE);
        } else {
            mIvClearPwd.setVisibility(View.GONE);
        }
        updateLoginButtonState();
    }

    @OnClick({R.id.iv_clear_phone, R.id.iv_show_pwd, R.id.iv_clear_pwd,
            R.id.btn_login, R.id.tv_forget, R.id.btn_register,
            R.id.layout_check, R.id.iv_fast_login, R.id.tv_fast_login,
            R.id.tv_question, R.id.tv_fw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                // Setting "" fires onPhoneChanged, which hides the icon and disables login.
                mEtPhone.setText("");
                break;
            case R.id.iv_show_pwd:
                togglePasswordVisibility();
                break;
            case R.id.iv_clear_pwd:
                mEtPwd.setText("");
                break;
            case R.id.layout_check:
                toggleRememberPassword();
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_forget:
                startFragment(ForgetPasswordFragment.newInstance());
                break;
            case R.id.btn_register:
                startFragment(RegisterFragment.newInstance());
                break;
            // The icon and the text both open FastLoginFragment.
            case R.id.iv_fast_login:
            case R.id.tv_fast_login:
                startFragment(FastLoginFragment.newInstance());
                break;
            case R.id.tv_question:
                startFragment(LoginQuestionFragment.newInstance());
                break;
            case R.id.tv_fw:
                // tv_fw opens UserTalkActivity as a separate activity rather than a fragment.
                Intent serviceIntent = new Intent(getActivity(), UserTalkActivity.class);
                startActivity(serviceIntent);
                break;

            default:
                break;
        }
    }

    private void loginNim(LoginEntity entity) {
        // hideLoading runs first, so the loading view closes even when the entity or user info is
        // null and the method returns without logging in.
        hideLoading();
        UserInfo userInfo = entity != null ? entity.getUserInfo() : null;
        if (userInfo == null) {
            return;
        }

        final String username = userInfo.getThirdAccId();
        final String token = userInfo.getThirdToken();

        // NimLoginCallback is given the account, token, entity and user info, so the result
        // handler has the full login payload.
        NimUIKit.login(new LoginInfo(username, token), new NimLoginCallback(
                LoginFragment.this, username, token, entity, userInfo));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public boolean interceptBackPressed() {
        // Returns true unconditionally.
        return true;
    }

    private void showUpdateDialog(CheckUpdateInfo2 checkUpdateInfo2) {
        // A new dialog is built on every call; the confirm listener keeps the update info.
        updateDialog = new UpdateDialogV2(mContext);
        updateDialog.setUpdateInfo(checkUpdateInfo2, new UpdateConfirmListener(this, checkUpdateInfo2));
        updateDialog.setListener(new UpdateDialogCallback(this));
        updateDialog.showDialog();
    }

    public static void startLogin(BaseMvpFragment fragment) {
        fragment.startFragment(newInstance());
    }

    @Override
    public void onLoginSuccess(LoginEntity entity) {
        loginNim(entity);
    }

    @Override
    public void onMenuTabsLoaded(List<MenuTabEntity> tabList, String appConfig) {
        // startWithPop replaces this screen with MainFragment, then the tab list is saved under
        // "user_meun_tab".
        startWithPop(MainFragment.newInstance(true));
        SharedPrefsUtil.put(mActivity,
                "user_meun_tab", tabList);
    }

    @Override
    public void onUpdateInfo(CheckUpdateInfo2 info) {
        if (info == null) {
            return;
        }
        String vCode = info.getAppVersion();
        // Only a result of -1 shows the update dialog; any other value, and a null info, does
        // nothing.
        int result = VersionUtil.compareVersion(mActivity, vCode);
        if (result == -1) {
            showUpdateDialog(info);
        }
    }

    /**
     * 根据广播中的状态刷新更新对话框
     */
    class LoginProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra("status", 0);
            int progress = intent.getIntExtra("progress", 0);

            if (status == 0) {
                if (updateDialog != null && updateDialog.isDialogShowing()) {
                    updateDialog.updateProgress(progress);
                }
            } else if (status == -1) {
                if (updateDialog != null && updateDialog.isDialogShowing()) {
                    updateDialog.showDownloadError();
                }
            } else if (status == 1) {
                if (updateDialog != null && updateDialog.isDialogShowing()) {
                    updateDialog.showInstallButton();
                }
            }
        }
    }
}
