package com.pelrevel.nim.chatb;

import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.red.RedPacketDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notice a chat keeps of an opened red packet. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketNoticeTest {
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
    public void tappingTheOpenedNoticeShowsThePacketsDetail() throws Exception {
        ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openChatWithFriend(app);
        ChatbUi.friendSendsRedPacket(app, ChatbUi.MY_IM, SessionTypeEnum.P2P, "6.66", 1);
        app.run(800);
        ChatbUi.tapMessage(app, "小红的红包");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        app.runUntil(3000, () -> app.topFragment() instanceof RedPacketDetailFragment);
        app.click(R.id.iv_back);

        ChatbUi.tapMessage(app, "你领取了小红的红包");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof RedPacketDetailFragment));
        assertTrue(app.runUntil(3000, () -> app.texts().contains("6.66")));
    }
}
