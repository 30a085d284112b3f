/*
 * Opens a 扫雷 game room through RoomsTest.openRoom and uses its action panel: 记录 only toasts that
 * it is not open yet, while 帮助 opens the help page. The test then checks that a help entry's body
 * appears on one tap of its title and hides again on a second tap, and that the 牛牛玩法 tab lists its
 * own entries.
 */
package com.pelrevel.nim.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.module.find.ui.redgame.GameRedChatFragment;
import com.pelrevel.nim.module.find.ui.redgame.RedGameHelpFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A game room's action panel: the help pages by kind of game, and the actions not open yet. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // no red-packet rain today: falling rain packets close an open packet's dialog
        app.backend.state.find.rainLengthMillis = 0;
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void helpShowsTheRulesOfEachKindAndAnEntryOpensOnATap() throws Exception {
        RoomsTest.openRoom(app, "扫雷");
        app.waitForPage(GameRedChatFragment.class);
        app.tapText("点击打开红包操作面板");
        app.tapText("记录");
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        app.tapText("帮助");
        app.waitForPage(RedGameHelpFragment.class);
        FindSteps.waitForText(app, "什么是雷号");
        String body = "发红包时选定的数字；领到的金额最后一位（分）与雷号相同即为中雷。";
        // Before any tap the entry is collapsed, so its body is found nowhere on the screen.
        assertNull(app.findText(body));
        app.tapText("什么是雷号");
        View shown = app.findText(body);
        // The first tap on the title expands the entry and shows the body.
        assertEquals(View.VISIBLE, shown.getVisibility());
        app.tapText("什么是雷号");
        // A second tap on the same title collapses the entry again.
        assertNull(app.findText(body));

        app.tapText("牛牛玩法");
        FindSteps.waitForText(app, "点数怎么算");
    }
}
