// Stand-in for FNSuperWeb (com.fanneng.android:superweb): puts an X5 web view (with a progress bar) into the caller's container, applies the settings, sets the callbacks and the JS objects, loads the URL.
package com.fanneng.android.web;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fanneng.android.web.client.DefaultWebClient;
import com.fanneng.android.web.client.IWebSettings;
import com.fanneng.android.web.client.WebCallbackManager;
import com.fanneng.android.web.client.WebSettingsManager;
import com.fanneng.android.web.utils.WebEventListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebAgent {

    private static final int FILE_CHOOSER_REQUEST_CODE = 596;
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private final Activity activity;
    private final Fragment fragment;
    private final WebView webView;
    private final IWebSettings webSettings;
    private ValueCallback<Uri[]> pendingFileCallback;

    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();
    private final WebCreator webCreator = new WebCreator();
    private final Loader loader = new Loader();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity(), fragment);
    }

    private WebAgent(Builder builder) {
        this.activity = builder.activity;
        this.fragment = builder.fragment;
        this.webSettings = builder.webSettings == null ? WebSettingsManager.getInstance() : builder.webSettings;

        ViewGroup layout;
        if (builder.webLayout != null) {
            layout = builder.webLayout.getLayout();
            webView = builder.webLayout.getWeb();
        } else {
            layout = new FrameLayout(activity);
            webView = new WebView(activity);
            layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ProgressBar indicator = null;
        if (builder.useIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, activity.getResources().getDisplayMetrics()));
            layout.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        }
        builder.parent.addView(layout, builder.layoutParams);

        webView.setWebViewClient(new DefaultWebClient(activity, builder.interceptUnknownUrl));
        webView.setWebChromeClient(new ChromeClientWrapper(builder.webChromeClient, indicator, builder.pageCallback, this::openFileChooser));
        if (builder.useDefaultDownloader) {
            final WebEventListener eventListener = builder.eventListener;
            webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
                if (eventListener == null || !eventListener.intercept(url, STORAGE, WebEventListener.ACTION_DOWNLOAD)) {
                    download(url, contentDisposition, mimeType);
                }
            });
        }
    }

    /** Applies the web settings; call before go(url). */
    public WebAgent ready() {
        webSettings.toSetting(webView);
        return this;
    }

    /** Loads url; an empty one leaves the page blank. */
    public WebAgent go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public Loader getLoader() {
        return loader;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Goes one page back; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Hands the files picked in the chooser the agent opened to the page (from onActivityResult). */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || pendingFileCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                result = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        pendingFileCallback.onReceiveValue(result);
        pendingFileCallback = null;
    }

    private void openFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        if (pendingFileCallback != null) {
            pendingFileCallback.onReceiveValue(null);
        }
        pendingFileCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = params == null ? null : params.getAcceptTypes();
        intent.setType(types != null && types.length > 0 && !TextUtils.isEmpty(types[0]) ? types[0] : "*/*");
        if (params != null && params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(intent, null);
        if (fragment != null) {
            fragment.startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE);
        } else {
            activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE);
        }
    }

    /** Hands the file to the system download manager, which shows its own notification. */
    private void download(String url, String contentDisposition, String mimeType) {
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(mimeType)
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(request);
        }
    }

    /** Adds objects the page's JavaScript can call. */
    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebCreator {
        public WebView get() {
            return webView;
        }
    }

    public class Loader {
        public void reload() {
            webView.reload();
        }
    }

    /** Follows the host's lifecycle. */
    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    public static class Builder {

        private final Activity activity;
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private IWebLayout webLayout;
        private IWebSettings webSettings;
        private WebChromeClient webChromeClient;
        private WebCallbackManager.PageCallback pageCallback;
        private WebEventListener eventListener;
        private boolean interceptUnknownUrl;
        private boolean useDefaultDownloader;

        Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        /** The container the web view goes into, with its layout params there. */
        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar over the top of the page while it loads. */
        public Builder useDefaultIndicator() {
            this.useIndicator = true;
            return this;
        }

        /** Keeps the progress bar's theme colour. */
        public Builder defaultProgressBarColor() {
            return this;
        }

        /** null keeps the agent's own layout and web view. */
        public Builder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public Builder setWebSettings(IWebSettings webSettings) {
            this.webSettings = webSettings;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setPageCallback(WebCallbackManager.PageCallback pageCallback) {
            this.pageCallback = pageCallback;
            return this;
        }

        public Builder setEventListener(WebEventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        /** The system download notification keeps its own icon. */
        public Builder setNotifyIcon(int iconResId) {
            // The library puts iconResId on the notification of its own downloader. Here the
            // argument is ignored, because downloads go to the system DownloadManager.
            return this;
        }

        /** Links to other apps open after the user agrees (the only way the app uses). */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            // The argument is ignored. DefaultWebClient always shows its dialog, whereas the
            // library picks the way from this value.
            return this;
        }

        /** Links no installed app can open are dropped instead of loaded. */
        public Builder interceptUnknownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        /** Files the page offers for download go to the system download manager. */
        public Builder useDefaultDownloader() {
            this.useDefaultDownloader = true;
            return this;
        }

        public WebAgent createWebAgent() {
            return new WebAgent(this);
        }
    }
}
