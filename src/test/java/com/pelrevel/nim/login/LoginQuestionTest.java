/*
 * Tests the login-problem report page opened from the login screen. Pictures are added by
 * answering the album request with a real PNG file. Submissions are read back from the backend's
 * list of questions, each a map of field names to values. Validation is checked in the order the
 * page applies it, and both confirming the thanks dialog and the top bar's back button return to
 * the login screen without finishing the activity.
 */
package com.pelrevel.nim.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.LoginFragment;
import com.pelrevel.nim.module.login.ui.LoginQuestionFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reporting a login problem from the login screen: text, account, contact and pictures. */
@RunWith(RobolectricTestRunner.class)
public class LoginQuestionTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private void openQuestionPage() throws Exception {
        app.openLoginScreen();
        app.click(R.id.tv_question);
        // Every test starts here, so each later view lookup assumes LoginQuestionFragment is on
        // top.
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof LoginQuestionFragment));
    }

    /** Taps the picture tile at the position of the row and lets the album answer with a new picture file. */
    private void pickPicture(int position) throws Exception {
        RecyclerView row = (RecyclerView) app.view(R.id.list_pic);
        // Tapping the tile makes the page ask the system for content; the result is handed back
        // below.
        row.getChildAt(position).findViewById(R.id.iv_pic).performClick();
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40x40 PNG is written so the page has an image file it can read and upload,
            // not an empty path.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This intent has to match the request the page started (action, MIME type and openable
        // category) for receiveResult to deliver the picked file to it.
        Intent asked = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(app.current()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Gives the page 300 ms to load the picture into the row before the next tile is tapped.
        app.run(300);
    }

    @Test
    public void problemWithPicturesIsStoredAndTheLoginScreenComesBack() throws Exception {
        openQuestionPage();
        pickPicture(0);
        pickPicture(1);
        pickPicture(2);
        // three pictures: no tile to add more
        RecyclerView row = (RecyclerView) app.view(R.id.list_pic);
        assertEquals(3, row.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row.getChildAt(2).findViewById(R.id.iv_del).getVisibility());
        // the first picture is taken out again: the add tile comes back
        row.getChildAt(0).findViewById(R.id.iv_del).performClick();
        app.run(300);
        // Still three items after the delete: two pictures plus the add tile, which takes the last
        // slot.
        assertEquals(3, row.getAdapter().getItemCount());
        // The add tile in the last slot has its delete icon hidden, which tells it apart from a
        // picture.
        assertEquals(View.GONE, row.getChildAt(2).findViewById(R.id.iv_del).getVisibility());

        app.type(R.id.et_content, "收不到验证码");
        app.type(R.id.et_account, "13800000000");
        app.type(R.id.et_contact, "qq12345");
        app.click(R.id.btn_submit);
        // A longer 8000 ms wait, since the pictures are uploaded before the question itself is
        // stored.
        assertTrue(app.runUntil(8000, () -> !app.backend.state.login.questions.isEmpty()));
        Map<String, String> question = app.backend.state.login.questions.get(0);
        assertEquals("收不到验证码", question.get("content"));
        assertEquals("13800000000", question.get("account"));
        assertEquals("qq12345", question.get("contact"));
        // Image paths arrive comma-joined, and the picture deleted earlier must not be among them,
        // so exactly two remain.
        String[] images = question.get("images").split(",");
        assertEquals(2, images.length);
        assertTrue(images[0], images[0].contains("feedback/img/"));

        assertTrue(app.runUntil(3000, () -> ShadowDialog.getLatestDialog() != null));
        Dialog thanks = ShadowDialog.getLatestDialog();
        thanks.findViewById(R.id.tv_sure).performClick();
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof LoginFragment));
        // The flow pops back to LoginFragment inside the same activity instead of closing it.
        assertFalse(app.current().isFinishing());
    }

    @Test
    public void emptyTextTextWithSpacesOrNoAccountIsNotSent() throws Exception {
        openQuestionPage();
        app.click(R.id.btn_submit);
        // No waiting is needed: each check runs on the click and shows its toast at once, before
        // any request.
        assertEquals("请输入需要反馈的内容", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_content, "收不到 验证码");
        app.click(R.id.btn_submit);
        // A space anywhere in the text is refused, so the content check happens before the account
        // is looked at.
        assertEquals("输入的内容不能包含空格", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_content, "收不到验证码");
        app.click(R.id.btn_submit);
        assertEquals("请输入用户账号", ShadowToast.getTextOfLatestToast());
        app.run(300);
        // After the three refusals, 300 ms more confirms that none of them reached the backend.
        assertTrue(app.backend.state.login.questions.isEmpty());
    }

    @Test
    public void textWithASlashButNoSpaceIsSent() throws Exception {
        openQuestionPage();
        app.type(R.id.et_content, "登录/注册失败");
        app.type(R.id.et_account, "13800000000");
        app.click(R.id.btn_submit);
        assertTrue(app.runUntil(8000, () -> !app.backend.state.login.questions.isEmpty()));
        // Only spaces are refused; a slash passes the content check and is stored as typed.
        assertEquals("登录/注册失败", app.backend.state.login.questions.get(0).get("content"));
    }

    @Test
    public void backReturnsToTheLoginScreen() throws Exception {
        openQuestionPage();
        ((com.pelrevel.library.widget.TopBar) app.view(R.id.top_bar)).getBackView().performClick();
        // Back from the top bar pops the page without finishing the activity.
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof LoginFragment));
        assertFalse(app.current().isFinishing());
    }
}
