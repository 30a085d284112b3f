package com.pelrevel.nim.module.contact.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The contact picker's search field: the list shows the contacts that match the text (all of them when empty), and
 * the clear button shows while there is text.
 */
class UploadErrorListener implements TextWatcher {
    final ContactSelectFragment fragment;

    UploadErrorListener(ContactSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        fragment.mIvClear.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (fragment.adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            fragment.adapter.load(true);
        } else {
            fragment.adapter.query(text);
        }
    }
}
