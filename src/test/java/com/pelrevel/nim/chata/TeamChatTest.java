package com.pelrevel.nim.chata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.AnnouncementDetailFragment;
import com.pelrevel.nim.module.chat.ui.AnnouncementListFragment;
import com.pelrevel.nim.module.chat.ui.TabChatFragment;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;
import com.pelrevel.nim.module.chat.ui.TeamDedicatedCustomerFragment;
import com.pelrevel.nim.module.chat.ui.TeamManageInfoFragment;
import com.pelrevel.nim.module.chat.ui.TeamMemberInfoFragment;
import com.pelrevel.nim.module.chat.ui.TeamMemberListFragment;
import com.pelrevel.nim.module.chat.ui.TeamProfileDetailFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.im.ImCloud;

/** A team chat and its pages. */
@RunWith(RobolectricTestRunner.class)
public class TeamChatTest {
    private AppDriver app;
    /**
     * This is the id returned by createTeam, used by tests to reach the same team in the backend
     * state and in the IM team services.
     */
    private String tid;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        tid = ImCloud.get().createTeam(null, "im10001", "周末群", Arrays.asList("im10001", "im10002"));
        ImCloud.get().deliver("im10002", MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "周六爬山"));
        app.logIn("13800000000", "123456");
        // The conversation row appears only after login finishes syncing, so setUp waits for it
        // before tapping.
        assertTrue(app.runUntil(3000, () -> app.texts().contains("周末群")));
        app.tapText("周末群");
        assertTrue(app.runUntil(3000, () -> app.findPage(TeamChatFragment.class) != null));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void teamChatShowsTheTeamsMessagesAndSendsText() throws Exception {
        // The chat title is the team name followed by its member count.
        assertTrue(app.texts().contains("周末群(2)"));
        assertTrue(app.runUntil(2000, () -> app.texts().contains("周六爬山")));
        app.type(R.id.nim_edit_message, "好的");
        app.click(R.id.nim_button_send);
        assertTrue(app.runUntil(2000, () -> app.texts().contains("好的")));
    }

    @Test
    public void eachTabOfTheTeamShowsItsPageAndTheChatTabTheChat() throws Exception {
        // The tab ids go into the backend's team state after the chat has already opened, so the
        // test leaves and reopens the chat to make it load them.
        app.backend.state.chat.teams.team(tid).tabs.addAll(Arrays.asList(1, 2));
        app.click(R.id.iv_back);
        app.tapText("周末群");
        // This leaves time for the tab bar to be built from the server's tab list before a tab is
        // tapped.
        app.run(2500);
        app.tapText("禁抢");
        TabChatFragment page = app.waitForPage(TabChatFragment.class);
        android.webkit.WebView web = app.views(page.getView(), android.webkit.WebView.class).get(0);
        // The tab page is a WebView; the check uses the last URL it loaded, not what it displays.
        assertEquals("https://example.com/tab/jq", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        app.tapText("聊天");
        app.run(500);
        // Switching back to chat shows the message fragment and only hides the tab page, which
        // keeps its instance alive.
        assertTrue(app.findPage(TeamMessageFragment.class).isVisible() && page.isHidden());
        assertTrue(app.texts().contains("周六爬山") && app.view(R.id.nim_edit_message).isShown());
    }

    @Test
    public void theSolitaireStartButtonShowsOnlyOnTheSolitaireTab() throws Exception {
        app.backend.state.chat.teams.team(tid).tabs.addAll(Arrays.asList(4, 2));
        app.click(R.id.iv_back);
        app.tapText("周末群");
        app.run(2500);
        app.tapText("接龙");
        // The start button must follow the selected tab: shown on 接龙, hidden on 禁抢, and hidden
        // again on 聊天 even right after 接龙 was chosen.
        assertTrue(app.view(R.id.tv_game_start_jl).isShown());
        app.tapText("禁抢");
        assertFalse(app.view(R.id.tv_game_start_jl).isShown());
        app.tapText("接龙");
        app.tapText("聊天");
        assertFalse(app.view(R.id.tv_game_start_jl).isShown());
    }

    @Test
    public void detailsCountTheMembersWhoseListShowsTheOwner() throws Exception {
        app.click(R.id.iv_more);
        assertTrue(app.topFragment() instanceof TeamProfileDetailFragment);
        // The details page counts both members.
        assertTrue(app.texts().contains("共2人"));
        app.tapText("查看全部群成员");
        // The member list loads asynchronously and marks the owner's name with (群主).
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof TeamMemberListFragment
                && app.texts().contains("小明(群主)") && app.texts().contains("小红")));
    }

    @Test
    public void detailsKeepTheChosenModesWhenReopened() throws Exception {
        app.click(R.id.iv_more);
        app.tapText("消息提醒");
        app.tapInDialog("不提醒任何消息");
        app.tapText("群资料修改权限");
        app.tapInDialog("所有人修改");
        app.tapText("身份验证");
        app.tapInDialog("不允许任何人加入");
        // Back from details returns to the chat, seen as a top fragment whose parent is
        // TeamChatFragment.
        app.current().onBackPressed();
        assertTrue(app.runUntil(2000, () -> app.topFragment().getParentFragment() instanceof TeamChatFragment));
        app.click(R.id.iv_more);
        // The permission mode shows as 所有人 on the details page, not as the dialog label 所有人修改.
        assertTrue(app.texts().containsAll(Arrays.asList("不提醒任何消息", "所有人", "不允许任何人加入")));
    }

    @Test
    public void ownerPublishesAnAnnouncementWithATitleOnly() throws Exception {
        app.click(R.id.iv_more);
        app.tapText("群公告");
        assertTrue(app.runUntil(2000, () -> app.texts().contains("暂无公告内容")));
        // The same right-hand top-bar button first opens the editor and then publishes from it.
        app.click(R.id.topbar_item_right_text1);
        app.type(R.id.ed_content, "周六停水");
        app.click(R.id.topbar_item_right_text1);
        // Content without a title is refused with a toast and nothing is published.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        app.type(R.id.ed_title, "停水通知");
        app.click(R.id.topbar_item_right_text1);
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof AnnouncementListFragment
                && app.texts().contains("停水通知") && app.texts().contains("周六停水")));
        // The success toast is checked only once the list already shows the new announcement.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnnouncementDeletedAsTheAppGoesToTheBackgroundIsGoneOnReturn() throws Exception {
        // The announcement is made through the backend as the other account, so the list has
        // exactly one entry before the page opens.
        app.request("13900000000", "chat/addAnnouncement", "tid", tid, "title", "停水通知", "content", "周六停水");
        app.click(R.id.iv_more);
        app.tapText("群公告");
        assertTrue(app.runUntil(2000, () -> app.texts().contains("停水通知")));
        app.tapText("停水通知");
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof AnnouncementDetailFragment));
        // A direct performClick queues the delete request without the driver running the looper
        // afterwards, which lets the loop below step the main looper itself.
        app.view(R.id.topbar_item_right_text1).performClick(); // 删除
        // Home is pressed right after the answer is handled, before the page pop it queued runs
        for (int i = 0; i < 250 && !"删除成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            // The loop stops at the success toast or after 250 steps of 20 ms (about 5 s), one
            // main-looper task at a time, so later queued tasks stay pending.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // the user presses Home: the activity is paused, stopped and its state saved
        ActivityController<? extends Activity> home = app.controllerOf(app.current());
        home.pause().stop().saveInstanceState(new Bundle());
        app.run(1000);
        // After restart the announcement list must reload from the server and show the empty
        // notice, not the deleted entry.
        home.restart().resume();
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof AnnouncementListFragment
                && app.texts().contains("暂无公告内容") && !app.texts().contains("停水通知")));
    }

    @Test
    public void ownerAddsADedicatedCustomerServiceWhichTheListShows() throws Exception {
        app.click(R.id.iv_more);
        app.tapText("群资料和群管理设置");
        assertTrue(app.topFragment() instanceof TeamManageInfoFragment);
        app.tapText("专属客服");
        app.tapText("添加专属客服");
        // The pick list of customers comes from the server, so the test waits for it.
        assertTrue(app.runUntil(2000, () -> app.texts().contains("在线客服")));
        app.tapText("在线客服");
        app.click(R.id.tv_finish);
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof TeamDedicatedCustomerFragment
                && app.texts().contains("在线客服")));
        // turned off: the switch shows the server's answer to this tap
        app.click(R.id.switch_top);
        assertTrue(app.runUntil(2000, () -> !((com.pelrevel.library.widget.UISwitchButton) app.view(R.id.switch_top)).isOn()));
        // The team's customers map holds the one customer just added, and its value must now be 0
        // after the switch was turned off.
        assertEquals(Integer.valueOf(0), app.backend.state.chat.teams.team(tid).customers.values().iterator().next());
    }

    @Test
    public void aFunctionSwitchTurnedOffStaysOffOnReopening() throws Exception {
        app.click(R.id.iv_more);
        app.tapText("群资料和群管理设置");
        // 已启用0客服 marks the page as loaded with the server's settings, so the switch is not tapped
        // before it.
        assertTrue(app.runUntil(2000, () -> app.texts().contains("已启用0客服")));
        app.click(R.id.switch_tab);
        app.current().onBackPressed();
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof TeamProfileDetailFragment));
        app.tapText("群资料和群管理设置");
        // With the tab switch off, the 群页签设置 row is hidden after reopening, which shows the off
        // state survived the round trip.
        assertTrue(app.runUntil(2000, () -> app.texts().contains("已启用0客服") && !app.texts().contains("群页签设置")));
        assertFalse(((com.pelrevel.library.widget.UISwitchButton) app.view(R.id.switch_tab)).isOn());
    }

    @Test
    public void switchesMissingFromTheTeamsExtensionShowAsTheServerKeepsThem() throws Exception {
        // The extension now holds only KEY_TEAM_TAB, so the other switches are missing from it and
        // must take the server's values.
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.team.TeamService.class)
                .updateTeam(tid, com.netease.nimlib.sdk.team.constant.TeamFieldEnum.Extension, "{\"KEY_TEAM_TAB\":0}");
        app.click(R.id.iv_more);
        app.tapText("群资料和群管理设置");
        assertTrue(app.runUntil(2000, () -> app.texts().contains("已启用0客服")));
        assertFalse(((com.pelrevel.library.widget.UISwitchButton) app.view(R.id.switch_tab)).isOn());
        // The screen switch comes out on even though the extension does not mention it.
        assertTrue(((com.pelrevel.library.widget.UISwitchButton) app.view(R.id.switch_screen)).isOn());
    }

    @Test
    public void ownerMutesAMemberFromTheMembersCard() throws Exception {
        app.click(R.id.iv_more);
        app.tapText("小红");
        // Tapping a member's avatar on the details page opens that member's card, not the full
        // list.
        assertTrue(app.topFragment() instanceof TeamMemberInfoFragment);
        assertTrue(app.texts().contains("普通成员") && !app.texts().contains("已禁言"));
        app.tapText("禁言");
        app.tapText("1小时");
        app.tapText("完成");
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof TeamMemberInfoFragment
                && app.texts().contains("已禁言")));
        // Besides the card's label, the local team provider must report im10002 as muted.
        assertTrue(NimUIKit.getTeamProvider().getTeamMember(tid, "im10002").isMute());
    }

    @Test
    public void ownerIsOfferedToRemoveTheManagerRoleOfAnImmortalManager() throws Exception {
        // im10002 is made a manager in the IM team and also marked immortal in the backend, two
        // separate stores the card combines.
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.team.TeamService.class)
                .addManagers(tid, Arrays.asList("im10002"));
        app.backend.state.chat.teams.team(tid).immortals.add("im10002");
        app.click(R.id.iv_more);
        app.tapText("小红");
        assertTrue(app.runUntil(2000, () -> app.texts().contains("免死用户")));
        app.tapText("身份");
        // The role menu for a manager offers only the removal of the role.
        assertTrue(app.shownTexts().contains("取消管理员") && !app.shownTexts().contains("设置为管理员"));
    }

    @Test
    public void ownerMutesTheWholeTeamFromManagementAndStaysFreeToWrite() throws Exception {
        app.click(R.id.iv_more);
        app.tapText("群资料和群管理设置");
        // The switch turns the team's all-mute on through the IM team, which the wait below polls.
        app.click(R.id.switch_mute);
        assertTrue(app.runUntil(2000, () -> NimUIKit.getTeamProvider().getTeamById(tid).isAllMute()));
        assertTrue(((com.pelrevel.library.widget.UISwitchButton) app.view(R.id.switch_mute)).isOn());
        app.current().onBackPressed();
        app.current().onBackPressed();
        assertTrue(app.runUntil(2000, () -> app.topFragment().getParentFragment() instanceof TeamChatFragment));
        // The owner of an all-muted team still gets the input with the send button, not the mute
        // bar.
        assertTrue(!app.texts().contains("全员禁言中") && app.texts().contains("发送"));
    }
}
