/*
 * Host activity whose initData chooses what the user first sees: a re-login intent, a cached
 * switch of "1", or any other non-default switch without the "hrdb" keyname opens the
 * user-agreement dialog; a logged-in user or an "hrdb" user gets MainFragment plus the floating
 * icon check; and a switch still at its "-1" default loads LoginFragment. It listens for incoming
 * messages through the NIM message service from initData until onDestroy, keeps a map of pending
 * messages that other code reads and clears, sends one HTTP request handled by ChangeTypeCallback,
 * and opens chat screens from notification intents in initData and onNewIntent.
 */
package com.pelrevel.nim.module.main.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.floatwindow.FloatWindow;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.fragmentation.core.anim.DefaultHorizontalAnimator;
import com.pelrevel.library.fragmentation.core.anim.FragmentAnimator;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.library.utils.CleanupUtil;
import com.pelrevel.library.utils.DisplayUtil;
import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.nim.App;
import com.pelrevel.nim.network.ServerUrls;
import com.pelrevel.nim.api.result.entity.ChangeTypentity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;
import com.pelrevel.nim.module.login.ui.LoginFragment;
import com.pelrevel.nim.module.mine.ui.lock.FingerprintLockActivity;
import com.pelrevel.nim.module.mine.ui.lock.LockManager;
import com.pelrevel.nim.module.mine.ui.lock.PatternLockActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainActivity extends FragmentHostActivity {
    ChangeTypentity changeType;
    OkHttpClient client;
    /**
     * Pending messages grouped under a string key. getAitMessageCache returns this same map
     * instance, so callers read and change it directly, and clearPendingMessages empties it in
     * place.
     */
    Map<String, Set<IMMessage>> pendingMessages = new HashMap<>();
    private boolean isReLogin;
    /**
     * Created once with the activity so the same instance is passed to the register call in
     * initData and the unregister call in onDestroy.
     */
    private Observer<List<IMMessage>> messageObserver = new IncomingMessageObserver(this);
    String source = "";

    /**
     * Sends a single asynchronous GET to TEST_DATA_URL. OkHttp runs the callback on its own worker
     * thread, not the main thread, and ChangeTypeCallback is given this activity.
     */
    private void initClient() {
        client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ServerUrls.TEST_DATA_URL)
                .build();
        client.newCall(request).enqueue(new ChangeTypeCallback(this));
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Builds the centred agreement dialog. setCancelable(false) is applied after
     * setCanceledOnTouchOutside, so the back key does not dismiss it; the dialog is handed to the
     * cancel and OK listeners so they can close it.
     */
    private void showUserAgreementDialog() {
        final Dialog mDialog = new Dialog(this, R.style.NormalDialogStyle);
        View root = View.inflate(this, R.layout.dialog_normal, null);
        TextView passButton = (TextView) root.findViewById(R.id.no);
        TextView okButton = (TextView) root.findViewById(R.id.ok);
        TextView userTalk = root.findViewById(R.id.user_talk);
        TextView userHelp = root.findViewById(R.id.user_help);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(false);

        //设置对话框布局大小
        root.setMinimumHeight((int) (com.pelrevel.nim.util.ScreenSize.of(this).getHeight() * 0.23F));
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (com.pelrevel.nim.util.ScreenSize.of(this).getWidth() * 0.75F); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        passButton.setOnClickListener(new AgreementCancelListener(this, mDialog));
        okButton.setOnClickListener(new LoginDialogClickListener(this, mDialog));
        userTalk.setOnClickListener(new UserTalkClickListener(this));
        userHelp.setOnClickListener(new UserHelpClickListener(this));
        mDialog.show();
    }

    /**
     * Creates the three floating windows tagged "cancel2", "cancel" and "old", and does nothing if
     * "old" already exists. Each cancel window is built only when its tag is absent, so repeated
     * calls do not create duplicates.
     */
    private void showFloatWindow() {
        if (FloatWindow.get("old") == null) {
            if (FloatWindow.get("cancel2") == null) {
                FloatWindow.with(getApplicationContext())
                        .setTag("cancel2")
                        .setView(R.layout.layout_window)
                        .setCancelParam2(320)
                        .setMoveType(1, 0, 0)
                        .setDesktopShow(false)//桌面显示
                        .build();
            }
            if (FloatWindow.get("cancel") == null) {
                FloatWindow.with(getApplicationContext())
                        .setTag("cancel")
                        .setView(R.layout.layout_window)
                        .setCancelParam2(300)
                        .setMoveType(1, 0, 0)
                        .setDesktopShow(false)//桌面显示
                        .build();
            }
            ImageView view = new ImageView(App.getContext());
            view.setBackgroundResource(R.mipmap.btn_fc);
            // The icon is a square one fifteenth of the screen width (72 px on a 1080 px screen).
            // Its Y is height / 3 * 2 in integer arithmetic, so a 1000 px height gives 333 * 2 =
            // 666 rather than 666.67.
            FloatWindow.with(getApplicationContext())
                    .setTag("old")
                    .setView(view)
                    .setMoveType(3, 0, 0)
                    .setWidth(DisplayUtil.getScreenWidth(mContext) / 15)     //设置悬浮控件宽高
                    .setHeight(DisplayUtil.getScreenWidth(mContext) / 15)
                    .setX(0, 0.8f)
                    .setY(DisplayUtil.getScreenHeight(mContext) / 3 * 2)
                    .setParentHeight(DisplayUtil.getScreenHeight(mContext))
                    .setMoveStyle(300, new AccelerateInterpolator())
                    .setDesktopShow(false)//桌面显示
                    .build();
            view.setOnClickListener(new FloatIconClickListener(this));
        }
    }

    /**
     * Shows the floating icon only when a page URL was saved under FLOAT_URL_KEY. On API 23 and
     * above the overlay permission must already be granted, or only a toast is shown; below API 23
     * there is no runtime permission check.
     */
    final void checkFloatWindow() {
        String url = (String) SharedPrefsUtil.get(mContext, "FLOAT_URL_KEY", "");
        if (!TextUtils.isEmpty(url)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(mContext)) {
                    showFloatWindow();
                } else {
                    showToast("该功能需要打开浮窗权限");
                }
            } else {
                showFloatWindow();
            }
        }
    }

    @Override
    protected void initData() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
        EventBusUtil.register(mContext);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent intent = getIntent();
        // The request is sent on every path below, including the re-login branch that returns
        // early.
        initClient();
        if (intent != null) {
            isReLogin = intent.getBooleanExtra("isReLogin", false);
        }

        // The re-login branch returns, so handleNotifyIntent and LockManager.init are skipped on
        // this path.
        if (isReLogin) {
            if (findFragment(LoginFragment.class) == null) {
                showUserAgreementDialog();
            }
            return;
        }
        // "-1" is the default and means no switch has been cached. Each findFragment check below
        // skips loading a fragment or showing the dialog when that fragment is already present.
        String loadLoginSwitch = (String) SharedPrefsUtil.get(this, "loadLoginSwitch", "-1");
        if (LoginManager.getInstance().isLoggedIn()) {
            if (findFragment(MainFragment.class) == null) {
                loadRootFragment(R.id.fl_container, MainFragment.newInstance(false));
                checkFloatWindow();
            }
        } else {
            if ("-1".equals(loadLoginSwitch)) {
                //没有缓存数据
                if (findFragment(LoginFragment.class) == null) {
                    loadRootFragment(R.id.fl_container, LoginFragment.newInstance());
                }
            } else if ("1".equals(loadLoginSwitch)) {
                if (findFragment(LoginFragment.class) == null) {
                    //需要登录
                    showUserAgreementDialog();

                }
            } else {
                if (findFragment(MainFragment.class) == null) {
                    // Putting the literal first means a missing or non-string stored value simply
                    // compares false.
                    if ("hrdb".equals(SharedPrefsUtil.get(this, "keyname", ""))) {
                        loadRootFragment(R.id.fl_container, MainFragment.newInstanceWithSwitch(false, loadLoginSwitch));
                        checkFloatWindow();
                    } else {
                        showUserAgreementDialog();
                    }
                }
            }
        }
        handleNotifyIntent(getIntent());
        LockManager.getInstance().init();
    }

    public void clearPendingMessages() {
        if (pendingMessages != null) {
            pendingMessages.clear();
        }
    }

    public Map<String, Set<IMMessage>> getAitMessageCache() {
        return pendingMessages;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share or login flows started from this activity
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregisters with the same observer instance that was registered. Any exception thrown
        // while destroying the floating windows is caught, so super.onDestroy still runs.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        CleanupUtil.release();
        try {
            FloatWindow.destroy("old");
            FloatWindow.destroy("cancel");
            FloatWindow.destroy("cancel2");
            FloatWindow.cancel();
        } catch (Exception E) {

        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Notification intents that arrive while this activity already exists are routed through
        // the same handler used in initData.
        handleNotifyIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * While a fingerprint or pattern lock activity is in the stack, nothing is done and the
     * notification extra stays in the intent. Otherwise the extra is removed before the chat
     * opens, so the same intent is not handled twice, and the message's session id opens a P2P or
     * team chat; other session types are ignored.
     */
    private void handleNotifyIntent(Intent intent) {
        if (ActivityStack.getInstance().contains(FingerprintLockActivity.class) ||
                ActivityStack.getInstance().contains(PatternLockActivity.class)) {

        } else {
            if (intent != null) {
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                    intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                    switch (message.getSessionType()) {
                        case P2P:
                            P2PChatFragment.showChatInContainer(this, message.getSessionId());
                            break;
                        case Team:
                            TeamChatFragment.startTeamChat(this, message.getSessionId());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
