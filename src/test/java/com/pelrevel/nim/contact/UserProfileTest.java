/*
 * Each test logs in with XIAOHONG as a friend, then opens her profile by long-pressing her name in
 * the contacts page kept in the contacts field. The profile's switches and buttons change the
 * friend data through the SDK's FriendService, which the tests read back directly. Going back to
 * the contacts page then checks that the friend list reflects each change.
 */
package com.pelrevel.nim.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.ContactNewFragment;
import com.pelrevel.nim.module.contact.ui.EditProfileFragment;
import com.pelrevel.nim.module.contact.ui.UserProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.im.ImCloud;

/** A friend's profile, opened with a long press in the friend list: notice, black list, alias, delete. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    private AppDriver app;
    private ContactNewFragment contacts;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        ImCloud.get().addFriend(ContactKit.XIAOMING, ContactKit.XIAOHONG, VerifyType.DIRECT_ADD, null);
        contacts = ContactKit.openContacts(app);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private FriendService friends() {
        return NIMClient.getService(FriendService.class);
    }

    /**
     * A long press, not a tap, opens the profile; a tap on the same row opens the chat instead, as
     * ContactListsTest shows.
     */
    private void openProfile(String name) throws Exception {
        app.longPressText(contacts.getView(), name);
        assertTrue(app.topFragment() instanceof UserProfileFragment);
    }

    /**
     * Back plus a short run lets the contacts page refresh before its texts are read.
     */
    private void back() throws Exception {
        app.current().onBackPressed();
        app.run(300);
    }

    @Test
    public void noticeAndBlackListSwitchesChangeTheFriendsSettings() throws Exception {
        openProfile("小红");
        UISwitchButton notice = (UISwitchButton) app.view(R.id.switch_notice);
        UISwitchButton black = (UISwitchButton) app.view(R.id.switch_black);
        // A new friend starts with notices on and off the black list.
        assertTrue(notice.isOn());
        assertFalse(black.isOn());

        // Each click changes the FriendService flag at once, with no run in between, and the
        // switch follows it; two clicks return both to where they began.
        app.click(R.id.switch_notice);
        assertFalse(friends().isNeedMessageNotify(ContactKit.XIAOHONG));
        assertFalse(notice.isOn());
        app.click(R.id.switch_notice);
        assertTrue(friends().isNeedMessageNotify(ContactKit.XIAOHONG));
        assertTrue(notice.isOn());

        app.click(R.id.switch_black);
        assertTrue(friends().isInBlackList(ContactKit.XIAOHONG));
        assertTrue(black.isOn());
        app.click(R.id.switch_black);
        assertFalse(friends().isInBlackList(ContactKit.XIAOHONG));
        assertFalse(black.isOn());
    }

    @Test
    public void aliasShowsInTheFriendListAndTheFriendsOwnNameClearsIt() throws Exception {
        openProfile("小红");
        app.click(R.id.layout_alias);
        assertTrue(app.topFragment() instanceof EditProfileFragment);
        app.type(R.id.et_content, "红红");
        app.click(R.id.topbar_item_right_text1);
        // Saving returns to the profile, which now lists the alias under 备注名.
        assertTrue(ContactKit.texts(app, app.topFragment()).contains("[备注名][红红]"));
        back();
        assertTrue(ContactKit.texts(app, contacts).contains("[红红][1位好友]"));

        // The alias replaces the name in the list, so the profile must now be found by 红红.
        openProfile("红红");
        app.click(R.id.layout_alias);
        app.type(R.id.et_content, "小红");
        app.click(R.id.topbar_item_right_text1);
        // Saving the friend's own name as the alias stores an empty alias, so the list falls back
        // to her name.
        assertEquals("", friends().getFriendByAccount(ContactKit.XIAOHONG).getAlias());
        back();
        assertTrue(ContactKit.texts(app, contacts).contains("[小红][1位好友]"));
    }

    @Test
    public void deletingAFriendAsksFirstThenTakesHerOffTheList() throws Exception {
        openProfile("小红");
        app.click(R.id.btn_del);
        // Cancelling the confirm dialog must leave the friendship in place.
        app.tapInDialog("取消");
        assertTrue(friends().isMyFriend(ContactKit.XIAOHONG));

        app.click(R.id.btn_del);
        app.tapInDialog("删除");
        app.run(300);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(friends().isMyFriend(ContactKit.XIAOHONG));
        String list = ContactKit.texts(app, contacts);
        // With the only friend gone, the count reads 0 and the empty text shows.
        assertTrue(list, list.contains("[0位好友][暂无好友]"));
    }
}
