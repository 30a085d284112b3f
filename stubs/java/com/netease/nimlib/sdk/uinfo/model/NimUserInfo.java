// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    GenderEnum getGenderEnum();

    String getExtension();

    Map<String, Object> getExtensionMap();
}
