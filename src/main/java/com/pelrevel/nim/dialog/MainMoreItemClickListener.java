package com.pelrevel.nim.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.module.contact.ui.AddFriendTeamFragment;
import com.pelrevel.nim.module.contact.ui.ContactSelectFragment;

/**
 * The rows of the "+" menu, by position: 0 搜索高级群 and 1 添加好友 open the add page (type 2
 * teams, type 1 users), which searches what is typed; 2 创建高级群 picks contacts, whose accounts come back to the host page
 * under MainMorePopup.REQUEST_CODE; 3 扫一扫 asks for the camera first. The menu closes either way.
 */
class MainMoreItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MainMorePopup popup;

    MainMoreItemClickListener(MainMorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        popup.dismiss();
        switch (position) {
            case 0:
                popup.host.start(AddFriendTeamFragment.newInstance(2));
                break;
            case 1:
                popup.host.start(AddFriendTeamFragment.newInstance(1));
                break;
            case 2:
                ContactSelectFragment.SelectOptions options = new ContactSelectFragment.SelectOptions();
                options.title = "创建高级群";
                options.minHint = "请至少选择1位联系人";
                options.maxHint = "最多只能选择" + options.maxCount + "位联系人";
                popup.host.startForResult(ContactSelectFragment.newInstance(options), MainMorePopup.REQUEST_CODE);
                break;
            case 3:
                popup.requestCameraPermission();
                break;
            default:
                break;
        }
    }
}
