/*
 * Each test starts logged in with two friends, XIAOHONG and the service account, and with the
 * contact picker opened from the contacts page's "+" menu; setUp asserts the picker is on top
 * before any test body runs. pickXiaohongAndFinish filters the picker, picks one friend and taps
 * finish, after which the app creates the team and opens its chat. The tests then read the team,
 * its members and its first message through the SDK services, or open the team's game actions from
 * the chat.
 */
package com.pelrevel.nim.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;
import com.pelrevel.nim.module.chat.ui.packgame.TeamRedPackGameMineClearanceFragment;
import com.pelrevel.nim.module.contact.ui.ContactNewFragment;
import com.pelrevel.nim.module.contact.ui.ContactSelectFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.im.ImCloud;

/** Creating an advanced team from the "+" menu: the picked friends are its members and its chat opens. */
@RunWith(RobolectricTestRunner.class)
public class TeamCreateTest {
    private AppDriver app;
    /**
     * Set once in setUp; the picker sits above it for the whole test.
     */
    private ContactNewFragment contacts;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        ImCloud.get().addFriend(ContactKit.XIAOMING, ContactKit.XIAOHONG, VerifyType.DIRECT_ADD, null);
        // The service account is a friend too, so the search filter below can be shown to leave it
        // out.
        ImCloud.get().addFriend(ContactKit.XIAOMING, ContactKit.SERVICE, VerifyType.DIRECT_ADD, null);
        contacts = ContactKit.openContacts(app);
        ContactKit.plusMenu(app, contacts, "创建高级群");
        assertTrue(app.topFragment() instanceof ContactSelectFragment);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void pickedFriendsMakeANewTeamWhoseChatOpens() throws Exception {
        pickXiaohongAndFinish();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        String tid = ContactKit.chatWith(app, TeamChatFragment.class);
        // chatWith gives the new team's ID from the chat page's arguments, and the SDK's blocking
        // queries then read the team by that ID.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
        assertEquals("高级群", team.getName());
        // Two members: the creator and the one picked friend.
        assertEquals(2, team.getMemberCount());
        assertTrue(NIMClient.getService(TeamService.class).queryTeamMemberBlock(tid, ContactKit.XIAOHONG) != null);
        final List<IMMessage> history = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(tid,
                SessionTypeEnum.Team, 0), QueryDirectionEnum.QUERY_OLD, 10, true).setCallback(
                new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        history.addAll(messages);
                    }
                });
        app.run(100);
        // The history query runs toward older messages with a limit of 10; app.run lets the
        // callback fill the list, whose first entry must be the tip posted when the team was
        // created.
        assertEquals(MsgTypeEnum.tip, history.get(0).getMsgType());
        assertEquals("你邀请了小红,加入了群聊,快给群取个名字吧~", history.get(0).getRemoteExtension().get("content"));
    }

    @Test
    public void theTeamGamesOpenInTheNewTeam() throws Exception {
        pickXiaohongAndFinish();
        app.click(R.id.nim_button_more);
        // The game actions sit behind the chat input's more button; 扫雷 opens its own page, so a
        // back is needed before the next action can be tapped.
        app.findText(app.view(R.id.nim_actions_container), "扫雷").performClick();
        app.waitForPage(TeamRedPackGameMineClearanceFragment.class);
        app.current().onBackPressed();
        app.run(800);
        app.findText(app.view(R.id.nim_actions_container), "接龙").performClick();
        app.run(800);
        // 接龙 starts an activity whose URL_KEY extra points at the rule page under the backend's
        // URL.
        assertEquals(app.backend.url() + "static/team_game_rule.html",
                app.current().getIntent().getStringExtra("URL_KEY"));
    }

    /** Picks 小红 (found by typing) on the select page and taps 完成. */
    private void pickXiaohongAndFinish() throws Exception {
        // Typing one character filters the picker; the service account must not match it, which
        // the assertion checks before anyone is picked.
        app.type(R.id.et_content, "小");
        app.run(300);
        String found = ContactKit.texts(app, app.topFragment());
        assertTrue(found, found.contains("[小红]") && !found.contains("在线客服"));
        app.tapText(app.topFragment().getView(), "小红");
        // The filter is cleared again before 完成 is tapped.
        app.type(R.id.et_content, "");
        app.click(R.id.tv_finish);
        app.run(1000);
    }

    @Test
    public void finishingWithNobodyPickedAsksForOne() throws Exception {
        app.click(R.id.tv_finish);
        // With no one picked, finishing only shows this toast and the picker stays on top.
        assertEquals("请至少选择1位联系人", ShadowToast.getTextOfLatestToast());
        assertTrue(app.topFragment() instanceof ContactSelectFragment);
    }
}
