package com.pelrevel.nim.feature.game.view;

import com.pelrevel.nim.api.result.entity.RedPackageGameBannerEntity;
import com.pelrevel.nim.api.result.entity.RedPackageGameTypeEntity;

import java.util.List;

/**
 * The game hall: its banner and its game types (one tab each).
 */
public interface GameHallListView {
    void showGameTypes(List<RedPackageGameTypeEntity> entities);

    void showError();

    void showContent();

    void hideLoading();

    void showBanners(List<RedPackageGameBannerEntity> entities);
}
