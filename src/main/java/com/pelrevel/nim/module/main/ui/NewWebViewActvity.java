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

import com.fanneng.android.web.IWebLayout;
import com.fanneng.android.web.WebAgent;
import com.fanneng.android.web.client.DefaultWebClient;
import com.fanneng.android.web.client.IWebSettings;
import com.fanneng.android.web.client.WebCallbackManager;
import com.fanneng.android.web.client.WebSettingsManager;
import com.fanneng.android.web.utils.WebEventListener;
import com.netease.nim.uikit.SwipeBackLayout;
import com.netease.nim.uikit.floatwindow.FloatWindow;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.DisplayUtil;
import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.library.utils.RomUtil;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.nim.App;
import com.pelrevel.nim.network.ServerUrls;
import com.pelrevel.nim.jdwl2.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewWebViewActvity extends FragmentHostActivity implements JsBridge.JsCallback {

    private static final String titleKey = "TITLE_KEY";
    private static final String urlKey = "URL_KEY";
    private static final String fromFcKey = "FROM_FC_KEY";
    private static final String defaultUrl = "https://static.meiqia.com/dist/standalone.html?_=t&eid=YOUR_MEIQIA_EID";
    /**
     * Shared by start and startFromFc, and static so it holds across instances: a launch within
     * 1000 ms of the last accepted one is dropped.
     */
    public static long lastClickTime;    //防止重复点击跳转
    @BindView(R.id.layout_web)
    LinearLayout mLayoutWeb;
    @BindView(R.id.backLayout)
    SwipeBackLayout mBackLayout;
    @BindView(R.id.iv_fc)
    ImageView mIvFc;
    @BindView(R.id.layout_fc)
    RelativeLayout mLayoutFc;
    @BindView(R.id.iv_fc_info)
    ImageView mIvFcInfo;
    @BindView(R.id.tv_fc_info)
    TextView mTvFcInfo;
    float alphaMin = 0.1f, alphaMax = 0.45f, scale = 1f;
    private WebAgent webManager;
    private String title;
    private String url;
    /**
     * Set by updateFcIcon when the dragged icon reaches the bottom-right corner, and forced to
     * true before the close and back paths call closeWithFloat(1); with source 1, the page floats
     * only when this flag is true.
     */
    boolean isAtEdge = false;

    /**
     * fromFc is true when the page was opened from the floating icon, and the floating-window
     * cancel action resets it to false. floatingStarted is set once startFloatAndFinish runs.
     */
    boolean fromFc, floatingStarted = false;

    /**
     * Must run after initData has resolved url, because go(url) starts loading it right away.
     * LayoutParams(-1, -1) means MATCH_PARENT in both directions. The JsBridge receives this
     * activity as its JsCallback, so page calls come back through onCallback.
     */
    private void initWeb() {
        webManager = WebAgent.with(this)
                .setWebParent(mLayoutWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator().defaultProgressBarColor()
                .setWebLayout(createWebConfig())
                .setWebSettings(getWebSettings())
                .setWebChromeClient(chromeClient)
                .setPageCallback(webActionListener)
                .setEventListener(webViewListener)
                .setNotifyIcon(R.mipmap.download)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnknownUrl().useDefaultDownloader().createWebAgent().ready().go(url);
        //添加JS
        webManager.getJsInterfaceHolder().addJavaObject("android", new JsBridge(this));
    }

    /**
     * Returns null here; a subclass can override it to supply its own web layout.
     */
    protected IWebLayout createWebConfig() {
        return null;
    }


    protected WebEventListener webViewListener = new WebEventHandler(this);

    protected WebCallbackManager.PageCallback webActionListener = new WebCallbackHandler(this);

    protected WebChromeClient chromeClient = new WebChromeHandler(this);
    protected WebViewClient webViewClient = new WebViewClientImpl(this);

    /**
     * Saves the URL the web view is currently showing, which can differ from the launch URL after
     * in-page navigation, and then builds the same three floating windows as
     * MainActivity.showFloatWindow. Both branches finish with the same slide animation; when "old"
     * already exists, only the URL is updated.
     */
    private void startFloatAndFinish() {
        floatingStarted = true;
        SharedPrefsUtil.put(App.getContext(), "FLOAT_URL_KEY", webManager.getWebCreator().get().getUrl());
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
            FloatWindow.with(getApplicationContext())
                    .setTag("old")
                    .setView(view)
                    .setMoveType(3, 0, 0)
                    .setWidth(DisplayUtil.getScreenWidth(this) / 15)     //设置悬浮控件宽高
                    .setHeight(DisplayUtil.getScreenWidth(this) / 15)
                    .setX(0, 0.8f)
                    .setY(DisplayUtil.getScreenHeight(this) / 3 * 2)
                    .setParentHeight(DisplayUtil.getScreenHeight(this))
                    .setMoveStyle(300, new AccelerateInterpolator())
                    .setDesktopShow(false)//桌面显示
                    .build();
            view.setOnClickListener(new WebFloatClickListener(this));
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }


    @Override
    protected void initData() {
        EventBusUtil.register(mContext);
        title = getIntent().getStringExtra(titleKey);
        url = getIntent().getStringExtra(urlKey);
        fromFc = getIntent().getBooleanExtra(fromFcKey, false);
        if (!url.startsWith("http") && !url.startsWith("https")) {
            url = "https://" + url;
        }
        // The label text set here is compared in onViewClicked to choose between floating and
        // cancelling, so these strings must match the ones checked there.
        if (fromFc) {
            mTvFcInfo.setText("取消浮窗");
            mIvFcInfo.setImageResource(R.mipmap.ic_to_qxfc);

        } else {
            mTvFcInfo.setText("浮窗");
            mIvFcInfo.setImageResource(R.mipmap.ic_to_fc);
        }
        mBackLayout.setSwipeBackListener(new WebSwipeBackListener(this));

        initWeb();
    }


    /**
     * get the WebSetting
     * <p>
     * you can override the WebSettings
     *
     * @return the web settings
     */
    public IWebSettings getWebSettings() {
        return WebSettingsManager.getInstance();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the agent so that file uploads started by the page can
        // complete.
        webManager.uploadFileResult(requestCode, resultCode, data);
    }

    @Override
    public void onCallback(String methodName, String args) {
        // subscribeOn the main thread makes JsCallbackSubscriber run there, whatever thread
        // delivered the bridge call.
        Observable.create(new JsCallbackSubscriber(this, methodName, args))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        // webManager is null until initWeb runs, so each lifecycle forward is guarded.
        if (webManager != null) {
            webManager.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (webManager != null) {
            webManager.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (webManager != null) {
            webManager.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @OnClick({R.id.layout_back, R.id.layout_close, R.id.layout_refresh, R.id.layout_fc_info})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Goes back in the page history when possible, otherwise finishes; it does nothing if
            // the agent was never created.
            case R.id.layout_back:
                if (webManager != null) {
                    if (webManager.getWebCreator().get().canGoBack()) {
                        webManager.back();
                    } else {
                        finish();
                    }
                }
                break;
            // The close button floats the page instead of finishing only when it was opened from
            // the floating icon and a URL is still saved. isAtEdge is forced to true so that
            // closeWithFloat(1) takes the floating path.
            case R.id.layout_close:

                String url = (String) SharedPrefsUtil.get(App.getContext(), "FLOAT_URL_KEY", "");
                if (!fromFc || TextUtils.isEmpty(url)) {
                    finish();
                } else {
                    isAtEdge = true;
                    closeWithFloat(1);
                }
                break;
            case R.id.layout_refresh:
                if (webManager != null) {
                    webManager.getLoader().reload();
                }
                break;
            // Chooses by the label: "浮窗" asks to float with source 0, which opens the permission
            // settings if needed. Any other label cancels floating: it clears the saved URL, which
            // MainActivity.checkFloatWindow then treats as having no floating window.
            case R.id.layout_fc_info: {
                if (mTvFcInfo.getText().toString().equals("浮窗")) {
                    closeWithFloat(0);
                } else {
                    mTvFcInfo.setText("浮窗");
                    mIvFcInfo.setImageResource(R.mipmap.ic_to_fc);
                    SharedPrefsUtil.put(App.getContext(), "FLOAT_URL_KEY", "");
                    fromFc = false;
                    showToast("已取消浮窗");
                }
            }
            break;
        }
    }

    /**
     * the key event of back
     */
    @Override
    public void handleBack() {
        if (webManager != null) {
            if (!webManager.back()) {
                String url = (String) SharedPrefsUtil.get(App.getContext(), "FLOAT_URL_KEY", "");
                if (!fromFc || TextUtils.isEmpty(url)) {
                    super.handleBack();
                } else {
                    isAtEdge = true;
                    closeWithFloat(1);
                }
            }
        } else {
            super.handleBack();
        }
    }

    /**
     * Builds BASE_URL + "ConsultationDetails/index.html?id=<id>&token=<token>&userId=<userId>"
     * from the current login and opens it through WebViewActvity.start, not through this class.
     */
    public static void startArticleDetail(Activity activity, String title, String id) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(ServerUrls.BASE_URL);
        buffer.append("ConsultationDetails/index.html?id=");
        buffer.append(id);
        buffer.append("&token=");
        buffer.append(LoginManager.getInstance().getToken());
        buffer.append("&userId=");
        buffer.append(LoginManager.getInstance().getUserId());
        Log.d("print", "startArticleDetail: id=" + id);
        WebViewActvity.start(activity, title, buffer.toString());
    }

    /**
     * Debounce example: a call at t = 5000 ms is accepted, one at 5600 is dropped (600 < 1000),
     * and one at 6100 is accepted. Dropped calls do not update lastClickTime.
     */
    public static void start(Activity a, String title, String url) {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(a, NewWebViewActvity.class);
        intent.putExtra(titleKey, title);
        intent.putExtra(urlKey, url);
        a.startActivity(intent);
    }

    /**
     * Parses an intent: URI, adds the BROWSABLE category and clears the component and selector, so
     * the intent resolves by its action, data and categories instead of naming a target class. A
     * parse or launch failure is only printed.
     */
    private void openExternalUrl(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as start, but also passes the from-floating-window flag that initData reads.
     */
    public static void startFromFc(Activity a, String title, String url, boolean fromFc) {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(a, NewWebViewActvity.class);
        intent.putExtra(titleKey, title);
        intent.putExtra(urlKey, url);
        intent.putExtra(fromFcKey, fromFc);
        a.startActivity(intent);
    }

    /**
     * Source 1 comes from close or back and source 0 from the float button. Source 1 without
     * isAtEdge simply finishes. Otherwise, on API 23 and above, a granted overlay permission
     * floats the page; a denied one shows a toast and then, for source 0, opens the ROM-specific
     * or system overlay settings screen (launch errors are ignored), while for source 1 it
     * finishes. Below API 23 the page floats at once.
     */
    final void closeWithFloat(int source) {
        if (source == 1 && !isAtEdge) {
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startFloatAndFinish();
                } else {
                    showToast("该功能需要打开浮窗权限");
                    if (source == 0) {
                        try {
                            if (RomUtil.isMeizu()) {
                                Intent i = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                i.putExtra("packageName", getPackageName());
                                startActivity(i);
                            } else {
                                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                startActivity(i);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        finish();
                    }

                }
            } else {
                startFloatAndFinish();
            }
        }
    }

    /**
     * Static forwarders that let other classes in the package reach the private updateFcIcon and
     * openExternalUrl.
     */
    static void updateFcIcon(NewWebViewActvity activity, float x, float y) {
        activity.updateFcIcon(x, y);
    }

    static void openExternalUrl(NewWebViewActvity activity, String url) {
        activity.openExternalUrl(url);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvity_webview;
    }

    /**
     * The icon counts as at the edge only when both x + len >= screen width and y + len >= screen
     * height. For example, with a 1080 x 1920 screen and len 150, x = 940 and y = 1780 give 1090
     * and 1930, which is the edge; x = 900 gives 1050 < 1080, which is not.
     */
    private void updateFcIcon(float x, float y) {
        float len = getResources().getDimension(R.dimen.fc_size);
        int width = DisplayUtil.getScreenWidth(mContext);
        int height = DisplayUtil.getScreenHeight(mContext);
        if (x + len >= width && y + len >= height) {
            mIvFc.setImageResource(R.drawable.icon_fc_2);
            mLayoutFc.setBackgroundResource(R.drawable.bg_fc_gray);
            isAtEdge = true;
        } else {
            mIvFc.setImageResource(R.drawable.icon_fc_1);
            mLayoutFc.setBackgroundResource(R.drawable.bg_fc_gray1);
            isAtEdge = false;
        }
    }

}
