/*
 * Each test runs on a fresh AppDriver and has another account send XIAOMING a friend request with
 * VERIFY_REQUEST, either before login or while a page shows. The contacts page counts unread
 * requests on its tv_unread badge, and its verify row opens VerifyFragment, whose ListView rows
 * carry agree, reject, delete and profile controls. Answering or viewing the requests and going
 * back must clear the badge. Deleting a row removes the system message from the SDK too.
 */
package com.pelrevel.nim.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.ContactNewFragment;
import com.pelrevel.nim.module.contact.ui.UserProfileFragment;
import com.pelrevel.nim.module.contact.ui.VerifyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.im.ImCloud;

/** The verification messages: friend requests to answer, with the badge of the contacts page. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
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
     * Looked up on each call from the page now shown.
     */
    private ListView rows() {
        return (ListView) app.view(R.id.list);
    }

    @Test
    public void requestSentWhileLoggedOutShowsOnTheBadgeAndAgreeingMakesAFriend() throws Exception {
        // Sent before login, so the request is waiting when the contacts page first loads and the
        // badge shows 1.
        ImCloud.get().addFriend(ContactKit.XIAOHONG, ContactKit.XIAOMING, VerifyType.VERIFY_REQUEST, "我是小红");
        ContactNewFragment contacts = ContactKit.openContacts(app);
        View badge = contacts.getView().findViewById(R.id.tv_unread);
        assertTrue(badge.isShown());
        assertTrue(ContactKit.texts(app, contacts).contains("[验证消息][1]"));

        app.click(contacts, R.id.layout_contact_verify_remind);
        assertTrue(app.topFragment() instanceof VerifyFragment);
        String row = ContactKit.texts(app, app.topFragment());
        assertTrue(row, row.contains("[小红]") && row.contains("我是小红") && row.contains("[同意][拒绝]"));
        // Row 0 is the only request; agree is clicked on its view directly.
        rows().getChildAt(0).findViewById(R.id.agree).performClick();
        app.run(500);
        assertTrue(ContactKit.texts(app, app.topFragment()).contains("[已同意]"));
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(ContactKit.XIAOHONG));

        app.current().onBackPressed();
        app.run(500);
        // Back from the handled request, the badge hides and the new friend appears with a count
        // of one.
        assertFalse(badge.isShown());
        String list = ContactKit.texts(app, contacts);
        assertTrue(list, list.contains("[小红][1位好友]"));
    }

    @Test
    public void rejectedRequestMakesNoFriendAndADeletedOneLeavesTheList() throws Exception {
        ContactNewFragment contacts = ContactKit.openContacts(app);
        // Sent after the page shows; the run lets the badge update to 1.
        ImCloud.get().addFriend(ContactKit.XIAOHONG, ContactKit.XIAOMING, VerifyType.VERIFY_REQUEST, "我是小红");
        app.run(300);
        assertTrue(ContactKit.texts(app, contacts).contains("[验证消息][1]"));
        app.click(contacts, R.id.layout_contact_verify_remind);

        rows().getChildAt(0).findViewById(R.id.reject).performClick();
        app.run(500);
        assertTrue(ContactKit.texts(app, app.topFragment()).contains("[已拒绝]"));
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(ContactKit.XIAOHONG));

        rows().getChildAt(0).findViewById(R.id.btn_del).performClick();
        app.run(300);
        app.tapInDialog("取消");
        // Cancelling the delete dialog keeps the row.
        assertEquals(1, rows().getCount());
        rows().getChildAt(0).findViewById(R.id.btn_del).performClick();
        app.run(300);
        app.tapInDialog("删除");
        assertEquals(0, rows().getCount());
        assertTrue(app.view(R.id.layout_empty).isShown());
        // Deleting the row removes the system message behind it as well, so a query of the first
        // 10 finds none.
        assertTrue(NIMClient.getService(com.netease.nimlib.sdk.msg.SystemMessageService.class)
                .querySystemMessagesBlock(0, 10).isEmpty());
    }

    @Test
    public void requestComingInWhileTheListShowsGoesOnTopAndOpensTheSendersProfile() throws Exception {
        ContactNewFragment contacts = ContactKit.openContacts(app);
        app.click(contacts, R.id.layout_contact_verify_remind);
        assertTrue(app.view(R.id.layout_empty).isShown());

        // The request arrives while the empty list shows and enters the list without reopening the
        // page.
        ImCloud.get().addFriend(ContactKit.SERVICE, ContactKit.XIAOMING, VerifyType.VERIFY_REQUEST, "");
        app.run(500);
        assertFalse(app.view(R.id.layout_empty).isShown());
        assertEquals(1, rows().getCount());
        rows().getChildAt(0).findViewById(R.id.rl_layout).performClick();
        app.run(500);
        assertTrue(app.topFragment() instanceof UserProfileFragment);
        String profile = ContactKit.texts(app, app.topFragment());
        // The sender is not a friend, so the profile offers 添加好友.
        assertTrue(profile, profile.contains("[在线客服][ID：im10003]") && profile.contains("[添加好友]"));
        app.current().onBackPressed();
        // Two backs: from the profile to the verify list, then to the contacts page; the request
        // has been seen, so the badge stays hidden.
        app.current().onBackPressed();
        app.run(300);
        assertFalse(contacts.getView().findViewById(R.id.tv_unread).isShown());
    }
}
