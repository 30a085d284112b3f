/*
 * Opens a detail search page for one account kind, carrying the search box's current words and the
 * kind as a number.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * "查看更多…" under found customer-service (type "0") or subscription (type "1") accounts: opens all of them.
 */
final class MoreFooterClickListener implements View.OnClickListener {
    private final SearchFragment fragment;
    private final String text;
    private final String type;

    MoreFooterClickListener(SearchFragment fragment, String text, String type) {
        this.fragment = fragment;
        this.text = text;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Only "0" gives the customer-service title; any other type gives the subscription title,
        // and parseInt throws on a non-numeric type.
        String title = "0".equals(type) ? "客服" : "公众号";
        fragment.startFragment(SearchDetailFragment.newInstance(title, fragment.mEtContent.getText().toString(),
                Integer.parseInt(type)));
    }
}
