package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.os.Bundle;

import com.pelrevel.nim.dialog.SendBusinessCardDialog;

/**
 * The card was confirmed: returns whose card (and whether a person's, 1, or a team's) with the words to send along,
 * and closes the picker.
 */
final class SendCallback implements SendBusinessCardDialog.OnCardSendListener {
    private final ChooseBusinessCardFragment fragment;

    SendCallback(ChooseBusinessCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardSent(int cardType, String targetId, String text) {
        Bundle data = new Bundle();
        data.putString(ChooseBusinessCardFragment.RESULT_ACCOUNT_KEY, targetId);
        data.putInt(ChooseBusinessCardFragment.RESULT_TYPE_KEY, cardType);
        data.putString(ChooseBusinessCardFragment.RESULT_CONTENT_KEY, text);
        fragment.setFragmentResult(Activity.RESULT_OK, data);
        fragment.pop();
    }
}
