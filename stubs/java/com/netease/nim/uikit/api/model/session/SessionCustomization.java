// Stand-in for the IM UIKit (com.netease.nim.uikit): what a chat session offers: the actions of the input panel's more-panel.
package com.netease.nim.uikit.api.model.session;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    /** The actions of the more-panel, in order. */
    public ArrayList<BaseAction> actions;

    /** Whether the input panel offers stickers (none are bundled here). */
    public boolean withSticker;

    /** A result the chat page got; a customization may hand it to its actions. */
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
    }
}
