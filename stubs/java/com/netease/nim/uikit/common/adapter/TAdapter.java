// Stand-in for the IM UIKit (com.netease.nim.uikit): a ListView adapter whose rows are TViewHolders its delegate picks.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    protected final TAdapterDelegate delegate;
    private final List<Class<? extends TViewHolder>> types = new ArrayList<>();

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegate.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends TViewHolder> type = delegate.viewHolderAtPosition(position);
        int index = types.indexOf(type);
        if (index < 0) {
            types.add(type);
            index = types.size() - 1;
        }
        return index < getViewTypeCount() ? index : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Class<? extends TViewHolder> type = delegate.viewHolderAtPosition(position);
        TViewHolder holder = convertView == null ? null : (TViewHolder) convertView.getTag();
        if (holder == null || holder.getClass() != type) {
            try {
                holder = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + type.getName(), e);
            }
            convertView = holder.create(context, this);
            convertView.setTag(holder);
        }
        holder.show(position, getItem(position));
        return convertView;
    }
}
