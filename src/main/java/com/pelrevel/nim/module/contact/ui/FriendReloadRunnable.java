package com.pelrevel.nim.module.contact.ui;

/**
 * Runs the reload that was asked for while the last load ran, with its delay flag; the state is cleared first, so
 * this reload can start.
 */
class FriendReloadRunnable implements Runnable {
    final FriendListFragment fragment;

    FriendReloadRunnable(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean delay = fragment.loadState.isChangedDuringLoad();
        fragment.loadState.reset();
        if (fragment.getView() != null) {
            fragment.reload(delay);
        }
    }
}
