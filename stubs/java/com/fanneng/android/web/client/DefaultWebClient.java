// Stand-in for FNSuperWeb (com.fanneng.android:superweb): the agent's WebViewClient; web pages load in the view, links to other apps open after the user agrees, links nothing can open are dropped.
package com.fanneng.android.web.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;

public class DefaultWebClient extends WebViewClient {

    /** How a link to another app is opened; the app always asks the user first. */
    public enum OpenOtherPageWays {
        ASK
    }

    private final Activity activity;
    private final boolean interceptUnknownUrl;

    public DefaultWebClient(Activity activity, boolean interceptUnknownUrl) {
        this.activity = activity;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        final Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return interceptUnknownUrl;
        }
        new AlertDialog.Builder(activity)
                .setMessage("是否离开当前页面，打开其他应用？")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开", (dialog, which) -> activity.startActivity(intent))
                .show();
        return true;
    }
}
