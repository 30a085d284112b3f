package com.pelrevel.nim.module.find.ui.redgame;

import io.reactivex.functions.Predicate;

/**
 * Red packets keep falling in the mine / golden-gun room while the room shows and its rain is on.
 */
class RainDropPredicate implements Predicate<Long> {
    final GameRedChatFragment fragment;

    RainDropPredicate(GameRedChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(Long tick) {
        return fragment.resumed && !fragment.idle;
    }
}
