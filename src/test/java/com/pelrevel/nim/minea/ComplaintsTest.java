/*
 * Follows the help page from Settings to the complaint form, then checks the form's rules and what
 * reaches the backend. A description that is too short raises a dialog and stores nothing. A
 * picture chosen from the album adds an entry to the picture list. A full submission stores one
 * complaint whose fields match the form and the page it came from. The help url is also fetched
 * directly over HTTP with OkHttp, to check that the backend serves it.
 */
package com.pelrevel.nim.minea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.nim.module.mine.ui.ComplaintsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 投诉 on a web page (Mine tab, 设置, 帮助中心): the description check, a picture, the stored complaint. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class ComplaintsTest {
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
    public void helpRowOpensTheServersPageWhoseComplaintIsStoredWithAPicture() throws Exception {
        MineUi.openMine(app);
        app.tapText("设置");
        app.run(1000);
        app.tapText("帮助中心");
        assertTrue(app.runUntil(3000, () -> app.current() instanceof WebViewActvity));
        // The web screen's url comes from its launching intent's URL_KEY extra; the same url is
        // later expected as the complaint's object.
        String page = app.current().getIntent().getStringExtra("URL_KEY");
        // the server's help page
        assertEquals(app.backend.url() + "app/h5/help", page);
        // try-with-resources closes the response. The fetch runs outside the app and checks only
        // that the url serves a page naming 帮助中心.
        try (okhttp3.Response help = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(page).build())
                .execute()) {
            assertTrue(help.body().string().contains("帮助中心"));
        }
        app.click(R.id.layout_complains);
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof ComplaintsFragment));
        // too short a description
        app.type(R.id.ed_content, "看不清");
        app.click(R.id.btn_submit);
        assertNotNull(app.dialog());
        assertNotNull(app.findText(app.dialog().getWindow().getDecorView(), "信息不完整"));
        app.dialog().dismiss();
        assertTrue(app.backend.state.mine.complaints.isEmpty());
        // a picture from the album
        RecyclerView pictures = (RecyclerView) app.view(R.id.list_pic);
        // Tapping the first picture cell asks for an image. Once one is returned the list counts 2
        // items, so that first cell remains alongside the picked picture.
        pictures.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        app.run(300);
        // A real 40×40 PNG is written to a temp file so that decodable bytes sit behind the
        // returned uri.
        File file = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric hands the result to the pending request that matches this intent, so its
        // action, type and category must equal what the app launched.
        Intent asked = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(app.current()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.run(300);
        assertEquals(2, pictures.getAdapter().getItemCount());
        app.type(R.id.ed_content, "页面文字显示不全，看不清楚内容");
        app.type(R.id.ed_phone, "13800000000");
        app.click(R.id.btn_submit);
        // Submitting includes uploading the picture, hence the longer wait than elsewhere.
        assertTrue(app.runUntil(8000, () -> !app.backend.state.mine.complaints.isEmpty()));
        // Complaints arrive at the backend as string maps, so every field, the type included, is
        // compared as a string.
        Map<String, String> complaint = app.backend.state.mine.complaints.get(0);
        assertEquals("5", complaint.get("type"));
        assertEquals(page, complaint.get("object"));
        assertEquals("页面文字显示不全，看不清楚内容", complaint.get("content"));
        assertEquals("13800000000", complaint.get("phone"));
        // The stored imgs value is passed as the failure message, so a mismatch shows what was
        // actually saved.
        assertTrue(complaint.get("imgs"), complaint.get("imgs").contains("feedback/img/"));
        assertTrue(complaint.get("deviceInfo").contains("Android"));
        // The success dialog is polled together with its text, since the dialog can exist before
        // its message is set.
        assertTrue(app.runUntil(3000, () -> app.dialog() != null
                && app.findText(app.dialog().getWindow().getDecorView(), "提交成功") != null));
    }
}
