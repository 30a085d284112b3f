// Stand-in for the IM SDK: MixPushService (no push runs here; the setting is kept).
package standin.im;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.mixpush.MixPushService;

final class MixPushServiceImpl implements MixPushService {
    @Override
    public boolean isPushShowNoDetail() {
        return Client.pushShowNoDetail;
    }

    @Override
    public InvocationFuture<Void> setPushShowNoDetail(boolean hide) {
        Client.pushShowNoDetail = hide;
        return Result.ok(null);
    }
}
