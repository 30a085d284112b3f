/*
 * Plays the 幸运28 lottery from the game hall against a backend whose issue lasts a whole day and
 * never closes early, so a bet always lands on an open issue. Each test reaches the game through
 * openLuckyGame, then either places a bet and follows it into the bet records and into 我的's game
 * summary, or trips the page's checks, or pages through past draws. Results are checked both on
 * screen and in the backend's bets list and account balance.
 */
package com.pelrevel.nim.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.ui.EntertainmentTwoGameFragment;
import com.pelrevel.nim.module.find.ui.MyBettingFragment;
import com.pelrevel.nim.module.mine.ui.MineFragment;
import com.pelrevel.nim.module.mine.ui.gamerecord.GameRecordFragment;
import com.pelrevel.nim.module.mine.ui.gamerecord.GameSmallSummaryDetailFragment;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.FindState;

/** The game hall's lottery games (幸运28): betting on the current issue, the checks, the bet records (also in 我的's). */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // one issue a day that closes at the draw: no issue closes while a test runs
        app.backend.state.find.issueMillis = 24 * 60 * 60 * 1000L;
        app.backend.state.find.closeBeforeDrawMillis = 0;
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The hall's list loads after the page shows, so the wait for rows must come before row 0, the
     * 幸运28 game, is tapped; the wait for 1.98, which the records later show beside the chosen
     * item, makes sure the bet items have loaded.
     */
    private void openLuckyGame() throws Exception {
        FindSteps.openFindTab(app);
        app.tapText("游戏大厅");
        FindSteps.waitForText(app, "幸运28");
        app.runUntil(5000, () -> FindSteps.shownList(app) != null && FindSteps.shownList(app).getChildCount() > 0);
        FindSteps.tapRow(app, 0);
        app.waitForPage(EntertainmentTwoGameFragment.class);
        FindSteps.waitForText(app, "1.98");
    }

    @Test
    public void aBetOnTheCurrentIssueTakesTheStakeAndShowsInTodaysRecords() throws Exception {
        // The balance is set before the game opens, so the page shows 1000 from its first load.
        app.backend.state.userByPhone("13800000000").balance = new BigDecimal("1000");
        openLuckyGame();
        FindSteps.waitForText(app, "1000");

        // The bet is the item 大 with the 50 amount chip, submitted with tv_submit.
        app.tapText("大");
        app.tapText("50");
        app.click(R.id.tv_submit);
        app.runUntil(3000, () -> !app.backend.state.find.bets.isEmpty());
        FindState.Bet bet = app.backend.state.find.bets.get(0);
        assertEquals("大", bet.item.name);
        assertEquals(new BigDecimal("50.00"), bet.stake);
        // The backend keeps two decimals: the stake shows as 50.00 and the balance drops from 1000
        // to 950.00.
        assertEquals(new BigDecimal("950.00"), app.backend.state.userByPhone("13800000000").balance);
        FindSteps.waitForText(app, "950.00");
        // A placed bet empties the amount field.
        assertEquals("", ((TextView) app.view(R.id.et_money)).getText().toString());

        app.click(R.id.tv_history);
        app.waitForPage(MyBettingFragment.class);
        // Each record row is labelled with the issue id followed by 期.
        FindSteps.waitForText(app, bet.issueId + "期");
        assertTrue(app.shownTexts().contains("50.00"));
        app.tapText(bet.issueId + "期");
        FindSteps.waitForText(app, "第" + bet.issueId + "期");
        // The issue lasts the whole day, so the bet's detail still says 未开奖.
        FindSteps.waitForText(app, "未开奖");
    }

    @Test
    public void aBetIsListedInTheMineTabsGameRecords() throws Exception {
        app.backend.state.userByPhone("13800000000").balance = new BigDecimal("1000");
        openLuckyGame();
        app.tapText("小");
        app.tapText("50");
        app.click(R.id.tv_submit);
        app.runUntil(3000, () -> !app.backend.state.find.bets.isEmpty());
        String issue = app.backend.state.find.bets.get(0).issueId + "期";

        // Two backs leave the game and the hall, so the bottom tabs, 我的 among them, are shown
        // again.
        for (int i = 0; i < 2; i++) {
            app.current().onBackPressed();
            app.run(300);
        }
        app.tapText("我的");
        // 游戏汇总 sits low on the 我的 page, so it is scrolled into view before the tap.
        app.scrollTo(app.findPage(MineFragment.class).getView(), "游戏汇总");
        app.tapText("游戏汇总");
        app.waitForPage(GameRecordFragment.class);
        app.tapText("小游戏");
        View list = app.waitForPage(GameSmallSummaryDetailFragment.class).getView().findViewById(R.id.rv_send_detail);
        // scrollTo answers whether the text was found; on failure the message lists every text in
        // the list.
        assertTrue(app.texts(list).toString(), app.scrollTo(list, issue));
        app.tapText(list, issue);
        // Opening the issue's row shows the bet's lines, with the stake written as 50.00金币.
        app.scrollTo(list, "50.00金币");
        assertTrue(app.texts(list).toString(), app.texts(list).containsAll(Arrays.asList("下注成功", "幸运28:", "小", "1.98")));
    }

    @Test
    public void aBetNeedsAChoiceAnAmountAndTheMoney() throws Exception {
        openLuckyGame();
        // With no item and no amount, submitting opens a dialog rather than a toast.
        app.click(R.id.tv_submit);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        assertTrue(tip.isShowing());
        assertNotNull(app.findText(tip.getWindow().getDecorView(), "请选择需要投注的方式或者填写投注金额"));
        tip.dismiss();

        // iv_add only steps an amount that is already there; an empty field draws a toast.
        app.click(R.id.iv_add);
        assertEquals("请输入投注金额", ShadowToast.getTextOfLatestToast());
        app.tapText("小");
        app.type(R.id.et_money, "5");
        app.click(R.id.iv_add);
        // The typed 5 is stepped up by one to 6.
        assertEquals("6", ((TextView) app.view(R.id.et_money)).getText().toString());

        app.click(R.id.tv_submit);
        // This test gives the account no balance, so the backend refuses the 6 stake with the
        // recharge toast and stores no bet.
        app.runUntil(3000, () -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(app.backend.state.find.bets.isEmpty());
    }

    @Test
    public void pastDrawsListTheLastIssueFirstAndPageOnTen() throws Exception {
        openLuckyGame();
        // The round number shown on the game page is read first; the past draws must list that
        // issue on top.
        String lastIssue = ((TextView) app.view(R.id.tv_round_no)).getText().toString();
        app.click(R.id.topbar_item_right_text1);
        app.waitForPage(com.pelrevel.nim.module.find.ui.GameHistoryLotteryFragment.class);
        FindSteps.waitForText(app, lastIssue);
        android.support.v7.widget.RecyclerView list = FindSteps.shownList(app);
        com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter();
        // The first page holds 10 draws, and scrolling to the last row loads the next ten, for 20
        // in all.
        assertEquals(10, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(app.runUntil(5000, () -> adapter.getData().size() == 20));
    }
}
