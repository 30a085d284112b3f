// Stand-in for the IM UIKit (com.netease.nim.uikit): messages that mention the account logged in, and the recent contacts that hold such unread messages.
package com.netease.nim.uikit.business.recent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A message mentions accounts through its remote extension: KEY_AIT lists them (the input panel puts them there).
 * Which recent contacts hold a mention is kept while the app runs.
 */
public final class TeamMemberAitHelper {
    public static final String KEY_AIT = "ait";

    private static final Set<String> AITED = new HashSet<>();

    private TeamMemberAitHelper() {
    }

    public static boolean isAitMessage(IMMessage message) {
        if (message == null || message.getRemoteExtension() == null) {
            return false;
        }
        Object accounts = message.getRemoteExtension().get(KEY_AIT);
        return accounts instanceof List && ((List<?>) accounts).contains(NimUIKit.getAccount());
    }

    /** Marks the recent contact when one of messages mentions the account logged in. */
    public static void setRecentContactAited(RecentContact recent, Set<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (isAitMessage(message)) {
                synchronized (AITED) {
                    AITED.add(key(recent));
                }
                return;
            }
        }
    }

    public static boolean hasAitExtension(RecentContact recent) {
        synchronized (AITED) {
            return AITED.contains(key(recent));
        }
    }

    public static void clearRecentContactAited(RecentContact recent) {
        synchronized (AITED) {
            AITED.remove(key(recent));
        }
    }

    public static String getAitAlertString(String content) {
        return "[有人@你] " + content;
    }

    private static String key(RecentContact recent) {
        return recent.getSessionType() + "/" + recent.getContactId();
    }
}
