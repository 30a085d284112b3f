/*
 * Tests the long-press menu on the friend's message 昨天的照片 in the P2P chat that
 * ChatKit.openFriendsChat opens in setUp. Each test long-presses that text, taps an item in the
 * dialog and checks the result where it lands. That is the clipboard, the favorites page reached
 * through 我的, the chat after reopening, the report kept in the backend's chat state, or the chat
 * after multi-select. openChat and backToMain are the shared moves between the chat and the
 * conversation list, and each waits for its page before returning.
 */
package com.pelrevel.nim.chata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.ConversationFragment;
import com.pelrevel.nim.module.chat.ui.ForwardFragment;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;
import com.pelrevel.nim.module.mine.ui.FavoriteListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.ChatState;

/** The long-press menu of a friend's message in a P2P chat: copy, collect, delete, report, multi-select. */
@RunWith(RobolectricTestRunner.class)
public class MessageMenuTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        ChatKit.openFriendsChat(app);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The row is tapped by the friend's nickname, with up to 3000 ms for the chat page to appear.
     */
    private void openChat() throws Exception {
        app.tapText("小红");
        assertTrue(app.runUntil(3000, () -> app.findPage(P2PChatFragment.class) != null));
    }

    /**
     * Tests that check a result outside the chat must be back on ConversationFragment before
     * tapping tabs.
     */
    private void backToMain() throws Exception {
        app.click(R.id.iv_back);
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof ConversationFragment));
    }

    @Test
    public void copiedTextIsOnTheClipboard() throws Exception {
        app.longPressText("昨天的照片");
        app.tapInDialog("复制");
        // The toast is read right after the tap, so copying is expected to finish at once.
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Item 0 of the primary clip must hold the exact message text.
        assertEquals("昨天的照片", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void collectedMessageShowsInTheFavoritesWithItsSender() throws Exception {
        app.longPressText("昨天的照片");
        app.tapInDialog("收藏");
        assertTrue(app.runUntil(2000, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        backToMain();
        app.tapText("我的");
        app.tapText("收藏");
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof FavoriteListFragment
                && app.texts().contains("昨天的照片")));
        // A favorites row starts with the sender's nickname and two spaces, which shows who sent
        // the message.
        assertTrue(app.texts().stream().anyMatch(t -> t.startsWith("小红  ")));
    }

    @Test
    public void deletedMessageStaysGoneWhenTheChatIsOpenedAgain() throws Exception {
        app.longPressText("昨天的照片");
        app.tapInDialog("删除");
        // texts is limited to the chat page, so a copy of the text elsewhere on screen does not
        // count.
        assertTrue(app.runUntil(2000, () -> !app.texts(app.findPage(P2PChatFragment.class)).contains("昨天的照片")));
        backToMain();
        openChat();
        // Gives the reopened chat 1000 ms to load before checking that the deleted message has not
        // come back.
        app.run(1000);
        assertTrue(!app.texts(app.findPage(P2PChatFragment.class)).contains("昨天的照片"));
    }

    @Test
    public void reportedMessageOfThePeerReachesTheServer() throws Exception {
        app.longPressText("昨天的照片");
        // The peer's message offers no 撤回 item; the last test shows it on one's own text.
        assertTrue(!app.dialogTexts().contains("撤回"));
        app.tapInDialog("举报");
        assertTrue(app.runUntil(2000, () -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
        // The first report kept in the backend state must name the peer as sender and carry
        // session type "0" for this P2P chat.
        ChatState.Teams.Report report = app.backend.state.chat.teams.reports.get(0);
        assertEquals("im10002", report.fromAccount);
        assertEquals("0", report.sessionType);
    }

    @Test
    public void selectedMessagesAreDeletedTogether() throws Exception {
        app.type(R.id.nim_edit_message, "第二条");
        app.click(R.id.nim_button_send);
        app.type(R.id.nim_edit_message, "第三条");
        app.click(R.id.nim_button_send);
        assertTrue(app.runUntil(2000, () -> app.texts().contains("第三条")));
        app.longPressText("昨天的照片");
        app.tapInDialog("多选");
        // Multi-select mode shows 取消 in place of the input's 发送.
        assertTrue(app.shownTexts().contains("取消") && !app.shownTexts().contains("发送"));
        app.tapText("第二条");
        // The long-pressed message is already selected, so tapping 第二条 adds it and 删除 removes
        // both, while 第三条 stays.
        app.tapText("删除");
        // 发送 is back, so deleting also ends multi-select mode.
        assertTrue(app.texts().contains("第三条") && app.texts().contains("发送"));
        assertTrue(!app.texts().contains("昨天的照片") && !app.texts().contains("第二条"));
    }

    @Test
    public void selectedMessagesAreForwardedTogether() throws Exception {
        // A third user is added to the backend state and made a friend, so the forward page has a
        // target.
        String gang = app.backend.state.addUser("13700000000", "123456", "小刚").thirdAccId;
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(gang, VerifyType.DIRECT_ADD, ""));
        app.type(R.id.nim_edit_message, "第二条");
        app.click(R.id.nim_button_send);
        assertTrue(app.runUntil(2000, () -> app.texts().contains("第二条")));
        app.longPressText("昨天的照片");
        app.tapInDialog("多选");
        app.tapText("第二条");
        app.tapText("转发");
        // 个人 picks a person, not a team, as the kind of target.
        app.tapInDialog("个人");
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof ForwardFragment));
        app.tapText("小刚");
        app.tapText("发送");
        assertTrue(app.runUntil(2000, () -> "已发送".equals(ShadowToast.getTextOfLatestToast())));
        app.click(R.id.iv_back);
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof ConversationFragment));
        app.tapText("小刚");
        // Both selected messages must reach the new friend's chat.
        assertTrue(app.runUntil(2000, () -> app.texts().contains("昨天的照片") && app.texts().contains("第二条")));
    }
}
