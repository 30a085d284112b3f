/*
 * Shows one help article. The id comes from the arguments, and initViews builds a WebView and asks
 * the presenter for the detail. onDetailLoaded then fills in the title and renders the wrapped
 * HTML body. Three private helpers switch between the content, empty and error views, and
 * onDestroyView detaches and destroys the WebView it created.
 */
package com.pelrevel.nim.module.mine.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.HelpInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.mine.presenter.HelpDetailPresenter;
import com.pelrevel.nim.mvp.mine.view.HelpDetailView;
import com.pelrevel.nim.util.HtmlUtils;

import com.pelrevel.library.base.BaseMvpFragment2;

public class HelpDetailFragment extends BaseMvpFragment2<HelpDetailPresenter> implements HelpDetailView {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @Override
    protected HelpDetailPresenter createPresenter() {
        return new HelpDetailPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_detail;
    }

    private WebView webView;
    private String helpId;
    /**
     * Argument key under which newInstance stores the help id that initViews reads back.
     */
    private static final String ARG_ID_KEY = "ID_KEY";

    public static HelpDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(ARG_ID_KEY, id);
        HelpDetailFragment fragment = new HelpDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showEmpty() {
        mScrollView.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
    }

    private void showError() {
        mScrollView.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        mScrollView.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        mTopBar.setTitle("常见问题");
        mTopBar.getLeftView().setOnClickListener(new HelpDetailTopBarListener(this));
        if (getArguments() != null) {
            helpId = getArguments().getString(ARG_ID_KEY);
        }
        if (getActivity() != null) {
            // Built with the application context rather than the activity, and added to mLayout in
            // code instead of being declared in the layout.
            webView = new WebView(getActivity().getApplicationContext());
        }
        mLayout.addView(webView);
        // JavaScript is turned on for article content and turned off again when the view is
        // destroyed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoadUrlClient());

        // helpId stays null when no arguments were set, and it is passed on unchanged.
        mPresenter.loadHelpDetail(helpId);
    }

    @Override
    public void onDetailLoaded(HelpInfo info) {
        // A null detail shows the empty view and leaves the title and WebView untouched.
        if (info == null) {
            showEmpty();
            return;
        }
        mTvTitle.setText(info.getTitle());

        // HtmlUtils wraps the content first, and the result is loaded as utf-8 text/html with an
        // about:blank base.
        webView.loadDataWithBaseURL("about:blank", HtmlUtils.wrapHtml(info.getContent()), "text/html", "utf-8", null);
        showContent();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onLoadFailed() {
        showError();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is removed from its parent before it is destroyed. Then loading is stopped,
        // JavaScript is disabled, history and content are cleared, and the field is nulled.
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
        webView = null;
    }

    /**
     * Keeps navigation inside this WebView: a clicked link is loaded here, and returning true
     * stops the system from handling it elsewhere.
     */
    private class LoadUrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
