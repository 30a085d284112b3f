package com.pelrevel.nim.module.main.ui;

import com.pelrevel.nim.api.result.entity.ChangeTypentity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.util.JsonUtils;

import com.pelrevel.library.utils.SharedPrefsUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ChangeTypeCallback implements Callback {
    final MainActivity activity;

    ChangeTypeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // On a network failure the main screen is shown with false and the float window is
        // checked. The success path does neither.
        // OkHttp calls back on its own thread: the screen changes on the UI thread.
        activity.runOnUiThread(() -> {
        activity.replaceFragment(R.id.fl_container, MainFragment.newInstance(false));
        activity.checkFloatWindow();
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            return;
        }
        // string() reads and consumes the body, so it can be read only once here.
        String i = response.body().string();
        ChangeTypentity parsed = JsonUtils.fromJson(i, ChangeTypentity.class);
        if (parsed == null) {
            return;
        }
        activity.changeType = parsed;
        activity.source = activity.changeType.getHrdbtest();
        // The parsed hrdbtest value is saved under "keyname", the login switch under its name, for the next start.
        SharedPrefsUtil.put(activity.getBaseContext(), "keyname", activity.source);
        SharedPrefsUtil.put(activity.getBaseContext(), "loadLoginSwitch", activity.changeType.getLoadLoginSwitch());
    }
}
