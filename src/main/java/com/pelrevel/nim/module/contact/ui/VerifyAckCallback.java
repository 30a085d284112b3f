package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * The answer (agree or reject) to a friend request went through, or not (a message, and the row shows its buttons
 * again).
 */
class VerifyAckCallback implements RequestCallback<Void> {
    final VerifyFragment fragment;
    final SystemMessage message;
    final SystemMessageStatus status;

    VerifyAckCallback(VerifyFragment fragment, SystemMessage message, SystemMessageStatus status) {
        this.fragment = fragment;
        this.message = message;
        this.status = status;
    }

    @Override
    public void onSuccess(Void result) {
        if (fragment.getView() != null) {
            fragment.onAnswered(message, status);
        }
    }

    @Override
    public void onFailed(int code) {
        fail();
    }

    @Override
    public void onException(Throwable exception) {
        fail();
    }

    private void fail() {
        if (fragment.getView() != null) {
            fragment.showToast("操作失败，请稍后重试");
            fragment.refresh();
        }
    }
}
