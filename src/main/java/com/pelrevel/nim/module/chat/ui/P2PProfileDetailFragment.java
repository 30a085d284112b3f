/*
 * Shows the one-to-one chat detail screen for a single peer account passed in the fragment
 * arguments. The screen holds the avatar, the name or alias, the online state and gender, switches
 * for notifications, pinning and blacklist, and rows for alias, history search, background,
 * clearing history and complaints. initData reads the account and picks a customer-service layout
 * or a normal one from the isCustomer flag in the user's extension JSON. It then registers the
 * contact and mute observers, which onDestroyView unregisters. Each time the fragment becomes
 * visible, loadUserInfo and refreshSwitchStates redraw the views from the SDK's local state,
 * fetching user info asynchronously when it is not cached. Switch and delete actions go straight
 * to FriendService and MsgService, and updateFriendState keeps the name and delete button in step
 * with friendship changes.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.entity.ExtensionInfo;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.CircleImageView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.dialog.SeriousWarnDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.ui.EditProfileFragment;
import com.pelrevel.nim.module.mine.ui.ComplaintsFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单聊聊天详情界面
 */

public class P2PProfileDetailFragment extends BaseMvpFragment2 {
    /**
     * Bundle key under which newInstance stores the peer account and initData reads it back.
     */
    private static final String ARG_ACCOUNT = "KEY_ACCOUNT";

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.iv_portrait)
    RoundedImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.switch_notice)
    UISwitchButton mSwitchNotice;
    @BindView(R.id.switch_top)
    UISwitchButton mSwitchTop;
    @BindView(R.id.switch_black)
    UISwitchButton mSwitchBlack;
    @BindView(R.id.btn_del)
    Button mBtnDel;
    @BindView(R.id.tv_online_state)
    View mViewOnlineState;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.layout_alias)
    RelativeLayout layout_alias;
    @BindView(R.id.layout_black)
    RelativeLayout layout_black;
    @BindView(R.id.layout_record_online)
    RelativeLayout layout_record_online;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;
    @BindView(R.id.layout_header)
    RelativeLayout layout_header;

    @BindView(R.id.rl_customer_header)
    RelativeLayout rl_customer_header;
    @BindView(R.id.civ_header)
    CircleImageView civ_header;
    @BindView(R.id.tv_title_customer)
    TextView tv_title_customer;
    @BindView(R.id.tv_customer_info)
    TextView tv_customer_info;
    @BindView(R.id.tv_customer_introduce)
    TextView tv_customer_introduce;
    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    @BindView(R.id.ll_introduce)
    LinearLayout ll_introduce;

    /**
     * Generic view that is hidden in the customer layout together with the alias, blacklist,
     * online-record, background and header rows.
     */
    @BindView(R.id.view)
    View view;
    /**
     * Peer account. It is null if the fragment was built without arguments, in which case
     * isCustomerAccount returns false and the normal layout is used.
     */
    String account;
    /**
     * Display name joined directly to the account, then passed to the complaints screen. It is
     * only set at the end of updateUserInfoViews, so it stays null until user info has been found.
     */
    String nameAndAccount;
    /**
     * Cached recent-session record for this peer. The pin switch or clearRecentContacts fills it,
     * and a confirmed clear-history dialog passes it to updateP2PTime.
     */
    RecentContact recentContact;
    /**
     * "1" for a normal user and "2" for a customer-service account. initData chooses the value and
     * onViewClicked sends it with complaints.
     */
    String profileType = "1";

    /**
     * Creates the fragment with the peer account in its arguments; initData can only find the
     * account when the fragment is built this way.
     */
    public static P2PProfileDetailFragment newInstance(String account) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ACCOUNT, account);

        P2PProfileDetailFragment f = new P2PProfileDetailFragment();
        f.setArguments(bundle);

        return f;
    }

    /**
     * The dialog shows the name currently on screen. Only its confirm button triggers the deletion.
     */
    private void showDeleteContactDialog() {
        SeriousWarnDialog dialog = new SeriousWarnDialog(activity);
        dialog.setContentTexts("删除联系人", mTvName.getText().toString(), "取消", "删除");
        dialog.setListener(() -> deleteFriend2());
        dialog.showDialog();
    }

    /**
     * Returns true only when cached user info exists and its extension JSON parses to an
     * ExtensionInfo with isCustomer equal to 1. A null account, uncached info or a null extension
     * all give false, so a user whose info is not cached yet gets the normal layout. Malformed
     * JSON makes Gson throw.
     */
    private boolean isCustomerAccount(String userAccount) {
        if (userAccount != null) {
            // The cast requires the provider to return NimUserInfo instances.
            NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(userAccount);
            if (nimUserInfo != null) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                ExtensionInfo extensionInfo = gson.fromJson(nimUserInfo.getExtension(), ExtensionInfo.class);
                if (extensionInfo != null) {
                    if (extensionInfo.getIsCustomer() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * On success, updateFriendState hides the delete button and stops showing the alias. Code 408
     * is reported as no network. Exceptions produce a generic failure message.
     */
    final void deleteFriend2() {
        // 删除好友
        NIMClient.getService(FriendService.class).deleteFriend(account)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        updateFriendState();
                        showToast("删除成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        showToast(code == 408 ? "网络不可用"
                                : "删除失败, code:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        showToast("删除失败");
                    }
                });
    }

    @OnClick({R.id.btn_del, R.id.layout_alias, R.id.layout_record_online, R.id.layout_bg, R.id.layout_record_local,
            R.id.layout_record_clear, R.id.layout_complaints, R.id.layout_header})
    public void onViewClicked(View view) {
        // Each case opens a child screen for this account, except two. record_clear first looks up
        // the session asynchronously, and btn_del asks for confirmation first.
        switch (view.getId()) {
            case R.id.layout_alias://设置备注
                openFragment(EditProfileFragment.newInstance(account, 1));
                break;
            case R.id.layout_record_online://查找聊天记录  在线
                openFragment(RoamingHistoryFragment.newInstance(account, SessionTypeEnum.P2P));
                break;
            case R.id.layout_bg://设置聊天背景
                openFragment(ChatBgFragment.newInstance(account, SessionTypeEnum.P2P.getValue()));
                break;
            case R.id.layout_record_clear://清空聊天记录
                clearRecentContacts();
                break;
            case R.id.layout_record_local://查找聊天记录 本地
                openFragment(SearchHistoryFragment.newInstance(account, SessionTypeEnum.P2P));
                break;
            case R.id.layout_complaints://投诉
                // nameAndAccount is still null here if user info has not been found yet.
                openFragment(ComplaintsFragment.newInstance(nameAndAccount, profileType));
                break;
            case R.id.btn_del:
                showDeleteContactDialog();
                break;
        }
    }

    /**
     * Runs from clearRecentContacts after recentContact has been set. Confirming hands that
     * contact to updateP2PTime, which stores the session time in the friend extension and deletes
     * nothing itself.
     */
    final void showClearHistoryDialog() {
        SeriousWarnDialog dialog = new SeriousWarnDialog(activity);
        dialog.setNoTitleData("确定清空聊天记录？", "取消", "清空");
        dialog.setNoTitleData("确定删除和" + mTvName.getText().toString() + "的聊天记录吗？", "取消", "清空");

        dialog.setListener(() -> updateP2PTime(recentContact));

        dialog.showDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        registerObserver(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_p2p_profile_detail;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            account = getArguments().getString(ARG_ACCOUNT);
        }

        if (isCustomerAccount(account)) {
            //客服
            profileType = "2";
            // The customer layout hides every row that only applies to a friend, and keeps the
            // customer header, number and introduction blocks.
            mTopBar.setTitle("客服信息");
            layout_alias.setVisibility(View.GONE);
            layout_black.setVisibility(View.GONE);
            layout_record_online.setVisibility(View.GONE);
            layout_bg.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            layout_header.setVisibility(View.GONE);
        } else {
            profileType = "1";
            mTopBar.setTitle("聊天详情");
            // The normal layout hides the customer-only header, introduction and number blocks
            // instead.
            rl_customer_header.setVisibility(View.GONE);
            ll_introduce.setVisibility(View.GONE);
            ll_num.setVisibility(View.GONE);
        }
        mTopBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Paired with the unregister call in onDestroyView.
        registerObserver(true);
    }

    @Override
    protected void initListeners() {
        mSwitchTop.setOnSwitchStateChangeListener(topSwitchListener);
        // Both before-listeners fire the SDK call without waiting for its result, set the switch
        // themselves through setSwitchState and return false. The switch therefore shows the
        // requested state even if the call later fails.
        mSwitchNotice.setOnSwitchBeforeListener(new UISwitchButton.OnSwitchWillSetStuffListener() {
            @Override
            public boolean onSet(boolean willOpen) {
                // 操作消息通知
                NIMClient.getService(FriendService.class).setMessageNotify(account, willOpen);
                // muteListObserver later re-reads isNeedMessageNotify when the SDK reports a
                // mute-list change for this account.
                setSwitchState(mSwitchNotice, willOpen);
                return false;
            }
        });

        mSwitchBlack.setOnSwitchBeforeListener(new UISwitchButton.OnSwitchWillSetStuffListener() {
            @Override
            public boolean onSet(final boolean willOpen) {
                if (willOpen) {
                    // 加入黑名单
                    NIMClient.getService(FriendService.class).addToBlackList(account);
                } else {
                    // 移出黑名单
                    NIMClient.getService(FriendService.class).removeFromBlackList(account);
                }

                setSwitchState(mSwitchBlack, willOpen);
                return false;
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls the SDK directly.
        return null;
    }

    /**
     * For a friend with a non-empty alias, the alias becomes the main name and the user name moves
     * to the nickname line. For example, alias "Bob" with user name "Robert" shows "Bob" and
     * "昵称：Robert". Otherwise only the user name is shown.
     */
    private void updateNameDisplay(boolean isFriend) {
        if (isFriend) {
            String nickName = NimUIKit.getContactProvider().getAlias(account);
            String userName = UserInfoHelper.getUserName(account);

            if (!TextUtils.isEmpty(nickName)) {
                mTvNickName.setVisibility(View.VISIBLE);
                mTvName.setText(nickName);
                mTvNickName.setText("昵称：" + userName);
            } else {
                mTvNickName.setVisibility(View.GONE);
                mTvName.setText(userName);
            }
        } else {
            mTvNickName.setVisibility(View.GONE);
            mTvName.setText(UserInfoHelper.getUserName(account));
        }
    }

    /**
     * Bit 0 of the recent contact's tag marks a pinned session, the same bit refreshSwitchStates
     * reads with CommonUtil.isTagSet. Pinning uses OR and unpinning uses AND with the inverted
     * mask, so other tag bits are kept: tag 6 becomes 7 when pinned, and 7 becomes 6 when
     * unpinned.
     */
    UISwitchButton.OnSwitchStateChangeListener topSwitchListener = new UISwitchButton.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchState(boolean isOn) {
            if (recentContact == null) {
                // Looked up lazily because the session may not exist yet; clearRecentContacts can
                // also fill this field.
                recentContact = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
            }

            // With no session the tag has nowhere to go. updateP2PTime(null) only shows its toast,
            // and the switch is not reset here.
            if (recentContact == null) {
                updateP2PTime(recentContact);
                return;
            }

            // 置顶或者取消置顶
            recentContact.setTag(isOn ? recentContact.getTag() | 1L : recentContact.getTag() & ~1L);
            // Pushes the change to recent-contact observers before the database write below.
            NIMClient.getService(MsgService.class).updateRecentAndNotify(recentContact);
            // 更新数据库
            NIMClient.getService(MsgService.class).updateRecent(recentContact);
        }
    };

    private void setSwitchState(UISwitchButton view, boolean isOn) {
        view.setOn(isOn);
    }

    /**
     * Writes the session's latest message time into the friend extension under KEY_P2P_TIME. Other
     * keys already in the extension are kept. A null contact produces only a toast. Only a failed
     * update is reported.
     */
    private void updateP2PTime(RecentContact recentContact) {
        if (recentContact == null) {
            showToast("暂不支持清除");
            return;
        }
        Map<String, Object> map = NimUIKit.getContactProvider().getExtension(account);
        if (map == null) {
            // A fresh map is used when the friend has no extension yet.
            map = new ArrayMap<String, Object>();
            map.clear();
        }

        map.put("KEY_P2P_TIME", recentContact.getTime());
        Map<FriendFieldEnum, Object> fields = new HashMap<>();
        fields.put(FriendFieldEnum.EXTENSION, map);

        NIMClient.getService(FriendService.class).updateFriendFields(account, fields).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                showToast(code == 408 ? "网络不可用"
                        : "清空失败, code:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                showToast("清空失败");
            }
        });
    }

    // 清空消息记录
    private void clearRecentContacts() {
        // Queries all recent sessions asynchronously and keeps the first P2P session whose contact
        // id equals the account. If none matches, recentContact becomes null but the dialog still
        // opens, so confirming ends in updateP2PTime's toast. A null list opens no dialog.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                if (recents != null) {
                    RecentContact recent = null;
                    for (int i = 0; i < recents.size(); i++) {
                        RecentContact item = recents.get(i);
                        if (item.getSessionType() == SessionTypeEnum.P2P && item.getContactId().equals(account)) {
                            recent = item;
                            break;
                        }
                    }
                    recentContact = recent;
                    showClearHistoryDialog();
                }
            }
        });
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        loadUserInfo();
        refreshSwitchStates();
    }

    // 刷新三个开关的选中状态
    private void refreshSwitchStates() {
        // 当前账号存在且不是对方账号时才刷新
        if (AccountManager.getAccount() != null && !AccountManager.getAccount().equals(account)) {
            boolean isAddedToBlack = NIMClient.getService(FriendService.class).isInBlackList(account); // 黑名单
            boolean isNeedNotify = NIMClient.getService(FriendService.class).isNeedMessageNotify(account); // 消息提醒
            mSwitchNotice.setOn(isNeedNotify);
            mSwitchBlack.setOn(isAddedToBlack);
            RecentContact contact = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P); // 聊天置顶
            // The pin switch is only updated when a session exists; otherwise it keeps its
            // previous state.
            if (contact != null) {
                boolean isTop = CommonUtil.isTagSet(contact, 1L);
                mSwitchTop.setOn(isTop);
            }
            updateFriendState();
        }

    }

    /**
     * Uses cached info when present. Otherwise it requests the info and redraws only on success,
     * so a failed fetch leaves the views unchanged.
     */
    private void loadUserInfo() {
        final UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo != null) {
            updateUserInfoViews();
        } else {
            // 请求
            NimUIKit.getUserInfoProvider().getUserInfoAsync(account, new SimpleCallback<NimUserInfo>() {
                @Override
                public void onResult(boolean success, NimUserInfo result, int code) {
                    if (success) {
                        // 更新界面
                        updateUserInfoViews();
                    }
                }
            });
        }
    }

    /**
     * Fills both the normal header and the customer header from the same info, since initData has
     * hidden one of them. The ID line is written first so it shows even when info is missing. In
     * that case handleMissingUserInfo runs, the rest is skipped and nameAndAccount stays unset.
     */
    final void updateUserInfoViews() {
        mTvAccount.setText("ID：" + account);
        final NimUserInfo info = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);

        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo == null) {
            handleMissingUserInfo();
            return;
        }
        if (info == null) {
            handleMissingUserInfo();
            return;
        }

        com.google.gson.Gson gson = new com.google.gson.Gson();
        ExtensionInfo extensionInfo = gson.fromJson(info.getExtension(), ExtensionInfo.class);
        if (extensionInfo != null) {
            if (extensionInfo.getIsCustomer() == 1) {
                // Only a null value falls back to the placeholder text; an empty description or
                // memo is shown as is.
                if (extensionInfo.getCustomerDesc() == null) {
                    tv_customer_info.setText("暂未填写信息");
                } else {
                    tv_customer_info.setText(extensionInfo.getCustomerDesc());
                }

                if (extensionInfo.getAdmMemo() == null) {
                    tv_customer_introduce.setText("暂未填写信息");
                } else {
                    tv_customer_introduce.setText(extensionInfo.getAdmMemo());
                }
            }
        }
        // The default portrait serves as both placeholder and error image, so a failed avatar load
        // still shows a picture.
        com.bumptech.glide.Glide.with(context).load(userInfo != null ? userInfo.getAvatar() : "")
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait)
                )
                .into(mIvPortrait);
        mTvName.setText(userInfo != null ? userInfo.getName() : account);


        tv_title_customer.setText(userInfo != null ? userInfo.getName() : account);
        com.bumptech.glide.Glide.with(context).load(userInfo != null ? userInfo.getAvatar() : "")
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait)
                )
                .into(civ_header);

        // Without an online-state provider, simpleDisplay is empty and the online icon is used.
        // The offline icon appears only when the provider's text contains "离线".
        String simpleDisplay = NimUIKitImpl.getOnlineStateContentProvider() == null ? "" : NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(account);
        if (simpleDisplay.contains("离线")) {
            mViewOnlineState.setBackgroundResource(R.drawable.ic_friend_unonline);
        } else {
            mViewOnlineState.setBackgroundResource(R.drawable.ic_friend_online);
        }
        if (userInfo instanceof NimUserInfo) {
            // Only FEMALE gives the woman icon; male, unknown and non-NimUserInfo users all get
            // the man icon.
            if (((NimUserInfo) userInfo).getGenderEnum() == GenderEnum.FEMALE) {
                mIvSex.setImageResource(R.mipmap.icon_woman);
            } else {
                mIvSex.setImageResource(R.mipmap.icon_man);
            }
        } else {
            mIvSex.setImageResource(R.mipmap.icon_man);
        }

        // Name and account are joined with no separator: name "Amy" and account "a123" give
        // "Amya123".
        nameAndAccount = userInfo.getName() + account;
    }

    /** Without the user's info only the account is shown as the name. */
    private void handleMissingUserInfo() {
        mTvName.setText(account);
        tv_title_customer.setText(account);
    }

    // 更新好友资料
    final void updateFriendState() {
        // This is the one place that ties the delete button and the alias display to the current
        // friendship. It is called after deletion, from the contact observer and from
        // refreshSwitchStates.
        if (NIMClient.getService(FriendService.class).isMyFriend(account)) {
            updateNameDisplay(true);
            mBtnDel.setVisibility(View.VISIBLE);
        } else {
            updateNameDisplay(false);
            mBtnDel.setVisibility(View.GONE);
        }
    }

    // ContactObserver. 好友关系有变化，移出好友时会收到回调
    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            updateFriendState();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            updateFriendState();
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
        }
    };

    private void registerObserver(boolean register) {
        // One boolean registers or unregisters both observers, so calls come in pairs: true from
        // initData and false from onDestroyView.
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeMuteListChangedNotify(muteListObserver, register);
    }

    /**
     * Only notifications for this account touch the notice switch. The switch is set from the
     * SDK's current value, not from fields of the notification.
     */
    Observer<MuteListChangedNotify> muteListObserver = new Observer<MuteListChangedNotify>() {
        @Override
        public void onEvent(MuteListChangedNotify muteListChangedNotify) {
            if (muteListChangedNotify.getAccount().equals(account)) {
                mSwitchNotice.setOn(NIMClient.getService(FriendService.class).isNeedMessageNotify(account));
            }
        }
    };
}
