package com.pelrevel.nim.module.mine.ui;

import com.pelrevel.nim.mvp.mine.model.MineStatistics;

/**
 * Keeps the last click on the Mine tab (for the usage statistics).
 */
public final class DemoCache {
    private static MineStatistics mineEntity;

    private DemoCache() {
    }

    public static void setMineEntity(MineStatistics entity) {
        mineEntity = entity;
    }

    public static MineStatistics getMineEntity() {
        return mineEntity;
    }
}
