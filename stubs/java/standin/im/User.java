// Stand-in for the IM SDK: the user info of an account.
package standin.im;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class User implements NimUserInfo {
    final String account;
    String name;
    String avatar;
    String extension;

    User(String account) {
        this.account = account;
    }

    User copy() {
        User user = new User(account);
        user.name = name;
        user.avatar = avatar;
        user.extension = extension;
        return user;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    /** No call sets a gender. */
    @Override
    public GenderEnum getGenderEnum() {
        return null;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(extension);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
