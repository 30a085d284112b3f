package com.pelrevel.nim.module.mine.ui.lock;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the stored pattern (a JSON list of the points' numbers), for Gson.
 */
class VerifyPatternTypeToken extends TypeToken<List<Integer>> {
    final VerifyPatternFragment fragment;

    VerifyPatternTypeToken(VerifyPatternFragment fragment) {
        this.fragment = fragment;
    }
}
