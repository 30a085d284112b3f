// Stand-in for the IM UIKit (com.netease.nim.uikit): what a message list and its actions need from the page that hosts them.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    boolean sendMessage(IMMessage message);

    boolean sendMessage(IMMessage message, RequestCallback<Void> callback);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);

    void forwardMoreMessage();

    void deleteMoreMessage();

    void onUrlLinkClick(String url);
}
