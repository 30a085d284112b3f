/*
 * Item listener for a share chooser that opens ForwardFragment for a single chat message and waits
 * for its result. Row 0 gives type 1 and any other row gives type 2.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.pelrevel.library.base.BaseMvpFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.jdwl2.R;

final class MessageForwardClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BaseMvpFragment parent;
    final IMMessage message;
    /**
     * Request code for startForResult, so the caller can tell which message the result belongs to;
     * position1 in onItemClick is only the chooser row.
     */
    final int position;

    MessageForwardClickListener(BaseMvpFragment parent, IMMessage message, int position) {
        this.parent = parent;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
        int type = position1 == 0 ? 1 : 2;
        parent.extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                .startForResult(ForwardFragment.newMessageInstance(message, type), position);
    }
}
