/*
 * Reloads the SmsAttachDialog image on tap: it tries the next host, creates a fresh UUID code,
 * rebuilds the URL with it and shows the new image.
 */
package com.pelrevel.nim.dialog;

import android.view.View;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelrevel.nim.network.ServerUrls;

class RefreshClickListener implements View.OnClickListener{
    final SmsAttachDialog dialog;
    RefreshClickListener(SmsAttachDialog smsAttachDialog) {
        this.dialog = smsAttachDialog;
    }


    @Override
    public void onClick(View v) {
        // switchHost does nothing within 5 s of the last switch, so rapid taps keep the host but
        // still get a new code.
        dialog.switchHost();
        dialog.code = StringUtil.get36UUID();
        dialog.url = dialog.host+ ServerUrls.APP_PATH + "frontEnd/getSmsAttach?ID=" + dialog.code;
        dialog.showAttachImage(dialog.url,dialog.code);
    }
}
