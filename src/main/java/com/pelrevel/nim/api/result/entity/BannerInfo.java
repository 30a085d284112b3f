/*
 * Holds one banner picture address; imageUrl stays null unless filled.
 */
package com.pelrevel.nim.api.result.entity;

public class BannerInfo {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
