package com.pelrevel.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The app's pull-to-refresh list frame: an ultra-ptr frame with the classic header (arrow, state
 * text and last-update time). The page's PtrHandler loads; the page ends the refresh when its data
 * is in.
 */
public class CommonRefreshLayout extends PtrFrameLayout {

    public CommonRefreshLayout(Context context) {
        this(context, null);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(200);
        setDurationToCloseHeader(1000);
        setKeepHeaderWhenRefresh(true);
        setPullToRefresh(false);
        disableWhenHorizontalMove(true);
    }

    public void finishRefresh() {
        refreshComplete();
    }

    public void completeRefresh() {
        refreshComplete();
    }

    /** true starts a refresh as if pulled (the handler's onRefreshBegin runs); false ends one. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!isRefreshing()) {
                autoRefresh();
            }
        } else {
            refreshComplete();
        }
    }
}
