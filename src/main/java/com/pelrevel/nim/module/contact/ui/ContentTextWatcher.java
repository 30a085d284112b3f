/*
 * Reports each edit of the edit page's text field to the fragment as it happens, passing the whole
 * current text.
 */
package com.pelrevel.nim.module.contact.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The edit page's text changed.
 */
class ContentTextWatcher implements TextWatcher {
    final EditProfileFragment_ViewBinding binding;
    final EditProfileFragment target;

    ContentTextWatcher(EditProfileFragment_ViewBinding binding, EditProfileFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The fragment gets the full text after the change, not just the edited span described by
        // start, before and count.
        target.onContentChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
