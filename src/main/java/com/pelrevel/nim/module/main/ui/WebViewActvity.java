/*
 * Shows a web page inside an embedded WebAgent with back, refresh, close, complaint and
 * floating-window controls. initData reads the title, URL and from-floating-window flag from the
 * intent, hands one fixed URL to NewWebViewActvity, adds a scheme where needed and sets the
 * floating label. It then calls initWeb, which builds the page and a JS bridge named "android".
 * Floating state is shared through the "FLOAT_URL_KEY" preference and the fromFc and inCorner
 * flags. handleFloatAction checks overlay permission before minimizeToFloat saves the URL and
 * builds the floating views, and close and back take that path for pages opened from a floating
 * window.
 */
package com.pelrevel.nim.module.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.library.utils.RomUtil;
import com.pelrevel.library.utils.ScreenUtil;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.netease.nim.uikit.SwipeBackLayout;
import com.netease.nim.uikit.floatwindow.FloatWindow;
import com.pelrevel.nim.App;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.ComplaintsFragment;
import com.pelrevel.nim.network.ServerUrls;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WebViewActvity extends FragmentHostActivity implements JsBridge.JsCallback {
    /**
     * Intent extra keys written by start and startFromFc and read back in initData.
     */
    private static final String TITLE_EXTRA_KEY = "TITLE_KEY";
    private static final String URL_EXTRA_KEY = "URL_KEY";
    private static final String FROM_FC_EXTRA_KEY = "FROM_FC_KEY";

    /**
     * initData compares the URL extra with equals, so only a string with these exact
     * backslash-escaped slashes is redirected.
     */
    private static final String MEIQIA_URL = "https:\\/\\/static.meiqia.com\\/dist\\/standalone.html?_=t&eid=MEIQIA_ENTERPRISE_ID";

    @BindView(R.id.backLayout)
    SwipeBackLayout mBackLayout;
    @BindView(R.id.layout_web)
    LinearLayout mLayoutWeb;
    @BindView(R.id.layout_fc)
    RelativeLayout mLayoutFc;
    @BindView(R.id.iv_fc)
    ImageView mIvFc;
    @BindView(R.id.iv_fc_info)
    ImageView mIvFcInfo;
    @BindView(R.id.tv_fc_info)
    TextView mTvFcInfo;
    @BindView(R.id.tv_complaints)
    TextView tv_complaints;

    private com.fanneng.android.web.WebAgent webManager;
    private String title;
    private String url;
    private static boolean sInitialized;
    /**
     * Subclass hook; the null returned here is passed straight to setWebLayout in initWeb.
     */
    protected com.fanneng.android.web.IWebLayout createWebConfig() {
        return null;
    }
    /**
     * Static, so start and startFromFc share it across every instance; a launch less than 1000 ms
     * after the last accepted one is dropped.
     */
    public static long lastClickTime;

    float swipeStartRatio = 0.1f;
    float swipeEndRatio = 0.45f;
    float swipeMaxRatio = 1.f;

    /**
     * When false, handleFloatAction(1) just finishes. updateFcIcon sets it from the dragged icon's
     * position, and close and back force it on for a page opened from a floating window with a
     * saved URL.
     */
    boolean inCorner = false;
    boolean floatWindowShown = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    WebView webView;
    /**
     * Needs mLayoutWeb bound and url read, so it runs at the end of initData. The agent fills
     * mLayoutWeb (-1 is MATCH_PARENT on both sides), uses the shared settings manager and this
     * activity's handlers, and go(url) starts the load.
     */
    private void initWeb() {
        webView = new WebView(context);
        webManager = com.fanneng.android.web.WebAgent.with(this)
                .setWebParent(mLayoutWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebLayout(createWebConfig())
                .setWebSettings(getWebCreator())
                .setWebChromeClient(chromeClient)
                .setPageCallback(webCallbackListener)
                .setEventListener(webEventListener)
                .setNotifyIcon(R.mipmap.download)
                .setOpenOtherPageWays(com.fanneng.android.web.client.DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnknownUrl()
                .useDefaultDownloader()
                .createWebAgent()
                .ready()
                .go(url);
        // The bridge object is added after loading has started, so the reload loads the page again
        // with the "android" object present.
        webManager.getJsInterfaceHolder().addJavaObject("android", new JsBridge(this));
        webManager.getLoader().reload();
    }

    /**
     * Field initializers run at construction, before initData, so these handlers already exist
     * when initWeb hands them to the agent.
     */
    protected com.fanneng.android.web.utils.WebEventListener webEventListener = new WebEventHandler(this);

    protected com.fanneng.android.web.client.WebCallbackManager.PageCallback webCallbackListener = new WebCallbackHandler(this);

    // 缩小为悬浮按钮并关闭当前页面
    private void minimizeToFloat() {
        floatWindowShown = true;
        // The saved URL is what close and back later check for being non-empty; it is overwritten
        // even when a floating icon already exists.
        SharedPrefsUtil.put(App.getInstance(), "FLOAT_URL_KEY", webManager.getWebCreator().get().getUrl());
        // An existing window tagged "old" means a floating icon is already shown, so nothing is
        // built and the page only finishes.
        if (FloatWindow.get("old") == null) {
            // The "cancel2" and "cancel" windows are each built only if absent, so repeated
            // minimizing does not duplicate them.
            if (FloatWindow.get("cancel2") == null) {
                FloatWindow.with(getApplicationContext()).setTag("cancel2").setView(R.layout.layout_window)
                        .setCancelParam2(320).setMoveType(1, 0, 0).setDesktopShow(false).build();
            }
            if (FloatWindow.get("cancel") == null) {
                FloatWindow.with(getApplicationContext()).setTag("cancel").setView(R.layout.layout_window)
                        .setCancelParam2(300).setMoveType(1, 0, 0).setDesktopShow(false).build();
            }
            ImageView floatView = new ImageView(App.getInstance());
            floatView.setBackgroundResource(R.mipmap.btn_fc);
            // The icon is a square one fifteenth of the screen width, placed with integer
            // division: a 1080 by 2000 screen gives a 72 px icon at y = 2000 / 3 * 2 = 1332.
            FloatWindow.with(getApplicationContext()).setTag("old").setView(floatView).setMoveType(3, 0, 0)
                    .setWidth(ScreenUtil.getScreenWidth(this) / 15).setHeight(ScreenUtil.getScreenWidth(this) / 15)
                    .setX(0, 0.8F)
                    .setY(ScreenUtil.getScreenHeight(this) / 3 * 2).setParentHeight(ScreenUtil.getScreenHeight(this))
                    .setMoveStyle(300L, new AccelerateInterpolator()).setDesktopShow(false).build();
            floatView.setOnClickListener(new FloatViewClickListener(this));
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    // 是否来自浮窗
    boolean fromFc;

    @Override
    protected void initData() {
        EventBusUtil.init(context);

        Intent intent = getIntent();
        if (intent == null) {
            showToast("当前数据有误");
            finish();
        }

        // A missing extra leaves the URL null, and the two checks below then change nothing.
        title = getIntent().getStringExtra(TITLE_EXTRA_KEY);
        url = getIntent().getStringExtra(URL_EXTRA_KEY);
        fromFc = getIntent().getBooleanExtra(FROM_FC_EXTRA_KEY, false);
        // The page is handed to NewWebViewActvity with an empty title and this one closes; the
        // return skips all view and web setup, so webManager stays null.
        if(url!=null&&url.equals(MEIQIA_URL)){
            NewWebViewActvity.start(this,"",MEIQIA_URL);
            finish();
            return;
        }
        if (url != null && (!url.startsWith("http") && !url.startsWith("https"))) {
            url = "https://" + url;
        }

        tv_complaints.setText("投诉");

        // The label text doubles as state: onViewClicked reads "浮窗" as offer to float and any
        // other text as cancel the floating window.
        if (fromFc) {
            mTvFcInfo.setText("取消浮窗");
            mIvFcInfo.setImageResource(R.mipmap.ic_to_qxfc);
        } else {
            mTvFcInfo.setText("浮窗");
            mIvFcInfo.setImageResource(R.mipmap.ic_to_fc);
        }

        mBackLayout.setSwipeBackListener(new SwipeBackCallback(this));
        initWeb();
    }
    /**
     * Returns the shared WebSettingsManager instance; this, not createWebCreator, is what initWeb
     * passes to the agent.
     */
    public com.fanneng.android.web.client.IWebSettings getWebCreator() {
        return com.fanneng.android.web.client.WebSettingsManager.getInstance();
    }

    protected WebChromeClient chromeClient = new WebChromeHandler(this);

    protected WebViewClient webViewClient = new WebClientHandler(this);
    /**
     * Uses webView, so it only works after initWeb has created it; it enables JavaScript, zoom
     * with built-in controls, wide viewport and overview mode, then applies the shared manager's
     * settings to that view.
     */
    public com.fanneng.android.web.client.IWebSettings createWebCreator() {
        com.fanneng.android.web.client.WebSettingsManager creator = com.fanneng.android.web.client.WebSettingsManager.getInstance();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        creator.toSetting(webView);
        return creator;
    }
    /**
     * Every result goes on to the agent so a page's file upload request can receive the chosen
     * file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webManager.uploadFileResult(requestCode, resultCode, data);
    }


    /**
     * Called from JsBridge with a method name and JSON payload; subscribeOn runs
     * JsCallbackSubscriber's work on the main thread, whatever thread the call arrives on.
     */
    @Override
    public void onCallback(String methodName, String jsonData) {
        Observable.create(new JsCallbackSubscriber(this, methodName, jsonData))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvity_webview;
    }

    /**
     * One handler for five controls, chosen by view id, reached through the debounced listeners of
     * the bindings class.
     */
    @OnClick({R.id.layout_back, R.id.layout_refresh, R.id.layout_close, R.id.layout_fc_info, R.id.layout_complains})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                if (webManager != null){
                    // Back walks the page history first and only closes the activity when there is
                    // none.
                    if (webManager.getWebCreator().get().canGoBack()) {
                        webManager.back();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.layout_refresh:
                if (webManager != null) {
                    webManager.getLoader().reload();
                }
                break;
            case R.id.layout_close:
                // This local holds the saved floating-window URL and hides the url field.
                String url = (String) SharedPrefsUtil.get(App.getInstance(), "FLOAT_URL_KEY", "");
                // For a page opened from a floating window with a URL still saved, close
                // re-minimizes instead of finishing; inCorner is forced on so handleFloatAction(1)
                // does not just finish.
                if (fromFc && !TextUtils.isEmpty(url)) {
                    inCorner = true;
                    handleFloatAction(1);
                } else {
                    finish();
                }
                break;
            case R.id.layout_fc_info:
                if (mTvFcInfo == null || mTvFcInfo.getText() == null) {
                    return;
                }
                try {
                    if (mTvFcInfo.getText().toString().equals("浮窗")) {
                        handleFloatAction(0);
                    } else {
                        mTvFcInfo.setText("浮窗");
                        mIvFcInfo.setImageResource(R.mipmap.ic_to_fc);
                        // Emptying the saved URL makes later close and back finish normally, since
                        // both require it to be non-empty.
                        SharedPrefsUtil.put(App.getInstance(), "FLOAT_URL_KEY", "");
                        fromFc = false;
                        showToast("已取消浮窗");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.layout_complains:
                // Only one complaints fragment is added at a time; it receives the page URL field,
                // not the local above, and the fixed value "5".
                ComplaintsFragment fragment = findFragment(ComplaintsFragment.class);
                if (fragment == null) {
                    addFragment(R.id.view_web,
                            ComplaintsFragment.newInstance(this.url, "5"),
                            true, true);
                }
                break;
        }
    }

    @Override
    public void handleBack() {
        if (webManager != null) {
            // back() returns false when the agent did not go back, such as with no page history;
            // only then do the floating or default back paths run.
            boolean intercept = webManager.back();
            if (!intercept) {
                String url = (String) SharedPrefsUtil.get(App.getInstance(), "FLOAT_URL_KEY", "");
                if (fromFc && !TextUtils.isEmpty(url)) {
                    inCorner = true;
                    handleFloatAction(1);
                } else {
                    super.handleBack();
                }
            }
        } else {
            super.handleBack();
        }
    }

    /**
     * Builds the detail URL from the primary server URL, the id and the current login token and
     * user id. For example, id "42" gives
     * "...ConsultationDetails/index.html?id=42&token=<token>&userId=<userId>". The URL is then
     * opened through start, so the one-second gate applies.
     */
    public static void openConsultationDetail(Activity activity, String title, String id) {
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(ServerUrls.PRIMARY_URL + "ConsultationDetails/index.html?id=")
                .append(id)
                .append("&token=")
                .append(LoginManager.getInstance().getToken())
                .append("&userId=")
                .append(LoginManager.getInstance().getUserId());
        Log.d("print", "startArticleDetail: " + id);

        start(activity, title, urlBuffer.toString());
    }

    // type 为 0 时若无浮窗权限则跳转到授权页面，否则直接关闭页面
    final void handleFloatAction(int type) {
        // Type 1 comes from close or back; unless inCorner is set it just finishes.
        if (type == 1 && !inCorner) {
            finish();
            return;
        }
        // Settings.canDrawOverlays exists only from API 23, so older versions go straight to
        // minimizing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                minimizeToFloat();
            } else {
                showToast("该功能需要打开浮窗权限");
                if (type == 0) {
                    try {
                        // On ROMs that RomUtil recognises, a vendor security action carrying this
                        // package name is used; otherwise the standard overlay-permission screen
                        // for this package opens. A failure to start either is ignored.
                        if (RomUtil.isMeizu()) {
                            Intent localIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            localIntent.putExtra("packageName", getPackageName());
                            startActivity(localIntent);
                        } else {
                            Intent localIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            localIntent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(localIntent);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    finish();
                }
            }
        } else {
            minimizeToFloat();
        }
    }
    /**
     * A call within 1000 ms of the last accepted launch is ignored and does not update
     * lastClickTime; a second tap 600 ms after the first is one such call.
     */
    public static void start(Activity activity, String title, String url){
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, WebViewActvity.class);
        intent.putExtra(TITLE_EXTRA_KEY, title);
        intent.putExtra(URL_EXTRA_KEY, url);
        activity.startActivity(intent);
    }

    void openUri(String uri) {
        Intent intent;
        try {
            // A URI that cannot be parsed, or an intent no activity can start, is logged and
            // dropped.
            intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With BROWSABLE added and the component cleared, the target is resolved from action,
            // data and categories rather than from any component named in the URI.
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same one-second gate as start, sharing lastClickTime, plus the from-floating-window flag
     * that initData reads.
     */
    public static void startFromFc(Activity activity, String title, String url, boolean fromFc){
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Log.d("print", "onClick: " + ActivityStack.getInstance().getActivity(WebViewActvity.class));
        Intent intent = new Intent(activity, WebViewActvity.class);
        intent.putExtra(TITLE_EXTRA_KEY, title);
        intent.putExtra(URL_EXTRA_KEY, url);
        intent.putExtra(FROM_FC_EXTRA_KEY, fromFc);
        activity.startActivity(intent);
    }

    /**
     * Marks the corner only when both the icon's right and bottom edges reach the screen edges.
     * With a 150 px icon on 1080 by 1920, (940, 1780) gives 1090 and 1930, so inCorner becomes
     * true, while x = 900 gives 1050 and it stays false.
     */
    void updateFcIcon(float x, float y) {
        float fcSize = getResources().getDimension(R.dimen.fc_size);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        if ((x + fcSize >= screenWidth && y + fcSize >= screenHeight)) {
            mIvFc.setImageResource(R.drawable.icon_fc_2);
            mLayoutFc.setBackgroundResource(R.drawable.bg_fc_gray);
            inCorner = true;
        } else {
            mIvFc.setImageResource(R.drawable.icon_fc_1);
            mLayoutFc.setBackgroundResource(R.drawable.bg_fc_gray1);
            inCorner = false;
        }
    }


    private void release() {
    }

}
