/*
 * Puts friends on the black list through the contact picker and takes them off with a row's
 * button. The app's pages are checked against the black list that FriendService reports.
 * Friendships are set up directly through ImCloud before the contacts page opens. The second test
 * blocks a friend through the SDK itself and checks that the list row opens a profile with its
 * black-list switch on.
 */
package com.pelrevel.nim.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.BlackListFragment;
import com.pelrevel.nim.module.contact.ui.ContactNewFragment;
import com.pelrevel.nim.module.contact.ui.ContactSelectFragment;
import com.pelrevel.nim.module.contact.ui.UserProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.im.ImCloud;

/** The black list: friends picked with the contact picker go on it; a row's button takes them off. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {
    /**
     * A new driver is made for each test and stopped after it, so the black list starts empty in
     * each one.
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

    @Test
    public void pickedFriendsGoOnTheBlackListAndRemoveTakesThemOff() throws Exception {
        // Two friends are added directly, with no request, so both can be offered in the picker.
        ImCloud.get().addFriend(ContactKit.XIAOMING, ContactKit.XIAOHONG, VerifyType.DIRECT_ADD, null);
        ImCloud.get().addFriend(ContactKit.XIAOMING, ContactKit.SERVICE, VerifyType.DIRECT_ADD, null);
        ContactNewFragment contacts = ContactKit.openContacts(app);
        app.click(contacts, R.id.layout_contact_black_list);
        assertTrue(app.topFragment() instanceof BlackListFragment);
        // An empty black list shows only its title and the add button.
        assertEquals("[黑名单][+]", ContactKit.texts(app, app.topFragment()));

        app.click(R.id.iv_add);
        assertTrue(app.topFragment() instanceof ContactSelectFragment);
        app.click(R.id.tv_finish);
        // Finishing with nobody picked is refused with a toast.
        assertEquals("至少选择1人", ShadowToast.getTextOfLatestToast());
        app.tapText(app.topFragment().getView(), "小红");
        // Tapping 在线客服 twice picks it and then unpicks it, so the finish button counts one.
        app.tapText(app.topFragment().getView(), "在线客服");
        app.tapText(app.topFragment().getView(), "在线客服");
        assertTrue(ContactKit.texts(app, app.topFragment()).contains("[完成 (1)]"));
        app.click(R.id.tv_finish);
        // Lets the black-list update finish before the page and the SDK are checked.
        app.run(300);

        assertTrue(app.topFragment() instanceof BlackListFragment);
        assertEquals("[黑名单][+][小红][移除]", ContactKit.texts(app, app.topFragment()));
        FriendService friends = NIMClient.getService(FriendService.class);
        assertTrue(friends.isInBlackList(ContactKit.XIAOHONG));
        // The friend who was unpicked stays off the SDK's black list as well.
        assertFalse(friends.isInBlackList(ContactKit.SERVICE));

        app.click(R.id.iv_add);
        // The picker no longer offers the friend who is already on the black list.
        assertFalse(ContactKit.texts(app, app.topFragment()).contains("小红"));
        app.current().onBackPressed();
        app.run(300);

        // Each row's remove button takes its user off, with a toast saying it worked.
        app.click(R.id.btn_del);
        assertEquals("移出黑名单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[黑名单][+]", ContactKit.texts(app, app.topFragment()));
        assertFalse(friends.isInBlackList(ContactKit.XIAOHONG));
    }

    @Test
    public void tappingABlackListedUserOpensTheProfile() throws Exception {
        ImCloud.get().addFriend(ContactKit.XIAOMING, ContactKit.XIAOHONG, VerifyType.DIRECT_ADD, null);
        ContactNewFragment contacts = ContactKit.openContacts(app);
        // The friend is blocked through the SDK after the contacts page is open, and the
        // black-list page shows her when it opens.
        NIMClient.getService(FriendService.class).addToBlackList(ContactKit.XIAOHONG);
        app.click(contacts, R.id.layout_contact_black_list);
        app.tapText(app.topFragment().getView(), "小红");
        assertTrue(app.topFragment() instanceof UserProfileFragment);
        // Her profile's black-list switch is on.
        assertTrue(((com.pelrevel.library.widget.UISwitchButton) app.view(R.id.switch_black)).isOn());
    }
}
