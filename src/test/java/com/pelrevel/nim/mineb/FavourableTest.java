/*
 * Covers the promotions tab as a logged-in member. setUp adds the tab to the backend's menuTabs
 * before any login. openPromotion opens the tab and taps a promotion by title, returning its
 * detail page. One test applies and finds the application on the waiting list. The other seeds a
 * handled application so the limited promotion refuses, checks the unlimited promotion's dialog,
 * and then finds the handled record. Applications are kept in the backend's subpages.applications,
 * which both tests count.
 */
package com.pelrevel.nim.mineb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.favourable.FavourableActivityApplyRecordFragment;
import com.pelrevel.nim.module.mine.ui.favourable.FavourableActivityDetailFragment;
import com.pelrevel.nim.module.mine.ui.favourable.FavourableActivityFragment;
import com.pelrevel.nim.module.mine.ui.favourable.FavourableApplyRecordedFragment;
import com.pelrevel.nim.module.mine.ui.favourable.FavourableApplyRecordingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;
import standin.backend.MineState;

/** Promotions (a home tab the server turns on): the list, a promotion's page, applying, my applications. */
@RunWith(RobolectricTestRunner.class)
public class FavourableTest {
    private AppDriver app;
    /**
     * The seeded member, who owns the application seeded in the second test.
     */
    private BackendState.User me;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        me = app.backend.state.userByPhone("13800000000");
        // Added before anyone logs in, so the tab is already there when the member's home screen
        // loads.
        app.backend.state.mine.menuTabs.add("优惠活动");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private FavourableActivityDetailFragment openPromotion(String title) throws Exception {
        MineSteps.logInAsMember(app);
        app.tapText("优惠活动");
        FavourableActivityFragment list = MineSteps.waitFor(app, FavourableActivityFragment.class);
        // Looks for the title only inside the rv_favorable list, so text elsewhere on screen can't
        // match.
        MineSteps.tapTextIn(app, list.getView().findViewById(R.id.rv_favorable), title);
        return MineSteps.waitFor(app, FavourableActivityDetailFragment.class);
    }

    @Test
    public void applyingForAPromotionShowsItAmongTheWaitingApplications() throws Exception {
        FavourableActivityDetailFragment detail = openPromotion("新人首充送好礼");
        assertTrue(app.texts(detail).contains("活动时间：永久有效"));
        app.click(detail, R.id.tv_apply_submit);
        // The first argument prints the dialog texts if the check fails; the dialog reports one
        // application still allowed.
        assertTrue(app.dialogTexts().toString(),
                app.dialogTexts().contains("提示\n当前可申请1次该活动是否继续申请？"));
        app.tapInDialog("确认");
        // After the confirmation the app moves on to the application record page, which is waited
        // for next.
        assertEquals("申请成功，请耐心等待客服处理", MineSteps.toast(app, "申请成功，请耐心等待客服处理"));
        MineSteps.waitFor(app, FavourableActivityApplyRecordFragment.class);
        // The waiting list is a child page of the record page, so it is looked up by class rather
        // than waited for as the top fragment.
        FavourableApplyRecordingFragment waiting = app.findPage(FavourableApplyRecordingFragment.class);
        // The wait's result is ignored; if it times out, the assertion below prints the texts.
        app.runUntil(3000, () -> app.texts(waiting).contains("活动标题：新人首充送好礼"));
        assertTrue(app.texts(waiting).toString(), app.texts(waiting).containsAll(
                java.util.Arrays.asList("活动标题：新人首充送好礼", "待处理")));
        // Exactly one application is stored for the single confirmation.
        assertEquals(1, app.backend.state.mine.subpages.applications.size());
    }

    @Test
    public void aPromotionAppliedForUpToItsLimitIsRefusedAndItsHandledApplicationIsListed() throws Exception {
        // A handled application (state 1) by this member for activity "1", which uses up the one
        // application the first promotion allows.
        MineState.Subpages.Application done = new MineState.Subpages.Application();
        done.id = "90";
        done.userId = me.userId;
        done.activityId = "1";
        done.title = "新人首充送好礼";
        done.state = 1;
        done.time = System.currentTimeMillis();
        app.backend.state.mine.subpages.applications.add(done);
        FavourableActivityDetailFragment detail = openPromotion("新人首充送好礼");
        app.click(detail, R.id.tv_apply_submit);
        // Refused with a toast, and the count below stays at the single seeded record, so nothing
        // was added.
        assertEquals("已达最大申请次数", MineSteps.toast(app, "已达最大申请次数"));
        assertEquals(1, app.backend.state.mine.subpages.applications.size());
        app.click(detail, R.id.topbar_item_left_back);
        FavourableActivityFragment list = MineSteps.waitFor(app, FavourableActivityFragment.class);
        // The second promotion has a date range and, as its dialog says, no limit on applications.
        MineSteps.tapTextIn(app, list.getView().findViewById(R.id.rv_favorable), "周末签到加倍");
        detail = MineSteps.waitFor(app, FavourableActivityDetailFragment.class);
        assertTrue(app.texts(detail).contains("活动时间：2024/01/01-2035/12/31"));
        app.click(detail, R.id.tv_apply_submit);
        assertTrue(app.dialogTexts().contains("该条活动不限制申请次数，申请后请耐心等待客服处理~"));
        // Cancelling here keeps the application count unchanged for the rest of the test.
        app.tapInDialog("取消");
        app.click(detail, R.id.topbar_item_left_back);
        list = MineSteps.waitFor(app, FavourableActivityFragment.class);
        // The list page's right topbar text opens the application records.
        app.click(list, R.id.topbar_item_right_text1);
        MineSteps.waitFor(app, FavourableActivityApplyRecordFragment.class);
        // Switches to the handled tab; the seeded state 1 record must show as 审核成功.
        app.tapText("已处理");
        FavourableApplyRecordedFragment handled = app.findPage(FavourableApplyRecordedFragment.class);
        app.runUntil(3000, () -> app.texts(handled).contains("审核成功"));
        assertTrue(app.texts(handled).toString(), app.texts(handled).containsAll(
                java.util.Arrays.asList("活动标题：新人首充送好礼", "审核成功")));
    }
}
