package com.pelrevel.nim.module.find.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fanneng.android.web.WebAgent;
import com.fanneng.android.web.client.IWebSettings;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.ForwardFragment;
import com.pelrevel.nim.module.main.ui.JsBridge;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.ui.ComplaintsFragment;
import com.pelrevel.nim.web.WebViewConfig;
import com.pelrevel.nim.network.ServerUrls;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.utils.EventBusUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ArticleDetailFragment extends BaseMvpFragment implements JsBridge.JsCallback {
    /**
     * Argument keys written by the newInstance methods and read in initData; the two sides must
     * use the same constants.
     */
    private final static String TITLE_KEY = "TITLE_KEY";
    private final static String URL_KEY = "URL_KEY";
    private final static String KEY_CONTENT = "KEY_CONTENT";
    private final static String KEY_SHARE = "KEY_SHARE";


    @BindView(R.id.layout_web)
    LinearLayout mLayoutWeb;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.tv_complaints)
    TextView tv_complaints;
    @BindView(R.id.tv_share)
    TextView tv_share;

    private WebAgent agentWeb;
    private String url = "";
    private ArticleInfo articleInfo;
    private boolean isShare;
    /**
     * Each handler is built with this fragment and is handed to WebAgent in initWebView, so they
     * exist before any page loads.
     */
    protected com.fanneng.android.web.utils.WebEventListener webEventHandler = new ArticleWebEventHandler(this);

    protected com.fanneng.android.web.client.WebCallbackManager.PageCallback agentListener = new ArticleWebAgentListener(this);

    protected WebChromeClient chromeClient = new ArticleChromeClient(this);
    protected WebViewClient webViewClient = new ArticleWebViewClient(this);
    WebView webView;

    /**
     * 以可浏览方式打开 intent 形式的链接，不允许指定目标组件
     */
    final void startIntentUrl(String intent) {
        // Parsing with URI_INTENT_SCHEME reads an "intent:" link into an Intent. Adding
        // CATEGORY_BROWSABLE and clearing the component and selector leaves resolution to
        // activities that accept browsable intents, rather than to a class named in the link.
        // Parse failures and launch failures such as a missing activity are caught and only
        // printed.
        try {
            Intent intents = Intent.parseUri(intent, Intent.URI_INTENT_SCHEME);
            intents.addCategory(Intent.CATEGORY_BROWSABLE);
            intents.setComponent(null);
            intents.setSelector(null);
            startActivity(intents);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public IWebSettings getWebSettings() {
        // Settings come from the shared WebViewConfig, so changes there affect this page as well.
        return WebViewConfig.getSettings();
    }

    private void initWebView() {
        // Must run after the views are bound, because mLayoutWeb becomes the web parent. initData
        // calls it last for that reason.
        webView=new WebView(mContext);
        agentWeb = WebAgent.with(this)
            .setWebParent(mLayoutWeb, new LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebLayout(getWebCreator())
            .setWebSettings(getWebSettings())
            .setWebChromeClient(chromeClient)
            .setPageCallback(agentListener)
            .setEventListener(webEventHandler)
            .setNotifyIcon(R.mipmap.download)
            .setOpenOtherPageWays(com.fanneng.android.web.client.DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnknownUrl()
            .useDefaultDownloader()
            .createWebAgent()
            .ready()
            .go(url);
        // The JS object is registered after go(url) has started loading, and the reload that
        // follows makes the shown page load again once "android" is registered.
        agentWeb.getJsInterfaceHolder()
            .addJavaObject("android", new JsBridge(this));
        agentWeb.getLoader().reload();
    }

    protected com.fanneng.android.web.IWebLayout getWebCreator() {
        // Returns null, so WebAgent is given no custom web layout; an override can supply one.
        return null;
    }



    /**
     * 转发文章
     */
    void forwardArticle() {
        // Forwards the full page URL, including token and user id, with articleInfo. articleInfo
        // is null when the fragment came from the boolean newInstance.
        ForwardFragment.shareArticle(this, url, articleInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes file-chooser results back to WebAgent so an upload the page started can complete.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this page talks only to the web view and the JS bridge.
        return null;
    }

    @Override
    protected void initData() {
        EventBusUtil.init(mContext);

        if (getArguments() != null) {
            url = getArguments().getString(URL_KEY);
            isShare = getArguments().getBoolean(KEY_SHARE);
            articleInfo = (ArticleInfo) getArguments().getSerializable(KEY_CONTENT);
        }

        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")) {
            url = "https://" + url;
        }
        tv_complaints.setText("投诉");
        layout_share.setVisibility(View.VISIBLE);
        tv_share.setText("分享");
        // A true share flag hides the share bar but keeps its space (INVISIBLE), and false shows
        // it. This decides the final state over the VISIBLE set just above.
        if(isShare){
            layout_share.setVisibility(View.INVISIBLE);
        }else {
            layout_share.setVisibility(View.VISIBLE);
        }
        initWebView();
    }

    @Override
    protected void onViewInited() {

    }

    @Override
    public void onCallback(String methodName, String jsonValue) {
        // JS bridge calls usually arrive off the UI thread. subscribeOn the main thread makes
        // ShareEmitter's work run on the UI thread, where fragment and view calls are allowed.
        Observable.create(new ShareEmitter(this, methodName, jsonValue))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @OnClick({R.id.layout_back, R.id.layout_refresh, R.id.layout_close, R.id.layout_complains, R.id.layout_share})
    public void onViewClicked(View view) {
        // Back and close both pop this fragment. Refresh only reloads once agentWeb exists, and
        // complaint passes the current URL with the type "5".
        switch (view.getId()) {
            case R.id.layout_back:
                pop();
                break;
            case R.id.layout_refresh:
                if (agentWeb != null) {
                    agentWeb.getLoader().reload();
                }
                break;
            case R.id.layout_close:
                pop();
                break;
            case R.id.layout_complains:
                start(ComplaintsFragment.newInstance(url, "5"));
                break;
            case R.id.layout_share:
                forwardArticle();
                break;
            default:
                break;
        }
    }

    /**
     * The url argument is an article id. For id 42 the stored URL is PRIMARY_URL +
     * "ConsultationDetails/index.html?id=42&token=<token>&userId=<userId>", with the values
     * appended as they are and not encoded.
     */
    public static ArticleDetailFragment newInstance(String title, String url, ArticleInfo articleInfo) {
        StringBuffer sb = new StringBuffer();
        sb.append(ServerUrls.PRIMARY_URL).append("ConsultationDetails/index.html?id=").append(url).append("&token=").append(LoginManager.getInstance().getToken()).append("&userId=").append(LoginManager.getInstance().getUserId());
        Bundle bundle = new Bundle();
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(URL_KEY, sb.toString());
        bundle.putSerializable(KEY_CONTENT, articleInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the same URL but stores the share flag instead of article info, so articleInfo stays
     * null and forwarding sends a null article.
     */
    public static ArticleDetailFragment newInstance(String title, String url, boolean isShare) {
        StringBuffer sb = new StringBuffer();
        sb.append(ServerUrls.PRIMARY_URL).append("ConsultationDetails/index.html?id=").append(url).append("&token=").append(LoginManager.getInstance().getToken()).append("&userId=").append(LoginManager.getInstance().getUserId());
        Bundle bundle = new Bundle();
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(URL_KEY, sb.toString());
        bundle.putBoolean(KEY_SHARE, isShare);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 从给定页面打开文章详情
     */
    public static void addFragmentTo(BaseMvpFragment parent, String title, String id, ArticleInfo articleInfo) {
        // Opens the detail page in the parent's fragment stack, using the article-info variant, so
        // the share flag stays false and the share bar is shown.
        parent.start(newInstance(title, id, articleInfo));
    }
}
