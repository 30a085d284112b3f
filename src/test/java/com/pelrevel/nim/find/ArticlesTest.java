package com.pelrevel.nim.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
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
        FindSteps.tapText(app, "看看");
        FindSteps.waitForText(app, "红包游戏新玩法上线");
        List<String> texts = FindSteps.shownTexts(app);
        assertEquals("2", texts.get(texts.indexOf("推荐") + 1));
        assertEquals("1", texts.get(texts.indexOf("资讯") + 1));

        FindSteps.tapText(app, "红包游戏新玩法上线");
        ArticleDetailFragment page = FindSteps.waitForPage(app, ArticleDetailFragment.class);
        BackendState.User me = app.backend.state.userByPhone("13800000000");
        String url = shadowOf(webView(page.getView())).getLastLoadedUrl();
        assertEquals(app.backend.url() + "ConsultationDetails/index.html?id=101&token=" + me.token + "&userId=" + me.userId, url);
        // the web view loads that page from the server, which counts the article read
        FindSteps.fetch(url);
        assertTrue(app.backend.state.find.article("101").readers.contains(me.userId));

        app.current().onBackPressed();
        app.run(500);
        texts = FindSteps.shownTexts(app);
        assertEquals("1", texts.get(texts.indexOf("推荐") + 1));
    }

    @Test
    public void aLongListLoadsItsNextPageAtTheEnd() throws Exception {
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
        FindSteps.tapText(app, "看看");
        FindSteps.waitForText(app, "红包游戏新玩法上线");
        FindSteps.tapText(app, "资讯");
        FindSteps.waitForText(app, "朋友圈上线啦");
        android.support.v7.widget.RecyclerView list = FindSteps.shownList(app);
        assertEquals(20, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.runUntil(5000, () -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 26);
        assertEquals(26, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.run(500);
        assertTrue(FindSteps.shownTexts(app).contains("没有更多了"));
    }

    static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
