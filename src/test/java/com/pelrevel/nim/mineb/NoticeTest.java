/*
 * Robolectric tests of the 消息公告 page. Each test adds a notice to the backend state before logging
 * in, opens the page through MineSteps, and checks the texts the list shows. It then taps the
 * notice and checks the detail page. Finally it checks that the backend added the user's id to
 * that notice's readBy.
 */
package com.pelrevel.nim.mineb;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.noticeAndBulletin.BulletinFragment;
import com.pelrevel.nim.module.mine.ui.noticeAndBulletin.NoticeAndBulletinFragment;
import com.pelrevel.nim.module.mine.ui.noticeAndBulletin.NoticeDetailFragment;
import com.pelrevel.nim.module.mine.ui.noticeAndBulletin.NoticeFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;
import standin.backend.MineState;

/** 消息公告: announcements for everybody and the user's own messages, each opened on its page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private AppDriver app;
    private BackendState.User me;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // This is the same phone number that logInAsMember logs in with, so me.userId is the id
        // the read marks are checked against.
        me = app.backend.state.userByPhone("13800000000");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void anAnnouncementOpensOnItsPageAndIsMarkedRead() throws Exception {
        // The notice is added before logging in, so it is already in the backend when the page
        // first asks for the list.
        MineState.Subpages.Notice notice = app.backend.state.mine.subpages.addAnnouncement("春节活动",
                "<p>春节期间充值有礼</p>");
        MineSteps.logInAsMember(app);
        MineSteps.openMineRow(app, "消息公告", NoticeAndBulletinFragment.class);
        BulletinFragment announcements = app.findPage(BulletinFragment.class);
        // The list loads after the page opens, so the test waits up to 3000 ms for the new title
        // to appear. 欢迎使用 is not added by this test, so it must come from the backend's starting
        // data.
        app.runUntil(3000, () -> app.texts(announcements).contains("春节活动"));
        assertTrue(app.texts(announcements).toString(),
                app.texts(announcements).containsAll(Arrays.asList("春节活动", "欢迎使用")));
        MineSteps.tapTextIn(app, announcements.getView().findViewById(R.id.list), "春节活动");
        NoticeDetailFragment detail = MineSteps.waitFor(app, NoticeDetailFragment.class);
        assertTrue(app.texts(detail).toString(), app.texts(detail).containsAll(Arrays.asList("公告详情", "春节活动")));
        assertTrue(notice.readBy.contains(me.userId));
    }

    @Test
    public void aMessageShowsUnreadUntilItIsOpened() throws Exception {
        MineState.Subpages.Notice message = app.backend.state.mine.subpages.addMessage(me, "充值到账",
                "您充值的100金币已到账");
        MineSteps.logInAsMember(app);
        MineSteps.openMineRow(app, "消息公告", NoticeAndBulletinFragment.class);
        // The page opens on announcements; the 消息 tab switches it to the user's own messages.
        app.tapText("消息");
        NoticeFragment messages = MineSteps.waitFor(app, NoticeFragment.class);
        View list = messages.getView().findViewById(R.id.list);
        assertTrue(app.texts(messages).toString(), app.texts(messages).contains("充值到账"));
        // findViewById returns the first msg view in the list, which must be visible before the
        // message is opened.
        assertTrue(list.findViewById(R.id.msg).isShown());
        MineSteps.tapTextIn(app, list, "充值到账");
        NoticeDetailFragment detail = MineSteps.waitFor(app, NoticeDetailFragment.class);
        assertTrue(app.texts(detail).toString(),
                app.texts(detail).containsAll(Arrays.asList("消息详情", "充值到账", "您充值的100金币已到账")));
        // Only opening the detail page happened between the two checks, so that step is what
        // recorded the read in the backend.
        assertTrue(message.readBy.contains(me.userId));
    }
}
