// Stand-in for Umeng share (com.umeng.umsdk:share-core): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA,
    QQ,
    WEIXIN
}
