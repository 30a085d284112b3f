/*
 * Shows a contact's profile card for the account passed in the fragment arguments, and lets the
 * user add, chat with, delete, mute or block that contact. initData reads the account and
 * registers the contact and mute-list observers, and onDestroyView unregisters them. Every resume
 * reloads the user info and the friend state. showUserInfo fills in the ID, name and avatar; when
 * the user's JSON extension flags a customer, it hides the alias, notice and blacklist rows and
 * the add and delete buttons. updateFriendViews then leaves such users alone and otherwise
 * switches friend-only controls from the SDK's friend check.
 */
package com.pelrevel.nim.module.contact.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.entity.ExtensionInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.dialog.SeriousWarnDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;
import com.pelrevel.nim.mvp.contact.presenter.UserProfilePresenter;
import com.pelrevel.nim.mvp.contact.view.UserProfileView;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

/**
 * 联系人资料页
 */
public class UserProfileFragment extends BaseMvpFragment2<UserProfilePresenter> implements UserProfileView {

    /**
     * Bundle key under which newInstance stores the viewed account and initData reads it back.
     */
    private static final String ACCOUNT_KEY = "KEY_ACCOUNT";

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
    @BindView(R.id.layout_alias)
    RelativeLayout mLayoutAlias;
    @BindView(R.id.switch_notice)
    UISwitchButton mSwitchNotice;
    @BindView(R.id.switch_black)
    UISwitchButton mSwitchBlack;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.btn_chat)
    Button mBtnChat;
    @BindView(R.id.btn_del)
    Button mBtnDel;
    @BindView(R.id.layout_other)
    View mLayoutOther;
    @BindView(R.id.layout_notice)
    RelativeLayout mLayoutNotice;
    @BindView(R.id.layout_black)
    RelativeLayout mLayoutBlack;

    /**
     * Starts empty; initData replaces it from the arguments, and Bundle.getString yields null if
     * the key is missing.
     */
    String account = "";

    // 扩展信息中的客服标记
    private int isCustomer;

    /**
     * The account travels in the arguments Bundle, which Android restores when the fragment is
     * re-created.
     */
    public static UserProfileFragment newInstance(String account) {
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_KEY, account);
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_profile;
    }

    @Override
    protected void initData() {
        mTopBar.setTitle("个人名片");
        // The top bar's back view pops this fragment off the stack.
        mTopBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Without arguments, account keeps its empty default, which never equals a real logged-in
        // account.
        if (getArguments() != null) {
            account = getArguments().getString(ACCOUNT_KEY);
        }
        // On one's own card the friend section mLayoutOther is hidden; for anyone else it is
        // shown. A null account leaves the layout's own visibility.
        if (account != null) {
            if (account.equals(AccountManager.getAccount())) {
                mLayoutOther.setVisibility(View.GONE);
            } else {
                mLayoutOther.setVisibility(View.VISIBLE);
            }
        }
        // Paired with registerObserver(false) in onDestroyView, so the observers live only as long
        // as the view.
        registerObserver(true);
    }

    @Override
    protected void initListeners() {
        // The SDK call goes first, and the switch is set to the requested state only in onSuccess.
        // onFailed and onException are empty, so a failed request never calls setSwitchState.
        mSwitchNotice.setOnSwitchBeforeListener(new UISwitchButton.OnSwitchBeforeListener() {
            @Override
            public boolean beforeListener(final boolean isOn) {
                // isOn is the requested state. False turns message notification off for account
                // and true turns it on; the two branches differ only in that flag.
                final boolean newMsgNotifyNew = isOn;
                if (!newMsgNotifyNew) {
                    // 关闭消息提醒
                    NIMClient.getService(FriendService.class).setMessageNotify(account, false)
                            .setCallback(new RequestCallback<Void>() {

                                @Override
                                public void onSuccess(Void param) {
                                    setSwitchState(mSwitchNotice, newMsgNotifyNew);
                                }

                                @Override
                                public void onFailed(int code) {
                                }

                                @Override
                                public void onException(Throwable exception) {
                                }
                            });
                } else {
                    //打开通知提醒
                    NIMClient.getService(FriendService.class).setMessageNotify(account, true)
                            .setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void arg0) {
                                    setSwitchState(mSwitchNotice, newMsgNotifyNew);
                                }

                                @Override
                                public void onFailed(int arg0) {
                                }

                                @Override
                                public void onException(Throwable arg0) {
                                }
                            });
                }
                return true;
            }

            @Override
            public void afterListener(boolean isOn) {
            }
        });

        mSwitchBlack.setOnSwitchBeforeListener(new UISwitchButton.OnSwitchBeforeListener() {
            @Override
            public boolean beforeListener(boolean isOn) {
                final boolean newState = isOn;
                // True adds account to the blacklist and false removes it. As with notifications,
                // the switch follows only on success.
                if (newState) {
                    NIMClient.getService(FriendService.class).addToBlackList(account)
                            .setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void arg0) {
                                    setSwitchState(mSwitchBlack, newState);
                                }

                                @Override
                                public void onFailed(int arg0) {
                                }

                                @Override
                                public void onException(Throwable arg0) {
                                }
                            });
                } else {
                    NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(
                            new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void arg0) {
                                    setSwitchState(mSwitchBlack, newState);
                                }

                                @Override
                                public void onFailed(int arg0) {
                                }

                                @Override
                                public void onException(Throwable arg0) {
                                }
                            });
                }
                return false;
            }

            @Override
            public void afterListener(boolean b) {
            }
        });
    }

    @Override
    public void onFragmentResume() {
        // Reloading on each resume means values changed while another fragment was on top, such as
        // an alias edited via EditProfileFragment, show up on return.
        super.onFragmentResume();
        loadUserInfo();
        loadFriendState();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops contact and mute-list events from reaching this fragment once
        // its view is gone.
        registerObserver(false);
        super.onDestroyView();
    }

    /**
     * Reached through the debouncing listeners that the view binding attaches to these four views.
     */
    @OnClick({R.id.layout_alias, R.id.btn_add, R.id.btn_chat, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // isFastClick filters quick repeat taps on add; mPresenter may still be null, and
                // then the tap is ignored.
                if (!AccountManager.getInstance().isFastClick()) {
                    if (mPresenter != null) {
                        mPresenter.addFriend();
                    }
                }
                break;
            case R.id.btn_chat:
                P2PChatFragment.showChatFragment(this, account);
                break;
            case R.id.btn_del:
                showDeleteFriendDialog();
                break;
            case R.id.layout_alias:
                // Opens the editor with mode 1 from the alias row, while openEditProfile passes 2;
                // EditProfileFragment interprets the value.
                start(EditProfileFragment.newInstance(account, 1));
                break;
            default:break;
        }
    }

    /**
     * The same flag drives both subscriptions, so they are always registered or removed together.
     */
    private void registerObserver(boolean register) {
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeMuteListChangedNotify(muteListObserver, register);
    }

    /**
     * For friends, the name comes from UserInfoHelper and the nickname row shows the alias. An
     * empty alias sets "", clearing any alias left from an earlier load. Non-friends get no alias
     * row.
     */
    private void updateAliasLayout(boolean isFriend) {
        if (isFriend) {
            mLayoutAlias.setVisibility(View.VISIBLE);
            String alias = NimUIKit.getContactProvider().getAlias(account);
            String userName = UserInfoHelper.getUserName(account);
            mTvName.setText(userName);
            if (!TextUtils.isEmpty(alias)) {
                mTvNickName.setText(alias);
            } else {
                mTvNickName.setText("");
            }
        } else {
            mLayoutAlias.setVisibility(View.GONE);
            mTvName.setText(UserInfoHelper.getUserName(account));
        }
    }

    /**
     * Created once with the fragment, so registerObserver passes the same instance when
     * registering and unregistering.
     */
    ContactChangedObserver contactObserver = new ContactChangedListener(this);


    /**
     * ***************************************** 好友和黑名单 ****************************************
     */

    Observer<MuteListChangedNotify> muteListObserver = new MuteListListener(this);


    /**
     * 删除好友/联系人
     */
    private void showDeleteFriendDialog() {
        // The title is fixed, the body is the name currently shown in mTvName, and the buttons are
        // cancel and delete; DeleteConfirmListener receives this fragment to act on the choice.
        SeriousWarnDialog dialog = new SeriousWarnDialog(mActivity);
        dialog.setContentTexts("删除联系人", mTvName.getText().toString(), "取消", "删除");
        dialog.setListener(new DeleteConfirmListener(this));
        dialog.show();
    }

    /**
     * Not private, so other classes in this package can call it; the result goes to a
     * DeleteFriendCallback holding this fragment.
     */
    final void deleteFriend3() {
        NIMClient.getService(FriendService.class).deleteFriend(account)
                .setCallback(new DeleteFriendCallback(this));
    }

    private void setSwitchState(UISwitchButton btn, boolean isOn) {
        btn.setOn(isOn);
    }

    /**
     * Skipped when no one is logged in or when viewing oneself. Otherwise it reads the blacklist
     * and notify flags synchronously from the SDK, sets both switches, then rebuilds the friend
     * controls.
     */
    private void loadFriendState() {
        if (AccountManager.getAccount() != null) {
            if (!AccountManager.getAccount().equals(account)) {
                boolean black = NIMClient.getService(FriendService.class).isInBlackList(account);
                boolean needNotify = NIMClient.getService(FriendService.class).isNeedMessageNotify(
                        account);
                setSwitchState(mSwitchBlack, black);
                setSwitchState(mSwitchNotice, needNotify);
                updateFriendViews();
            }
        }

    }

    /**
     * Cached info is shown at once; otherwise it is fetched asynchronously and UserInfoCallback
     * gets this fragment.
     */
    private void loadUserInfo() {
        if (NimUIKit.getUserInfoProvider().getUserInfo(account) != null) {
            showUserInfo();
        } else {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(account, new UserInfoCallback(this));
        }
    }
