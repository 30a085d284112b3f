/*
 * Searches for a user or a team by the ID typed into an edit box, choosing the kind of search from
 * an int argument: 1 means a user, and any other value means a team. newInstance stores the type,
 * and optionally some initial text, in the fragment arguments. initView reads them, sets the title
 * and hint, and if text was passed it fills the box and calls search() at once. search() reads the
 * box and hands off to one of two async lookups, each of which first shows a loading state. The
 * results go to callback objects that are given this fragment.
 */
package com.pelrevel.nim.module.contact.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

public class AddFriendFragment extends BaseMvpFragment2 {

    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_TEXT = "KEY_TEXT";

    @BindView(R.id.tv_search_content)
    TextView tv_search_content;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    /**
     * Set from the KEY_TYPE argument in initView. It stays 0 when the fragment has no arguments,
     * and search() treats 0 as a team search.
     */
    private int searchType;

    final void search() {
        final String account = mEtContent.getText().toString();
        // Empty input returns before showLoading, so a blank box starts no lookup and shows no
        // loading state.
        if (TextUtils.isEmpty(account)) {
            return;
        }

        if (searchType == 1) {
            searchUser(account);
        } else {
            searchTeam2(account);
        }
    }

    private void searchTeam2(final String content) {
        showLoading();

        NIMClient.getService(TeamService.class).searchTeam(content)
                .setCallback(new SearchTeamCallback(this));
    }

    private void searchUser(String account) {

        showLoading();
        // 搜索好友的信息
        NimUIKit.getUserInfoProvider().getUserInfoAsync(account, new SearchUserCallback(this, account));
    }

    public static AddFriendFragment newInstance(int type) {
        Bundle args = new Bundle();

        args.putInt(KEY_TYPE, type);
        AddFriendFragment fragment = new AddFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * As newInstance(type), with the text typed on the add page, which is searched at once.
     */
    public static AddFriendFragment newInstance(int type, String text) {
        AddFriendFragment fragment = newInstance(type);
        // getArguments() is non-null here because newInstance(type) has just set a Bundle on this
        // fragment.
        fragment.getArguments().putString(KEY_TEXT, text);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend;
    }

    @Override
    protected void initView() {

        if (getArguments() != null) {
            // The default of 1 (user search) applies only when arguments exist but lack KEY_TYPE.
            searchType = getArguments().getInt(KEY_TYPE, 1);
        }
        mTopBar.getBackView().setOnClickListener(new TopBarClickListener(this));
        mTopBar.setTitle(searchType == 1 ? "添加好友" : "搜索高级群");
        mEtContent.setHint(searchType == 1 ? "请输入用户ID" : "请输入群ID");
        mEtContent.setFocusable(true);
        showSoftInput(mEtContent);
        // This runs after searchType, the title and the hint are set, so the immediate search()
        // takes the right branch. For example, newInstance(2, "123") fills the box with "123" and
        // starts a team search.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(KEY_TEXT))) {
            mEtContent.setText(getArguments().getString(KEY_TEXT));
            search();
        }
    }

    @Override
    protected void initListener() {
        mEtContent.setOnEditorActionListener(new EditorActionListener(this));

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // The keyboard opened in initView is closed both here, when the fragment is hidden,
            // and in onStop.
            hideSoftInput();
        }
    }

    @OnTextChanged(R.id.et_content)
    void onPhoneChanged(CharSequence text) {
        // The clear icon is visible only while the box holds text.
        if (!TextUtils.isEmpty(text.toString())) {
            mIvClear.setVisibility(View.VISIBLE);
        } else mIvClear.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        hideSoftInput();
    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        mEtContent.setText("");
    }

}
