// Stand-in for the IM UIKit (com.netease.nim.uikit): a multi-type recycler adapter that asks for older items when its first row shows.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    private final RecyclerView recyclerView;
    private RequestFetchMoreListener fetchMoreListener;
    private boolean fetchMoreEnabled;
    private boolean fetching;

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
        this.recyclerView = recyclerView;
    }

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        this.fetchMoreListener = listener;
        this.fetchMoreEnabled = listener != null;
    }

    public void setFetchMoreEnable(boolean enable) {
        this.fetchMoreEnabled = enable && fetchMoreListener != null;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == 0 && fetchMoreEnabled && !fetching) {
            fetching = true;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    fetchMoreListener.onFetchMoreRequested();
                }
            });
        }
    }

    /** Puts the older items on top; an empty list ends the fetching. */
    public void fetchMoreComplete(List<T> older) {
        fetching = false;
        if (older == null || older.isEmpty()) {
            fetchMoreEnabled = false;
            return;
        }
        mData.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }
}
