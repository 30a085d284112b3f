/*
 * Drives the find tab's 看看 articles through FindSteps: each category shows an unread count after
 * its name, opening an article loads its server page in a WebView, and a long category loads in
 * pages. A read is counted by the server when the page is fetched, so the test fetches the URL
 * itself before checking the backend state.
 */
package com.pelrevel.nim.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.module.find.ui.ArticleDetailFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;
import standin.backend.FindState;

/** 看看: the article categories with their unread counts, the lists, an article's page. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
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
    public void openingAnUnreadArticleShowsItsPageAndCountsItRead() throws Exception {
        FindSteps.openFindTab(app);
        app.tapText("看看");
        FindSteps.waitForText(app, "红包游戏新玩法上线");
        List<String> texts = app.shownTexts();
        // The unread count is the text right after the category name: 2 for 推荐 and 1 for 资讯 at the
        // start.
        assertEquals("2", texts.get(texts.indexOf("推荐") + 1));
        assertEquals("1", texts.get(texts.indexOf("资讯") + 1));

        app.tapText("红包游戏新玩法上线");
        ArticleDetailFragment page = app.waitForPage(ArticleDetailFragment.class);
        BackendState.User me = app.backend.state.userByPhone("13800000000");
        String url = shadowOf(app.views(page.getView(), WebView.class).get(0)).getLastLoadedUrl();
        // The URL carries the article ID together with the user's token and userId taken from the
        // backend user.
        assertEquals(app.backend.url() + "ConsultationDetails/index.html?id=101&token=" + me.token + "&userId=" + me.userId, url);
        // the web view loads that page from the server, which counts the article read
        FindSteps.fetch(url);
        assertTrue(app.backend.state.find.article("101").readers.contains(me.userId));

        app.current().onBackPressed();
        app.run(500);
        texts = app.shownTexts();
        // After article 101 is read, 推荐 drops from 2 to 1 unread.
        assertEquals("1", texts.get(texts.indexOf("推荐") + 1));
    }

    @Test
    public void aLongListLoadsItsNextPageAtTheEnd() throws Exception {
        // 25 more articles with typeId 2 join the one the category already holds, 26 in all.
        for (int i = 0; i < 25; i++) {
            FindState.Article article = new FindState.Article();
            article.id = String.valueOf(200 + i);
            article.typeId = "2";
            article.title = "资讯" + i;
            article.summary = article.body = "内容" + i;
            article.author = "平台";
            article.createTime = "20240101120000";
            app.backend.state.find.articles.add(article);
        }
        FindSteps.openFindTab(app);
        app.tapText("看看");
        FindSteps.waitForText(app, "红包游戏新玩法上线");
        app.tapText("资讯");
        FindSteps.waitForText(app, "朋友圈上线啦");
        android.support.v7.widget.RecyclerView list = FindSteps.shownList(app);
        // A page holds 20: the first load shows 20 of 26, the scroll to the end fetches the last
        // 6, and the next scroll shows 没有更多了.
        assertEquals(20, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // runUntil waits up to 5000 for the second page instead of a fixed run.
        app.runUntil(5000, () -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 26);
        assertEquals(26, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.run(500);
        assertTrue(app.shownTexts().contains("没有更多了"));
    }
}
