/*
 * Robolectric tests of the task center, each driving the app through MineSteps and AppDriver
 * against the backend state. openFirstTask logs in and opens the first task's detail page.
 * pickPicture answers that page's album request with a real PNG file. The tests check what the
 * pages show, the dialogs and toasts, and what the backend recorded in taskSubmissions.
 * Submissions are either made through the page or added straight to the backend before the page
 * reads them.
 */
package com.pelrevel.nim.mineb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.task.MyTaskFragment;
import com.pelrevel.nim.module.mine.ui.task.TaskCenterFragment;
import com.pelrevel.nim.module.mine.ui.task.TaskDetailFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;
import standin.backend.MineState;

/** The task center: tasks, a task's page with the proof sent for review, my tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private AppDriver app;
    private BackendState.User me;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // The same phone number logInAsMember uses, so me.userId matches the submissions the app
        // sends.
        me = app.backend.state.userByPhone("13800000000");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Checks that the center shows the backend's taskDesc, then taps 去完成 in the list. The tests
     * expect this to open task 关注公众号 (+10金币).
     */
    private TaskDetailFragment openFirstTask() throws Exception {
        MineSteps.logInAsMember(app);
        TaskCenterFragment center = MineSteps.openMineRow(app, "任务中心", TaskCenterFragment.class);
        assertTrue(app.texts(center).contains(app.backend.state.mine.subpages.taskDesc));
        MineSteps.tapTextIn(app, center.getView().findViewById(R.id.list), "去完成");
        return MineSteps.waitFor(app, TaskDetailFragment.class);
    }

    /** The user picks a picture in the album the page opened. */
    private void pickPicture() throws Exception {
        // A real 40×40 PNG is written to a temp file, so the page is given a file it can actually
        // read.
        File file = File.createTempFile("proof", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric finds the waiting request by matching this intent against the ones the
        // activity started for a result. The action, type and category must therefore equal those
        // the page used.
        Intent asked = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(app.current()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Gives the page time to take in the returned picture before the test checks the list.
        app.run(300);
    }

    @Test
    public void aTasksProofWithTextAndPictureIsSentForReview() throws Exception {
        TaskDetailFragment detail = openFirstTask();
        assertTrue(app.texts(detail).containsAll(java.util.Arrays.asList("关注公众号", "+10金币")));
        RecyclerView pictures = detail.getView().findViewById(R.id.list_pic);
        // Tapping the first cell's image is what makes the page open the album that pickPicture
        // answers.
        pictures.getChildAt(0).findViewById(R.id.iv_pic).performClick();
        app.run(300);
        pickPicture();
        // After one picture is picked, the picture list must hold two items.
        assertEquals(2, pictures.getAdapter().getItemCount());
        app.type(detail, R.id.et_content, "已关注，截图见附件");
        app.click(detail, R.id.btn_up);
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("确认提交任务？"));
        // Confirming sends the proof; the toast is the page's answer when the backend accepts it.
        app.tapInDialog("确认");
        assertEquals("提交成功,请等待审核", MineSteps.toast(app, "提交成功,请等待审核"));
        MineState.Subpages.TaskSubmission sent = app.backend.state.mine.subpages.taskSubmissions.get(0);
        assertEquals("已关注，截图见附件", sent.content);
        // imgs must start with announcement/img/, so the local temp path is not what reaches the
        // backend. The message shows the value if it fails.
        assertTrue(sent.imgs, sent.imgs.startsWith("announcement/img/"));
    }

    @Test
    public void aProofNeedsTextAndPictureAndATaskDoneUpToItsLimitCannotBeSentAgain() throws Exception {
        TaskDetailFragment detail = openFirstTask();
        // With text but no picture, the page shows 信息不完整 and nothing is recorded.
        app.type(detail, R.id.et_content, "已关注");
        app.click(detail, R.id.btn_up);
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("信息不完整"));
        assertTrue(app.backend.state.mine.subpages.taskSubmissions.isEmpty());

        // A submission for task "1" by this user is put straight into the backend. One prior
        // submission is then enough for the reopened page to show 已达最大完成次数 and disable btn_up.
        MineState.Subpages.TaskSubmission done = new MineState.Subpages.TaskSubmission();
        done.id = "50";
        done.taskId = "1";
        done.taskName = "关注公众号";
        done.userId = me.userId;
        done.coin = "10";
        app.backend.state.mine.subpages.taskSubmissions.add(done);
        app.tapInDialog("确定");
        // Going back and opening the task again makes the detail page read the submissions anew.
        app.click(detail, R.id.topbar_item_left_back);
        TaskCenterFragment center = MineSteps.waitFor(app, TaskCenterFragment.class);
        MineSteps.tapTextIn(app, center.getView().findViewById(R.id.list), "去完成");
        detail = MineSteps.waitFor(app, TaskDetailFragment.class);
        assertTrue(app.texts(detail).contains("已达最大完成次数"));
        assertFalse(detail.getView().findViewById(R.id.btn_up).isEnabled());
    }

    @Test
    public void myTasksShowTheReviewStateAndTheCoinsEarned() throws Exception {
        // Status 1 is expected to show as 奖励已发送. The coin string "20" must be shown as 20.0金币.
        MineState.Subpages.TaskSubmission paid = new MineState.Subpages.TaskSubmission();
        paid.id = "51";
        paid.taskId = "2";
        paid.taskName = "分享给好友";
        paid.userId = me.userId;
        paid.coin = "20";
        paid.imgs = "";
        paid.status = 1;
        paid.time = System.currentTimeMillis();
        app.backend.state.mine.subpages.taskSubmissions.add(paid);
        MineSteps.logInAsMember(app);
        TaskCenterFragment center = MineSteps.openMineRow(app, "任务中心", TaskCenterFragment.class);
        // The top bar's right text opens 我的任务.
        app.click(center, R.id.topbar_item_right_text1);
        MyTaskFragment mine = MineSteps.waitFor(app, MyTaskFragment.class);
        assertTrue(app.texts(mine).containsAll(java.util.Arrays.asList("分享给好友", "奖励已发送", "20.0金币")));
    }
}
