/*
 * Walks two Mine tab rows end to end on a tall screen configuration. The first test chooses a
 * message bubble, which must end up as a value in the IM user profile's extension map. The second
 * opens the invite page and checks its code, totals, QR link, copy on long press and poster dialog
 * against backend state set up before the page is opened. Each test starts with a fresh AppDriver
 * and logs in through MineUi.openMine.
 */
package com.pelrevel.nim.minea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.InviteActivity;
import com.pelrevel.nim.module.mine.ui.InviteFragment;
import com.pelrevel.nim.module.mine.ui.MessageBubbleSettingActivity;
import com.pelrevel.nim.module.mine.ui.MsgAirBubblesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 消息气泡 and 邀请有礼, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class BubblesAndInviteTest {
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
    public void chosenBubbleIsStoredInTheImProfile() throws Exception {
        MineUi.openMine(app);
        app.tapText("消息气泡");
        // The wait is asserted, so a page that never opens fails here instead of at a later, less
        // clear step.
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof MsgAirBubblesFragment));
        assertTrue(app.current() instanceof MessageBubbleSettingActivity);
        app.tapText("欢乐金猪");
        // Tapping a bubble first opens a confirm dialog titled with that bubble's name; nothing is
        // saved until 确定 is pressed.
        assertTrue(app.dialog() != null);
        assertEquals("欢乐金猪", ((TextView) app.dialog().findViewById(R.id.tv_msg_title)).getText().toString());
        app.dialog().findViewById(R.id.tv_msg_sure).performClick();
        // The toast marks the end of the save, so the profile is read only after it appears.
        assertTrue(app.runUntil(3000, () -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        Object stored = NIMClient.getService(UserService.class).getUserInfo("im10001").getExtensionMap()
                .get("msg_air_bubbles");
        // The stored value is the drawable's resource id as a string, so it follows whatever value
        // R assigns to that mipmap.
        assertEquals(String.valueOf(R.mipmap.msg_dialog_jinzhu), stored);
    }

    @Test
    public void inviteShowsTheCodeItsLinkAndTotalsAndSavesThePoster() throws Exception {
        String myId = app.backend.state.userByPhone("13800000000").userId;
        // Three invitees are recorded for this user before the page loads. The expected text then
        // shows 3 people and 6 coins, which is 3 × 2.
        app.backend.state.mine.invited.put(myId, 3);
        MineUi.openMine(app);
        app.tapText("邀请有礼");
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof InviteFragment));
        assertTrue(app.current() instanceof InviteActivity);
        // The poster button appears only once the page's data has loaded, so the texts are read
        // after this wait.
        assertTrue(app.runUntil(3000, () -> app.findText("生成海报") != null));
        assertEquals(myId, ((TextView) app.view(R.id.tv_invite_code)).getText().toString());
        assertEquals("(您已邀请3人，累计获得6金币)", ((TextView) app.view(R.id.tv_content)).getText().toString());
        // Reads the QR image back into an ARGB pixel array and decodes it with ZXing, so the check
        // is on the encoded link itself, not on how the image looks.
        Bitmap qr = ((BitmapDrawable) ((ImageView) app.view(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The link is the backend's base url plus the register path, with the user's id as
        // inviteCode.
        assertEquals(app.backend.url() + "app/h5/register?inviteCode=" + myId, new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))))
                .getText());
        // a long press copies the code
        app.view(R.id.tv_invite_code).performLongClick();
        // getPrimaryClip returns null if the long press copied nothing, and the next line would
        // then fail with a NullPointerException.
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(myId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the poster: WeChat is not on the phone, saving puts it in the album
        app.click(R.id.btn_save);
        assertNotNull(app.dialog());
        // The dialog's text is filled in asynchronously, so it is polled instead of read once.
        assertTrue(app.runUntil(3000, () -> ((TextView) app.dialog().findViewById(R.id.tv_content)).getText()
                .toString().equals("您的邀请码\n" + myId)));
        app.dialog().findViewById(R.id.tv_wechat).performClick();
        app.run(300);
        // Tapping WeChat only shows this toast; the dialog stays open, and its save button is used
        // next.
        assertEquals("您还没有安装微信，请安装后重试", ShadowToast.getTextOfLatestToast());
        // Write permission is granted on the application's shadow just before saving, after the
        // WeChat step has been tried.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.dialog().findViewById(R.id.tv_save).performClick();
        assertTrue(app.runUntil(3000, () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
    }
}
