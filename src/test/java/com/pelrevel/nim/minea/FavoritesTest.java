/*
 * Checks the Mine tab's favorites list against favorites put in the backend state before the list
 * is opened. A text favorite opens a detail page naming its sender. A delete from the long-press
 * menu removes the favorite both on screen and in the backend. Twenty-five favorites load as a
 * page of 20, then the other 5 once the list is scrolled to its end. openFavorites logs in, opens
 * the list and waits a fixed run so the rows are bound before the tests look them up.
 */
package com.pelrevel.nim.minea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.AllCollectsActivity;
import com.pelrevel.nim.module.mine.ui.FavoriteDetailFragment;
import com.pelrevel.nim.module.mine.ui.FavoriteListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.MineState;

/** 收藏 (the Mine tab's row): the list, its pages, the detail page, deleting from the long-press menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class FavoritesTest {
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
     * The logged-in account's record in the backend state. It owns the favorites added here, and
     * its userId keys the backend's favorites map.
     */
    private BackendState.User me() {
        return app.backend.state.userByPhone("13800000000");
    }

    private void openFavorites() throws Exception {
        MineUi.openMine(app);
        app.tapText("收藏");
        // Besides the fragment, the hosting activity is checked, so both the page and the screen
        // it opens in are covered.
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof FavoriteListFragment));
        assertTrue(app.current() instanceof AllCollectsActivity);
        app.run(1000);
    }

    private RecyclerView list() {
        return (RecyclerView) app.view(R.id.list);
    }

    @Test
    public void textFavoriteOpensItsDetailPage() throws Exception {
        app.backend.state.mine.addFavorite(me(), 0, "明天见", "im10002");
        openFavorites();
        assertNotNull(app.findText("明天见"));
        app.tapText("明天见");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof FavoriteDetailFragment));
        assertNotNull(app.findText("明天见"));
        assertTrue(app.findText("详情") != null);
        // Only the start of the sender line is matched: 来自, two spaces, the sender's nickname and
        // two more spaces. Whatever follows may vary.
        assertTrue(app.texts().stream().anyMatch(t -> t.startsWith("来自  小红  ")));
    }

    @Test
    public void longPressMenuDeletesTheFavoriteAtTheServer() throws Exception {
        MineState mine = app.backend.state.mine;
        mine.addFavorite(me(), 0, "第一条", "im10002");
        mine.addFavorite(me(), 0, "第二条", "im10002");
        openFavorites();
        // The long press goes to the list's direct child, the view the adapter binds, not to the
        // inner text view.
        View row = rowOf("第二条");
        row.performLongClick();
        app.run(300);
        app.tapInPopup("删除");
        app.tapInDialog("确定");
        // The row disappearing from the screen is awaited first, so the backend count below is
        // read after the delete has gone through.
        assertTrue(app.runUntil(3000, () -> app.findText("第二条") == null));
        assertNotNull(app.findText("第一条"));
        // The backend's list for this user drops from 2 to 1, showing that the delete reached the
        // server and did not only hide the row.
        assertEquals(1, countOf(mine));
    }

    private int countOf(MineState mine) {
        // Throws a NullPointerException if the backend holds no list for this user id.
        return mine.favorites.get(me().userId).size();
    }

    private View rowOf(String text) {
        View v = app.findText(text);
        // Climbs parents until reaching the list's direct child. A text outside the list would
        // climb past the view tree and fail with an exception.
        while (v.getParent() != list()) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        for (int i = 1; i <= 25; i++) {
            app.backend.state.mine.addFavorite(me(), 0, "收藏" + i, "im10002");
        }
        openFavorites();
        FavoriteListFragment page = (FavoriteListFragment) app.topFragment();
        // Twenty-five favorites, but 20 in the adapter: the first load is a page of 20.
        assertEquals(20, adapterData(page));
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        app.run(1500);
        // Scrolling to the last item loads the next page, adding the remaining 25 − 20 = 5.
        assertEquals(25, adapterData(page));
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        app.run(1000);
        assertNotNull(app.findText("收藏1"));
        assertNull(app.findText("收藏0"));
        // A second scroll to the end loads nothing more, so the count stays at 25 with no
        // duplicates added.
        assertEquals(25, adapterData(page));
    }

    private static int adapterData(FavoriteListFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.list);
        // Counts the adapter's data list instead of getItemCount, which in BaseQuickAdapter can
        // also count header and footer views such as a load-more row.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
