/*
 * Serves as the engine behind SupportActivity, SupportFragment and ExtraTransaction. Each entry
 * point posts a matching Now method to the main handler, and the Now methods build transactions,
 * commit them allowing state loss and then try to run them at once with executePending. Pages are
 * looked up by class: fragments by their exact class, back-stack entries by class name, so popTo
 * and the launch modes rely on the names startNow writes. Pops go through FragmentationMagician so
 * they still work after the state is saved.
 */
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
 * Like any page change, a navigation call is queued on the main thread and done after the current work, in the
 * order the calls were made; each one then runs to the end at once.
 */
final class TransactionDelegate {
    /**
     * Argument keys written by bindContainer and startNow and read by SupportFragment.
     */
    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    /**
     * Launch modes for startWithLaunchMode. Any value other than STANDARD or SINGLETASK acts as
     * SINGLETOP.
     */
    static final int STANDARD = 0;
    static final int SINGLETOP = 1;
    static final int SINGLETASK = 2;

    /**
     * Bound to the main looper, so posted work runs on the UI thread in posting order, whatever
     * thread the call came from.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TransactionDelegate() {
    }

    /** Runs a page change after the current work on the main thread, in call order. */
    private static void enqueue(Runnable action) {
        HANDLER.post(action);
    }

    static void loadRoot(final FragmentManager fm, final int containerId, final Fragment to) {
        enqueue(() -> loadRootNow(fm, containerId, to));
    }

    static void replaceRoot(final FragmentManager fm, final int containerId, final Fragment to) {
        enqueue(() -> replaceRootNow(fm, containerId, to));
    }

    static void start(final FragmentManager fm, final int containerId, final Fragment from, final SupportFragment to,
                      final int requestCode, final FragmentAnimator animator) {
        enqueue(() -> startNow(fm, containerId, from, to, requestCode, animator));
    }

    static void startWithLaunchMode(final FragmentManager fm, final int containerId, final Fragment from,
                                    final SupportFragment to, final int launchMode, final FragmentAnimator animator) {
        enqueue(() -> startWithLaunchModeNow(fm, containerId, from, to, launchMode, animator));
    }

