// Stand-in for the IM SDK: a friend as one account holds it (alias and extension are that account's own).
package standin.im;

import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.Map;

final class FriendData implements Friend {
    final String account;
    String alias;
    Map<String, Object> extension;

    FriendData(String account) {
        this.account = account;
    }

    FriendData copy() {
        FriendData friend = new FriendData(account);
        friend.alias = alias;
        friend.extension = Message.copy(extension);
        return friend;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }
}
