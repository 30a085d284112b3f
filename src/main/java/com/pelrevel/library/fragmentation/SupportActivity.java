/*
 * Acts as the activity side of the page stack. It remembers the container named by
 * loadRootFragment or replaceFragment, and queues starts, pops and finds on its own fragment
 * manager through TransactionDelegate, with the container's top page as the source. The back key
 * goes to the shown pages first, then pops a page, and last ends the activity.
 */
package com.pelrevel.library.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelrevel.library.fragmentation.core.anim.DefaultHorizontalAnimator;
import com.pelrevel.library.fragmentation.core.anim.FragmentAnimator;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * An activity whose pages are SupportFragments stacked in one container (the root page's).
 */
public class SupportActivity extends RxAppCompatActivity {
    /**
     * Stays 0 until loadRootFragment or replaceFragment runs, so the start calls need one of them
     * first. With 0, top() looks at pages of any container.
     */
    private int containerId;

    public void loadRootFragment(int containerId, SupportFragment to) {
        this.containerId = containerId;
        TransactionDelegate.loadRoot(getSupportFragmentManager(), containerId, to);
    }

    /** Replaces every page of the container with {@code to}. */
    public void replaceFragment(int containerId, SupportFragment to) {
        this.containerId = containerId;
        TransactionDelegate.replaceRoot(getSupportFragmentManager(), containerId, to);
    }

    public void start(SupportFragment to) {
        // The container's current top page is the source: it is hidden and, with a request code,
        // gets the result.
        TransactionDelegate.start(getSupportFragmentManager(), containerId, top(), to, -1, getFragmentAnimator());
    }

    public void start(SupportFragment to, int launchMode) {
        startWithLaunchMode(to, launchMode);
    }

    public void startWithLaunchMode(SupportFragment to, int launchMode) {
        TransactionDelegate.startWithLaunchMode(getSupportFragmentManager(), containerId, top(), to, launchMode,
                getFragmentAnimator());
    }

    public void startForResult(SupportFragment to, int requestCode) {
        TransactionDelegate.start(getSupportFragmentManager(), containerId, top(), to, requestCode, getFragmentAnimator());
    }

    public void startWithPopTo(SupportFragment to, Class<?> target, boolean includeTarget) {
        TransactionDelegate.startWithPopTo(getSupportFragmentManager(), containerId, top(), to, target, includeTarget,
                getFragmentAnimator());
    }

    public void startWithPopTo(SupportFragment to, int launchMode, Class<?> target, boolean includeTarget) {
        startWithPopTo(to, target, includeTarget);
    }

    public void pop() {
        TransactionDelegate.pop(getSupportFragmentManager());
    }

    public void popTo(Class<?> target, boolean includeTarget) {
        TransactionDelegate.popTo(getSupportFragmentManager(), target, includeTarget);
    }

    public <T extends Fragment> T findFragment(Class<T> cls) {
        return TransactionDelegate.find(getSupportFragmentManager(), cls);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(getSupportFragmentManager(), containerId, top());
    }

    public ExtraTransaction transaction() {
        return extraTransaction();
    }

    public FragmentAnimator getFragmentAnimator() {
        // Returns a new animator on each call. SupportFragment.animator() calls this too, so
        // overriding onCreateFragmentAnimator changes the animations of every start made by this
        // activity or its pages.
        return onCreateFragmentAnimator();
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system's own back handling never runs here; leaving the
        // activity happens only through handleBack.
        onBackPressedSupport();
    }

    /** The shown pages get the back key first; then the top page is popped; with only the root left, {@link #handleBack()}. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        // Checked at once on the current state; the pop itself is queued.
        if (TransactionDelegate.dispatchBackPressed(fm)) {
            return;
        }
        // pop returns false only with an empty back stack, which means only the root is left.
        if (!TransactionDelegate.pop(fm)) {
            handleBack();
        }
    }

    /** The back key with no page left to pop: the activity ends. */
    public void handleBack() {
        ActivityCompat.finishAfterTransition(this);
    }

    private Fragment top() {
        return TransactionDelegate.topFragment(getSupportFragmentManager(), containerId);
    }
}
