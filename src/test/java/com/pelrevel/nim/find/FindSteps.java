package com.pelrevel.nim.find;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.module.find.ui.FindFragment;

/** Steps a user takes in the find area: open the 发现 tab, tap what shows a text. */
final class FindSteps {
    private FindSteps() {
    }

    /** Logs in as 小明 and opens the 发现 tab. */
    static FindFragment openFindTab(AppDriver app) throws Exception {
        newTapGuard();
        // screen frames come at the clock's pace: an animation (falling rain packets) takes its own time, instead of
        // each frame it asks for moving the clock on
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        app.logIn("13800000000", "123456");
        tapText(app, "发现");
        if (!app.runUntil(3000, () -> app.topFragment() instanceof FindFragment)) {
            throw new AssertionError("no find tab: " + app.topFragment());
        }
        return (FindFragment) app.topFragment();
    }

    /**
     * The app's guards against repeated taps keep the time of the last tap in process-wide objects; each test is a
     * new start of the app (with a new clock), so the guard starts afresh too.
     */
    static void newTapGuard() throws Exception {
        for (Object guard : new Object[]{com.pelrevel.nim.util.AccountManager.getInstance(),
                com.pelrevel.nim.util.ClickUtil.getInstance()}) {
            java.lang.reflect.Field last = guard.getClass().getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(guard, 0L);
        }
    }

    /** Taps the shown view with that text (or the clickable row holding it), then lets the app run a moment. */
    static void tapText(AppDriver app, String text) throws Exception {
        View v = shownWithText(app, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on the screen: " + app.texts());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.run(300);
    }

    /** Taps the shown view with that id in the topmost window that has one (dialogs and popups first). */
    static void tapId(AppDriver app, int id) throws Exception {
        java.util.List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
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
        View v = containing(app.current().getWindow().getDecorView(), part);
        if (v == null) {
            throw new AssertionError("no \"" + part + "\" on the screen: " + shownTexts(app));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.run(300);
    }

    private static View containing(View v, String part) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return v;
        }
        for (View child : children(v)) {
            View found = containing(child, part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with that text in the topmost window that has one (popups and dialogs first), or null. */
    static View shownWithText(AppDriver app, String text) {
        java.util.List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = withText(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with that text, or null. */
    static View withText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (View child : children(v)) {
            View found = withText(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs until a page of that class is the shown page. */
    static <T extends Fragment> T waitForPage(AppDriver app, Class<T> cls) throws Exception {
        if (!app.runUntil(8000, () -> app.findPage(cls) != null && app.findPage(cls).isVisible())) {
            throw new AssertionError("no " + cls.getSimpleName() + ", shown: " + app.topFragment() + " " + app.texts());
        }
        return app.findPage(cls);
    }

    /** Goes back that many pages to the game hall, and stays a moment there (the room's timers tick each second). */
    static void backToTheHall(AppDriver app, int pages) throws Exception {
        for (int i = 0; i < pages; i++) {
            app.current().onBackPressed();
            app.run(300);
        }
        app.run(1500);
        waitForPage(app, com.pelrevel.nim.module.find.ui.redgame.GameHallListNewFragment.class);
    }

    /** Runs until the shown page shows that text. */
    static void waitForText(AppDriver app, String text) throws Exception {
        if (!app.runUntil(8000, () -> shownWithText(app, text) != null)) {
            throw new AssertionError("no \"" + text + "\", shown: " + app.topFragment() + " " + app.texts());
        }
    }

    /** The texts of the shown page a user sees (of a pager, the current page's), top to bottom. */
    static java.util.List<String> shownTexts(AppDriver app) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(app.current().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, java.util.List<String> texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        for (View child : children(v)) {
            collect(child, texts);
        }
    }

    /** The list shown on the screen (of a pager, the current page's). */
    static RecyclerView shownList(AppDriver app) {
        return shownList(app.current().getWindow().getDecorView());
    }

    private static RecyclerView shownList(View v) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        java.util.List<View> children = children(v);
        for (int i = children.size() - 1; i >= 0; i--) {
            RecyclerView found = shownList(children.get(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The child views a user sees: of a pager of pages, only the current page. */
    static java.util.List<View> children(View v) {
        java.util.List<View> children = new java.util.ArrayList<>();
        if (v instanceof android.support.v4.view.ViewPager
                && ((android.support.v4.view.ViewPager) v).getAdapter() instanceof android.support.v4.app.FragmentPagerAdapter) {
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) v;
            View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            if (page != null) {
                children.add(page);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                children.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return children;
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
