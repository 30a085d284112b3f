/*
 * Limits the bullfight send form's amount to two decimals by editing the typed text in place, and
 * notifies the fragment only when no edit was needed.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The amount field of the bullfight send form: keeps at most two decimals (a leading "." becomes "0.").
 */
final class AmountTextWatcher implements TextWatcher {
    private final TeamBullfightSendRedPackFragment fragment;
    private final EditText editText;

    AmountTextWatcher(TeamBullfightSendRedPackFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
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
        if (text.startsWith(".")) {
            // Inserting re-runs this method on "0.…", which then checks the decimals and notifies,
            // so this pass stops here.
            s.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        // E.g. "12.345": dot 2, 6-2-1 = 3 decimals, so the delete from index 5 leaves "12.34".
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, s.length());
            editText.setSelection(s.length());
            return;
        }
        fragment.onAmountInput();
    }
}
