/*
 * Checks the 游戏汇总 pages against game records seeded in setUp: two hall red-packet records in the
 * same room and one small-game bet, all stored in the backend's subpages. openRecords logs in as a
 * member and opens the row, returning the summary fragment; the total page is a child found by
 * class. The tests check the per-kind sums, the receivers of a sent packet, and a bet row together
 * with its formatted time.
 */
package com.pelrevel.nim.mineb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.gamerecord.GameRecordFragment;
import com.pelrevel.nim.module.mine.ui.gamerecord.GameRedSummaryDetailFragment;
import com.pelrevel.nim.module.mine.ui.gamerecord.GameSmallSummaryDetailFragment;
import com.pelrevel.nim.module.mine.ui.gamerecord.TotalProfitSummaryFragment;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;
import standin.backend.MineState;

/** 游戏汇总: today's profit and loss, the red-packet hall's records with their receivers, small-game bets. */
@RunWith(RobolectricTestRunner.class)
public class GameRecordTest {
    private AppDriver app;
    private BackendState.User me;
    private BackendState.User friend;
    /**
     * Shorthand for the backend subpages; the last test also reads the recorded bet time from it.
     */
    private MineState.Subpages pages;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        me = app.backend.state.userByPhone("13800000000");
        friend = app.backend.state.userByPhone("13900000000");
        pages = app.backend.state.mine.subpages;
        // what the games recorded today: 小明 sent a hall packet of 100 that 小红 grabbed 60 of, grabbed 30 of
        // 小红's, and bet 20 on a small game that paid 50
        MineState.Subpages.RedPacketRecord sent = pages.recordRedPacket("room", "SL", "新手房", me, new BigDecimal("100"), 5);
        // The receiver's row must show the friend's id, the 60 grabbed and the "1.5" passed here,
        // in that order.
        pages.addReceiver(sent, friend, new BigDecimal("60"), "1.5");
        MineState.Subpages.RedPacketRecord got = pages.recordRedPacket("room", "SL", "新手房", friend, new BigDecimal("80"), 3);
        pages.addReceiver(got, me, new BigDecimal("30"), "");
        // The bet's stake 20, its "2.5" and its payout 50 all show on the small-game page as 20金币,
        // 2.5 and 50金币.
        pages.recordBet(me, "PC28", "大", new BigDecimal("20"), "2.5", "已中奖", new BigDecimal("50"));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private GameRecordFragment openRecords() throws Exception {
        MineSteps.logInAsMember(app);
        return MineSteps.openMineRow(app, "游戏汇总", GameRecordFragment.class);
    }

    @Test
    public void todaysProfitAndLossIsSummedPerKindOfGame() throws Exception {
        openRecords();
        TotalProfitSummaryFragment total = app.findPage(TotalProfitSummaryFragment.class);
        // 游戏合计: spent 100 + 20, won 30 + 50; 红包大厅: spent 100, won 30
        assertTrue(app.texts(total).toString(), app.texts(total).subList(3, 17).equals(Arrays.asList(
                "游戏合计", "支出", "120", "收入", "80", "盈亏", "-40", "红包大厅", "支出", "100", "收入", "30", "盈亏", "-70")));
    }

    @Test
    public void hallRecordsListMySentPacketsAndOpenToTheirReceivers() throws Exception {
        openRecords();
        app.tapText("红包大厅");
        GameRedSummaryDetailFragment hall = MineSteps.waitFor(app, GameRedSummaryDetailFragment.class);
        View list = hall.getView().findViewById(R.id.rv_send_detail);
        // Taps the sent packet by its amount inside the list, which opens its receivers.
        MineSteps.tapTextIn(app, list, "100金币");
        // Waits until the receiver's "1.5" appears; the assertions below report the texts if it
        // never does.
        app.runUntil(3000, () -> app.texts(hall).contains("1.5"));
        // the packet's receivers: 小红 (10002) grabbed 60, paid at 1.5
        List<String> texts = app.texts(hall);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("新手房", "小明(10001)", "发包数量5", "100金币")));
        // indexOf finds the first "10002", and the next three texts must be the id, the amount
        // grabbed and the rate.
        assertEquals(Arrays.asList("10002", "60", "1.5"), texts.subList(texts.indexOf("10002"), texts.indexOf("10002") + 3));
    }

    @Test
    public void smallGameRecordsShowTheBetsAndTheirTimes() throws Exception {
        openRecords();
        app.tapText("小游戏");
        GameSmallSummaryDetailFragment small = MineSteps.waitFor(app, GameSmallSummaryDetailFragment.class);
        View list = small.getView().findViewById(R.id.rv_send_detail);
        // Taps the bet row by its result text; the scroll then brings the payout into the
        // collected texts.
        MineSteps.tapTextIn(app, list, "已中奖");
        app.scrollTo(list, "50金币");
        // The game code PC28 is shown under the name 幸运28.
        assertTrue(app.texts(small).toString(), app.texts(small).containsAll(Arrays.asList("幸运28:", "大",
                "20金币", "2.5", "50金币")));
        // Formats the stored bet time with the pattern the page is expected to show, using the
        // JVM's default time zone.
        String placed = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date(pages.bets.get(0).time));
        assertTrue(app.texts(small).toString(), app.texts(small).contains(placed));
    }
}
