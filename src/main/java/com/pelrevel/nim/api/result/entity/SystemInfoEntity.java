package com.pelrevel.nim.api.result.entity;

/**
 * Server switches for the Mine tab: gameCollectIsShow "1" shows the 游戏汇总 row.
 */
public class SystemInfoEntity {
    private String gameCollectIsShow;

    public String getGameCollectIsShow() {
        return gameCollectIsShow;
    }
}
