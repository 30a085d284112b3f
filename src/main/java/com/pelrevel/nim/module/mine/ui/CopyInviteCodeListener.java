/*
 * On a long press, copies the invite code shown on the invite page to the clipboard and confirms
 * with a toast.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;
import android.widget.Toast;

/**
 * A long press on the invite code copies it.
 */
class CopyInviteCodeListener implements View.OnLongClickListener {
    final InviteFragment fragment;

    CopyInviteCodeListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // Until the invite info is loaded, the press is not consumed.
        if (fragment.inviteInfo == null) {
            return false;
        }
        ClipUtils.copyToClipboard(v, fragment.inviteInfo.getCode());
        Toast.makeText(v.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
        return true;
    }
}
