/*
 * Holds a fragment manager, container and source page fixed when it is created, plus optional
 * custom animations, and queues a start with them through TransactionDelegate.
 */
package com.pelrevel.library.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelrevel.library.fragmentation.core.anim.FragmentAnimator;

/**
 * A start with its own animations: extraTransaction().setCustomAnimations(..).start(..) / startForResult(..).
 */
public class ExtraTransaction {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final Fragment from;
    /**
     * Null until setCustomAnimations runs; a start with null has no custom animations.
     */
    private FragmentAnimator animator;

    ExtraTransaction(FragmentManager fragmentManager, int containerId, Fragment from) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.from = from;
    }

    public ExtraTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        animator = new FragmentAnimator(enter, exit, popEnter, popExit);
        return this;
    }

    public ExtraTransaction setAnimations(int enter, int exit, int popEnter, int popExit) {
        return setCustomAnimations(enter, exit, popEnter, popExit);
    }

    public void start(SupportFragment to) {
        // A request code of -1 means no result: no request code is stored and no result target is
        // set.
        TransactionDelegate.start(fragmentManager, containerId, from, to, -1, animator);
    }

    public void startForResult(SupportFragment to, int requestCode) {
        TransactionDelegate.start(fragmentManager, containerId, from, to, requestCode, animator);
    }
}
