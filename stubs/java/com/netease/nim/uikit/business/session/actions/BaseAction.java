// Stand-in for the IM UIKit (com.netease.nim.uikit): an entry of the input panel's more-panel, run in its session.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * Requests an action starts use makeRequestCode(code): the panel hands the result back to the action it came from,
 * with code again.
 */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private String type;
    private transient Container container;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    /** The action's place in the panel; it is in the request codes. */
    public void setIndex(int index) {
        this.index = index;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public Fragment getFragment() {
        return container.fragment;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    protected void sendMessage(IMMessage message, RequestCallback<Void> callback) {
        container.proxy.sendMessage(message, callback);
    }

    /** code (0-255) tagged with this action's place. */
    protected int makeRequestCode(int code) {
        return ((index + 1) << 8) + (code & 0xff);
    }

    /** The action a request code made by makeRequestCode belongs to, or -1. */
    public static int actionIndexOf(int requestCode) {
        return (requestCode >> 8) - 1;
    }

    /** The code that was given to makeRequestCode. */
    public static int codeOf(int requestCode) {
        return requestCode & 0xff;
    }
}
