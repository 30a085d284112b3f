// Stand-in for the IM UIKit (com.netease.nim.uikit): told when the user info of accounts changes.
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
