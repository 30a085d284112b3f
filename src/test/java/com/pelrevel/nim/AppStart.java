/*
 * Starts the app under Robolectric through AppDriver, optionally launching it twice and logging in
 * as system properties ask, lets it run, then reports where the user ended up. printScreen and
 * capture both get their windows from shownWindows: the activity's own window plus the dialogs and
 * popups attached to it, ordered by window type. As a result, the text dump and the PNG cover the
 * same windows in the same stacking. The driver is stopped in a finally block, so activities and
 * the backend come down even when a step throws.
 */
package com.pelrevel.nim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: `mvn -B -q test -Dtest=AppStart`. Starts the backend stand-in, launches the launcher activity as
 * the home screen does, lets the app run (app.seconds, default 8), prints the screen the user reaches (activity,
 * pages, texts, dialogs) and writes a PNG of it (app.screenshot, default target/app-start.png).
 * -Dapp.login=PHONE:PASSWORD logs in on the login screen first (the backend stand-in knows 13800000000:123456);
 * -Dapp.restart=true starts the app a second time after the first run (what it stored then is read).
 * Not matched by surefire's default includes, so `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Passing true keeps the backend's start-up advert, so the launch passes through it as a
        // real first start would.
        AppDriver app = new AppDriver(true);
        try {
            System.out.println("backend stand-in on " + app.backend.url());
            app.launch();
            // With app.restart, the first run lasts the full app.seconds before the second launch,
            // so whatever the first start stored is already written when the second start reads
            // it.
            if (Boolean.getBoolean("app.restart")) {
                app.run(Long.getLong("app.seconds", 8L) * 1000);
                app.launch();
            }
            // The value splits at its first colon: "13800000000:123456" gives phone 13800000000
            // and password 123456. A non-empty value must contain a colon.
            String login = System.getProperty("app.login", "");
            if (!login.isEmpty()) {
                app.logIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            }
            // run follows every activity the app starts and returns the last one, so the report
            // describes the screen the app navigated to, not the launcher.
            Activity current = app.run(Long.getLong("app.seconds", 8L) * 1000);
            printScreen(current);
            File png = new File(System.getProperty("app.screenshot", "target/app-start.png"));
            capture(current, png);
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            app.stop();
        }
    }

    private static void printScreen(Activity current) {
        StringBuilder out = new StringBuilder("\n===== SCREEN =====\n");
        out.append("activity: ").append(current.getClass().getName()).append('\n');
        if (current instanceof FragmentActivity) {
            out.append("pages:\n");
            // The indent grows by two spaces per level of child fragments, so the nesting of pages
            // shows in the printout.
            appendFragments(out, ((FragmentActivity) current).getSupportFragmentManager().getFragments(), "  ");
        }
        View decor = current.getWindow().getDecorView();
        for (View root : shownWindows(decor)) {
            // Windows are visited lowest first, so the activity's texts come before those of any
            // dialog over it.
            out.append(root == decor ? "texts:\n" : "window above it (dialog or popup):\n");
            appendTexts(out, root);
        }
        if (ShadowToast.shownToastCount() > 0) {
            out.append("latest toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        out.append("==================\n");
        System.out.print(out);
    }

    private static void appendFragments(StringBuilder out, List<Fragment> fragments, String indent) {
        for (Fragment f : fragments) {
            // Null slots and fragments no longer added are skipped; hidden ones are still listed,
            // with a mark.
            if (f == null || !f.isAdded()) {
                continue;
            }
            out.append(indent).append(f.getClass().getSimpleName()).append(f.isHidden() ? " (hidden)" : "").append('\n');
            appendFragments(out, f.getChildFragmentManager().getFragments(), indent + "  ");
        }
    }

    private static void appendTexts(StringBuilder out, View v) {
        if (!v.isShown()) {
            return;
        }
        Rect r = new Rect();
        // getGlobalVisibleRect is false for a view lying wholly off-screen, so only texts that are
        // on screen are printed, with screen bounds such as [0,120][720,168].
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(r)) {
            out.append("  ").append(v.getClass().getSimpleName()).append(" \"").append(((TextView) v).getText())
                    .append("\" at ").append(r.toShortString()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                appendTexts(out, ((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The activity's window and the windows over it (its dialogs and popups), lowest first. */
    private static List<View> shownWindows(View decor) {
        // Dialogs carry the activity's token in their layout params, while popups carry the
        // decor's window token. Any window matching neither, such as another activity's, is left
        // out.
        android.os.IBinder token = ((WindowManager.LayoutParams) decor.getLayoutParams()).token;
        List<View> roots = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!root.isShown() || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (root == decor || lp.token == token || lp.token == decor.getWindowToken()) {
                roots.add(root);
            }
        }
        // List.sort is stable, so windows of equal type keep the window manager's order. Sorting
        // by type puts the base application window first, then dialog-type windows, then panels
        // such as popups.
        roots.sort((a, b) -> Integer.compare(((WindowManager.LayoutParams) a.getLayoutParams()).type,
                ((WindowManager.LayoutParams) b.getLayoutParams()).type));
        return roots;
    }

    /** Draws every shown window of the activity in place, dimming under dialogs. */
    private static void capture(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size, so anything a window draws beyond it is clipped.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : shownWindows(decor)) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            Rect frame = new Rect();
            if (root == decor || lp.gravity == Gravity.NO_GRAVITY) {
                frame.set(0, 0, root.getWidth(), root.getHeight());
            } else {
                // For example, a centred 600x400 dialog in a 720x1280 decor is placed at (60,440),
                // before lp.x and lp.y shift it.
                Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(),
                        new Rect(0, 0, decor.getWidth(), decor.getHeight()), lp.x, lp.y, frame);
            }
            if (root != decor && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // A dimAmount of 0.6 gives alpha 153. The black covers everything drawn so far,
                // but not this window itself.
                canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            // save and restore keep one window's translation from carrying over to the next.
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        // getAbsoluteFile gives a bare file name the working directory as its parent, so the
        // folder can still be created.
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
