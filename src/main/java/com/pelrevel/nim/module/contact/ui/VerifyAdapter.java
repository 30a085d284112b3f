/*
 * TAdapter over VerifyFragment's messages list, with the fragment as view-type delegate. After the
 * base class builds or reuses a row, that row's VerifyMessageHolder gets the fragment as its
 * button listener.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.pelrevel.nim.contact.holder.VerifyMessageHolder;

/**
 * The verification list: each row's buttons answer to the page.
 */
class VerifyAdapter extends TAdapter<SystemMessage> {
    final VerifyFragment fragment;

    VerifyAdapter(VerifyFragment fragment) {
        super(fragment.getContext(), fragment.messages, fragment);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The holder is read from the view's tag, so recycled rows are rewired too. A row with any
        // other tag is returned as is.
        if (view.getTag() instanceof VerifyMessageHolder) {
            ((VerifyMessageHolder) view.getTag()).setListener(fragment);
        }
        return view;
    }
}
