/*
 * Shows an agreement document in a WebView, with loading, empty and error overlays. initViews
 * builds the WebView and asks the presenter to load the agreement. The AgreementView callbacks
 * then switch the overlays, and on success they set the title and render the content.
 * onDestroyView destroys the WebView, so the field holds a usable WebView only between those two
 * calls.
 */
package com.pelrevel.nim.module.login.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.AgreementInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.login.presenter.AgreementPresenter;
import com.pelrevel.nim.mvp.login.view.AgreementView;
import com.pelrevel.nim.util.HtmlUtils;

public class AgreementFragment extends BaseMvpFragment2<AgreementPresenter> implements AgreementView {

    public static AgreementFragment newInstance() {
        Bundle args = new Bundle();
        AgreementFragment fragment = new AgreementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.top_bar)
    com.pelrevel.library.widget.TopBar mTopBar;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agreement;
    }

    /**
     * None of these four methods touches mLayout itself; they only switch the three overlays.
     */
    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
    }

    private void showError() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        mTopBar.getBackView().setOnClickListener(new AgreementBackClickListener(this));
    }

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        if (getActivity() != null) {
            // The WebView is built with the application context, so it holds no reference to the
            // activity.
            webView = new WebView(getActivity().getApplicationContext());
        }
        mLayout.addView(webView);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new AgreementWebViewClient());

        // Loading starts only after the WebView exists and is attached, because showAgreement
        // writes into it.
        mPresenter.loadAgreement();
    }

    /**
     * Each clicked link is loaded in this same WebView, and returning true keeps the navigation
     * inside the fragment instead of passing the URL elsewhere.
     */
    private class AgreementWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void showAgreement(AgreementInfo agreement) {
        // A null agreement shows the empty overlay and leaves the title and the WebView untouched.
        if (agreement == null) {
            showEmpty();
        } else {
            mTopBar.setTitle(agreement.getTitle());
            // The content is passed through HtmlUtils.toHtml and loaded as UTF-8 HTML with
            // about:blank as the base URL. Relative links therefore have no site to resolve
            // against.
            webView.loadDataWithBaseURL("about:blank", HtmlUtils.toHtml(agreement.getContent()), "text/html", "utf-8", null);
            showContent();
        }
    }

    @Override
    public void onLoadStart() {
        showLoading();
    }

    @Override
    public void onLoadFailed() {
        showError();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is removed from its parent before it is stopped and destroyed. The field is
        // nulled afterwards so the destroyed instance is not reused.
        final ViewParent parent = webView.getParent();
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
}
