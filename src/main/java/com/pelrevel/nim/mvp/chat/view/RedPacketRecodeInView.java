package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.RedInInfo;
import com.pelrevel.nim.api.result.entity.RedPacketHeadInfo;

import java.util.List;

/**
 * The received red packets page: the head (total received) and the list, a page at a time from an offset.
 */
public interface RedPacketRecodeInView {
    void onHeadInfoLoaded(RedPacketHeadInfo headInfo);

    void showLoadingIfEmpty();

    /** offset 0 is a fresh list; total is how many rows there are in all. */
    void onRecordsLoaded(int offset, List<RedInInfo> list, int total);

    void onLoadMoreFailed();
}
