// Stand-in for FNSuperWeb (com.fanneng.android:superweb): may stop what a page asks for (the agent's downloads) before it runs.
package com.fanneng.android.web.utils;

public interface WebEventListener {

    String ACTION_DOWNLOAD = "Download";

    /** Return true to stop the action; permissions are the Android permissions it needs. */
    boolean intercept(String url, String[] permissions, String action);
}
