package com.pelrevel.nim.module.main.ui;

import android.view.View;

import com.pelrevel.library.utils.SharedPrefsUtil;

/**
 * The floating button: reopens the web page that was shrunk into it.
 */
class FloatViewClickListener implements View.OnClickListener {
    final WebViewActvity activity;

    FloatViewClickListener(WebViewActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = (String) SharedPrefsUtil.get(activity, "FLOAT_URL_KEY", "");
        WebViewActvity.startFromFc(activity, "", url, true);
    }
}
