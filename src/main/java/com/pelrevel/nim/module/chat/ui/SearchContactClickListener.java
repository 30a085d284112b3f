package com.pelrevel.nim.module.chat.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * The "search contacts" line under the search box: puts the keyboard away and shows what the typed words find.
 */
final class SearchContactClickListener implements View.OnClickListener {
    private final SearchFragment fragment;

    SearchContactClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String input = fragment.mEtContent.getText().toString();
        fragment.hideKeyboard();
        if (!TextUtils.isEmpty(input)) {
            fragment.mList.setVisibility(View.VISIBLE);
            fragment.adapter.query(input);
        }
    }
}
