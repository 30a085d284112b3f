/*
 * Shows a titled page whose body is a string rendered as HTML in a WebView. Callers pass the title
 * and content through newInstance or showDocumentation, which store them in the argument bundle.
 * initView reads them back, sets the title, builds the WebView in code and loads HtmlUtils.toHtml
 * of the content. onDestroyView tears that WebView down, so creating and destroying the view are
 * paired across the fragment's view lifecycle.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.util.HtmlUtils;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

/**
 * 文档页面，以H5方式展示传入的内容
 */
public class DocumentationFragment extends BaseMvpFragment2<BasePresenter> {

    private static final String ARG_TITLE_KEY = "TITLE_KEY";
    private static final String ARG_CONTENT_KEY = "CONTENT_KEY";

    /**
     * Builds the page and hands it to the given host fragment's startFragment, so the caller must
     * be a BaseMvpFragment.
     */
    public static void showDocumentation(BaseMvpFragment fragment, String title, String content) {
        DocumentationFragment f = newInstance(title, content);
        fragment.startFragment(f);
    }

    public static DocumentationFragment newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE_KEY, title);
        args.putString(ARG_CONTENT_KEY, content);
        DocumentationFragment fragment = new DocumentationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.top_bar) TopBar mTopBar;
    @BindView(R.id.layout) LinearLayout mLayout;

    private String content;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_documentation;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the page only renders its arguments.
        return null;
    }

    @Override
    protected void loadData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mTopBar.getBackView().setOnClickListener(new DocumentationBackListener(this));
        // Without arguments the title stays unset and content stays null, and that null is still
        // passed to HtmlUtils.toHtml below.
        if (getArguments() != null) {
            String title = getArguments().getString(ARG_TITLE_KEY);
            content = getArguments().getString(ARG_CONTENT_KEY);
            mTopBar.setTitle(title);
        }

        // The WebView is made with the application context, not the activity, and is added to
        // mLayout at runtime instead of being declared in the layout.
        webView = new WebView(getActivity().getApplicationContext());
        mLayout.addView(webView);
        //设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        //设置Web视图
        webView.setWebViewClient(new LinkWebViewClient());
        // The "about:blank" base URL gives relative links in the content no real origin; the
        // history URL is left null.
        webView.loadDataWithBaseURL("about:blank", HtmlUtils.toHtml(content), "text/html", "utf-8", null);
    }

    /**
     * Keeps clicked links inside this WebView: the URL is loaded into the same view, and returning
     * true tells the WebView the click has been handled.
     */
    private class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //点击跳转链接
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 从父布局中移除WebView
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        // Nulling the field drops the last reference this fragment holds; initView builds a fresh
        // WebView the next time the view is created.
        webView = null;
    }
}
