/*
 * Robolectric tests of the global search page reached from 通讯录 → 搜索, covering local team and
 * chat-record hits and a customer found on the server. Before login, setUp creates a two-member
 * team owned by im10002 and delivers one message into it, so that the logged-in account already
 * has both to search. setUp ends with the search page on top, and each test types a keyword into
 * et_content and waits for the results, which arrive asynchronously. The AppDriver is built fresh
 * for each test and stopped afterwards.
 */
package com.pelrevel.nim.chata;

import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.SearchFragment;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.im.ImCloud;

/** The global search (通讯录 → 搜索): local friends, teams and records, and the server's customers. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // The team name and the message below both contain the keyword 爬山 that the first test
        // types, so a single keyword hits the group section and the record section.
        String tid = ImCloud.get().createTeam(null, "im10002", "爬山群", Arrays.asList("im10001", "im10002"));
        ImCloud.get().deliver("im10002", MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "周六爬山"));
        app.logIn("13800000000", "123456");
        app.tapText("通讯录");
        app.tapText("搜索");
        // Every test starts by typing into this page, so it must be the top fragment before setUp
        // returns.
        assertTrue(app.topFragment() instanceof SearchFragment);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void keywordFindsTheTeamAndItsChatRecordAndTheTeamOpens() throws Exception {
        app.type(R.id.et_content, "爬山");
        // The message text shows up last, so waiting for it leaves both sections already filled in
        // for the next assertion.
        assertTrue(app.runUntil(2000, () -> app.texts().contains("周六爬山")));
        assertTrue(app.texts().contains("群组") && app.texts().contains("聊天记录"));
        app.tapText("爬山群");
        // The title carries the team's member count, 2 here, which shows that the team behind the
        // search hit was opened and not just a page with the name.
        assertTrue(app.runUntil(2000, () -> app.findPage(TeamChatFragment.class) != null
                && app.texts().contains("爬山群(2)")));
    }

    @Test
    public void keywordFindsTheServersCustomerServiceAndNothingLocal() throws Exception {
        // 在线 matches no local friend, team or record, so only the server's customer can appear,
        // and the local part reports 无结果.
        app.type(R.id.et_content, "在线");
        assertTrue(app.runUntil(2000, () -> app.texts().contains("在线客服")));
        assertTrue(app.texts().contains("客服") && app.texts().contains("账号:im10003"));
        assertTrue(app.texts().contains("无结果"));
        // Clearing the keyword has to drop both the server hit and the empty-result notice.
        app.click(R.id.iv_clear);
        assertTrue(!app.texts().contains("在线客服") && !app.texts().contains("无结果"));
    }
}
