// Stand-in for the IM UIKit (com.netease.nim.uikit): the session a message list and its actions work in: page, session and proxy.
package com.netease.nim.uikit.business.session.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class Container {
    public final Activity activity;
    public final Fragment fragment;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;

    public Container(Activity activity, Fragment fragment, String account, SessionTypeEnum sessionType,
                     ModuleProxy proxy) {
        this.activity = activity;
        this.fragment = fragment;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
