// Stand-in for the IM UIKit (com.netease.nim.uikit): user infos from the SDK, at once or answered later on the main thread.
package com.netease.nim.uikit.impl.provider;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class UserInfoProvider {
    private static final int NOT_FOUND = 404;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private static UserService service() {
        return NIMClient.getService(UserService.class);
    }

    /** Null for an account the IM cloud does not know. */
    public UserInfo getUserInfo(String account) {
        return account == null ? null : service().getUserInfo(account);
    }

    public void getUserInfoAsync(String account, final SimpleCallback<NimUserInfo> callback) {
        final NimUserInfo info = account == null ? null : service().getUserInfo(account);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(info != null, info, info != null ? ResponseCode.RES_SUCCESS : NOT_FOUND);
            }
        });
    }

    /** The infos of the accounts that are known. */
    public void getUserInfoAsync(List<String> accounts, final SimpleCallback<List<NimUserInfo>> callback) {
        final List<NimUserInfo> infos = service().getUserInfoList(accounts);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(true, infos, ResponseCode.RES_SUCCESS);
            }
        });
    }
}
