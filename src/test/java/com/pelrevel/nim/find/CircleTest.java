/*
 * Drives the app's friend circle in Robolectric: each test builds its own AppDriver, reaches the
 * 朋友圈 page through the find tab, acts by tapping and typing, then checks both the screen and the
 * backend's FindState that the driver exposes. Posts are also seeded straight into the backend
 * with app.request under another account, so the feed and its actions can be tested without
 * publishing first. The picture tests must call openReleaseAndAskTheGallery before galleryAnswers,
 * because the gallery's answer can only be delivered to a request the release page has already
 * started.
 */
package com.pelrevel.nim.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.ui.ArticleReleaseFragment;
import com.pelrevel.nim.module.find.ui.FrendCircleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.FindState;

/** 朋友圈: publishing a post, the friends' feed and the square, likes, comments, deleting. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * Built anew in setUp and stopped in tearDown, so no test sees another test's backend posts,
     * likes or replies.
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
     * Logs in through openFindTab and opens the circle; every test that uses the app's own screens
     * starts here.
     */
    private void openCircle() throws Exception {
        FindSteps.openFindTab(app);
        app.tapText("朋友圈");
        app.waitForPage(FrendCircleFragment.class);
    }

    /** Opens the release page and taps its add-picture cell, which asks the gallery; answers the picture grid. */
    private android.support.v7.widget.RecyclerView openReleaseAndAskTheGallery() throws Exception {
        openCircle();
        // On the circle page 发布 opens the release page, while on the release page the same label
        // submits the post, so tapping the text twice publishes.
        app.tapText("发布");
        ArticleReleaseFragment page = app.waitForPage(ArticleReleaseFragment.class);
        android.support.v7.widget.RecyclerView grid = page.getView().findViewById(R.id.list_pic);
        // Adapter position 0 is the add-picture cell while nothing has been picked; after one pick
        // the grid holds the picture plus that cell.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic).performClick();
        // Lets the click start the gallery request before a test answers it.
        app.run(300);
        return grid;
    }

    /** A small PNG in the cache folder, as a picture the gallery hands on. */
    private java.io.File picture(String name) throws Exception {
        // A 40×30 bitmap written as PNG into the current activity's cache folder, so the app can
        // read it through a file Uri; PNG ignores the quality argument of 100.
        java.io.File file = new java.io.File(app.current().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void galleryAnswers(android.content.Intent answer) throws Exception {
        // The answer is matched to the request the app started, so this intent must equal it in
        // action, type and category or the result has nowhere to go.
        android.content.Intent asked = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT)
                .setType("image/*").addCategory(android.content.Intent.CATEGORY_OPENABLE);
        org.robolectric.Shadows.shadowOf(app.current()).receiveResult(asked, android.app.Activity.RESULT_OK, answer);
        app.run(300);
    }

    @Test
    public void aPostToFriendsShowsInTheFriendsFeedOnly() throws Exception {
        openCircle();
        app.tapText("发布");
        app.waitForPage(ArticleReleaseFragment.class);
        app.type(R.id.et_content, "今天天气不错");
        app.tapText("发布");
        app.waitForPage(FrendCircleFragment.class);

        // The backend keeps its newest post at index 0, and this is the only post in the test.
        FindState.Post post = app.backend.state.find.posts.get(0);
        assertEquals("今天天气不错", post.info);
        // The release page's friends switch starts on and its square switch starts off, so an
        // untouched post goes to friends only.
        assertTrue(post.toFriends);
        assertFalse(post.toSquare);
        app.tapText("好友");
        FindSteps.waitForText(app, "今天天气不错");
        app.tapText("广场");
        // The square is given a second to load first; without the wait the post's absence would
        // hold even if the square had not loaded yet.
        app.run(1000);
        assertFalse(app.shownTexts().contains("今天天气不错"));
    }

    @Test
    public void aPictureIsUploadedAndPostedWithThePost() throws Exception {
        android.support.v7.widget.RecyclerView grid = openReleaseAndAskTheGallery();
        // the gallery answers the picked picture
        galleryAnswers(new android.content.Intent().setData(android.net.Uri.fromFile(picture("mountain.png"))));
        // Two items: the picked picture plus the add-picture cell.
        assertEquals(2, grid.getAdapter().getItemCount());

        app.tapText("发布");
        app.waitForPage(FrendCircleFragment.class);
        FindState.Post post = app.backend.state.find.posts.get(0);
        // Nothing was typed, so the picture alone is enough for the post to be accepted.
        assertEquals("", post.info);
        assertEquals(1, post.imgs.size());
        // the address is the uploaded file's on the picture host
        String picture = FindSteps.fetch(post.imgs.get(0));
        // A PNG file begins with one signature byte and then the letters PNG, so the fetched body
        // carries "PNG" at index 1 when the stored address serves the uploaded file.
        assertTrue(picture.startsWith("PNG", 1));
    }

    @Test
    public void aPostWithTwoPicturesIsPublishedOnceWithItsSensitiveWordMasked() throws Exception {
        // the words the app masks, kept where the app reads them
        com.pelrevel.library.utils.SharedPrefsUtil.put(org.robolectric.RuntimeEnvironment.getApplication(),
                "special_word_filter", "{\"returnList\":[{\"word\":\"赌博\"}]}");
        // The filter words are stored before the page opens, so the app finds 赌博 on the list when
        // it masks the text.
        android.support.v7.widget.RecyclerView grid = openReleaseAndAskTheGallery();
        // The first picture creates the ClipData and each later one is added to it, giving one
        // answer that carries both Uris.
        android.content.ClipData picked = null;
        for (String name : new String[] {"lake.png", "tree.png"}) {
            java.io.File file = picture(name);
            if (picked == null) {
                picked = android.content.ClipData.newRawUri(name, android.net.Uri.fromFile(file));
            } else {
                picked.addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(file)));
            }
        }
        // the gallery answers both pictures at once
        android.content.Intent answer = new android.content.Intent();
        answer.setClipData(picked);
        galleryAnswers(answer);
        // Three items: the two pictures plus the add-picture cell.
        assertEquals(3, grid.getAdapter().getItemCount());

        app.type(R.id.et_content, "周末一起去赌博吗");
        app.tapText("发布");
        app.waitForPage(FrendCircleFragment.class);
        // The extra three seconds give a second publish time to reach the backend, so a count of 1
        // shows the post was sent only once.
        app.run(3000);
        assertEquals(1, app.backend.state.find.posts.size());
        FindState.Post post = app.backend.state.find.posts.get(0);
        // Each character of the filtered word becomes one star: the two characters of 赌博 turn into
        // "**" and the rest of the text stays as typed.
        assertEquals("周末一起去**吗", post.info);
        assertEquals(2, post.imgs.size());
    }

    @Test
    public void aPostNeedsTextOrPicturesAndSomewhereToGo() throws Exception {
        openCircle();
        app.tapText("发布");
        app.waitForPage(ArticleReleaseFragment.class);
        app.tapText("发布");
        // Neither text nor a picture was given, so the page toasts and sends nothing.
        assertEquals("请输入正文或添加照片", ShadowToast.getTextOfLatestToast());

        app.type(R.id.et_content, "今天天气不错");
        // Turns the friends switch off; the square switch is still off, so no audience is chosen.
        app.click(R.id.switch_friend);
        app.tapText("发布");
        assertEquals("请至少选择一种发布方式", ShadowToast.getTextOfLatestToast());
        assertTrue(app.backend.state.find.posts.isEmpty());

        // Turning the square on gives the post an audience, and this third submit goes through.
        app.click(R.id.switch_square);
        app.tapText("发布");
        app.waitForPage(FrendCircleFragment.class);
        // The post is found without switching tabs because the circle page opens on the square,
        // which the square-post test relies on too.
        FindSteps.waitForText(app, "今天天气不错");
        assertTrue(app.backend.state.find.posts.get(0).toSquare);
    }

    @Test
    public void aFriendsPostCanBeLikedAndCommentedOn() throws Exception {
        // Another account publishes a friends-only post straight through the backend endpoint,
        // with no pictures.
        app.request("13900000000", "find/publishArticle", "info", "周末去爬山", "friendVisible", "1", "squareVisible", "0", "imgs", "");
        openCircle();
        app.tapText("好友");
        FindSteps.waitForText(app, "周末去爬山");
        FindState.Post post = app.backend.state.find.posts.get(0);

        // The post's menu button offers 赞 and 评论.
        app.click(R.id.iv_dialog);
        app.tapText("赞");
        app.runUntil(3000, () -> !post.likes.isEmpty());
        // The backend records the like under the id string "10001".
        assertEquals("10001", post.likes.get(0));
        // The liker's name 小明, the account openFindTab logs in with, must show under the post once
        // the feed refreshes.
        assertTrue(app.runUntil(3000, () -> String.join("|", app.shownTexts()).contains("小明")));

        app.click(R.id.iv_dialog);
        app.tapText("评论");
        // Sending with an empty comment box only toasts; no reply reaches the backend.
        app.click(R.id.sendIv);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        app.type(R.id.circleEt, "带上我");
        app.click(R.id.sendIv);
        app.runUntil(3000, () -> !post.replies.isEmpty());
        assertEquals("带上我", post.replies.get(0).info);
        assertTrue(app.runUntil(3000, () -> String.join("|", app.shownTexts()).contains("带上我")));
    }

    @Test
    public void aSquarePostIsLikedAndUnlikedFromItsOwnRow() throws Exception {
        // Two square-only posts from another account; they are sent oldest first, so the backend
        // lists 新的动态 at index 0.
        app.request("13900000000", "find/publishArticle", "info", "旧的动态", "friendVisible", "0", "squareVisible", "1", "imgs", "");
        app.request("13900000000", "find/publishArticle", "info", "新的动态", "friendVisible", "0", "squareVisible", "1", "imgs", "");
        openCircle();
        FindSteps.waitForText(app, "新的动态");
        FindState.Post newest = app.backend.state.find.posts.get(0);
        FindState.Post older = app.backend.state.find.posts.get(1);

        // the square's list starts with its header; the newest post is the first row under it
        FindSteps.shownList(app).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_dialog).performClick();
        // Tapped from the menu of the row under the header, which must be the newest post.
        app.tapText("赞");
        app.runUntil(3000, () -> !newest.likes.isEmpty());
        assertEquals("10001", newest.likes.get(0));
        // The older post has no like, which shows the tap reached the row it was aimed at and not
        // another one.
        assertTrue(older.likes.isEmpty());

        // Lets the row redraw with its like; the holder is looked up again afterwards, because the
        // list may have rebound its rows.
        app.run(500);
        FindSteps.shownList(app).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_dialog).performClick();
        // With the post already liked, the same menu offers 取消, which removes the like.
        app.tapText("取消");
        app.runUntil(3000, () -> newest.likes.isEmpty());
        assertTrue(newest.likes.isEmpty());
    }

    @Test
    public void ownCommentAndOwnPostCanBeDeleted() throws Exception {
        // The logged-in account publishes and then comments on its own post; articleId 1 names
        // that post, the first one in this test's backend.
        app.request("13800000000", "find/publishArticle", "info", "我的动态", "friendVisible", "1", "squareVisible", "0", "imgs", "");
        app.request("13800000000", "find/commentArticle", "articleId", "1", "info", "说错了");
        app.backend.state.userByPhone("13800000000").token = "";
        openCircle();
        app.tapText("好友");
        FindSteps.waitForText(app, "我的动态");
        FindState.Post post = app.backend.state.find.posts.get(0);

        // Tapping one's own comment offers 删除, which removes the reply.
        FindSteps.tapTextContaining(app, "说错了");
        app.tapText("删除");
        app.runUntil(3000, () -> post.replies.isEmpty());
        assertTrue(post.replies.isEmpty());

        // One's own post shows a delete button, and the post goes only after the dialog is
        // confirmed with 确定.
        app.click(R.id.tv_delete);
        app.tapText("确定");
        app.runUntil(3000, () -> app.backend.state.find.posts.isEmpty());
        assertTrue(app.backend.state.find.posts.isEmpty());
        // Gives the feed time to drop the row before the screen is checked.
        app.run(500);
        assertFalse(app.shownTexts().contains("我的动态"));
    }
}
