/*
 * Ends an introduction save. Success hands over to saveResult. Failure hides loading and shows a
 * toast that includes the SDK code when one is given.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * The end of saving a team's introduction: returns the new text when saved.
 */
final class IntroduceUpdateCallback implements RequestCallback<Void> {
    private final EditIntroduceFragment fragment;

    IntroduceUpdateCallback(EditIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void param) {
        // Unlike the failure paths, this branch does not call hideLoading itself.
        fragment.saveResult();
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("修改失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("修改失败");
    }
}
