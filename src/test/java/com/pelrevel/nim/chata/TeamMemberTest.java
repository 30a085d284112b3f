/*
 * Robolectric tests of a team in which the logged-in account im10001 is a plain member and im10002
 * is the owner. setUp creates the team, delivers one message from the owner, logs in and opens the
 * chat from the conversation list. The tests check that owner-only actions are refused or hidden,
 * that the member can quit, and that a team-wide mute set in the IM cloud swaps the input for the
 * mute bar and back. Each test gets a fresh AppDriver, which tearDown stops.
 */
package com.pelrevel.nim.chata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.AnnouncementDetailFragment;
import com.pelrevel.nim.module.chat.ui.ConversationFragment;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;
import com.pelrevel.nim.module.chat.ui.TeamProfileDetailFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.im.ImCloud;

/** A team the user is a plain member of (小红 owns it). */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberTest {
    private AppDriver app;
    private String tid;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        tid = ImCloud.get().createTeam(null, "im10002", "读书会", Arrays.asList("im10001", "im10002"));
        ImCloud.get().deliver("im10002", MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "本周读什么"));
        app.logIn("13800000000", "123456");
        assertTrue(app.runUntil(3000, () -> app.texts().contains("读书会")));
        app.tapText("读书会");
        assertTrue(app.runUntil(3000, () -> app.findPage(TeamChatFragment.class) != null));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void memberMayNotRenameTheTeamButMayQuitIt() throws Exception {
        app.click(R.id.iv_more);
        assertTrue(app.topFragment() instanceof TeamProfileDetailFragment);
        // The management entry is hidden entirely for a plain member.
        assertFalse(app.texts().contains("群资料和群管理设置"));
        app.tapText("群名称");
        // Tapping the name row only shows the owner-or-manager notice instead of an editor.
        assertTrue(app.shownTexts().contains("只有群主或群管理员才能进行此操作"));
        app.tapText("退出该群");
        assertTrue(app.shownTexts().contains("确定退出该群吗？"));
        app.tapText("确定");
        // Quitting lands on the conversation list and toasts 退出成功.
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof ConversationFragment));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        app.tapText("读书会");
        assertTrue(app.runUntil(3000, () -> app.texts().contains("您已不在该群")));
        // The row remains, but the reopened chat says the user has left and offers no 更多 entry to
        // the details.
        assertFalse(app.texts().contains("更多"));
    }

    @Test
    public void memberReadsTheOwnersAnnouncementWithoutEdit() throws Exception {
        // The announcement is made through the backend as the owner's account, so the member only
        // reads it.
        app.request("13900000000", "chat/addAnnouncement", "tid", tid, "title", "书单", "content", "三体");
        app.click(R.id.iv_more);
        app.tapText("群公告");
        assertTrue(app.runUntil(2000, () -> app.texts().contains("书单")));
        app.tapText("书单");
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof AnnouncementDetailFragment
                && app.texts().contains("三体")));
        // The detail page offers no edit action to a plain member.
        assertFalse(app.texts().contains("编辑"));
    }

    @Test
    public void memberOfAMutedTeamGetsTheMuteBarInsteadOfTheInput() throws Exception {
        assertTrue(app.texts().contains("发送"));
        // The mute is switched in the IM cloud, not through the app, so the open chat has to react
        // to the pushed team change both ways.
        ImCloud.get().muteAllTeam(tid, true);
        assertTrue(app.runUntil(2000, () -> app.texts().contains("全员禁言中") && !app.texts().contains("发送")));
        ImCloud.get().muteAllTeam(tid, false);
        assertTrue(app.runUntil(2000, () -> !app.texts().contains("全员禁言中") && app.texts().contains("发送")));
    }
}
