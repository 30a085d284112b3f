package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fanneng.android.web.d_2;
import com.fanneng.android.web.q;
import com.fanneng.android.web.a.a_2;
import com.fanneng.android.web.a.n_2;
import com.fanneng.android.web.a.u;
import com.fanneng.android.web.utils.f_2;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.JsBridge;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Hosts a web page inside layoutWeb and acts as the JsCallback for the JsBridge it registers.
 * onCallback is empty, so calls from the page have no effect here.
 */
public class TabChatFragment extends TFragment implements JsBridge.JsCallback {
    
    public static TabChatFragment newInstance() {
        return new TabChatFragment();
    }
    
    /**
     * WebView自定义布局，需要时重写此方法
     */
    protected d_2 getWebLayout() {
        return null;
    }
    
    LinearLayout layoutWeb;
    FloatingActionButton fabRefresh;
    private View rootView;
    private String currentUrl;
    q agentWeb;
    String url;
    
    /**
     * Each call runs the whole builder chain again and replaces agentWeb. currentUrl keeps the
     * last url passed in.
     */
    private void loadUrl(String url) {
        currentUrl = url;
        agentWeb = q.a(this) //
                .a(layoutWeb, new LinearLayout.LayoutParams(-1, -1))
                .b()
                .a(getWebLayout())
                .a(getWebSettings())
                .a(chromeClient)
                .a(resourceListener)
                .a(pageListener)
                .a(R.mipmap.download)
                .a(n_2.b_2.ASK)
                .c()
                .d()
                .b()
                .a()
                .a(url);
        // The bridge gets this fragment as its JsCallback and is registered under the name
        // "android".
        agentWeb.i().a("android", new JsBridge(this));
        
    }
    
    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            
        }
        
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    };
    
    protected f_2 pageListener = new TabChatPageListener(this);
    protected a_2.b_2 resourceListener = new TabChatResourceListener(this);
    
    public com.fanneng.android.web.a.B getWebSettings() {
        return u.b();
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    @Override
    public void onCallback(String method, String content) {
    }
    
    /**
     * This runs after onCreateView, so layoutWeb and fabRefresh are already found. setUrl must be
     * called before this point; newInstance never sets url, so without it loadUrl gets null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadUrl(url);
        fabRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh reloads the url field, not currentUrl.
                loadUrl(url);
            }
        });
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_team_tab_home_page, container, false);
        layoutWeb = (LinearLayout) rootView.findViewById(R.id.layout_web);
        fabRefresh = (FloatingActionButton) rootView.findViewById(R.id.fab_refersh);
        return rootView;
    }
}
