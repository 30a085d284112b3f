// Stand-in for the IM SDK: the answer of a call, given to its callback on the main looper.
package standin.im;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

final class Result<T> implements AbortableFuture<T> {
    static final int LOGIN_FAILED = 302;
    static final int NOT_ALLOWED = 403;
    static final int NOT_FOUND = 404;

    private final int code;
    private final T value;
    private final Throwable error;
    private volatile boolean aborted;

    private Result(int code, T value, Throwable error) {
        this.code = code;
        this.value = value;
        this.error = error;
    }

    static <T> Result<T> ok(T value) {
        return new Result<>(ResponseCode.RES_SUCCESS, value, null);
    }

    static <T> Result<T> code(int code) {
        return new Result<>(code, null, null);
    }

    static <T> Result<T> error(Throwable error) {
        return new Result<>(0, null, error);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        Client.post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                } else if (error != null) {
                    callback.onException(error);
                } else if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    /** The callback, if not yet run, is not called. */
    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
