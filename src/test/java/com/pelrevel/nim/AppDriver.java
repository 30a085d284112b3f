package com.pelrevel.nim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.pelrevel.nim.network.ServerUrls;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import standin.im.ImCloud;

/**
 * Runs the app as a user does: the backend stand-in on a loopback port, the launcher activity, and a clock that moves
 * real time (RxJava's threads, the network) and the main looper's time together; each activity the app starts is
 * started in turn.
 */
public class AppDriver {
    private static final long STEP_MS = 50;

    public final BackendServer backend;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity current;

    public AppDriver() throws Exception {
        this(false);
    }

    /**
     * withAdvert: the backend stand-in keeps its start-up advert, which the splash goes on to (3 s more); the tests of
     * other jobs start without it.
     */
    public AppDriver(boolean withAdvert) throws Exception {
        freshSingletons();
        ImCloud.reset();
        backend = BackendServer.start();
        ServerUrls.setHost(backend.url());
        com.pelrevel.nim.network.UploadConfig.upHost = backend.url().replace("http://", "") + "app/qiniu";
        if (!withAdvert) {
            backend.state.banners.remove("startup_page");
        }
    }

    /**
     * The app's process-wide singletons outlive a Robolectric test while its clock and its application start anew:
     * they are put back as a new process has them (the tap guards with no last tap, the app lock's screen watcher
     * unregistered and with no screen).
     */
    private static void freshSingletons() throws ReflectiveOperationException {
        for (Object guard : new Object[] {com.pelrevel.nim.util.AccountManager.getInstance(),
                com.pelrevel.nim.util.ClickUtil.getInstance(), com.pelrevel.nim.helper.ClickGuard.getInstance()}) {
            Field last = guard.getClass().getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(guard, 0L);
        }
        Object lock = com.pelrevel.nim.module.mine.ui.lock.LockManager.getInstance();
        Field registered = lock.getClass().getDeclaredField("registered");
        registered.setAccessible(true);
        registered.setBoolean(lock, false);
        Field started = lock.getClass().getDeclaredField("started");
        started.setAccessible(true);
        ((Set<?>) started.get(lock)).clear();
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public Activity launch() throws Exception {
        return launch(new Intent());
    }

    /** Starts the launcher activity with the given extras. */
    public Activity launch(Intent extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.putExtras(extras);
        current = start(intent);
        return current;
    }

    public Activity current() {
        return current;
    }

    /** Lets the app run for the given time, following every activity it starts. */
    public Activity run(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.nanoTime() + millis * 1_000_000L;
        while (System.nanoTime() < end) {
            Thread.sleep(STEP_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                ActivityController<? extends Activity> previous = controllerOf(current);
                if (previous != null) {
                    previous.pause();
                }
                Activity started = start(next);
                if (started == null) {
                    if (previous != null) {
                        previous.resume();
                    }
                    continue;
                }
                if (previous != null) {
                    previous.stop();
                    if (previous.get().isFinishing()) {
                        previous.destroy();
                    }
                }
                current = started;
            }
        }
        return current;
    }

    /** Runs until the condition holds, at most the given time; true when it held. */
    public boolean runUntil(long maxMillis, java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.nanoTime() + maxMillis * 1_000_000L;
        while (System.nanoTime() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(STEP_MS);
        }
        return condition.getAsBoolean();
    }

    /** Types into the current screen's text field with that id. */
    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** Types into the text field with that id of that page. */
    public void type(Fragment page, int id, String text) {
        ((TextView) page.getView().findViewById(id)).setText(text);
    }

    /** Taps the current screen's view with that id, then lets the app run a moment. */
    public void click(int id) throws Exception {
        View v = view(id);
        if (v == null) {
            throw new AssertionError("no view " + current.getResources().getResourceEntryName(id) + " on the screen");
        }
        v.performClick();
        run(300);
    }

    /** Taps the shown view with that id in that page (not a same-id view of another page), then lets the app run. */
    public void click(Fragment page, int id) throws Exception {
        View v = page.getView().findViewById(id);
        if (v == null || !v.isShown()) {
            throw new AssertionError("no shown view " + page.getResources().getResourceEntryName(id) + " in " + page);
        }
        v.performClick();
        run(300);
    }

    /** The shown view with that id: in the top page first, then anywhere in the activity. */
    public View view(int id) {
        Fragment top = topFragment();
        View v = top != null && top.getView() != null ? top.getView().findViewById(id) : null;
        return v != null ? v : current.findViewById(id);
    }

    /** Starts the app (unless it runs) and waits for the login screen; the phone-state permission is granted. */
    public void openLoginScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        if (current == null) {
            launch();
        }
        if (!runUntil(8000, () -> topFragment() instanceof com.pelrevel.nim.module.login.ui.LoginFragment)) {
            throw new AssertionError("no login screen");
        }
    }

