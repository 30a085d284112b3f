/*
 * Forwards navigation to TransactionDelegate with its own fragment manager and the container it
 * was placed in. It records a result that is delivered to its result target when the page is
 * destroyed. It turns resume, pause and hide changes into onSupportVisible and onSupportInvisible
 * calls, and passes them down to shown child pages. It also shows and hides the soft keyboard and
 * picks up the activity's animations.
 */
package com.pelrevel.library.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelrevel.library.fragmentation.core.anim.FragmentAnimator;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A page of the app: started, popped and given results inside the container its parent manager put it in.
 */
public class SupportFragment extends RxFragment {
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;

    /** The page that started this one for a result (kept while both live). */
    SupportFragment resultTarget;
    /**
     * Set by putNewBundle. A single-top or single-task start of this page's class reads and clears
     * it, and hands it to the existing page in place of this page's own arguments.
     */
    Bundle newBundle;
    /**
     * A page popped without setFragmentResult reports RESULT_CANCELED with null data.
     */
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;
    /**
     * The last visibility dispatched; dispatchVisible compares against it so each change is
     * reported once.
     */
    private boolean supportVisible;

    // ---- navigation ----

    public void start(SupportFragment to) {
        // A request code of -1 wires no result.
        TransactionDelegate.start(getFragmentManager(), containerId(), this, to, -1, animator());
    }

    public void start(SupportFragment to, int launchMode) {
        startWithLaunchMode(to, launchMode);
    }

    public void startWithLaunchMode(SupportFragment to, int launchMode) {
        TransactionDelegate.startWithLaunchMode(getFragmentManager(), containerId(), this, to, launchMode, animator());
    }

    public void startForResult(SupportFragment to, int requestCode) {
        TransactionDelegate.start(getFragmentManager(), containerId(), this, to, requestCode, animator());
    }

    /** Starts {@code to} in this page's container; {@code resultTarget} gets its result. */
    public void startForResult(SupportFragment to, int requestCode, SupportFragment resultTarget) {
        // Only the result target changes; the container and the manager stay this page's.
        TransactionDelegate.start(getFragmentManager(), containerId(), resultTarget, to, requestCode, animator());
    }

    public void startWithPop(SupportFragment to) {
        TransactionDelegate.startWithPop(getFragmentManager(), containerId(), this, to, animator());
    }

    public void startWithPopTo(SupportFragment to, Class<?> target, boolean includeTarget) {
        TransactionDelegate.startWithPopTo(getFragmentManager(), containerId(), this, to, target, includeTarget, animator());
    }

    public void startWithPopTo(SupportFragment to, int launchMode, Class<?> target, boolean includeTarget) {
        startWithPopTo(to, target, includeTarget);
    }

    public void pop() {
        TransactionDelegate.pop(getFragmentManager());
    }

    public void popTo(Class<?> target, boolean includeTarget) {
        TransactionDelegate.popTo(getFragmentManager(), target, includeTarget);
    }

    public <T extends Fragment> T findFragment(Class<T> cls) {
        return TransactionDelegate.find(getFragmentManager(), cls);
    }

    public void loadRootFragment(int containerId, SupportFragment to) {
        TransactionDelegate.loadRoot(getChildFragmentManager(), containerId, to);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(getFragmentManager(), containerId(), this);
    }

    // ---- results ----

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Arguments given again to a page brought back to the top by a single-task start. */
    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    public void onNewBundle(Bundle args) {
    }

    // ---- back key and visibility ----

    /** Return true when the page handled the back key itself. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Not reported while the page is hidden or its parent isn't shown. Such a page is reported
        // later by onHiddenChanged or by its parent's dispatch.
        if (!isHidden() && parentVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause always reports invisible; the repeated-state check drops it when the page is
        // already invisible.
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before resume, the change is left to onResume.
        if (isResumed()) {
            dispatchVisible(!hidden && parentVisible());
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first so the result is delivered only once.
        SupportFragment target = resultTarget;
        resultTarget = null;
        // No result is sent while the activity is finishing. The request code comes from the
        // arguments startNow wrote when it set the target.
        if (target != null && getArguments() != null && getActivity() != null && !getActivity().isFinishing()) {
            TransactionDelegate.deliverResult(target, getArguments().getInt(TransactionDelegate.ARG_REQUEST_CODE),
                    resultCode, resultData);
        }
        super.onDestroy();
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        // A page with no SupportFragment parent counts its parent as shown.
        return !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible();
    }

    private void dispatchVisible(boolean visible) {
        // Example: onHiddenChanged(false) shows the page, then onResume calls
        // dispatchVisible(true) again, and this check drops the second call.
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            // Shown, resumed child pages follow the parent; each child's own check skips it when
            // it already has that state.
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && !child.isHidden() && child.isResumed()) {
                    ((SupportFragment) child).dispatchVisible(visible);
                }
            }
        }
    }

    // ---- soft input ----

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // The window token comes from the focused view, else from the page's view; with neither,
        // nothing happens.
        View view = focus != null ? focus : getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput(View view) {
        if (view == null || getContext() == null) {
            return;
        }
        // The input method shows for the focused view, so focus is taken first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    // ---- swipe back ----

    /** The pages have no swipe-back gesture: the switch the pages set changes nothing. */
    public void setSwipeBackEnable(boolean enable) {
    }

    // ---- helpers ----

    FragmentAnimator animator() {
        // Returns null outside a SupportActivity; starts then run without custom animations.
        return getActivity() instanceof SupportActivity ? ((SupportActivity) getActivity()).getFragmentAnimator() : null;
    }

    int containerId() {
        Bundle args = getArguments();
        // ARG_CONTAINER is written when a page is started through TransactionDelegate. Without it,
        // getId is used, which is the id of the container the fragment was added to.
        int id = args == null ? 0 : args.getInt(TransactionDelegate.ARG_CONTAINER);
        return id != 0 ? id : getId();
    }
}
