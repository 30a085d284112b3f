package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.RedOutInfo;
import com.pelrevel.nim.api.result.entity.RedPacketHeadInfo;

import java.util.List;

/**
 * The sent red packets page: the head (total sent) and the list, a page at a time from an offset.
 */
public interface RedPacketRecodeOutView {
    void showHeadInfo(RedPacketHeadInfo headInfo);

    void onLoading();

    /** offset 0 is a fresh list; totalSize is how many rows there are in all. */
    void onDataLoaded(int offset, List<RedOutInfo> list, int totalSize);

    void onLoadFailed();
}
