/*
 * Robolectric tests of the "+" panel in a P2P chat: the team-only actions do nothing there, and
 * the other actions open their pages. ChatbUi logs in with a wallet and opens the chat by a
 * message from the friend, then taps panel actions by label. The album flow feeds a PNG to the
 * picker through GalleryProvider and the resolver, and lastMessageType reads the newest message
 * back from MsgService. The other tests receive a business-card message and send a stored
 * favorite.
 */
package com.pelrevel.nim.chatb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.netease.nim.uikit.business.session.fragment.P2PMessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.module.chat.ui.ChatTopScreenFragment;
import com.pelrevel.nim.module.chat.ui.ChooseBusinessCardFragment;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;
import com.pelrevel.nim.module.contact.ui.UserProfileFragment;
import com.pelrevel.nim.module.mine.ui.FavoriteListFragment;
import com.pelrevel.nim.nim.ui.ShotActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The "+" panel of a chat with a friend: each action opens its page; the team games stay out of a P2P chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void eachActionOfTheP2pPanelOpensItsPage() throws Exception {
        // These permissions are granted before the panel is used, since the album and shooting
        // actions need them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO);
        ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openChatWithFriend(app);

        // the team games and the team's records do nothing in a chat with a friend
        for (String game : new String[]{"扫雷", "禁抢", "牛牛", "接龙", "红包记录"}) {
            ChatbUi.tapAction(app, game);
            assertTrue(game, app.topFragment() instanceof P2PMessageFragment);
        }

        ChatbUi.tapAction(app, "名片");
        // The card action first asks which kind of card to send, and 个人 picks a personal one.
        app.tapInDialog("个人");
        app.run(500);
        assertTrue(app.topFragment() instanceof ChooseBusinessCardFragment);
        // The helper checks the chat is back on top after every page, so each action starts from
        // the same state.
        back();
        ChatbUi.tapAction(app, "收藏");
        assertTrue(app.topFragment() instanceof FavoriteListFragment);
        back();
        ChatbUi.tapAction(app, "置顶");
        assertTrue(app.topFragment() instanceof ChatTopScreenFragment);
        back();

        // 相册: the system picker is asked for pictures; the one picked goes out as a picture message
        ChatbUi.tapAction(app, "相册");
        assertNotNull(pickerOf(app));
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 20×20 PNG is encoded, so the picked picture decodes like a gallery image.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://" + GalleryProvider.AUTHORITY + "/picked.png");
        // The provider must be registered for the URI's authority; its getType answers image/png
        // for any URI.
        org.robolectric.Robolectric.setupContentProvider(GalleryProvider.class, GalleryProvider.AUTHORITY);
        // The resolver hands back these bytes when the picker opens the picked URI.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new java.io.ByteArrayInputStream(png.toByteArray()));
        // The picker gets the result as if the system picker had returned the picked URI.
        pickerOf(app).onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        app.run(1000);
        // The picture must go out as an image message in the friend's session.
        assertEquals(MsgTypeEnum.image, lastMessageType(app));

        ChatbUi.tapAction(app, "拍摄");
        assertTrue(app.current() instanceof ShotActivity);
    }

    @Test
    public void aCardFromTheFriendShowsAsACardAndOpensThatPersonsProfile() throws Exception {
        ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openChatWithFriend(app);
        // The card points at a third user, created on first use, whose IM account id the profile
        // page has to open.
        String card = ChatbUi.user(app, "13700000000", "小刚").thirdAccId;
        String json = "{\"type\":4,\"data\":{\"businessCardID\":\"" + card
                + "\",\"name\":\"小刚\",\"avatar\":\"\",\"cardType\":1}}";
        // The attachment ignores its argument and always serialises to the card JSON.
        com.netease.nimlib.sdk.msg.attachment.MsgAttachment attachment = send -> json;
        // The card is delivered from the friend into the P2P session with the logged-in account,
        // so it shows in the open chat.
        standin.im.ImCloud.get().deliver(ChatbUi.FRIEND_IM, com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(
                ChatbUi.MY_IM, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, "[名片消息]", attachment,
                new com.netease.nimlib.sdk.msg.model.CustomMessageConfig()));
        assertTrue(app.runUntil(3000, () -> app.texts().contains("个人名片")));
        ChatbUi.tapMessage(app, "个人名片");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof UserProfileFragment));
    }

    @Test
    public void aFavoritePickedFromThePanelIsSentOnceWithNoNote() throws Exception {
        // The favorite is stored for the logged-in account before login, so the favorites page
        // lists it at once.
        app.backend.state.mine.addFavorite(app.backend.state.userByPhone(ChatbUi.ME), 0, "明天见", ChatbUi.FRIEND_IM);
        ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openChatWithFriend(app);
        ChatbUi.tapAction(app, "收藏");
        assertTrue(app.runUntil(3000, () -> app.findText("明天见") != null));
        app.tapText("明天见");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof P2PMessageFragment
                && app.texts().contains("明天见")));
        app.run(1000);
        // After an extra second the text must appear exactly once, which shows the favorite was
        // sent a single time.
        assertEquals(1, java.util.Collections.frequency(app.texts(), "明天见"));
    }

    /**
     * Presses back, lets the page pop run for 500 ms, and asserts the chat's message fragment is
     * on top again.
     */
    private void back() throws Exception {
        app.current().onBackPressed();
        app.run(500);
        assertTrue(app.topFragment() instanceof P2PMessageFragment);
    }

    /** The picker page that the album action put under the chat's message list. */
    private static Fragment pickerOf(AppDriver app) {
        // The picker is found among the message fragment's child fragments by simple class name,
        // since only that name is used here.
        for (Fragment f : app.findPage(P2PChatFragment.class).getMessageFragment().getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("PickFragment")) {
                return f;
            }
        }
        // null means the album action put no picker page there.
        return null;
    }

    /**
     * Asks MsgService for one message of the friend's P2P session, querying in the older direction
     * from an empty anchor message, and answers its type.
     */
    private static MsgTypeEnum lastMessageType(AppDriver app) throws Exception {
        // The one-element array lets the callback store its result where the method can read it.
        final MsgTypeEnum[] type = new MsgTypeEnum[1];
        NIMClient.getService(MsgService.class).queryMessageListEx(
                com.netease.nimlib.sdk.msg.MessageBuilder.createEmptyMessage(ChatbUi.FRIEND_IM,
                        com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, 0),
                com.netease.nimlib.sdk.msg.model.QueryDirectionEnum.QUERY_OLD, 1, true)
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<java.util.List<com.netease.nimlib.sdk.msg.model.IMMessage>>() {
                    @Override
                    public void onResult(int code, java.util.List<com.netease.nimlib.sdk.msg.model.IMMessage> result,
                                         Throwable exception) {
                        // An empty or failed query leaves null, which a caller's type check then
                        // fails on.
                        type[0] = result == null || result.isEmpty() ? null : result.get(0).getMsgType();
                    }
                });
        // This gives the callback time to run; if it has not run within 100 ms, the method answers
        // null.
        app.run(100);
        return type[0];
    }
}