    /** Logs in through the login screen, as a user does, and waits for the main screen. */
    public void logIn(String phone, String password) throws Exception {
        openLoginScreen();
        type(com.pelrevel.nim.jdwl2.R.id.et_phone, phone);
        type(com.pelrevel.nim.jdwl2.R.id.et_pwd, password);
        click(com.pelrevel.nim.jdwl2.R.id.btn_login);
        if (!runUntil(8000, () -> findPage(com.pelrevel.nim.module.main.ui.MainFragment.class) != null)) {
            throw new AssertionError("not logged in: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * What another user's app would ask the backend: a form POST to the path as that user (a session is opened for
     * them when they have none). Don't use it for the user logged in on the screen. Answers the JSON text.
     */
    public String request(String phone, String path, String... nameValues) throws java.io.IOException {
        standin.backend.BackendState.User user = backend.state.userByPhone(phone);
        String token;
        synchronized (backend.state) {
            token = user.token.isEmpty() ? backend.state.newSession(user) : user.token;
        }
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            form.add(nameValues[i], nameValues[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.url() + "app/" + path)
                .header("token", token).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** A page of that class in the current activity (shown or not). */
    public <T extends Fragment> T findPage(Class<T> cls) {
        if (!(current instanceof FragmentActivity)) {
            return null;
        }
        return find(((FragmentActivity) current).getSupportFragmentManager().getFragments(), cls);
    }

    /** Runs until a page of that class is shown (at most 8 s); answers it. */
    public <T extends Fragment> T waitForPage(Class<T> cls) throws Exception {
        if (!runUntil(8000, () -> findPage(cls) != null && findPage(cls).isVisible())) {
            throw new AssertionError("no " + cls.getSimpleName() + ", shown: " + topFragment() + " " + texts());
        }
        return findPage(cls);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (f == null) {
                continue;
            }
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager().getFragments(), cls);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    public void stop() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                ActivityController<? extends Activity> c = controllers.get(i);
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // an activity that can't be taken down cleanly at the end of a run
            }
        }
        backend.stop();
    }

    /** The shown page of the current activity: the top support fragment, and its shown child if it has one. */
    public Fragment topFragment() {
        if (!(current instanceof FragmentActivity)) {
            return null;
        }
        Fragment top = shown(((FragmentActivity) current).getSupportFragmentManager().getFragments());
        while (top != null) {
            Fragment child = shown(top.getChildFragmentManager().getFragments());
            if (child == null) {
                break;
            }
            top = child;
        }
        return top;
    }

    /** The texts shown on the current activity's screen, top to bottom. */
    public List<String> texts() {
        return texts(current.getWindow().getDecorView());
    }

    /** The texts that page shows, top to bottom; of a pager, all its pages'. */
    public List<String> texts(Fragment page) {
        return texts(page.getView());
    }

    /** The texts shown under root (a page's view, a dialog's window), top to bottom; of a pager, all its pages'. */
    public List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, false);
        return texts;
    }

    /**
     * The texts a user sees: the current activity's window, then the dialogs and popups above it; of a pager of pages,
     * only the current page's.
     */
    public List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        List<View> roots = windows();
        Collections.reverse(roots);
        for (View root : roots) {
            collect(root, texts, true);
        }
        return texts;
    }

    private void collect(View v, List<String> texts, boolean currentPages) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        for (View child : currentPages ? shownChildren(v) : children(v)) {
            collect(child, texts, currentPages);
        }
    }

    private static List<View> children(View v) {
        List<View> children = new ArrayList<>();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                children.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return children;
    }

    /** The child views a user sees: of a pager of pages, only the current page. */
    public List<View> shownChildren(View v) {
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() instanceof FragmentPagerAdapter) {
            ViewPager pager = (ViewPager) v;
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            return page == null ? Collections.<View>emptyList() : Collections.singletonList(page);
        }
        return children(v);
    }

    /**
     * Scrolls down to the text as a user does: the lists under root (root too), or root itself when it holds none;
     * true when the text is shown.
     */
    public boolean scrollTo(View root, String text) throws Exception {
        List<RecyclerView> lists = views(root, RecyclerView.class);
        for (int step = 0; step < 20 && findText(root, text) == null; step++) {
            if (lists.isEmpty()) {
                root.scrollBy(0, 100);
            }
            for (RecyclerView list : lists) {
                list.scrollBy(0, 100);
            }
            run(100);
        }
        return findText(root, text) != null;
    }

    /** Every view of that class under root (root too), shown or not, top to bottom. */
    public <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) {
            out.add(cls.cast(root));
        }
        for (View child : children(root)) {
            out.addAll(views(child, cls));
        }
        return out;
    }

    /**
     * The windows on the screen, the topmost first: the popups and dialogs, then the current activity's (the windows
     * of the activities under it are left out).
     */
    public List<View> windows() {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() != current) {
                roots.remove(c.get().getWindow().peekDecorView());
            }
        }
        Collections.reverse(roots);
        return roots;
    }

    /** The shown text view under root whose text is exactly that, or null. */
    public TextView findText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (View child : children(root)) {
            TextView found = findText(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view whose text is exactly that, in the windows on the screen (the topmost first), or null. */
    public TextView findText(String text) {
        for (View root : windows()) {
            TextView found = findText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown text in the topmost window that has it (see tapText(root, text)). */
    public void tapText(String text) throws Exception {
        tapText(windowWith(text), text);
    }

    /**
     * Taps the shown text under root as a user taps the row or button that holds it: the nearest clickable view from
     * the text up to root (the text itself when none is); then lets the app run a moment.
     */
    public void tapText(View root, String text) throws Exception {
        View v = holder(root, text, false);
        v.performClick();
        run(300);
    }

    /** Presses the shown text in the topmost window that has it long (see longPressText(root, text)). */
    public void longPressText(String text) throws Exception {
        longPressText(windowWith(text), text);
    }

    /** Presses the nearest long-clickable view holding the shown text under root, then lets the app run a moment. */
    public void longPressText(View root, String text) throws Exception {
        View v = holder(root, text, true);
        v.performLongClick();
        run(300);
    }

    private View windowWith(String text) {
        for (View root : windows()) {
            if (findText(root, text) != null) {
                return root;
            }
        }
        throw new AssertionError("no \"" + text + "\" on the screen: " + shownTexts());
    }

    private View holder(View root, String text, boolean longPress) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on the screen: " + texts(root));
        }
        View holder = v;
        while (!(longPress ? holder.isLongClickable() : holder.isClickable()) && holder != root
                && holder.getParent() instanceof View) {
            holder = (View) holder.getParent();
        }
        return (longPress ? holder.isLongClickable() : holder.isClickable()) ? holder : v;
    }

    /** The dialog on the screen (the latest shown, while it shows), or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Types the digits on the pay-password keypad of the dialog on the screen, then lets the app run a moment. */
    public void typePayPwd(String digits) throws Exception {
        Dialog d = dialog();
        View keys = d == null ? null : d.findViewById(com.pelrevel.nim.jdwl2.R.id.grid_key);
        if (keys == null) {
            throw new AssertionError("no pay-password keypad: " + dialogTexts());
        }
        for (char c : digits.toCharArray()) {
            tapText(keys, String.valueOf(c));
        }
        run(1000);
    }

    /** The texts of the dialog on the screen; none when no dialog shows. */
    public List<String> dialogTexts() {
        Dialog dialog = dialog();
        return dialog == null ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    /** Taps the shown text in the dialog on the screen (see tapText(root, text)). */
    public void tapInDialog(String text) throws Exception {
        Dialog dialog = dialog();
        if (dialog == null) {
            throw new AssertionError("no dialog shows (for \"" + text + "\")");
        }
        tapText(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the shown text in a window above the current activity's (a popup menu, a dialog; the topmost first). */
    public void tapInPopup(String text) throws Exception {
        for (View root : windows()) {
            if (root != current.getWindow().getDecorView() && findText(root, text) != null) {
                tapText(root, text);
                return;
            }
        }
        throw new AssertionError("no popup with \"" + text + "\": " + shownTexts());
    }

    private static Fragment shown(List<Fragment> fragments) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null) {
                return null;
            }
            intent = new Intent(intent).setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    public ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }
}
