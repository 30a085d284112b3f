/*
 * Edits the profile reached from the Mine tab's header and checks that each change lands in the
 * backend's user record. Where the app keeps copies, it also checks them in the IM SDK's user info
 * and in LoginManager. This covers nickname, real name, gender and avatar. The QR card test
 * decodes the shown QR bitmap with ZXing to check the JSON it carries, then saves the card.
 * Profile tests go through openProfile, which taps the nickname in the header and waits for
 * ProfileFragment inside UserInfoActivity.
 */
package com.pelrevel.nim.minea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.ui.EditNameFragment;
import com.pelrevel.nim.module.mine.ui.MyQrCodeFragment;
import com.pelrevel.nim.module.mine.ui.ProfileFragment;
import com.pelrevel.nim.module.mine.ui.QRCodeActivity;
import com.pelrevel.nim.module.mine.ui.SelectSexFragment;
import com.pelrevel.nim.module.mine.ui.UserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendState;

/** 个人信息 (from the Mine tab's header): nickname, real name, gender, avatar; and the QR card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class ProfileTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private BackendState.User me() {
        return app.backend.state.userByPhone("13800000000");
    }

    private void openProfile() throws Exception {
        MineUi.openMine(app);
        app.tapText("小明");
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof ProfileFragment));
        assertTrue(app.current() instanceof UserInfoActivity);
    }

    @Test
    public void newNicknameIsSavedOnTheServerAndShown() throws Exception {
        openProfile();
        app.tapText("昵称");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof EditNameFragment));
        // The edit field opens filled with the current nickname.
        assertEquals("小明", ((android.widget.EditText) app.view(R.id.edt_name)).getText().toString());
        // Typing an empty string clears the field, and saving then only shows the 请输入昵称 toast.
        app.type(R.id.edt_name, "");
        app.click(R.id.topbar_item_right_text1);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        app.type(R.id.edt_name, "明明");
        app.click(R.id.topbar_item_right_text1);
        // Returning to ProfileFragment marks the save as done. The new name is then checked in
        // four places: the backend, the IM SDK, the screen and LoginManager.
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof ProfileFragment));
        assertEquals("明明", me().userName);
        assertEquals("明明", com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.uinfo.UserService.class).getUserInfo("im10001").getName());
        assertTrue(app.texts().contains("明明"));
        assertEquals("明明", LoginManager.getInstance().getNickName());
    }

    @Test
    public void realNameIsCheckedThenSaved() throws Exception {
        openProfile();
        // 去设置 stands where no real name is set yet, and it opens the same EditNameFragment used
        // for the nickname.
        app.tapText("去设置");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof EditNameFragment));
        app.type(R.id.edt_name, "王 小明");
        app.click(R.id.topbar_item_right_text1);
        // A name with a space is rejected before anything is sent, so the backend's realName is
        // still empty.
        assertEquals("输入的内容不能包含空格", ShadowToast.getTextOfLatestToast());
        assertEquals("", me().realName);
        app.type(R.id.edt_name, "王小明");
        app.click(R.id.topbar_item_right_text1);
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof ProfileFragment));
        assertEquals("真实姓名设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王小明", me().realName);
        assertTrue(app.texts().contains("王小明"));
    }

    @Test
    public void chosenGenderIsSavedOnTheServer() throws Exception {
        openProfile();
        // The gender row shows 男 at first, so tapping that text opens the selector.
        app.tapText("男");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof SelectSexFragment));
        app.tapText("女");
        app.click(R.id.topbar_item_right_text1);
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof ProfileFragment));
        // After 女 is chosen, the backend stores gender as the string "2".
        assertEquals("2", me().gender);
        assertTrue(app.texts().contains("女"));
    }

    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        openProfile();
        // Camera and storage read permissions are granted before the avatar dialog is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Tapping the id line opens the avatar menu with its album choice.
        app.tapText("im10001");
        app.tapInDialog("从相册选择");
        File file = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is matched to the app's pending request by this intent, so it must equal what
        // the app launched.
        Intent asked = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(app.current()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload is done once the backend's userPic is no longer empty, and LoginManager must
        // then hold the same picture.
        assertTrue(app.runUntil(5000, () -> !me().userPic.isEmpty()));
        assertEquals(me().userPic, LoginManager.getUserInfo().getUserPic());
    }

    @Test
    public void qrCardCarriesTheUsersIdAndCanBeSaved() throws Exception {
        MineUi.openMine(app);
        app.click(R.id.iv_qrCode);
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof MyQrCodeFragment));
        assertTrue(app.current() instanceof QRCodeActivity);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("二维码名片", "小明", "im10001")));
        Bitmap qr = ((BitmapDrawable) ((ImageView) app.view(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The card encodes a JSON object with type 1 and the user's IM id.
        assertEquals("{\"type\":1,\"id\":\"im10001\"}", text);
        // The storage permissions are granted before saving, and the save is confirmed by the
        // 已保存到相册 toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        app.click(R.id.topbar_item_right_text1);
        assertTrue(app.runUntil(3000, () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
    }
}
