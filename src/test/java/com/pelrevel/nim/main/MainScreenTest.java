/*
 * Drives the logged-in main screen through AppDriver and checks two things: tapping a bottom tab
 * shows its page and hides the one before it, and a menu tab added to the backend state before
 * login appears among the bottom tabs and opens its page. Each test gets a fresh AppDriver in
 * setUp and stops it in tearDown. The tab helper looks a tab up by its label inside MainFragment's
 * TabSegment.
 */
package com.pelrevel.nim.main;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelrevel.library.widget.TabSegment;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.ContactNewFragment;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.module.mine.ui.MineFragment;
import com.pelrevel.nim.module.mine.ui.wallet.WalletFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its bottom tabs, and the menu tabs the server enables. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Created anew before each test and stopped after it, so no screen or backend state carries
     * from one test to the next.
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
     * Scans the TabSegment's children in order and returns the first whose text equals name
     * exactly. Every child is cast to TextView, so a child of another kind would throw
     * ClassCastException. A missing label fails the test with an AssertionError naming it.
     */
    private TextView tab(String name) {
        TabSegment tabs = app.findPage(MainFragment.class).getView().findViewById(R.id.tab_bottom);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            if (tab.getText().toString().equals(name)) {
                return tab;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    @Test
    public void tabsSwitchPages() throws Exception {
        app.logIn("13800000000", "123456");
        tab("通讯录").performClick();
        // Gives the driver a fixed run before the check so the tap's page switch can take effect.
        app.run(300);
        assertTrue(app.findPage(ContactNewFragment.class).isVisible());
        tab("我的").performClick();
        app.run(300);
        assertTrue(app.findPage(MineFragment.class).isVisible());
        // Checks that the earlier page was hidden, not only that the new one is shown.
        assertTrue(!app.findPage(ContactNewFragment.class).isVisible());
    }

    @Test
    public void aMenuTabTheServerEnablesBecomesATab() throws Exception {
        // The menu tab is put in the backend state before logIn, so it is already there when the
        // main screen is first built after login.
        app.backend.state.mine.menuTabs.add("我的钱包");
        app.logIn("13800000000", "123456");
        tab("我的钱包").performClick();
        app.run(500);
        assertTrue(app.findPage(WalletFragment.class).isVisible());
    }
}
