package com.pelrevel.nim.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.module.find.ui.FindFragment;

/** Steps a user takes in the find area: open the 发现 tab, the game hall, a list's row. */
final class FindSteps {
    private FindSteps() {
    }

    /** Logs in as 小明 and opens the 发现 tab. */
    static FindFragment openFindTab(AppDriver app) throws Exception {
        // screen frames come at the clock's pace: an animation (falling rain packets) takes its own time, instead of
        // each frame it asks for moving the clock on
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        app.logIn("13800000000", "123456");
        app.tapText("发现");
        if (!app.runUntil(3000, () -> app.topFragment() instanceof FindFragment)) {
            throw new AssertionError("no find tab: " + app.topFragment());
        }
        return (FindFragment) app.topFragment();
    }

    /** Taps the shown view with that id in the topmost window that has one (dialogs and popups first). */
    static void tapId(AppDriver app, int id) throws Exception {
        for (View root : app.windows()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                v.performClick();
                app.run(300);
                return;
            }
        }
        throw new AssertionError("no view " + app.current().getResources().getResourceEntryName(id) + " on the screen");
    }

    /** Taps the shown text view whose text holds that part (or the clickable row holding it). */
    static void tapTextContaining(AppDriver app, String part) throws Exception {
        View v = containing(app, app.current().getWindow().getDecorView(), part);
        if (v == null) {
            throw new AssertionError("no \"" + part + "\" on the screen: " + app.shownTexts());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.run(300);
    }

    private static View containing(AppDriver app, View v, String part) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return v;
        }
        for (View child : app.shownChildren(v)) {
            View found = containing(app, child, part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Goes back that many pages to the game hall, and stays a moment there (the room's timers tick each second). */
    static void backToTheHall(AppDriver app, int pages) throws Exception {
        for (int i = 0; i < pages; i++) {
            app.current().onBackPressed();
            app.run(300);
        }
        app.run(1500);
        app.waitForPage(com.pelrevel.nim.module.find.ui.redgame.GameHallListNewFragment.class);
    }

    /** Runs until the screen shows that text. */
    static void waitForText(AppDriver app, String text) throws Exception {
        if (!app.runUntil(8000, () -> app.shownTexts().contains(text))) {
            throw new AssertionError("no \"" + text + "\", shown: " + app.topFragment() + " " + app.texts());
        }
    }

    /** The list shown on the screen (of a pager, the current page's). */
    static RecyclerView shownList(AppDriver app) {
        return shownList(app, app.current().getWindow().getDecorView());
    }

    private static RecyclerView shownList(AppDriver app, View v) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        java.util.List<View> children = app.shownChildren(v);
        for (int i = children.size() - 1; i >= 0; i--) {
            RecyclerView found = shownList(app, children.get(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row at that position of the shown list. */
    static void tapRow(AppDriver app, int position) throws Exception {
        RecyclerView list = shownList(app);
        if (list == null) {
            throw new AssertionError("no list on the screen");
        }
        tapRow(app, list, position);
    }

    /** Taps the row at that adapter position of the list. */
    static void tapRow(AppDriver app, RecyclerView list, int position) throws Exception {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        holder.itemView.performClick();
        app.run(300);
    }

    /** GETs the address as a browser does; answers the body. */
    static String fetch(String url) throws java.io.IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