@Override
    protected UserProfilePresenter createPresenter() {
        return new UserProfilePresenter(this, this);
    }

    final void showUserInfo() {
        // The ID label is set before the null check, so it is filled even when the screen is
        // popped.
        mTvAccount.setText("ID：" + account);
        NimUserInfo user = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
        // With no cached user the screen closes, so the later null checks in this method never see
        // null.
        if (user == null) {
            pop();
            return;
        }
        Glide.with(mContext)
                .load(user != null ? user.getAvatar() : "")
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait))
                .into(mIvPortrait);

        mTvName.setText(user != null ? user.getName() : account);
        if (user == null) {
            return;
        }
        //解析扩展字段
        String s = user.getExtension();
        // An empty extension leaves isCustomer at its previous value, which starts at 0.
        if (!TextUtils.isEmpty(s)) {
            isCustomer = new Gson().fromJson(s, ExtensionInfo.class).getIsCustomer();
            // Only the value 1 applies the customer layout; chat is the sole action left visible.
            if (isCustomer == 1) {
                mLayoutAlias.setVisibility(View.GONE);
                mLayoutBlack.setVisibility(View.GONE);
                mLayoutNotice.setVisibility(View.GONE);
                mBtnAdd.setVisibility(View.GONE);
                mBtnDel.setVisibility(View.GONE);
                mBtnChat.setVisibility(View.VISIBLE);
            }
        }
    }

    final void updateFriendViews() {
        // Returns early for customers; the branches below would otherwise bring back the add or
        // delete button and the toggle rows hidden by showUserInfo.
        if (isCustomer == 1) {
            return;
        }
        // isMyFriend is read again on each call, so the buttons follow the SDK's current friend
        // list.
        boolean isFriend = NIMClient.getService(FriendService.class).isMyFriend(account);
        if (isFriend) {
            mBtnChat.setVisibility(View.VISIBLE);
            mBtnDel.setVisibility(View.VISIBLE);
            mBtnAdd.setVisibility(View.GONE);
            updateAliasLayout(true);
            mLayoutNotice.setVisibility(View.VISIBLE);
            mLayoutBlack.setVisibility(View.VISIBLE);
        } else {
            //不是好友显示添加按钮
            mBtnAdd.setVisibility(View.VISIBLE);
            mBtnChat.setVisibility(View.GONE);
            mBtnDel.setVisibility(View.GONE);
            updateAliasLayout(false);
            mLayoutNotice.setVisibility(View.GONE);
            mLayoutBlack.setVisibility(View.GONE);
        }
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public void openEditProfile() {
        // Same editor as the alias row, but with mode 2.
        start(EditProfileFragment.newInstance(account, 2));
    }

    /**
     * Builds a new instance for account and pushes it onto the given container fragment's stack.
     */
    public static void start(BaseMvpFragment containerFragment, String account) {
        containerFragment.start(newInstance(account));
    }

}
