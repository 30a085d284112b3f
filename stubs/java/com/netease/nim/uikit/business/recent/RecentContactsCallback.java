// Stand-in for the IM UIKit (com.netease.nim.uikit): what a recent contacts list tells its page and asks it for.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onSystemMessageUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** The digest of a message with this attachment, or null for the default one. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** The digest of a tip, or null for the default one. */
    String getDigestOfTipMsg(RecentContact recent);

    String getDigestOfLocal(RecentContact recent);
}
