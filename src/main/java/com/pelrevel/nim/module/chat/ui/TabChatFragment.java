/*
 * Hosts a web page inside the layout_web container through WebAgent, with a floating button that
 * rebuilds the page from scratch. onCreateView inflates the layout and finds the container and
 * button, then onActivityCreated loads the url field and makes the button call loadUrl again with
 * that field. loadUrl tears down any previous agent before building a new one, and registers a
 * JsBridge under the name "android" whose callbacks arrive at onCallback, which does nothing. The
 * url field is read at activity creation and on each refresh, so setUrl must run before the
 * fragment reaches onActivityCreated to affect the first load.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fanneng.android.web.IWebLayout;
import com.fanneng.android.web.WebAgent;
import com.fanneng.android.web.client.WebCallbackManager;
import com.fanneng.android.web.client.DefaultWebClient;
import com.fanneng.android.web.client.WebSettingsManager;
import com.fanneng.android.web.utils.WebEventListener;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.JsBridge;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class TabChatFragment extends TFragment implements JsBridge.JsCallback {
    
    /**
     * Takes no arguments, so the page address comes only from setUrl.
     */
    public static TabChatFragment newInstance() {
        return new TabChatFragment();
    }
    
    /**
     * WebView自定义布局，需要时重写此方法
     */
    protected IWebLayout getWebLayout() {
        // The null is handed straight to setWebLayout in loadUrl, so subclasses change the web
        // layout only by overriding this.
        return null;
    }
    
    LinearLayout layoutWeb;
    FloatingActionButton fabRefresh;
    private View rootView;
    /**
     * Records the last address passed to loadUrl, whether or not it matches the url field.
     */
    private String currentUrl;
    WebAgent agentWeb;
    String url;
    
    /**
     * Destroys the old agent's web lifecycle and empties the container before building a new
     * agent, so a refresh replaces the web view instead of adding a second one beside it.
     */
    private void loadUrl(String url) {
        currentUrl = url;
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
            layoutWeb.removeAllViews();
        }
        // The -1, -1 layout params are MATCH_PARENT for both sides. The client and listener fields
        // are set by field initialisers, which run before any lifecycle callback, so they are
        // non-null here.
        agentWeb = WebAgent.with(this) //
                .setWebParent(layoutWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebLayout(getWebLayout())
                .setWebSettings(getWebSettings())
                .setWebChromeClient(chromeClient)
                .setPageCallback(resourceListener)
                .setEventListener(pageListener)
                .setNotifyIcon(R.mipmap.download)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnknownUrl()
                .useDefaultDownloader()
                .createWebAgent()
                .ready()
                .go(url);
        // The bridge is attached after go(url) on each rebuild, because every new agent starts
        // without it.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(this));
        
    }
    
    /**
     * Both overrides have empty bodies, so page progress and page titles are ignored.
     */
    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            
        }
        
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    };
    
    /**
     * Both listeners receive this fragment so they can call back into it.
     */
    protected WebEventListener pageListener = new TabChatPageListener(this);
    protected WebCallbackManager.PageCallback resourceListener = new TabChatResourceListener(this);
    
    public com.fanneng.android.web.client.IWebSettings getWebSettings() {
        // Every fragment instance gets settings from the same shared instance.
        return WebSettingsManager.getInstance();
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    @Override
    public void onCallback(String method, String content) {
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by this point, so layoutWeb and fabRefresh are set.
        loadUrl(url);
        fabRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the url field at click time, so a later setUrl value is used on the next
                // refresh.
                loadUrl(url);
            }
        });
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.nim_team_tab_home_page, container, false);
        layoutWeb = (LinearLayout) rootView.findViewById(R.id.layout_web);
        fabRefresh = (FloatingActionButton) rootView.findViewById(R.id.fab_refersh);
        return rootView;
    }
}
