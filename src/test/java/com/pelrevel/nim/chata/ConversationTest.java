/*
 * Checks the conversation list under the 消息 tab and the P2P chat it opens. Before logIn, the cloud
 * gets a P2P text from im10002, so the list shows a row for it once the main screen is up. Each
 * test waits up to 3000 ms for that text before acting. One test opens the chat and sends and
 * receives there. Another pins and deletes the row through ChatKit.tapInRow, and the third clears
 * the unread mark through the edit menu.
 */
package com.pelrevel.nim.chata;

import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.ConversationFragment;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.im.ImCloud;

/** The conversation list (消息 tab) and the P2P chat it opens. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // Delivered before logging in, so the row must come from messages already held in the
        // cloud when the session starts.
        ImCloud.get().deliver("im10002", MessageBuilder.createTextMessage("im10001", SessionTypeEnum.P2P, "你好小明"));
        app.logIn("13800000000", "123456");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void rowOpensTheChatWithTheCloudsMessagesWhereTextsGoBothWays() throws Exception {
        assertTrue(app.runUntil(3000, () -> app.texts().contains("你好小明")));
        // The row shows the sender's nickname, not the account id im10002.
        assertTrue(app.texts().contains("小红"));
        app.tapText("小红");
        assertTrue(app.runUntil(3000, () -> app.findPage(P2PChatFragment.class) != null));
        assertTrue(app.runUntil(2000, () -> app.texts().contains("你好小明")));
        // A second message sent while the chat is open must appear in that open chat.
        ImCloud.get().deliver("im10002", MessageBuilder.createTextMessage("im10001", SessionTypeEnum.P2P, "在吗"));
        assertTrue(app.runUntil(2000, () -> app.texts().contains("在吗")));
        app.type(R.id.nim_edit_message, "在呢");
        app.click(R.id.nim_button_send);
        assertTrue(app.runUntil(2000, () -> app.texts().contains("在呢")));
        app.click(R.id.iv_back);
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof ConversationFragment));
        // After going back, the row's preview must be the latest text, the one just sent.
        assertTrue(app.runUntil(2000, () -> app.texts().contains("在呢")));
    }

    @Test
    public void rowIsPinnedThenDeletedAfterTheConfirmingTap() throws Exception {
        assertTrue(app.runUntil(3000, () -> app.texts().contains("你好小明")));
        ChatKit.tapInRow(app, "你好小明", "置顶");
        assertTrue(app.runUntil(2000, () -> app.texts().contains("取消置顶")));
        ChatKit.tapInRow(app, "你好小明", "删除");
        // The first delete only arms the row: it shows 确认删除 and keeps the message. Only the second
        // tap removes it.
        assertTrue(app.texts().contains("确认删除"));
        assertTrue(app.texts().contains("你好小明"));
        ChatKit.tapInRow(app, "你好小明", "确认删除");
        assertTrue(app.runUntil(2000, () -> !app.texts().contains("你好小明")));
    }

    @Test
    public void editMenuMarksEverythingRead() throws Exception {
        // Waits for the row together with its unread count "1". After 全部已读, the count must vanish
        // while the row stays.
        assertTrue(app.runUntil(3000, () -> app.texts().contains("你好小明") && app.texts().contains("1")));
        app.click(R.id.tv_edit);
        app.tapText("全部已读");
        assertTrue(app.runUntil(2000, () -> !app.texts().contains("1") && app.texts().contains("你好小明")));
    }
}
