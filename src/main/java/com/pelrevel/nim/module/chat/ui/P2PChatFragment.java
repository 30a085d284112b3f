/*
 * Shows a one-to-one chat screen for a peer account. Static helpers build it with an arguments
 * bundle holding the account and the session customization, then either start a new instance or
 * pop to an existing one and hand it a fresh bundle. initChatViews fills the title, friend time,
 * background and online status, then registers listeners for custom notifications, user info,
 * contact changes and online state. onDestroyView removes those listeners and any pending typing
 * timeout. onNewBundle either pops, expands the input panel for the same account, or rebinds
 * everything to a new account.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.fragment.P2PMessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.entity.ExtensionInfo;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.common.event.ContactListenerHub;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.FragmentHostActivity;

import java.util.HashMap;
import java.util.Map;

public class P2PChatFragment extends BaseChatFragment {


    /**
     * Title and status views, assigned by P2PChatFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    /**
     * Bound to the looper of the thread that creates the fragment. It runs typingTimeoutTask after
     * a delay, and onDestroyView removes any pending run.
     */
    private Handler handler = new Handler();

    /**
     * Holds the account from the latest bundle in onNewBundle. It is null until a bundle arrives,
     * and initChatViews passes it to loadFriendTime.
     */
    private String account2;

    /**
     * Reads KEY_P2P_TIME from the friend entry's extension and passes it to the message fragment
     * as a long. String.valueOf lets both numeric and string values parse, so 1234 and "1234" give
     * the same result. A value that is not a whole number makes Long.parseLong throw, and this
     * method does not catch it.
     */
    private void loadFriendTime(String account) {
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        if (friend != null) {
            Map<String, Object> extension = friend.getExtension();
            if (extension != null && extension.containsKey("KEY_P2P_TIME") && extension.get("KEY_P2P_TIME") != null) {
                messageFragment.setTime(Long.parseLong(String.valueOf(extension.get("KEY_P2P_TIME"))));
            }
        }
    }

    /**
     * createMessageFragment later gives this same arguments bundle to the message fragment.
     */
    private static P2PChatFragment newInstance(String account) {
        Bundle extras = new Bundle();
        extras.putString("account", account);
        extras.putSerializable("customization", buildSessionCustomization());
        P2PChatFragment fragment = new P2PChatFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * 开启带锚点的聊天模块
     */
    public static void openWithAnchor(BaseMvpFragment baseMvpFragment, String account, IMMessage anchor) {
        baseMvpFragment.start(newAnchorInstance(account, anchor));
    }

    /**
     * 开启聊天模块
     */
    public static void openChat(BaseMvpFragment baseMvpFragment, String account) {
        baseMvpFragment.start(newInstance(account));
    }


    /**
     * Returns null when baseMvpFragment is null. Otherwise it reuses the P2PChatFragment found in
     * the stack by handing it bundle b, which onNewBundle handles. If none is found it builds a
     * new one, and b goes unused.
     */
    private static P2PChatFragment findOrCreateFragment(BaseMvpFragment baseMvpFragment, String account) {
        P2PChatFragment f = null;

        if (baseMvpFragment != null) {
            f = baseMvpFragment.findFragment(P2PChatFragment.class);
            Bundle b = new Bundle();
            b.putString("account", account);
            b.putSerializable("customization", buildSessionCustomization());

            if (f == null) {
                f = newInstance(account);
            } else {
                f.putNewBundle(b);
            }
        }

        return f;
    }

    /**
     * Same as newInstance plus the anchor message under "anchor". The message fragment receives
     * these arguments too.
     */
    private static P2PChatFragment newAnchorInstance(String account, IMMessage anchor) {
        Bundle extras = new Bundle();
        extras.putString("account", account);
        extras.putSerializable("anchor", anchor);
        extras.putSerializable("customization", buildSessionCustomization());
        P2PChatFragment fragment = new P2PChatFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Precondition: a P2PChatFragment must already be in the host's stack, as checked by
     * showChatInContainer. The found instance gets the new bundle instead of being recreated.
     */
    private static P2PChatFragment newOrReuseFragment(FragmentHostActivity fragmentHostActivity, String account) {
        P2PChatFragment f;
        f = fragmentHostActivity.findFragment(P2PChatFragment.class);
        Bundle b = new Bundle();
        b.putString("account", account);
        b.putSerializable("customization", buildSessionCustomization());
        f.putNewBundle(b);

        return f;
    }

    /**
     * With no chat in the stack, it starts a new one via startWithPopTo targeting MainFragment.
     * Otherwise it pops to the existing chat and restarts it with launch mode 2, carrying the new
     * account bundle.
     */
    public static void showChatInContainer(FragmentHostActivity fragmentHostActivity, String account) {
        if (fragmentHostActivity.findFragment(P2PChatFragment.class) == null) {
            fragmentHostActivity.startWithPopTo(newInstance(account), 2, MainFragment.class, false);
        } else {
            fragmentHostActivity.popTo(P2PChatFragment.class, false);
            fragmentHostActivity.startWithLaunchMode(newOrReuseFragment(fragmentHostActivity, account), 2);
        }
    }

    /**
     * Makes the same choice as showChatInContainer, but only an added caller starts a new instance
     * directly. A caller that is not added takes the reuse branch, where findOrCreateFragment
     * builds a fragment if none is found.
     */
    public static void showChatFragment(BaseMvpFragment baseMvpFragment, String account) {
        if (baseMvpFragment.findFragment(P2PChatFragment.class) == null && baseMvpFragment.isAdded()) {
            baseMvpFragment.startWithPopTo(newInstance(account), 2, MainFragment.class, false);
        } else {
            baseMvpFragment.popTo(P2PChatFragment.class, false);
            baseMvpFragment.startWithLaunchMode(findOrCreateFragment(baseMvpFragment, account), 2);
        }

    }

    /**
     * Ignored while the fragment is not resumed. Only id 1 switches the title and restarts the
     * 3000 ms timeout, so repeats extend it: notifications at 0 s and 2 s keep the text until
     * about 5 s. A missing id reads as 0 and does nothing, and parse failures are swallowed.
     */
    protected void onTypingNotification(CustomNotification customNotification) {
        if (!resumed) {
            return;
        }

        String content = customNotification.getContent();
        try {
            JSONObject object = JSON.parseObject(content);
            int id = object.getIntValue("id");
            if (id == 1) {
                mTvTitle.setText("对方正在输入...");
                handler.removeCallbacks(typingTimeoutTask);
                handler.postDelayed(typingTimeoutTask, 3 * 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Created once per fragment because removeCallbacks needs the same Runnable object that was
     * posted.
     */
    private Runnable typingTimeoutTask = new TypingTimeoutTask(this);


    /**
     * Each listener is created once so registerObservers passes the same instance when registering
     * and when unregistering.
     */
    private Observer<CustomNotification> customNotificationObserver = new CustomNotificationListener(this);

    private UserInfoObserver userInfoObserver = new UserInfoChangeListener(this);

    private ContactChangedObserver contactChangedObserver = new ContactChangeListener(this);

    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateListener(this);

    private void prepareSession() {

    }

    /**
     * Skipped when online state is disabled or the fragment is not added, since getResources needs
     * an attached fragment. Detail text containing the offline word becomes that word in gray. Any
     * other text, including null, is shown in the app color.
     */
    final void updateOnlineStatus() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account);
        if (detailContent != null && detailContent.contains("离线")) {
            mTvStatus.setTextColor(getResources().getColor(R.color.text_color_gray));
            mTvStatus.setText("离线");
        } else {
            mTvStatus.setTextColor(getResources().getColor(R.color.app_color));
            mTvStatus.setText(detailContent);
        }
    }

    /**
     * Reads the current account, so onNewBundle must assign account before it calls initChatViews.
     */
    final void refreshHeader() {
        loadFriendTime(account);
        mTvTitle.setText(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        updateBackground();
    }

    /**
     * A stored non-empty "bgImg" is used as the background URL. Without one (the default
     * background is stored as ""), the bundled bg_chat image is used.
     */
    final void updateBackground() {
        Map<String, Object> extension = NimUIKit.getContactProvider().getExtension(account);
        if (extension != null && extension.get("bgImg") != null && !"".equals(extension.get("bgImg"))) {
            messageFragment.setBgUrl(String.valueOf(extension.get("bgImg")));
        } else {
            messageFragment.setBgUrl(null, R.mipmap.bg_chat);
        }
    }

    /**
     * Returns true only when the peer's user info exists and its extension JSON maps to an
     * ExtensionInfo whose isCustomer is 1. Null extension text gives null, which returns false.
     */
    private boolean isCustomerAccount() {
        NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (NimUIKit.getUserInfoProvider().getUserInfo(account) == null) {
            return false;
        }
        if (nimUserInfo == null) {
            return false;
        }

        ExtensionInfo extensionInfo = new Gson().fromJson(nimUserInfo.getExtension(), ExtensionInfo.class);

        return extensionInfo != null && extensionInfo.getIsCustomer() == 1;
    }

    /**
     * Acts only for customer peers. It sends a text message whose body is a fixed marker, repeated
     * in the local extension under "special". The remote extension "mapTextbg" carries the current
     * user's "msg_air_bubbles" value, or null when the user info or the key is absent.
     */
    protected void sendAirBubbleMessage() {
        if (isCustomerAccount()) {
            IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, "#@$%");
            String bgImgLove = null;
            NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(NimUIKit.getAccount());
            if (userInfo != null) {
                Map<String, Object> extensionMap = userInfo.getExtensionMap();
                if (extensionMap != null && extensionMap.containsKey("msg_air_bubbles")) {
                    bgImgLove = (String) extensionMap.get("msg_air_bubbles");
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("mapTextbg", bgImgLove);
            message.setRemoteExtension(map);

            Map<String, Object> localExtension = new HashMap<>();
            localExtension.put("special", "#@$%");
            message.setLocalExtension(localExtension);

            messageFragment.sendMessage(message);
        }
    }

    /**
     * onNewBundle also calls this when the account changes, so every step here must work with the
     * updated account.
     */
    @Override
    protected void initChatViews() {
        prepareSession();
        loadFriendTime(account2);
        refreshHeader();
        updateOnlineStatus();
        registerObservers(true);
        showMoreButton();
    }

    final void showMoreButton() {
        mIvMore.setVisibility(View.VISIBLE);
    }

    /**
     * true adds and false removes every listener. The online-state listener is touched only when
     * that feature is enabled at call time.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register);
        if (register) {
            ContactListenerHub.getInstance().register(this);
        } else {
            ContactListenerHub.getInstance().unregister(this);
        }

        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    /**
     * Shows the message fragment if it is already added, otherwise adds it to the list container,
     * so a repeat call never adds it twice.
     */
    @Override
    protected void initChatData() {
        // add MessageFragment
        if (messageFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .show(messageFragment)
                    .commit();
        } else {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.message_activity_list_view_container, messageFragment)
                    .commit();
        }
    }


    /**
     * Writes the P2P session type into this fragment's own arguments and passes that same bundle
     * on. Both fragments therefore share the account, customization and any anchor. Without
     * arguments the message fragment gets null.
     */
    @Override
    protected MessageFragment createMessageFragment() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putSerializable("type", SessionTypeEnum.P2P);

        }
        P2PMessageFragment fragment = new P2PMessageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected WebViewFragment createContentFragment() {
        return new WebViewFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_p2p;
    }

    /**
     * A null bundle or empty account pops the screen. The same account only expands the input
     * panel. A different account, for example going from a to b, sets account to b, re-runs
     * initChatViews and reloads the message list for b.
     */
    @Override
    public void onNewBundle(Bundle savedInstanceState) {
        super.onNewBundle(savedInstanceState);

        if (savedInstanceState == null) {
            pop();
            return;
        }

        account2 = savedInstanceState.getString("account");

        if (TextUtils.isEmpty(account2)) {
            pop();
        } else if (account.equals(account2)) {
            messageFragment.onInputPanelExpand();
        } else {
            account = account2;
            initChatViews();
            messageFragment.reload(account2);
        }


    }


    /**
     * Unregisters the listeners and cancels a pending typing timeout before the view is destroyed,
     * so the task does not run afterwards.
     */
    @Override
    public void onDestroyView() {
        registerObservers(false);
        handler.removeCallbacks(typingTimeoutTask);
        super.onDestroyView();
    }

    /**
     * Back lets the message fragment handle the press first and pops only when onBackPressed
     * returns false. More opens the profile detail for the current account.
     */
    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!messageFragment.onBackPressed()) {
                    pop();
                }
                break;
            case R.id.iv_more:
                start(P2PProfileDetailFragment.newInstance(account));
                break;
        }
    }
}
