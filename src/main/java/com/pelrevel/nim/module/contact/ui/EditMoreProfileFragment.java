/*
 * Shows one piece of text for viewing or editing; only type 1 fills the field and sets up the bar.
 * newInstance stores the account, starting text, editable flag and type in the arguments, and
 * initView reads them to configure the top bar and the field. When editable, the confirm button's
 * listener gets this fragment. submitIntro either pops when nothing changed or sends the new team
 * introduction through the NIM TeamService. finishWithResult returns the edited text to the caller
 * under ARG_TEXT. The soft keyboard is hidden whenever the fragment is hidden or stopped.
 */
package com.pelrevel.nim.module.contact.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

public class EditMoreProfileFragment extends BaseMvpFragment2 {

    /**
     * Argument key for the editable flag; it is public like ARG_TEXT, which carries both the
     * starting text and the returned result.
     */
    public static final String ARG_EDIT = "KEY_EDIT";
    private static final String ARG_ACCOUNT = "KEY_ACCOUNT";
    private static final String ARG_TYPE = "KEY_TYPE";
    /* 编辑后输入的文字 */
    public static final String ARG_TEXT = "KEY_TEXT";
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * Stays 0 when no type argument is given, which falls to the default branch with an empty
     * title and an empty button text.
     */
    int contentType;
    private String account = "";
    /* 是否可编辑 */
    private boolean editable = true;
    /* 编辑前的原文字 */
    private String originalText = "";


    public static EditMoreProfileFragment newInstance(String account, String content, boolean editable, int type) {
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_TEXT, content);
        args.putBoolean(ARG_EDIT, editable);
        EditMoreProfileFragment fragment = new EditMoreProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes the loading shown by submitIntro and returns the field's current text, not
     * originalText, with RESULT_OK before leaving.
     */
    final void finishWithResult() {
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TEXT, mEtContent.getText().toString());
        setFragmentResult(Activity.RESULT_OK, bundle);

        pop();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_more_profile;
    }

    @Override
    protected void initData() {

    }

    /*
     * 群简介
     */
    final void submitIntro() {
        // Unchanged text leaves without a result and without a network call.
        if (originalText.equals(mEtContent.getText().toString())) {
            pop();
        } else {
            showLoading();
            // Updates the team given by account; TeamIntroUpdateCallback receives this fragment to
            // handle the outcome.
            NIMClient.getService(TeamService.class).updateTeam(account, TeamFieldEnum.Introduce, mEtContent.getText().toString()).setCallback(new TeamIntroUpdateCallback(this));
        }
    }

    @Override
    protected void initView() {
        String title = "";
        String rightText = "";

        if (getArguments() != null) {
            // A missing flag means editable, matching the field's default.
            editable = getArguments().getBoolean(ARG_EDIT, true);
            contentType = getArguments().getInt(ARG_TYPE);
            account = getArguments().getString(ARG_ACCOUNT);
            // Bundle.getString with a default also returns "" for a stored null, so originalText
            // is never null in submitIntro's comparison.
            originalText = getArguments().getString(ARG_TEXT, "");
        }

        mTopBar.addBackButton().setOnClickListener(new MoreProfileBackClickListener(this));
        // Only type 1 fills the field and names the bar; any other type shows an empty field and a
        // blank title.
        switch (contentType) {
            case 1:
                mEtContent.setText(originalText);
                // Caps input at 100 characters.
                mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                title = "群介绍";
                rightText = "完成";
                break;
            default:
                break;
        }

        mTopBar.setTitle(title);
        // The confirm button exists only in editable mode; read-only mode just disables the field.
        if (editable) {
            mTopBar.addRightTextButton(rightText, R.id.topbar_item_right_text1).setOnClickListener(new MoreProfileConfirmClickListener(this));
            mEtContent.setFocusable(true);
            showSoftInput(mEtContent);
        } else {
            mEtContent.setEnabled(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // ui被隐藏时隐藏软键盘
        if (hidden) {
            // Closes the keyboard when another fragment covers this one, since onStop may not run
            // then.
            hideSoftInput();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        hideSoftInput();
    }
}
