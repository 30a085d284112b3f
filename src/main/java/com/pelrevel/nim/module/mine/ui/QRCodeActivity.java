/*
 * Opens a page whose first fragment is MyQrCodeFragment; start launches it from any activity with
 * a plain Intent that carries no extras.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;

/**
 * The user's own QR card.
 */
public class QRCodeActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QRCodeActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return MyQrCodeFragment.newInstance();
    }
}
