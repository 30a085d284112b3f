/*
 * Copies the id shown on the card to the clipboard on a long press and confirms with a short
 * toast.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;
import android.widget.Toast;

/**
 * A long press on the id of the QR card copies it.
 */
class QrLongClickListener implements View.OnLongClickListener {
    final MyQrCodeFragment fragment;

    QrLongClickListener(MyQrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        String id = fragment.mTvId.getText().toString().trim();
        // Surrounding spaces are trimmed before copying; if nothing is left, the press is not
        // consumed and nothing is copied.
        if (id.isEmpty()) {
            return false;
        }
        ClipUtils.copyToClipboard(v, id);
        Toast.makeText(v.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
        return true;
    }
}
