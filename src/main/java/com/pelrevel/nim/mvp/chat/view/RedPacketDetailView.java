package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.RedPacketInfo;

/**
 * The red packet detail page: the packet with who took what; the refresh ends after either answer.
 */
public interface RedPacketDetailView {
    void onInfoLoaded(RedPacketInfo info);

    void onRefreshComplete();

    void showToast(String message);
}
