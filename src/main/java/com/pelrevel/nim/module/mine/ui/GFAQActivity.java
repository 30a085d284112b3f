package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.nim.api.result.entity.MenuTabShow;
import com.pelrevel.nim.module.mine.ui.noticeAndBulletin.NoticeAndBulletinFragment;

/**
 * 消息公告: the announcements and messages (the page shows both whatever the menu tabs are).
 */
public class GFAQActivity extends MineHostActivity {
    public static void start(Activity activity, MenuTabShow menuTabShow) {
        activity.startActivity(new Intent(activity, GFAQActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return NoticeAndBulletinFragment.newInstance();
    }
}
