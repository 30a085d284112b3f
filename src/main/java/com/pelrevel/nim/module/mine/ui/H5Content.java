package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;

import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.nim.network.ServerUrls;

/**
 * The server's web pages of the settings page (help, feedback, about us, privacy, user agreement), each opened
 * in the app's web page screen over the current activity.
 */
public final class H5Content {
    private static final H5Content INSTANCE = new H5Content();

    private H5Content() {
    }

    public static H5Content getInstance() {
        return INSTANCE;
    }

    public void showContactWeb() {
        open("帮助中心", "h5/help");
    }

    public void showFeedbackWeb() {
        open("意见反馈", "h5/feedback");
    }

    public void showAboutUsWeb() {
        open("关于我们", "h5/about");
    }

    public void showPrivacyPolicy() {
        open("隐私声明", "h5/privacy");
    }

    public void showRegisterProtocolWeb() {
        open("用户协议", "h5/protocol");
    }

    private void open(String title, String page) {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null) {
            WebViewActvity.start(activity, title, ServerUrls.PRIMARY_URL + ServerUrls.APP_PATH + page);
        }
    }
}
