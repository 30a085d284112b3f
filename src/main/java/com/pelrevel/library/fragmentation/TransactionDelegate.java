package com.pelrevel.library.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentationMagician;

import com.pelrevel.library.fragmentation.core.anim.FragmentAnimator;

import java.util.List;

/**
 * The page stack of one FragmentManager: every page after the root is added over the one below it (which is hidden)
 * with a back-stack entry named after its class, so popping shows the page below again.
 */
final class TransactionDelegate {
    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final int STANDARD = 0;
    static final int SINGLETOP = 1;
    static final int SINGLETASK = 2;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TransactionDelegate() {
    }

    static void loadRoot(FragmentManager fm, int containerId, Fragment to) {
        bindContainer(to, containerId);
        fm.beginTransaction().add(containerId, to, to.getClass().getName()).commitAllowingStateLoss();
        executePending(fm);
    }

    /** Removes every page of the container and makes {@code to} its only (root) page. */
    static void replaceRoot(FragmentManager fm, int containerId, Fragment to) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            executePending(fm);
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getId() == containerId) {
                ft.remove(f);
            }
        }
        bindContainer(to, containerId);
        ft.add(containerId, to, to.getClass().getName()).commitAllowingStateLoss();
        executePending(fm);
    }

    static void start(FragmentManager fm, int containerId, Fragment from, SupportFragment to, int requestCode,
                      FragmentAnimator animator) {
        bindContainer(to, containerId);
        if (requestCode >= 0 && from instanceof SupportFragment) {
            to.getArguments().putInt(ARG_REQUEST_CODE, requestCode);
            to.resultTarget = (SupportFragment) from;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        Fragment top = topFragment(fm, containerId);
        if (top != null) {
            ft.hide(top);
        }
        String name = to.getClass().getName();
        ft.add(containerId, to, name).addToBackStack(name).commitAllowingStateLoss();
        executePending(fm);
    }

    static void startWithLaunchMode(FragmentManager fm, int containerId, Fragment from, SupportFragment to,
                                    int launchMode, FragmentAnimator animator) {
        if (launchMode != STANDARD) {
            SupportFragment existing = find(fm, to.getClass());
            if (existing != null && (launchMode == SINGLETASK || existing == topFragment(fm, containerId))) {
                popTo(fm, to.getClass(), false);
                Bundle newBundle = to.newBundle != null ? to.newBundle : to.getArguments();
                to.newBundle = null;
                existing.onNewBundle(newBundle);
                return;
            }
        }
        start(fm, containerId, from, to, 0, animator);
    }

    /** Pops the top page; false when only the root is left. */
    static boolean pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }
        fm.popBackStack();
        executePending(fm);
        return true;
    }

    /** Pops every page above the top page of class {@code target} (and that page too when inclusive). */
    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget) {
        String name = target.getName();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStack(fm.getBackStackEntryAt(i).getId(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                executePending(fm);
                return;
            }
        }
        // the target is the root page: pop everything above it (the root itself stays)
        if (find(fm, target) != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            executePending(fm);
        }
    }

    static void startWithPopTo(FragmentManager fm, int containerId, Fragment from, SupportFragment to,
                               Class<?> target, boolean includeTarget, FragmentAnimator animator) {
        boolean targetIsRoot = isRoot(fm, target);
        popTo(fm, target, includeTarget);
        if (includeTarget && targetIsRoot) {
            replaceRoot(fm, containerId, to);
        } else {
            start(fm, containerId, from, to, 0, animator);
        }
    }

    /** Starts {@code to} in place of {@code from}. */
    static void startWithPop(FragmentManager fm, int containerId, Fragment from, SupportFragment to,
                             FragmentAnimator animator) {
        if (fm.getBackStackEntryCount() > 0 && topFragment(fm, containerId) == from) {
            pop(fm);
            start(fm, containerId, from, to, 0, animator);
        } else {
            replaceRoot(fm, containerId, to);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T find(FragmentManager fm, Class<T> cls) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == cls && !f.isRemoving()) {
                return (T) f;
            }
        }
        return null;
    }

    /** The page on top of a container: the last added one that is not hidden. */
    static Fragment topFragment(FragmentManager fm, int containerId) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded() && !f.isHidden() && !f.isRemoving() && (containerId == 0 || f.getId() == containerId)) {
                return f;
            }
        }
        return null;
    }

    /** Gives back to the deepest shown page first; true when a page handled it. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        Fragment top = topFragment(fm, 0);
        if (!(top instanceof SupportFragment)) {
            return false;
        }
        SupportFragment page = (SupportFragment) top;
        if (page.isAdded() && dispatchBackPressed(page.getChildFragmentManager())) {
            return true;
        }
        return page.onBackPressedSupport();
    }

    static void deliverResult(final SupportFragment target, final int requestCode, final int resultCode,
                              final Bundle data) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (target.isAdded()) {
                    target.onFragmentResult(requestCode, resultCode, data);
                }
            }
        });
    }

    private static boolean isRoot(FragmentManager fm, Class<?> target) {
        String name = target.getName();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                return false;
            }
        }
        return find(fm, target) != null;
    }

    private static void bindContainer(Fragment to, int containerId) {
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
            to.setArguments(args);
        }
        args.putInt(ARG_CONTAINER, containerId);
    }

    static void executePending(FragmentManager fm) {
        if (!FragmentationMagician.isExecutingActions(fm) && !fm.isStateSaved()) {
            fm.executePendingTransactions();
        }
    }
}
