// Stand-in for the IM UIKit (com.netease.nim.uikit): a recycler adapter whose view types each have a layout and a row filler class.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected List<T> mData;

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerViewHolder>> fillers = new SparseArray<>();
    private final Map<K, RecyclerViewHolder> rowFillers = new HashMap<>();
    private boolean scrolling;

    /** The adapter shows data (the same list object: changes to it show after a notify). */
    public BaseMultiItemQuickAdapter(RecyclerView recyclerView, List<T> data) {
        this.mContext = recyclerView.getContext();
        this.mData = data == null ? new ArrayList<T>() : data;
        setHasStableIds(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    /** Rows of viewType use this layout and are filled by a new viewHolderClass made for each row. */
    protected void addItemType(int viewType, int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        layouts.put(viewType, layoutResId);
        fillers.put(viewType, viewHolderClass);
    }

    protected boolean hasItemType(int viewType) {
        return fillers.get(viewType) != null;
    }

    protected abstract int getViewType(T item);

    /** A key that tells this item from the others. */
    protected abstract String getItemKey(T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    public long getItemId(int position) {
        return getItemKey(mData.get(position)).hashCode();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layouts.get(viewType), parent, false);
        K holder = (K) new BaseViewHolder(view);
        rowFillers.put(holder, newFiller(fillers.get(viewType)));
        return holder;
    }

    private RecyclerViewHolder newFiller(Class<? extends RecyclerViewHolder> type) {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 1 && params[0].isAssignableFrom(getClass())) {
                try {
                    constructor.setAccessible(true);
                    return (RecyclerViewHolder) constructor.newInstance(this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make " + type.getName(), e);
                }
            }
        }
        throw new IllegalStateException(type.getName() + " has no constructor taking " + getClass().getName());
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position), position, scrolling);
    }

    /** Fills a row through its view type's filler; subclasses add to it. */
    @SuppressWarnings("unchecked")
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        RecyclerViewHolder filler = rowFillers.get(holder);
        if (filler != null) {
            filler.convert(holder, item, position, isScrolling);
        }
    }
}
