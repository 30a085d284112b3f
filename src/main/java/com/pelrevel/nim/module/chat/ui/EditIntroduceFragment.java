/*
 * Shows a team's introduction, capped at 100 characters, and lets the user edit it when the caller
 * allows. The field starts disabled; the right button's label switches between read-only ("编辑")
 * and editing ("完成"), and pressing it while editing hides the keyboard and saves. Saving closes
 * without a request when the text is unchanged; otherwise it asks the NIM TeamService to update
 * the Introduce field, with IntroduceUpdateCallback handling the reply. saveResult hands the new
 * text back under TEXT_KEY.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

public class EditIntroduceFragment extends BaseMvpFragment2 {
    private static final String ACCOUNT_KEY = "KEY_ACCOUNT";
    public static final String TEXT_KEY = "KEY_TEXT";
    public static final String EDIT_KEY = "KEY_EDIT";

    @BindView(R.id.top_bar)
    TopBar mTopBar;

    @BindView(R.id.et_content)
    EditText mEtContent;

    private String teamAccount = "";

    private boolean editable = true;

    private String originalText = "";


    /**
     * No presenter is used; the update goes straight to NIMClient.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_more_profile;
    }

    final void onRightClick() {
        String str = ((TextView) mTopBar.findViewById(R.id.topbar_item_right_text1)).getText().toString();
        // The mode is read from the button label, not a flag; any label other than "编辑" is treated
        // as editing and triggers a save.
        if (str.equals("编辑")) {
            ((TextView) mTopBar.findViewById(R.id.topbar_item_right_text1)).setText("完成");
            mEtContent.setEnabled(true);
            mEtContent.setFocusable(true);
            showKeyboard(mEtContent);
            // Puts the cursor after the existing text.
            mEtContent.setSelection(mEtContent.getText().length());
        } else {
            hideKeyboard();
            updateTeamIntroduce();
        }
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Missing arguments fall back to editable and empty text.
            editable = getArguments().getBoolean(EDIT_KEY, true);
            teamAccount = getArguments().getString(ACCOUNT_KEY);
            originalText = getArguments().getString(TEXT_KEY, "");
        }

        mTopBar.addLeftBackImageButton().setOnClickListener(new IntroduceBackListener(this));
        // Stays disabled until the edit button is pressed.
        mEtContent.setEnabled(false);
        mEtContent.setText(originalText);
        EditText editText = mEtContent;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        mTopBar.setTitle("群介绍");

        // Without the flag no right button is added, so the text stays read-only.
        if (editable) {
            mTopBar.addRightTextButton("编辑", R.id.topbar_item_right_text1).setOnClickListener(new IntroduceEditListener(this));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideKeyboard();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
    }

    /**
     * Ends the loading shown by updateTeamIntroduce and returns the current text with RESULT_OK
     * under TEXT_KEY, the same key newInstance uses for the incoming text.
     */
    final void saveResult() {
        hideLoading();
        Bundle data = new Bundle();
        data.putString(TEXT_KEY, mEtContent.getText().toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }


    private void updateTeamIntroduce() {
        // Unchanged text closes without a network request and without setting a result.
        if (originalText.equals(mEtContent.getText().toString())) {
            finish();
            return;
        }
        showLoading();
        NIMClient.getService(TeamService.class).updateTeam(teamAccount, TeamFieldEnum.Introduce, mEtContent.getText().toString())
                .setCallback(new IntroduceUpdateCallback(this));
    }

    /**
     * 详细信息
     *
     * @param teamAccount 群ID
     * @param introduce 群信息
     * @param editable  群就是否可以编辑
     */
    public static EditIntroduceFragment newInstance(String teamAccount, String introduce, boolean editable) {
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_KEY, teamAccount);
        bundle.putString(TEXT_KEY, introduce);
        bundle.putBoolean(EDIT_KEY, editable);

        EditIntroduceFragment fragment = new EditIntroduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


}
