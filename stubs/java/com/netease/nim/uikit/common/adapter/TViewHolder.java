// Stand-in for the IM UIKit (com.netease.nim.uikit): a row of a TAdapter: inflates its layout once and shows the item of its position.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** Subclasses have a public constructor without arguments. */
public abstract class TViewHolder {
    /** The row. */
    protected View view;
    protected Context context;
    protected TAdapter adapter;
    protected int position;

    protected abstract int getResId();

    /** Finds the row's views. */
    protected abstract void inflate();

    protected abstract void refresh(Object item);

    protected TAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }

    final View create(Context context, TAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        this.view = LayoutInflater.from(context).inflate(getResId(), null);
        inflate();
        return view;
    }

    final void show(int position, Object item) {
        this.position = position;
        refresh(item);
    }
}
