package com.pelrevel.nim.module.find.ui.redgame;

import io.reactivex.functions.Predicate;

/**
 * Red packets keep falling in the bullfight room while the room shows and its rain is on.
 */
class RainTakeWhilePredicate implements Predicate<Long> {
    final BullfightRedPackFragment fragment;

    RainTakeWhilePredicate(BullfightRedPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(Long tick) {
        return fragment.visible && !fragment.rainHidden;
    }
}
