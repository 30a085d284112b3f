// Stand-in for the IM UIKit (com.netease.nim.uikit): tag bits of recent contacts.
package com.netease.nim.uikit.common;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public final class CommonUtil {
    private CommonUtil() {
    }

    public static boolean isTagSet(RecentContact recent, long tag) {
        return (recent.getTag() & tag) == tag;
    }
}
