// Stand-in for the IM UIKit (com.netease.nim.uikit): a row view of a contact list, made by the list for the rows of one type.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

/** Subclasses have a public constructor without arguments. */
public abstract class AbsContactViewHolder<T extends AbsContactItem> {
    protected Context context;
    protected View view;

    public final View create(Context context) {
        this.context = context;
        this.view = inflate(LayoutInflater.from(context));
        return view;
    }

    public abstract View inflate(LayoutInflater inflater);

    public abstract void refresh(ContactDataAdapter adapter, int position, T item);
}
