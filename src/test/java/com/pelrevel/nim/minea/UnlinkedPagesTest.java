/*
 * Drives Mine pages that are reached only through a test host: each test logs in, puts a page
 * factory in PageHostActivity's static slot, starts that activity, then checks the page's texts,
 * toasts and the backend state it writes. A fresh AppDriver is built before each test and stopped
 * after it. show() is the shared entry and needs both the factory and the fragment class, so it
 * can wait for that class to reach the top. The tests cover a help question opening its answer,
 * feedback validation and storage, a forced update on the about page, and binding then unbinding
 * the device.
 */
package com.pelrevel.nim.minea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.CheckUpdateFragment;
import com.pelrevel.nim.module.mine.ui.DeviceStatusFragment;
import com.pelrevel.nim.module.mine.ui.FeedBackFragment;
import com.pelrevel.nim.module.mine.ui.HelpCenterFragment;
import com.pelrevel.nim.module.mine.ui.HelpDetailFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine pages that no screen of the app opens (the settings rows open the server's web pages instead): the
 * native help, feedback, about/update and device-binding pages, each shown to a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class UnlinkedPagesTest {
    /**
     * A fresh simulated app per test, holding the backend state that the assertions read.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The seeded member's id, used as the key into boundDevices; it is the same account that
     * show() logs in with.
     */
    private String myId() {
        return app.backend.state.userByPhone("13800000000").userId;
    }

    private void show(java.util.function.Supplier<SupportFragment> page, Class<?> cls) throws Exception {
        // Logging in comes first because every page here is checked as seen by a logged-in user.
        app.logIn("13800000000", "123456");
        // This is a static hand-off that PageHostActivity reads when it starts, so it must be set
        // before startActivity; each call replaces the previous factory.
        PageHostActivity.page = page;
        app.current().startActivity(new Intent(app.current(), PageHostActivity.class));
        // Waits up to 5000 ms of simulated time for the requested fragment to be on top, and fails
        // the test if the host never shows it.
        assertTrue(app.runUntil(5000, () -> cls.isInstance(app.topFragment())));
        // The extra second lets the page's first backend replies arrive before the tests read its
        // texts.
        app.run(1000);
    }

    @Test
    public void helpQuestionOpensItsAnswer() throws Exception {
        show(HelpCenterFragment::newInstance, HelpCenterFragment.class);
        // The list must show all three questions before one of them is tapped.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("如何修改昵称？", "如何设置支付密码？", "如何开启免打扰？")));
        app.tapText("如何开启免打扰？");
        // Tapping a question pushes HelpDetailFragment, and the question text must still be found
        // once the detail is on top.
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof HelpDetailFragment));
        app.run(500);
        assertNotNull(app.findText("如何开启免打扰？"));
    }

    @Test
    public void feedbackNeedsATypeAndContentThenIsStored() throws Exception {
        show(FeedBackFragment::newInstance, FeedBackFragment.class);
        app.type(R.id.ed_content, "希望增加夜间模式");
        app.click(R.id.btn_submit);
        // Content without a type is refused, so the type check runs first.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // Opening the picker and confirming without moving it keeps the first entry, which shows
        // as 功能建议 and is stored as typeId "1".
        app.click(R.id.tv_type);
        app.tapInDialog("确定");
        assertEquals("功能建议", ((TextView) app.view(R.id.tv_type)).getText().toString());
        // Clearing the content shows that, once a type is chosen, empty content gets its own
        // toast.
        app.type(R.id.ed_content, "");
        app.click(R.id.btn_submit);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        app.type(R.id.ed_content, "希望增加夜间模式");
        app.type(R.id.ed_phone, "13800000000");
        app.click(R.id.btn_submit);
        // The submit goes to the backend, so the test waits for the success toast instead of
        // checking at once.
        assertTrue(app.runUntil(5000, () -> "提交反馈成功".equals(ShadowToast.getTextOfLatestToast())));
        // The first stored feedback must carry the picked type id, the content and the phone typed
        // above.
        Map<String, String> feedback = app.backend.state.mine.feedBacks.get(0);
        assertEquals("1", feedback.get("typeId"));
        assertEquals("希望增加夜间模式", feedback.get("content"));
        assertEquals("13800000000", feedback.get("phone"));
    }

    @Test
    public void aboutPageOffersAForcedNewVersion() throws Exception {
        // Copies the first existing version entry so the fields not set here keep their values;
        // adding the copy at index 0 makes it the entry the about page reports.
        Map<String, Object> version = new LinkedHashMap<>(app.backend.state.mine.versions.get(0));
        version.put("version", "9.0.0");
        version.put("updateLog", "重要更新");
        version.put("updateType", "1");
        version.put("updateAddress", "app-9.0.0.apk");
        app.backend.state.mine.versions.add(0, version);
        show(CheckUpdateFragment::newInstance, CheckUpdateFragment.class);
        // The page prefixes the version with "v" in its label.
        assertEquals("检测到最新版本：v9.0.0", ((TextView) app.view(R.id.tv_new_version)).getText().toString());
        assertTrue(app.view(R.id.btn_update).isShown());
        assertTrue(app.texts().contains("重要更新"));
        // Besides the button, the update opens a dialog whose own window holds the update log.
        assertNotNull(app.dialog());
        assertNotNull(app.findText(app.dialog().getWindow().getDecorView(), "重要更新"));
    }

    @Test
    public void deviceIsBoundThenUnbound() throws Exception {
        // Fixes ANDROID_ID through Robolectric's secure settings; after binding, boundDevices must
        // hold exactly this value under the member's id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "a1b2c3d4");
        show(() -> DeviceStatusFragment.newInstance(0), DeviceStatusFragment.class);
        assertNotNull(app.findText("设备绑定"));
        app.tapText("绑定");
        assertTrue(app.runUntil(5000, () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("a1b2c3d4", app.backend.state.mine.boundDevices.get(myId()));
        // Gives the page time to switch to its bound state, which offers 解除绑定, before that text is
        // tapped.
        app.run(2000);
        app.tapText("解除绑定");
        assertTrue(app.runUntil(5000, () -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        // Unbinding removes the member's entry rather than leaving a blank value.
        assertTrue(!app.backend.state.mine.boundDevices.containsKey(myId()));
    }
}