    /** Pops the top page; false when only the root is left. */
    static boolean pop(final FragmentManager fm) {
        // The count is read at call time. Example: with one entry, two quick pop calls both return
        // true and both queue; the second popNow finds 0 entries and does nothing.
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }
        enqueue(() -> popNow(fm));
        return true;
    }

    static void popTo(final FragmentManager fm, final Class<?> target, final boolean includeTarget) {
        enqueue(() -> popToNow(fm, target, includeTarget));
    }

    static void startWithPopTo(final FragmentManager fm, final int containerId, final Fragment from,
                               final SupportFragment to, final Class<?> target, final boolean includeTarget,
                               final FragmentAnimator animator) {
        enqueue(() -> startWithPopToNow(fm, containerId, from, to, target, includeTarget, animator));
    }

    static void startWithPop(final FragmentManager fm, final int containerId, final Fragment from,
                             final SupportFragment to, final FragmentAnimator animator) {
        enqueue(() -> startWithPopNow(fm, containerId, from, to, animator));
    }

    private static void loadRootNow(FragmentManager fm, int containerId, Fragment to) {
        bindContainer(to, containerId);
        // The root gets no back-stack entry, so back-stack index 0 is the first page started over
        // it.
        fm.beginTransaction().add(containerId, to, to.getClass().getName()).commitAllowingStateLoss();
        executePending(fm);
    }

    /** Removes every page of the container and makes {@code to} its only (root) page. */
    private static void replaceRootNow(FragmentManager fm, int containerId, Fragment to) {
        if (fm.getBackStackEntryCount() > 0) {
            // Popping inclusive from entry 0 takes every started page off in one step.
            final int rootId = fm.getBackStackEntryAt(0).getId();
            popAllowingStateLoss(fm, () -> fm.popBackStack(rootId, FragmentManager.POP_BACK_STACK_INCLUSIVE));
            executePending(fm);
        }
        FragmentTransaction ft = fm.beginTransaction();
        // Whatever is left in the container, the old root included, is removed in the same
        // transaction that adds the new root.
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getId() == containerId) {
                ft.remove(f);
            }
        }
        bindContainer(to, containerId);
        ft.add(containerId, to, to.getClass().getName()).commitAllowingStateLoss();
        executePending(fm);
    }

    private static void startNow(FragmentManager fm, int containerId, Fragment from, SupportFragment to,
                                 int requestCode, FragmentAnimator animator) {
        // Makes sure arguments exist, which the putInt below needs.
        bindContainer(to, containerId);
        // A negative code, or a source that isn't a SupportFragment, wires no result.
        if (requestCode >= 0 && from instanceof SupportFragment) {
            to.getArguments().putInt(ARG_REQUEST_CODE, requestCode);
            to.resultTarget = (SupportFragment) from;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        // The current top is hidden rather than removed, so popping this entry shows it again with
        // its state.
        Fragment top = topFragment(fm, containerId);
        if (top != null) {
            ft.hide(top);
        }
        String name = to.getClass().getName();
        // The class name becomes the entry name that popToNow and isRoot search for.
        ft.add(containerId, to, name).addToBackStack(name).commitAllowingStateLoss();
        executePending(fm);
    }

    private static void startWithLaunchModeNow(FragmentManager fm, int containerId, Fragment from,
                                               SupportFragment to, int launchMode, FragmentAnimator animator) {
        if (launchMode != STANDARD) {
            SupportFragment existing = find(fm, to.getClass());
            // SINGLETASK reuses a page of that class anywhere in the manager; SINGLETOP reuses it
            // only when it is the container's top. Example: with stack A, B, C, a single-task
            // start of a new B pops C and calls onNewBundle on the old B, and the new B is never
            // added.
            if (existing != null && (launchMode == SINGLETASK || existing == topFragment(fm, containerId))) {
                popToNow(fm, to.getClass(), false);
                // Arguments set through putNewBundle take priority over the new instance's own
                // arguments.
                Bundle newBundle = to.newBundle != null ? to.newBundle : to.getArguments();
                to.newBundle = null;
                existing.onNewBundle(newBundle);
                return;
            }
        }
        // With no match, this is a normal start without a result.
        startNow(fm, containerId, from, to, -1, animator);
    }

    private static void popNow(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            // Pops only the top entry.
            popAllowingStateLoss(fm, fm::popBackStack);
            executePending(fm);
        }
    }

    /** Pops every page above the top page of class {@code target} (and that page too when inclusive). */
    private static void popToNow(FragmentManager fm, Class<?> target, boolean includeTarget) {
        String name = target.getName();
        // Searched from the top, so the nearest page of that class is chosen. Example: root R with
        // entries A, B; popTo(A, false) skips B, stops at A and pops B, leaving A shown.
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                final int id = fm.getBackStackEntryAt(i).getId();
                // Flag 0 keeps the matched entry, so its page stays.
                popAllowingStateLoss(fm, () -> fm.popBackStack(id, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0));
                executePending(fm);
                return;
            }
        }
        // the target is the root page: pop everything above it (the root itself stays)
        if (find(fm, target) != null && fm.getBackStackEntryCount() > 0) {
            final int rootId = fm.getBackStackEntryAt(0).getId();
            popAllowingStateLoss(fm, () -> fm.popBackStack(rootId, FragmentManager.POP_BACK_STACK_INCLUSIVE));
            executePending(fm);
        }
    }

    private static void startWithPopToNow(FragmentManager fm, int containerId, Fragment from, SupportFragment to,
                                          Class<?> target, boolean includeTarget, FragmentAnimator animator) {
        // Read before the pop, because the pop changes the back stack it inspects.
        boolean targetIsRoot = isRoot(fm, target);
        popToNow(fm, target, includeTarget);
        // The root can't be popped, so a pop that includes it becomes a root replacement.
        if (includeTarget && targetIsRoot) {
            replaceRootNow(fm, containerId, to);
        } else {
            // from may already be popped here; with request code -1, startNow doesn't use it for a
            // result.
            startNow(fm, containerId, from, to, -1, animator);
        }
    }

    /** Starts {@code to} in place of {@code from}. */
    private static void startWithPopNow(FragmentManager fm, int containerId, Fragment from, SupportFragment to,
                                        FragmentAnimator animator) {
        // Example: when from is the root and the back stack is empty, to replaces it as the new
        // root.
        if (fm.getBackStackEntryCount() > 0 && topFragment(fm, containerId) == from) {
            popNow(fm);
            startNow(fm, containerId, from, to, -1, animator);
        } else {
            replaceRootNow(fm, containerId, to);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T find(FragmentManager fm, Class<T> cls) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            // Matches the exact class only, so a subclass of cls is not found. Pages being removed
            // are skipped, so a page popped in the same turn is not returned.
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
            // A containerId of 0 matches pages of every container.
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
        // Child pages are asked before their parent, down to the innermost shown page; a parent
        // sees the key only if no child took it.
        if (page.isAdded() && dispatchBackPressed(page.getChildFragmentManager())) {
            return true;
        }
        return page.onBackPressedSupport();
    }

    static void deliverResult(final SupportFragment target, final int requestCode, final int resultCode,
                              final Bundle data) {
        // Posted so the result arrives after the current page change; it is dropped when the
        // target is no longer added.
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
        // A class counts as the root when no back-stack entry carries its name but a fragment of
        // it is in the manager.
        return find(fm, target) != null;
    }

    private static void bindContainer(Fragment to, int containerId) {
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
            to.setArguments(args);
        }
        // Overwrites any earlier container, so a page always records the container of its latest
        // start.
        args.putInt(ARG_CONTAINER, containerId);
    }

    /** Pops also after the state is saved, as the commits here allow state loss; a destroyed manager is left as it is. */
    private static void popAllowingStateLoss(FragmentManager fm, Runnable pop) {
        if (!fm.isDestroyed()) {
            FragmentationMagician.popAllowingStateLoss(fm, pop);
        }
    }

    static void executePending(FragmentManager fm) {
        // Skipped while the manager is already running its transactions, where a nested call would
        // throw, and after the state is saved. The committed changes are then left to the
        // manager's own scheduling.
        if (!FragmentationMagician.isExecutingActions(fm) && !fm.isStateSaved()) {
            fm.executePendingTransactions();
        }
    }
}
