// Stand-in for the IM UIKit (com.netease.nim.uikit): what the contact list does when a contact is tapped.
package com.netease.nim.uikit.api.model.contact;

import android.content.Context;

public interface ContactEventListener {
    void onItemClick(Context context, String account);
}
