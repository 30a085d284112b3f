/*
 * Walks the contacts "+" menu's add page for users and teams. Searching an id opens a profile or
 * shows a toast, a friend request goes out with a message, and a team is joined as soon as the
 * user applies. The other side's answer is made through ImCloud, outside this app, and pages are
 * checked through ContactKit.texts as bracketed runs of their visible texts.
 */
package com.pelrevel.nim.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;
import com.pelrevel.nim.module.contact.ui.AddFriendFragment;
import com.pelrevel.nim.module.contact.ui.AddFriendTeamFragment;
import com.pelrevel.nim.module.contact.ui.ContactNewFragment;
import com.pelrevel.nim.module.contact.ui.EditProfileFragment;
import com.pelrevel.nim.module.contact.ui.GroupProfileFragment;
import com.pelrevel.nim.module.contact.ui.UserProfileFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.im.ImCloud;

/** Searching a user or an advanced team by ID from the "+" menu's add page, asking to be friends, joining a team. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {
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
    public void foundUserGetsAFriendRequestAndIsAFriendOnceSheAgrees() throws Exception {
        ContactNewFragment contacts = ContactKit.openContacts(app);
        ContactKit.plusMenu(app, contacts, "添加好友");
        assertTrue(app.topFragment() instanceof AddFriendTeamFragment);
        // Searching the friend's id opens her profile, which shows her name, her id and an add
        // button.
        ContactKit.search(app, ContactKit.XIAOHONG);
        assertTrue(app.topFragment() instanceof UserProfileFragment);
        assertTrue(ContactKit.texts(app, app.topFragment()).contains("[小红][ID：im10002][添加好友]"));

        app.click(R.id.btn_add);
        assertTrue(app.topFragment() instanceof EditProfileFragment);
        app.type(R.id.et_content, "我是小明");
        // The top bar's right text sends the request with the message typed, and the app returns
        // to the profile.
        app.click(R.id.topbar_item_right_text1);
        assertEquals("好友请求已发送，等待对方验证", ShadowToast.getTextOfLatestToast());
        assertTrue(app.topFragment() instanceof UserProfileFragment);

        // The friend accepts the request through ImCloud, and the profile still open then updates
        // after a short run.
        assertTrue(ImCloud.get().ackFriendRequest(ContactKit.XIAOHONG, ContactKit.XIAOMING, true));
        app.run(500);
        String profile = ContactKit.texts(app, app.topFragment());
        assertTrue(profile, profile.contains("[发消息][删除好友]"));
        // Three back presses leave the profile and the add pages, and then the contacts page's own
        // text is read.
        for (int page = 0; page < 3; page++) {
            app.current().onBackPressed();
        }
        app.run(300);
        String list = ContactKit.texts(app, contacts);
        // The contact list now shows the friend, and a count of one friend.
        assertTrue(list, list.contains("[小红][1位好友]"));
    }

    @Test
    public void unknownIdOwnIdAndEmptyFieldFindNobodyToAdd() throws Exception {
        ContactNewFragment contacts = ContactKit.openContacts(app);
        ContactKit.plusMenu(app, contacts, "添加好友");
        // An empty search stays on the menu's add page and shows no toast at all.
        ContactKit.search(app, "");
        assertTrue(app.topFragment() instanceof AddFriendTeamFragment);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        ContactKit.search(app, "im99999");
        // An unknown id gives a toast and lands on a different add page than the one the menu
        // opened.
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(app.topFragment() instanceof AddFriendFragment);

        // Searching the user's own id opens a profile, but the part with actions for other users
        // is hidden.
        ContactKit.search(app, ContactKit.XIAOMING);
        assertTrue(app.topFragment() instanceof UserProfileFragment);
        assertFalse(app.view(R.id.layout_other).isShown());
    }

    @Test
    public void foundTeamIsJoinedOnApplyAndThenOpensItsChat() throws Exception {
        // The team is made as the friend, who is its only member, and createTeam returns its new
        // id.
        String tid = ImCloud.get().createTeam(null, ContactKit.XIAOHONG, "小红的群", Arrays.asList(ContactKit.XIAOHONG));
        ContactNewFragment contacts = ContactKit.openContacts(app);
        ContactKit.plusMenu(app, contacts, "搜索高级群");
        ContactKit.searchTeam(app, tid);
        assertTrue(app.topFragment() instanceof GroupProfileFragment);
        assertTrue(ContactKit.texts(app, app.topFragment()).contains("[小红的群][ID：" + tid + "][申请加群]"));

        app.click(R.id.btn_apply);
        // The application is granted at once, so after a short run the toast says the user has
        // joined, and the SDK counts the team as the user's.
        app.run(1000);
        assertEquals("已加入群聊", ShadowToast.getTextOfLatestToast());
        assertTrue(NIMClient.getService(TeamService.class).queryTeamBlock(tid).isMyTeam());
        // The same button now opens the team's chat, and chatWith returns that chat's id.
        app.click(R.id.btn_apply);
        assertEquals(tid, ContactKit.chatWith(app, TeamChatFragment.class));
    }

    @Test
    public void unknownTeamIdIsReported() throws Exception {
        ContactNewFragment contacts = ContactKit.openContacts(app);
        ContactKit.plusMenu(app, contacts, "搜索高级群");
        // An unknown team id gives a toast and leaves the user on the add page.
        ContactKit.searchTeam(app, "999999");
        assertEquals("该群不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(app.topFragment() instanceof AddFriendFragment);
    }
}
