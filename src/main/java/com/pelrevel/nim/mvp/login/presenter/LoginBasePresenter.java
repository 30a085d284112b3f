package com.pelrevel.nim.mvp.login.presenter;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.LoginEntity;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.mvp.ServerPresenter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * A presenter of the login pages: sends a request off the main thread, bound to the page's life, and hands the
 * result (code 0) or the server's code and message (any other code; -1 when the request itself failed) back on
 * the main thread. After a login it can also log into the IM service with the account the server issued.
 */
public abstract class LoginBasePresenter<V> extends ServerPresenter<V> {
    public interface Failure {
        void onFailure(int code, String msg);
    }

    public LoginBasePresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    protected <T> void request(Observable<ResponseInfo<T>> call, Success<T> success, final Failure failure) {
        sendRequest(call, success, (code, msg, result) -> failure.onFailure(code, msg), null);
    }

    /** Logs into the IM service with the account and token of the login's user, then hands the login on. */
    protected void loginIm(final LoginEntity entity, final Success<LoginEntity> success, final Failure failure) {
        UserInfo user = entity.getUserInfo();
        NimUIKit.login(new LoginInfo(user.getThirdAccId(), user.getThirdToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo result) {
                success.onSuccess(entity);
            }

            @Override
            public void onFailed(int code) {
                failure.onFailure(code, "聊天服务登录失败(" + code + ")");
            }

            @Override
            public void onException(Throwable exception) {
                failure.onFailure(-1, NETWORK_ERROR);
            }
        });
    }
}
