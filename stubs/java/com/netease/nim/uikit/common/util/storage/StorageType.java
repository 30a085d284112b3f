// Stand-in for the IM UIKit (com.netease.nim.uikit): the kinds of files the UIKit stores, each in its own folder.
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_VIDEO("video/");

    private final String path;

    StorageType(String path) {
        this.path = path;
    }

    public String getStoragePath() {
        return path;
    }
}
