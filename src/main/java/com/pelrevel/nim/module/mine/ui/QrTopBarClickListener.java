/*
 * Pops MyQrCodeFragment off its fragment stack whenever the view it is set on is clicked.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Back on the QR card page.
 */
class QrTopBarClickListener implements View.OnClickListener {
    final MyQrCodeFragment fragment;

    QrTopBarClickListener(MyQrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
