package com.pelrevel.nim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrevel.nim.network.ServerUrls;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        ImCloud.reset();
        backend = BackendServer.start();
        ServerUrls.setHost(backend.url());
        com.pelrevel.nim.network.UploadConfig.upHost = backend.url().replace("http://", "") + "app/qiniu";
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

    /** Taps the current screen's view with that id, then lets the app run a moment. */
    public void click(int id) throws Exception {
        View v = view(id);
        if (v == null) {
            throw new AssertionError("no view " + current.getResources().getResourceEntryName(id) + " on the screen");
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

    /** Logs in through the login screen, as a user does, and waits for the main screen. */
    public void logIn(String phone, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        if (current == null) {
            launch();
        }
        if (!runUntil(8000, () -> topFragment() instanceof com.pelrevel.nim.module.login.ui.LoginFragment)) {
            throw new AssertionError("no login screen");
        }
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
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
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

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }
}
