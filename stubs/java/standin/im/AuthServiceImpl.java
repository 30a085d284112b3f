// Stand-in for the IM SDK: AuthService against the accounts of the IM cloud.
package standin.im;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

final class AuthServiceImpl implements AuthService {
    /** Succeeds for an account and the token the cloud was given for it. */
    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return Client.login(info) ? Result.ok(info) : Result.<LoginInfo>code(Result.LOGIN_FAILED);
    }

    @Override
    public void logout() {
        Client.logout();
    }
}
