/*
 * Shows the entry page for adding a friend or a team. With an empty box it shows the user's own ID
 * row; once text is typed, that row is hidden and the search rows appear, echoing the text.
 * Tapping a search row opens AddFriendFragment with type 1 (user) or 2 (team) and the typed text,
 * and that fragment searches at once. Tapping the own-ID row opens MyQrCodeFragment. The
 * visibility of these rows is switched by onPhoneChanged, which runs on each change to the edit
 * box.
 */
package com.pelrevel.nim.module.contact.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.ui.MyQrCodeFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

public class AddFriendTeamFragment extends BaseMvpFragment2 {

    private static final String KEY_TYPE = "KEY_TYPE";

    @BindView(R.id.tv_mine_id)
    TextView tv_mine_id;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.rl_mine)
    RelativeLayout rl_mine;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_search_team)
    LinearLayout ll_search_team;
    @BindView(R.id.ll_search_contact_new)
    LinearLayout ll_search_contact_new;
    @BindView(R.id.tv_content_team)
    TextView tv_content_team;
    @BindView(R.id.tv_content)
    TextView tv_content;

    public static AddFriendTeamFragment newInstance(int type) {
        Bundle args = new Bundle();

        args.putInt(KEY_TYPE, type);
        AddFriendTeamFragment fragment = new AddFriendTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend_team;
    }

    @Override
    protected void initView() {

        mTopBar.getBackView().setOnClickListener(new TeamTopBarClickListener(this));
        mTopBar.setTitle("添加");
        mEtContent.setFocusable(true);
        showSoftInput(mEtContent);

        // The ID shown is the third account ID from the UserInfo held by LoginManager. info must
        // be non-null here, or initView throws.
        LoginManager.getInstance();
        UserInfo info = LoginManager.getUserInfo();
        tv_mine_id.setText("我的ID:"+info.getThirdAccId());
    }

    @Override
    protected void initListener() {
        mEtContent.setOnEditorActionListener(new TeamEditorActionListener(this));

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideSoftInput();
        }
    }

    @OnTextChanged(R.id.et_content)
    void onPhoneChanged(CharSequence text) {
        // Each change rewrites both echo labels. For example, typing "ab" shows "ab" in tv_content
        // and tv_content_team. Clearing the box hides the search rows and brings back the own-ID
        // row.
        if (!TextUtils.isEmpty(text.toString())) {
            mIvClear.setVisibility(View.VISIBLE);
            rl_mine.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            tv_content.setText(text);
            tv_content_team.setText(text);
        } else {
            mIvClear.setVisibility(View.GONE);
            rl_mine.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        hideSoftInput();
    }

    @OnClick({R.id.iv_clear, R.id.ll_search_contact_new, R.id.ll_search_team, R.id.rl_mine})
    public void onViewClicked(View view) {
        // One handler serves four views, which it tells apart by id.
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtContent.setText("");
                break;
            // The type and the text typed here are passed on; AddFriendFragment searches at once.
            case R.id.ll_search_contact_new:
                start(AddFriendFragment.newInstance(1, mEtContent.getText().toString()));
                break;
            case R.id.ll_search_team:
                start(AddFriendFragment.newInstance(2, mEtContent.getText().toString()));
                break;
            case R.id.rl_mine:
                start(MyQrCodeFragment.newInstance());
                break;
            default:
        }
    }
}
