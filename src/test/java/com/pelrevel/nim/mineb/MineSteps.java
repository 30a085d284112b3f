package com.pelrevel.nim.mineb;

import android.support.v4.app.Fragment;
import android.view.View;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.module.mine.ui.MineFragment;

import org.robolectric.shadows.ShadowToast;

/** Steps a user takes on the Mine tab's sub-pages. */
final class MineSteps {
    private MineSteps() {
    }

    /** Logs 小明 in with the server's member switch on (it shows the wallet, task, mall and notice rows). */
    static void logInAsMember(AppDriver app) throws Exception {
        app.backend.state.hrdbtest = "demo_member";
        app.logIn("13800000000", "123456");
    }

    /** Taps the 我的 tab, then the Mine row with that name (scrolling the list to it), and waits for the page. */
    static <T extends Fragment> T openMineRow(AppDriver app, String row, Class<T> page) throws Exception {
        app.tapText("我的");
        app.run(500);
        app.scrollTo(app.findPage(MineFragment.class).getView(), row);
        app.tapText(row);
        return waitFor(app, page);
    }

    /** Lets the screen draw a few frames (a drawer or a scroller moves only when drawn). */
    static void frames(AppDriver app) throws Exception {
        View decor = app.current().getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            decor.draw(new android.graphics.Canvas(bitmap));
            app.run(50);
        }
    }

    /** Waits for a page of that class to be shown, and for its first answers. */
    static <T extends Fragment> T waitFor(AppDriver app, Class<T> page) throws Exception {
        app.waitForPage(page);
        app.run(1000);
        return app.findPage(page);
    }

    /** Taps the shown text in the list, scrolled down to it as a user does (its clickable row or the text itself). */
    static void tapTextIn(AppDriver app, View list, String text) throws Exception {
        app.scrollTo(list, text);
        app.tapText(list, text);
    }

    /** Runs until that toast is shown; its text (the latest toast) otherwise. */
    static String toast(AppDriver app, String expected) throws Exception {
        app.runUntil(5000, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }
}
