/*
 * Edits one short text value chosen by an int type, then sends it through the NIM team or friend
 * services. The factories store the account, an optional member account, optional starting text
 * and the type in the arguments. initView reads them and sets, for each type, the title, tip,
 * length limit and confirm text. Each submit method compares the field with originalText where it
 * checks, pops when unchanged, and otherwise shows loading and starts the SDK call with a callback
 * that holds this fragment. finishWithResult returns the field text under ARG_TEXT. The clear icon
 * shows only while the field has text.
 */
package com.pelrevel.nim.module.contact.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.network.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EditProfileFragment extends BaseMvpFragment2 {

    private static final String ARG_ACCOUNT = "KEY_ACCOUNT";
    private static final String ARG_USER_ACCOUNT = "KEY_USER_ACCOUNT";
    private static final String ARG_TYPE = "KEY_TYPE";
    /* 编辑后输入的文字 */
    public static final String ARG_TEXT = "KEY_TEXT";
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    /**
     * Stays 0 without a type argument; the default branch then leaves the title and tip blank but
     * still adds a confirm button with empty text.
     */
    int contentType;
    private String account = "";
    /**
     * Set only through newInstanceWithUser; the other factories leave it absent, so getString
     * returns null for it.
     */
    private String userAccount = "";
    /* 编辑前的原文字 */
    private String originalText = "";

    /**
     * Stores no starting text, so originalText becomes "" and the field starts empty unless the
     * type prefills it.
     */
    public static EditProfileFragment newInstance(String account, int type) {
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        args.putInt(ARG_TYPE, type);
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static EditProfileFragment newInstanceWithText(String account, String content, int type) {
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_TEXT, content);
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static EditProfileFragment newInstanceWithUser(String account, String userAccount, String content, int type) {
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        args.putString(ARG_USER_ACCOUNT, userAccount);
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_TEXT, content);
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * throttleFirst passes one emission and drops any others that arrive within the next 2
     * seconds. The request runs on the io scheduler and its result arrives on the main thread.
     * bindToLifecycle ends the subscription together with the fragment.
     */
    final void subscribeThrottledSave() {
        RetrofitClient.getService().requestSave()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ThrottledSaveSubscriber(this));

    }




    /**
     * Closes the loading started by a submit method and returns the current field text with
     * RESULT_OK before popping.
     */
    final void finishWithResult() {
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TEXT, mEtContent.getText().toString());
        setFragmentResult(Activity.RESULT_OK, bundle);

        pop();
    }

    /**
     * 群简介
     */
    final void submitIntro() {
        // Unchanged text leaves without a result or a request.
        if (originalText.equals(mEtContent.getText().toString())) {
            pop();
        } else {
            showLoading();
            NIMClient.getService(TeamService.class).updateTeam(account, TeamFieldEnum.Introduce, mEtContent.getText().toString()).setCallback(new TeamIntroUpdateSubscriber(this));
        }
    }

    /**
     * 群名称
     */
    final void submitName() {
        // 验证有效性
        String name = mEtContent.getText().toString();
        // An empty name is rejected with a toast before the unchanged check, so clearing the name
        // never just pops.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入群名称");
            return;
        }

        if (originalText.equals(mEtContent.getText().toString())) {
            pop();
        } else {
            showLoading();
            NIMClient.getService(TeamService.class).updateTeam(account, TeamFieldEnum.Name, name).setCallback(new TeamNameUpdateCallback(this));
        }
    }

    /**
     * 群内昵称
     */
    final void submitMemberNick() {
        if (originalText.equals(mEtContent.getText().toString())) {
            pop();
        } else {
            showLoading();
            // Changes the nickname of the signed-in account, from NimUIKit.getAccount(), within
            // the team given by account.
            NIMClient.getService(TeamService.class).updateMemberNick(account, NimUIKit.getAccount(), mEtContent.getText().toString()).setCallback(new MemberNickUpdateCallback(this));
        }
    }

    /**
     * 群内备注
     */
    final void submitMemberAlias() {
        if (originalText.equals(mEtContent.getText().toString())) {
            pop();
        } else {
            showLoading();
            // Uses the same updateMemberNick call but targets userAccount, so it changes another
            // member's nickname; userAccount is null unless newInstanceWithUser was used.
            NIMClient.getService(TeamService.class).updateMemberNick(account, userAccount, mEtContent.getText().toString()).setCallback(new MemberAliasUpdateCallback(this));
        }
    }

    /**
     * 好友备注
     */
    final void submitFriendAlias() {
        // 与原用户名相同时清空备注
        String alias = mEtContent.getText().toString();
        // Typing exactly the user's own name stores an empty alias, which clears it; there is no
        // unchanged check, so a request is always sent.
        if (alias.equals(UserInfoHelper.getUserName(account))) {
            alias = "";
        }

        showLoading();
        Map<FriendFieldEnum, Object> fields = new HashMap<FriendFieldEnum, Object>();
        fields.put(FriendFieldEnum.ALIAS, alias);
        NIMClient.getService(FriendService.class).updateFriendFields(account, fields).setCallback(new FriendAliasUpdateCallback(this));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        String title = "";
        String tip = "";
        String rightText = "";

        if (getArguments() != null) {
            // Without arguments every value keeps its default, and type 0 reaches the default
            // branch.
            contentType = getArguments().getInt(ARG_TYPE);
            account = getArguments().getString(ARG_ACCOUNT);
            userAccount = getArguments().getString(ARG_USER_ACCOUNT);
            // The "" default also covers a stored null, keeping the equals checks in the submit
            // methods safe.
            originalText = getArguments().getString(ARG_TEXT, "");
        }

        mTopBar.addBackButton().setOnClickListener(new ProfileBackClickListener(this));
        switch (contentType) {
            case 5:
                mEtContent.setText(originalText);
                mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                title = "修改群介绍";
                tip = "群介绍(最长100个字)";
                rightText = "完成";
                break;
            case 4:
                mEtContent.setText(originalText);
                mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                title = "修改群名称";
                tip = "群名称(最长12个字)";
                rightText = "完成";
                break;
            case 3:
            case 6:
                mEtContent.setText(originalText);
                mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                title = "修改群昵称";
                tip = "群昵称(最长8个字)";
                rightText = "完成";
                break;
            case 1:
                // Type 1 prefills the field from the account's display name rather than
                // originalText, then limits input to 10 characters.
                mEtContent.setText(UserInfoHelper.getUserDisplayName(account));
                mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                title = "设置备注";
                tip = "备注名(最长10个字)";
                rightText = "完成";
                break;
            // Type 2 leaves the field empty, so the message the user types becomes the
            // friend-request text.
            case 2:
                title = "朋友验证";
                tip = "你需要发送验证申请，等待对方通过";
                rightText = "发送";
                break;
            default:
                break;
        }

        mTopBar.setTitle(title);
        // Every type gets the confirm button, and its listener receives this fragment.
        mTopBar.addRightTextButton(rightText, R.id.topbar_item_right_text1).setOnClickListener(new ProfileConfirmClickListener(this));


        mTvTip.setText(tip);
        mEtContent.setFocusable(true);
        showSoftInput(mEtContent);
    }

    @OnTextChanged(R.id.et_content)
    void onContentChanged(CharSequence s) {
        // Reads the field itself rather than s; the clear icon shows only while there is text.
        if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mIvClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // ui被隐藏时隐藏软键盘
        if (hidden) {
            hideSoftInput();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        hideSoftInput();
    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        // Setting "" fires onContentChanged, which hides the clear icon again.
        mEtContent.setText("");
    }

    /**
     * A static bridge that lets code outside the instance call the private sendFriendRequest.
     */
    static void sendFriendRequest(EditProfileFragment fragment, VerifyType type) {
        fragment.sendFriendRequest(type);
    }

    /**
     * Sends a friend request to account with the given verify type, using the field text as the
     * message; AddFriendCallback receives both this fragment and the type.
     */
    private void sendFriendRequest(VerifyType type) {
        NIMClient.getService(FriendService.class)
                .addFriend(new AddFriendData(account, type, mEtContent.getText().toString()))
                .setCallback(new AddFriendCallback(this, type));
    }
}
