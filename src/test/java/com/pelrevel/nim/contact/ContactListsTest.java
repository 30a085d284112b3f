/*
 * Runs each contacts-tab test on a fresh AppDriver, which tearDown stops, so no login or page
 * state carries from one test to the next. Each test seeds the IM cloud or the backend state,
 * opens the contacts page through ContactKit, and checks the bracketed texts the page renders.
 * Taps then lead to the chat, team chat, subscription or search pages, which ContactKit.chatWith
 * or topFragment identify. Seeding done before openContacts is already there at login, while
 * seeding done later needs an app.run before the page shows the change.
 */
package com.pelrevel.nim.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;
import com.pelrevel.nim.module.chat.ui.SearchFragment;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;
import com.pelrevel.nim.module.contact.ui.ContactNewFragment;
import com.pelrevel.nim.module.contact.ui.SubscriptionDetailFragment;
import com.pelrevel.nim.module.contact.ui.SubscriptionInfoFragment;
import com.pelrevel.nim.module.find.ui.ArticleDetailFragment;
import com.pelrevel.nim.nim.session.extension.BusinessCardAttachment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.ContactState;
import standin.im.ImCloud;

/** The contacts tab and its lists: friends, groups, customer service, subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class ContactListsTest {
    /**
     * Created anew in setUp for every test and stopped in tearDown, so tests must not hold on to
     * it between methods.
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
    public void friendsTabListsFriendsAndATapOpensTheChat() throws Exception {
        // The friendship exists before login, so the friend list is already filled on the first
        // load; DIRECT_ADD needs no answer from XIAOHONG.
        ImCloud.get().addFriend(ContactKit.XIAOMING, ContactKit.XIAOHONG, VerifyType.DIRECT_ADD, null);
        ContactNewFragment contacts = ContactKit.openContacts(app);
        String shown = ContactKit.texts(app, contacts);
        // The four tab titles sit next to each other only while the server switch leaves all four
        // tabs on, as the next test shows by turning two of them off.
        assertTrue(shown, shown.contains("[好友][群聊][客服][订阅号]"));
        assertTrue(shown, shown.contains("[小红][1位好友]"));

        app.tapText(contacts.getView(), "小红");
        // chatWith reads the account argument of the P2P chat page, so equality proves the tap
        // opened the chat with that exact friend.
        assertEquals(ContactKit.XIAOHONG, ContactKit.chatWith(app, P2PChatFragment.class));
    }

    @Test
    public void withoutTheServerSwitchOnlyFriendsAndGroupsShow() throws Exception {
        // With hrdbtest set to this value, the contacts page drops the customer-service and
        // subscription tabs, as the assertions below check.
        app.backend.state.hrdbtest = "hrdb";
        ContactNewFragment contacts = ContactKit.openContacts(app);
        String shown = ContactKit.texts(app, contacts);
        assertTrue(shown, shown.contains("[好友][群聊]"));
        assertFalse(shown, shown.contains("客服"));
        assertFalse(shown, shown.contains("订阅号"));
    }

    @Test
    public void advancedTeamRowShowsTheGroupsAndATapOpensTheTeamChat() throws Exception {
        // Only the first team has XIAOMING as a member; the second has only its creator, so it
        // must stay off the list and the count reads one.
        String tid = ImCloud.get().createTeam(null, ContactKit.XIAOHONG, "周末群", Arrays.asList(ContactKit.XIAOMING));
        ImCloud.get().createTeam(null, ContactKit.XIAOHONG, "别人的群", Arrays.asList(ContactKit.XIAOHONG));
        ContactNewFragment contacts = ContactKit.openContacts(app);
        String shown = ContactKit.texts(app, contacts);
        assertTrue(shown, shown.contains("[周末群][1个群聊]"));
        assertFalse(shown, shown.contains("别人的群"));
        // A team created while the page is open shows up after the run, raising the count from 1
        // to 2 and removing the empty text.
        ImCloud.get().createTeam(null, ContactKit.XIAOHONG, "新群", Arrays.asList(ContactKit.XIAOMING));
        app.run(300);
        shown = ContactKit.texts(app, contacts);
        assertTrue(shown, shown.contains("[周末群]") && shown.contains("[新群]") && shown.contains("[2个群聊]"));
        assertFalse(shown, shown.contains("暂无群聊"));

        app.click(contacts, R.id.layout_contact_advanced_team);
        app.run(500);
        // Clicking the advanced-team row switches the page's ViewPager to index 1, where the team
        // name is then tapped.
        assertEquals(1, ((ViewPager) contacts.getView().findViewById(R.id.viewpager)).getCurrentItem());
        app.tapText(contacts.getView(), "周末群");
        assertEquals(tid, ContactKit.chatWith(app, TeamChatFragment.class));
    }

    @Test
    public void customerServiceTabListsTheServiceAccountsAndATapOpensTheChat() throws Exception {
        ContactNewFragment contacts = ContactKit.openContacts(app);
        String shown = ContactKit.texts(app, contacts);
        // No seeding is needed: the backend starts with one service account, shown as 在线客服 with a
        // count of one.
        assertTrue(shown, shown.contains("[在线客服][1位客服]"));
        app.tapText(contacts.getView(), "在线客服");
        assertEquals(ContactKit.SERVICE, ContactKit.chatWith(app, P2PChatFragment.class));
    }

    @Test
    public void subscriptionShowsItsArticlesAndUnfollowingTakesItOffTheList() throws Exception {
        ContactNewFragment contacts = ContactKit.openContacts(app);
        assertTrue(ContactKit.texts(app, contacts).contains("[官方公告][1个订阅号]"));

        app.tapText(contacts.getView(), "官方公告");
        app.run(800);
        assertTrue(app.topFragment() instanceof SubscriptionDetailFragment);
        String articles = ContactKit.texts(app, app.topFragment());
        // indexOf compares positions in the bracketed string, so the three article titles must
        // appear in this order on the detail page.
        assertTrue(articles, articles.indexOf("安全提醒") < articles.indexOf("新手指南")
                && articles.indexOf("新手指南") < articles.indexOf("平台上线公告") && articles.contains("[官方公告]"));

        app.tapText(app.topFragment().getView(), "安全提醒");
        assertTrue(app.topFragment() instanceof ArticleDetailFragment);
        // Back from the article returns to the subscription detail page, whose iv_info button
        // opens the subscription's profile.
        app.current().onBackPressed();
        app.run(300);

        app.click(R.id.iv_info);
        app.run(800);
        assertTrue(app.topFragment() instanceof SubscriptionInfoFragment);
        assertTrue(ContactKit.texts(app, app.topFragment()).contains("[官方公告][平台的公告与活动消息][进入公众号]"));
        app.click(R.id.iv_more);
        app.tapInDialog("不再关注");
        app.run(800);
        // Unfollowing is checked in the backend state: the follows entry of subscription 1 under
        // key 10001 must now be false.
        assertFalse(app.backend.state.contact.subscriptions.get("1").follows.get("10001"));
        // After unfollowing, the app returns to the contacts page, which drops the subscription
        // and shows its empty text.
        assertTrue(app.findPage(ContactNewFragment.class).isSupportVisible());
        String shown = ContactKit.texts(app, contacts);
        assertFalse(shown, shown.contains("官方公告"));
        assertTrue(shown, shown.contains("[暂无订阅号]"));
    }

    @Test
    public void subscriptionArticlesComeTenAtATime() throws Exception {
        ContactState.Subscription sub = app.backend.state.contact.subscriptions.get("1");
        // Twelve extra articles join the three the subscription already lists, fifteen in all.
        for (int i = 1; i <= 12; i++) {
            ContactState.Article article = new ContactState.Article();
            article.id = "more" + i;
            article.title = "第" + i + "期周报";
            article.summary = "";
            article.author = sub.name;
            article.createTime = "20240101120000";
            sub.articles.add(article);
        }
        ContactNewFragment contacts = ContactKit.openContacts(app);
        app.tapText(contacts.getView(), "官方公告");
        app.run(800);
        RecyclerView list = (RecyclerView) app.view(R.id.list);
        BaseQuickAdapter<?, ?> articles = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A page holds ten: the first load shows 10 of 15, scrolling to the last row loads the
        // remaining 5, and a further scroll finds nothing more, so the count stays 15.
        assertEquals(10, articles.getData().size());
        list.scrollToPosition(articles.getItemCount() - 1);
        app.run(800);
        assertEquals(15, articles.getData().size());
        list.scrollToPosition(articles.getItemCount() - 1);
        app.run(800);
        assertEquals(15, articles.getData().size());
    }

    @Test
    public void subscriptionCardInAChatOpensItsProfileToFollowIt() throws Exception {
        ImCloud.get().addFriend(ContactKit.XIAOMING, ContactKit.XIAOHONG, VerifyType.DIRECT_ADD, null);
        BusinessCardAttachment card = new BusinessCardAttachment();
        // A business card with type 3 and ID 2 is delivered from XIAOHONG before login, so it is
        // already in the chat history when the chat opens.
        card.setCardType(3);
        card.setBusinessCardID("2");
        card.setName("游戏资讯");
        ImCloud.get().deliver(ContactKit.XIAOHONG,
                MessageBuilder.createCustomMessage(ContactKit.XIAOMING, SessionTypeEnum.P2P, "[名片消息]", card, null));
        ContactNewFragment contacts = ContactKit.openContacts(app);
        app.tapText(contacts.getView(), "小红");
        app.run(500);
        // The card is tapped in the activity's whole decor view rather than in the contacts
        // fragment, because the chat page is now on top.
        app.tapText(app.current().getWindow().getDecorView(), "游戏资讯");
        app.run(800);
        assertTrue(app.topFragment() instanceof SubscriptionInfoFragment);
        assertTrue(ContactKit.texts(app, app.topFragment()).contains("[游戏资讯][游戏玩法与开奖资讯][关注]"));

        // The first tap on btn_operation follows the subscription, which turns the backend flag
        // true; a second tap, now that it is followed, opens its article list.
        app.click(R.id.btn_operation);
        app.run(500);
        assertTrue(app.backend.state.contact.subscriptions.get("2").follows.get("10001"));
        app.click(R.id.btn_operation);
        app.run(800);
        assertTrue(app.topFragment() instanceof SubscriptionDetailFragment);
        assertTrue(ContactKit.texts(app, app.topFragment()).contains("[红包游戏玩法介绍]"));
    }

    @Test
    public void searchRowOpensTheSearchPage() throws Exception {
        ContactNewFragment contacts = ContactKit.openContacts(app);
        app.click(contacts, R.id.layout_search);
        assertTrue(app.topFragment() instanceof SearchFragment);
    }
}
