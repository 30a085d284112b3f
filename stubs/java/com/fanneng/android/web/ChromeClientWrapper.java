// Stand-in for FNSuperWeb (com.fanneng.android:superweb): wraps the caller's X5 WebChromeClient; passes progress, titles and file choosers on (the app's clients take no other call), and also moves the progress bar, reports titles to the page callback and opens a file chooser the caller does not handle.
package com.fanneng.android.web;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.fanneng.android.web.client.WebCallbackManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

final class ChromeClientWrapper extends WebChromeClient {

    interface FileChooser {
        void open(ValueCallback<Uri[]> callback, FileChooserParams params);
    }

    private final WebChromeClient delegate;
    private final ProgressBar indicator;
    private final WebCallbackManager.PageCallback pageCallback;
    private final FileChooser fileChooser;

    ChromeClientWrapper(WebChromeClient delegate, ProgressBar indicator, WebCallbackManager.PageCallback pageCallback, FileChooser fileChooser) {
        this.delegate = delegate == null ? new WebChromeClient() : delegate;
        this.indicator = indicator;
        this.pageCallback = pageCallback;
        this.fileChooser = fileChooser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
        delegate.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        delegate.onReceivedTitle(view, title);
        if (pageCallback != null) {
            pageCallback.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
            return true;
        }
        fileChooser.open(filePathCallback, fileChooserParams);
        return true;
    }
}
