// Stand-in for the IM UIKit (com.netease.nim.uikit): the digest a recent contact shows when the app gives none.
package com.netease.nim.uikit.api.model.recent;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentCustomization {
    public String getDefaultDigest(RecentContact recent) {
        if (recent.getMsgType() == null) {
            return "";
        }
        switch (recent.getMsgType()) {
            case text:
                return recent.getContent();
            case image:
                return "[图片]";
            case video:
                return "[视频]";
            case file:
                return "[文件]";
            case tip:
                return TextUtils.isEmpty(recent.getContent()) ? "[通知提醒]" : recent.getContent();
            default:
                return TextUtils.isEmpty(recent.getContent()) ? "[自定义消息]" : recent.getContent();
        }
    }
}
