package com.pelrevel.nim.api.result.entity;

/**
 * A picture of the game hall's banner.
 */
public class RedPackageGameBannerEntity {
    private String carouselImage;

    public String getCarouselImage() {
        return carouselImage;
    }
}
