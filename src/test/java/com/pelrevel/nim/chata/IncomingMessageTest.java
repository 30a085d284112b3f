/*
 * Tests what the main screen does when a chat event arrives from outside. setUp installs
 * Robolectric media player hooks before the driver starts, so each player the app creates is
 * recorded in players. It then creates a two-member team in the cloud, owned by im10002, and logs
 * in. One test delivers a team text whose remote extension lists im10001 under "ait". It expects
 * the marked row and one started player. The other test starts MainActivity with a notify extra
 * holding a P2P message and then a team message, and expects the matching chat page each time.
 */
package com.pelrevel.nim.chata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;
import com.pelrevel.nim.module.main.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.im.ImCloud;

/** The main screen's joins to chat: a message that arrives (sound, @ mark) and a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessageTest {
    private AppDriver app;
    /**
     * Team id returned by createTeam, used as the session id of the team messages.
     */
    private String tid;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Every media source reports a 60000 ms length with no preparation delay, so any player
        // the app makes can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // These hooks are static and set before the driver starts, so the app's first player is
        // already caught.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app = new AppDriver();
        tid = ImCloud.get().createTeam(null, "im10002", "周末群", Arrays.asList("im10001", "im10002"));
        app.logIn("13800000000", "123456");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void teamMessageThatMentionsMePlaysTheSoundAndMarksTheRow() throws Exception {
        IMMessage message = MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "@小明 开会");
        java.util.Map<String, Object> extension = new java.util.HashMap<>();
        // The "ait" list holds the mentioned accounts. im10001 is the logged-in account, the one
        // the chats here send to.
        extension.put("ait", new ArrayList<>(Collections.singletonList("im10001")));
        message.setRemoteExtension(extension);
        ImCloud.get().deliver("im10002", message);
        assertTrue(app.runUntil(3000, () -> app.texts().contains("[有人@你] 小红: @小明 开会")));
        // Exactly one player was created and it is started, so the mention sound played once.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void tappedNotificationOpensThatChat() throws Exception {
        IMMessage p2p = MessageBuilder.createTextMessage("im10002", SessionTypeEnum.P2P, "你好");
        // The extra carries the message as the notification's content, and its session type
        // decides which chat page opens.
        app.current().startActivity(new Intent(app.current(), MainActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", p2p));
        assertTrue(app.runUntil(3000, () -> app.findPage(P2PChatFragment.class) != null));
        assertTrue(app.texts().contains("小红"));
        IMMessage team = MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "开会");
        app.current().startActivity(new Intent(app.current(), MainActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", team));
        assertTrue(app.runUntil(3000, () -> app.findPage(TeamChatFragment.class) != null));
        // The team title carries the member count, 2, from the two accounts given at creation.
        assertTrue(app.texts().contains("周末群(2)"));
    }
}
