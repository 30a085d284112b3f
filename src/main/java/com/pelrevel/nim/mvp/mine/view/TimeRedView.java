package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.ReceiveRedInfo;
import com.pelrevel.nim.api.result.entity.RedInInfo;
import com.pelrevel.nim.api.result.entity.TimeRedInfo;

import java.util.List;

/**
 * The timed red packet page: the packet's state, who got a share, the caller's share.
 */
public interface TimeRedView {
    void onTimeRedLoaded(TimeRedInfo info);

    void onRedListLoaded(List<RedInInfo> redList);

    void onReceiveSuccess(ReceiveRedInfo info);

    void showLoadingIfEmpty();

    void onError();

    void onRetry();

    void showToast(String msg);
}
