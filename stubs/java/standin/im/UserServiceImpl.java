// Stand-in for the IM SDK: UserService on the IM cloud.
package standin.im;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserServiceImpl implements UserService {
    private final ImCloud cloud = ImCloud.get();

    @Override
    public NimUserInfo getUserInfo(String account) {
        synchronized (cloud) {
            ImCloud.Box box = cloud.boxes.get(account);
            return box == null ? null : box.user.copy();
        }
    }

    /** The infos of the accounts the cloud knows, in the order asked. */
    @Override
    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    /** EXTEND takes a JSON string or a map. */
    @Override
    @SuppressWarnings("unchecked")
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        synchronized (cloud) {
            if (Client.account() == null) {
                return Result.code(Result.NOT_ALLOWED);
            }
            User user = cloud.box(Client.account()).user;
            // Only EXTEND is applied in this stub; other fields such as the name or avatar are
            // ignored, whereas the SDK's updateUserInfo updates each field given.
            Object extension = fields.get(UserInfoFieldEnum.EXTEND);
            if (extension instanceof Map) {
                user.extension = new JSONObject((Map<String, Object>) extension).toString();
            } else if (extension != null) {
                user.extension = extension.toString();
            }
            Client.notify(Client.USER_INFO, ImCloud.listOf((NimUserInfo) user.copy()));
            return Result.ok(null);
        }
    }
}
