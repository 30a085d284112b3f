package com.pelrevel.nim.module.chat.ui;

import android.text.TextUtils;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

/**
 * A search of friends, teams and chat records is done: "nothing found" shows when typed words found none.
 */
final class QueryFinishedListener implements ContactDataAdapter.OnQueryFinishListener {
    private final SearchFragment fragment;

    QueryFinishedListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryFinish(boolean empty) {
        boolean typed = !TextUtils.isEmpty(fragment.mEtContent.getText().toString());
        fragment.mEmptyView.setVisibility(empty && typed ? View.VISIBLE : View.GONE);
    }
}
