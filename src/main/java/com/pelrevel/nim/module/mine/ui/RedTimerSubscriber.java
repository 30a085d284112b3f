/*
 * Moves TimeRedFragment's receiver list on by one row for each emitted tick, by smooth-scrolling
 * just past the first visible row.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.v7.widget.LinearLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Every tick scrolls the list of receivers on by one row (the list repeats without end).
 */
class RedTimerSubscriber implements Observer<Long> {
    final TimeRedFragment fragment;

    RedTimerSubscriber(TimeRedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Long tick) {
        // Ticks are ignored until the list exists, because only a LinearLayoutManager can report
        // the first visible row.
        if (fragment.mList == null || !(fragment.mList.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) fragment.mList.getLayoutManager();
        // If row 4 is the first visible row, the list scrolls to row 5; an empty list reports -1,
        // which gives row 0.
        fragment.mList.smoothScrollToPosition(manager.findFirstVisibleItemPosition() + 1);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
