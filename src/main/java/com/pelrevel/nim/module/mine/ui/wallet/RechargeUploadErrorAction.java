package com.pelrevel.nim.module.mine.ui.wallet;

import io.reactivex.functions.Consumer;

/**
 * The receipt file could not be prepared: upload straight from its path.
 */
class RechargeUploadErrorAction implements Consumer<Throwable> {
    final RechargeSubmitFragment fragment;

    RechargeUploadErrorAction(RechargeSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.uploadFile(null, fragment.imagePath);
    }
}
