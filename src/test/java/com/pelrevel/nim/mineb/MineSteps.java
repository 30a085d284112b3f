package com.pelrevel.nim.mineb;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.MineFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps a user takes on the Mine tab's sub-pages. */
final class MineSteps {
    private MineSteps() {
    }

    /** Logs 小明 in with the server's member switch on (it shows the wallet, task, mall and notice rows). */
    static void logInAsMember(AppDriver app) throws Exception {
        freshSingletons();
        app.backend.state.hrdbtest = "demo_member";
        app.logIn("13800000000", "123456");
    }

    /**
     * The app's tap guards keep the time of the last tap in singletons; a new app process starts them at zero, but
     * under Robolectric they outlive a test while the clock starts anew, so a test starts them at zero itself (and
     * the app lock's screen watcher as a new process has it).
     */
    static void freshSingletons() throws Exception {
        for (Object guard : new Object[] {com.pelrevel.nim.util.ClickUtil.getInstance(),
                com.pelrevel.nim.util.AccountManager.getInstance(), com.pelrevel.nim.helper.ClickGuard.getInstance()}) {
            java.lang.reflect.Field f = guard.getClass().getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(guard, 0L);
        }
        // the app lock's watcher of screens, likewise: a new process has it unregistered and with no screen
        Object lock = com.pelrevel.nim.module.mine.ui.lock.LockManager.getInstance();
        java.lang.reflect.Field registered = lock.getClass().getDeclaredField("registered");
        registered.setAccessible(true);
        registered.setBoolean(lock, false);
        java.lang.reflect.Field started = lock.getClass().getDeclaredField("started");
        started.setAccessible(true);
        ((java.util.Set<?>) started.get(lock)).clear();
    }

    /** Taps the 我的 tab, then the Mine row with that name (scrolling the list to it), and waits for the page. */
    static <T extends Fragment> T openMineRow(AppDriver app, String row, Class<T> page) throws Exception {
        tapText(app, "我的");
        app.run(500);
        View mine = app.findPage(MineFragment.class).getView();
        for (int step = 0; step < 20 && shown(mine, row) == null; step++) {
            for (RecyclerView list : views(mine, RecyclerView.class)) {
                list.scrollBy(0, 100);
            }
            app.run(100);
        }
        tapText(app, row);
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
        if (!app.runUntil(8000, () -> app.findPage(page) != null && app.findPage(page).isVisible())) {
            throw new AssertionError("no page " + page.getSimpleName() + ", shown: " + app.topFragment() + " "
                    + app.texts());
        }
        app.run(1000);
        return app.findPage(page);
    }

    /** Taps the shown text on the screen (its clickable row or the text itself). */
    static void tapText(AppDriver app, String text) throws Exception {
        tapTextIn(app, app.current().getWindow().getDecorView(), text);
    }

    /** Taps the shown text under that view (its clickable row or the text itself). */
    static void tapTextIn(AppDriver app, View root, String text) throws Exception {
        if (root instanceof RecyclerView) {
            scrollTo(app, root, text);
        }
        View v = null;
        for (TextView t : views(root, TextView.class)) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                v = t;
                break;
            }
        }
        if (v == null) {
            throw new AssertionError("no text " + text + " on the screen: " + app.texts());
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View && target != root) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : v).performClick();
        app.run(300);
    }

    /** Taps the view with that id on the page. */
    static void click(AppDriver app, Fragment page, int id) throws Exception {
        View v = page.getView().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + page.getResources().getResourceEntryName(id) + " on " + page);
        }
        v.performClick();
        app.run(300);
    }

    /** Types into the field with that id on the page. */
    static void type(Fragment page, int id, String text) {
        ((TextView) page.getView().findViewById(id)).setText(text);
    }

    /** The texts shown on the page. */
    static List<String> texts(Fragment page) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(page.getView(), TextView.class)) {
            if (t.isShown() && t.getText().length() > 0) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The texts of the latest dialog shown, or an empty list. */
    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        if (d != null && d.isShowing()) {
            for (TextView t : views(d.getWindow().getDecorView(), TextView.class)) {
                if (t.isShown() && t.getText().length() > 0) {
                    out.add(t.getText().toString());
                }
            }
        }
        return out;
    }

    /** Scrolls the list down to the text, as a user does; true when it is shown. */
    static boolean scrollTo(AppDriver app, View list, String text) throws Exception {
        for (int step = 0; step < 20 && shown(list, text) == null; step++) {
            list.scrollBy(0, 100);
            app.run(100);
        }
        return shown(list, text) != null;
    }

    /** Taps a text of the latest dialog. */
    static void tapInDialog(AppDriver app, String text) throws Exception {
        tapTextIn(app, ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Types the digits on the pay-password keypad of the shown dialog. */
    static void enterPayPwd(AppDriver app, String digits) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing() || d.findViewById(R.id.grid_key) == null) {
            throw new AssertionError("no pay-password keypad: " + dialogTexts());
        }
        View keys = d.findViewById(R.id.grid_key);
        for (char c : digits.toCharArray()) {
            tapTextIn(app, keys, String.valueOf(c));
        }
        app.run(500);
    }

    /** Runs until that toast is shown; its text (the latest toast) otherwise. */
    static String toast(AppDriver app, String expected) throws Exception {
        app.runUntil(5000, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    private static TextView shown(View root, String text) {
        for (TextView t : views(root, TextView.class)) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        collect(root, cls, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }
}
