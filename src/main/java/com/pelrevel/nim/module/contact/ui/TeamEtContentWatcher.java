/*
 * Passes each edit of the add page's text field to the page's onPhoneChanged with the field's full
 * current text. The before and after hooks do nothing, so only onTextChanged reaches the page.
 */
package com.pelrevel.nim.module.contact.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The add page's text changed.
 */
class TeamEtContentWatcher implements TextWatcher {
    final AddFriendTeamFragment_ViewBinding binding;
    final AddFriendTeamFragment target;

    TeamEtContentWatcher(AddFriendTeamFragment_ViewBinding binding, AddFriendTeamFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
