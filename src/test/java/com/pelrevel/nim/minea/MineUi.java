package com.pelrevel.nim.minea;

import com.pelrevel.nim.AppDriver;

/** The way into the mine pages: the 我的 tab. */
final class MineUi {
    private MineUi() {
    }

    /** Logs in and opens the 我的 tab. */
    static void openMine(AppDriver app) throws Exception {
        app.logIn("13800000000", "123456");
        app.tapText("我的");
        app.run(1500);
    }
}
