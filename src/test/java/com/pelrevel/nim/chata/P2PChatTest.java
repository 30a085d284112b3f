/*
 * Tests a P2P chat with the friend and the pages it reaches. Each case starts from the open chat
 * that ChatKit.openFriendsChat leaves, holding the friend's text 昨天的照片. The more button leads to
 * the details page for cloud history, clearing, deleting and pinning. The input's more button
 * leads to the business card page, and long-press leads to forward and revoke. Picture and video
 * messages from the cloud lead to the preview, the player and saving. thumbs finds media rows by
 * their thumb ImageView in messageListView, so the media cases wait on its size and tap by
 * position.
 */
package com.pelrevel.nim.chata;

import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.ChooseBusinessCardFragment;
import com.pelrevel.nim.module.chat.ui.ConversationFragment;
import com.pelrevel.nim.module.chat.ui.ForwardFragment;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;
import com.pelrevel.nim.module.chat.ui.P2PProfileDetailFragment;
import com.pelrevel.nim.module.chat.ui.RoamingHistoryFragment;
import com.pelrevel.nim.nim.ui.ImagePreviewFragment;
import com.pelrevel.nim.nim.ui.PlayVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.im.ImCloud;

/** A P2P chat with a friend and the pages it opens: details with the cloud history, business card, forward. */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest {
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

    @Test
    public void detailsOpenTheCloudHistoryOfTheSession() throws Exception {
        app.click(R.id.iv_more);
        // Checked without waiting, so the details page must open on the click.
        assertTrue(app.topFragment() instanceof P2PProfileDetailFragment);
        // The page shows the peer's account id after a full-width colon.
        assertTrue(app.texts().contains("ID：im10002"));
        app.tapText("云消息记录");
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof RoamingHistoryFragment
                && app.texts().contains("昨天的照片")));
    }

    @Test
    public void clearedHistoryHidesTheOlderMessagesOfTheChat() throws Exception {
        app.click(R.id.iv_more);
        app.tapText("清空聊天记录");
        // The confirm text names the friend by nickname.
        assertTrue(app.shownTexts().contains("确定删除和小红的聊天记录吗？"));
        app.tapText("清空");
        // Back from the details page to the chat, where the older message must now be hidden.
        app.current().onBackPressed();
        assertTrue(app.runUntil(2000, () -> app.findPage(P2PProfileDetailFragment.class) == null
                && !app.texts().contains("昨天的照片")));
        // A message sent after clearing still shows, so clearing hides only what came before.
        ImCloud.get().deliver("im10002", MessageBuilder.createTextMessage("im10001", SessionTypeEnum.P2P, "今天的"));
        assertTrue(app.runUntil(2000, () -> app.texts().contains("今天的")));
    }

    @Test
    public void friendIsDeletedAfterTheWarning() throws Exception {
        app.click(R.id.iv_more);
        // The first 删除 is the details page's button and the second is the warning's confirm; the
        // warning is checked in between.
        app.tapText("删除");
        assertTrue(app.shownTexts().contains("删除联系人"));
        app.tapText("删除");
        assertTrue(app.runUntil(2000, () -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!NIMClient.getService(FriendService.class).isMyFriend("im10002"));
        // No 删除 text is left, so neither the details page nor the warning is still showing.
        assertTrue(!app.texts().contains("删除"));
    }

    @Test
    public void businessCardOfAFriendIsSentIntoTheChat() throws Exception {
        app.click(R.id.nim_button_more);
        app.tapText("名片");
        // 名片 opens a choice of card kind, and 个人 picks a person's card.
        app.tapText("个人");
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof ChooseBusinessCardFragment));
        app.tapText("小红");
        // Choosing 小红 shows a confirm with the card's preview before it is sent.
        assertTrue(app.shownTexts().contains("[个人名片]小红"));
        app.tapText("发送");
        // Back in the chat, the top fragment is a child of P2PChatFragment, so its parent is what
        // gets checked.
        assertTrue(app.runUntil(2000, () -> app.topFragment().getParentFragment() instanceof P2PChatFragment
                && app.texts().contains("个人名片")));
    }

    @Test
    public void messageIsForwardedToAnotherFriend() throws Exception {
        String gang = app.backend.state.addUser("13700000000", "123456", "小刚").thirdAccId;
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(gang, VerifyType.DIRECT_ADD, ""));
        app.longPressText("昨天的照片");
        app.tapText("转发");
        app.tapText("个人");
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof ForwardFragment));
        app.tapText("小刚");
        app.tapText("发送");
        assertTrue(app.runUntil(2000, () -> "已发送".equals(ShadowToast.getTextOfLatestToast())));
        app.click(R.id.iv_back);
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof ConversationFragment));
        // The forward must open a conversation with the new friend in the list.
        assertTrue(app.runUntil(2000, () -> app.texts().contains("小刚")));
    }

    @Test
    public void topSwitchPinsAndUnpinsTheChat() throws Exception {
        app.click(R.id.iv_more);
        // switch_top toggles pinning. Two back presses leave the details page and the chat for the
        // list, whose row then offers 取消置顶.
        app.click(R.id.switch_top);
        app.current().onBackPressed();
        app.current().onBackPressed();
        assertTrue(app.runUntil(2000, () -> app.texts().contains("取消置顶")));
        app.tapText("小红");
        app.run(500);
        app.click(R.id.iv_more);
        app.click(R.id.switch_top);
        // After the second toggle the switch must read off before leaving.
        assertTrue(!((com.pelrevel.library.widget.UISwitchButton) app.view(R.id.switch_top)).isOn());
        app.current().onBackPressed();
        app.current().onBackPressed();
        // The unpinned row offers 置顶 again and no 取消置顶.
        assertTrue(app.runUntil(2000, () -> app.texts().contains("置顶") && !app.texts().contains("取消置顶")));
    }

    @Test
    public void pictureOpensThePreviewAndVideoItsPlayer() throws Exception {
        // One empty file serves as both the picture's and the video's source, since this case
        // checks the pages opened, not the content.
        java.io.File file = java.io.File.createTempFile("clip", ".mp4");
        ImCloud.get().deliver("im10002", MessageBuilder.createImageMessage("im10001", SessionTypeEnum.P2P, file, "照片"));
        ImCloud.get().deliver("im10002",
                MessageBuilder.createVideoMessage("im10001", SessionTypeEnum.P2P, file, 1000, 20, 20, "视频"));
        // Two thumbs, with the picture first, in delivery order.
        assertTrue(app.runUntil(2000, () -> thumbs().size() == 2));
        thumbs().get(0).performClick();
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof ImagePreviewFragment));
        app.current().onBackPressed();
        // thumbs is read again after returning instead of reusing the earlier list.
        assertTrue(app.runUntil(2000, () -> thumbs().size() == 2));
        thumbs().get(1).performClick();
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof PlayVideoFragment));
    }

    @Test
    public void pictureIsSavedToTheAlbumFromItsPreview() throws Exception {
        java.io.File file = java.io.File.createTempFile("pic", ".png");
        // Known bytes let the test compare the saved copy with its source.
        java.nio.file.Files.write(file.toPath(), "picture".getBytes());
        ImCloud.get().deliver("im10002", MessageBuilder.createImageMessage("im10001", SessionTypeEnum.P2P, file, "照片"));
        assertTrue(app.runUntil(2000, () -> thumbs().size() == 1));
        thumbs().get(0).performClick();
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof ImagePreviewFragment));
        // Storage permissions are granted before the save is asked for.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        app.view(R.id.pic).performLongClick();
        app.run(300);
        app.tapInDialog("保存至相册");
        assertTrue(app.runUntil(3000, () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        // The album is a folder named after the app under the public Pictures directory. The file
        // is named from the message text plus .png, so 照片 gives 照片.png.
        java.io.File album = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), app.current().getString(R.string.app_name));
        assertTrue(java.util.Arrays.equals("picture".getBytes(),
                java.nio.file.Files.readAllBytes(new java.io.File(album, "照片.png").toPath())));
    }

    @Test
    public void videoIsSavedFromItsPlayersMenu() throws Exception {
        java.io.File file = java.io.File.createTempFile("clip", ".mp4");
        java.nio.file.Files.write(file.toPath(), "video".getBytes());
        ImCloud.get().deliver("im10002",
                MessageBuilder.createVideoMessage("im10001", SessionTypeEnum.P2P, file, 1000, 20, 20, "视频"));
        assertTrue(app.runUntil(2000, () -> thumbs().size() == 1));
        thumbs().get(0).performClick();
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof PlayVideoFragment));
        app.tapText("···");
        app.tapInDialog("保存");
        assertTrue(app.runUntil(3000, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频已保存到")));
        // The toast ends with the directory the video went to, so cutting the 视频已保存到 prefix leaves
        // that path. The file is named from the text, so 视频 gives 视频.mp4.
        String dir = ShadowToast.getTextOfLatestToast().substring("视频已保存到".length());
        assertTrue(java.util.Arrays.equals("video".getBytes(),
                java.nio.file.Files.readAllBytes(new java.io.File(dir, "视频.mp4").toPath())));
    }

    /** The contents of the chat's picture and video messages, top to bottom. */
    private java.util.List<android.view.View> thumbs() {
        // Keeps only ImageViews with the nim_message_item_thumb id and returns each one's parent,
        // the view the tests click.
        return app.views(app.view(R.id.messageListView), android.widget.ImageView.class).stream()
                .filter(v -> v.getId() == R.id.nim_message_item_thumb).map(v -> (android.view.View) v.getParent())
                .collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void revokedTextGivesATipThatPutsItBackIntoTheInputAndLeavesTheFriendsChatRow() throws Exception {
        app.type(R.id.nim_edit_message, "说错了");
        app.click(R.id.nim_button_send);
        assertTrue(app.runUntil(2000, () -> app.texts().contains("说错了")));
        app.longPressText("说错了");
        app.tapText("撤回");
        // The revoked text gives way to a tip with a re-edit link, and the original text
        // disappears.
        assertTrue(app.runUntil(2000, () -> app.texts().contains("你撤回了一条消息 重新编辑")
                && !app.texts().contains("说错了")));
        app.tapText("你撤回了一条消息 重新编辑");
        // Tapping the tip puts the text back into the input field.
        assertTrue(app.texts().contains("说错了"));
        assertTrue("说错了".contentEquals(((android.widget.TextView) app.view(R.id.nim_edit_message)).getText()));
        // Logs out and logs in with another phone number to see the list from there. Its row must
        // show 昨天的照片, not the revoked text, and no unread 1.
        com.pelrevel.nim.module.main.ui.LoginManager.getInstance().logout(app.current(), false);
        app.logIn("13900000000", "123456");
        assertTrue(app.runUntil(3000, () -> app.texts().contains("昨天的照片")));
        assertTrue(!app.texts().contains("说错了") && !app.texts().contains("1"));
    }
}
