/*
 * Edits one kind of name, picked by the `type` argument: the nickname, the real name, or the
 * nickname during registration. `initViews` sets the title, prefilled text and hint for that kind
 * and wires the back and finish buttons to listener objects. `saveName` either moves on to
 * `MainFragment` (registration) or writes the text into `LoginManager`'s user info, returns it as
 * the fragment result, persists the user info and closes. In registration mode, swipe-back, the
 * back button and the system back key are all blocked, so the user leaves only through `saveName`.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.mvp.mine.presenter.EditNamePresenter;
import com.pelrevel.nim.mvp.mine.view.IEditNameView;
import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.regex.Pattern;

public class EditNameFragment extends BaseMvpFragment2<EditNamePresenter> implements IEditNameView {
    /**
     * These three strings are the accepted values of the type argument, and the same strings
     * select the branches in `initViews`, `onBackPressed` and `saveName`.
     */
    public static final String NICK_NAME_ARG = "NICK_NAME_KEY";
    public static final String REAL_NAME_ARG = "REAL_NAME_KEY";
    public static final String REGISTER_ARG = "REGISTER_KEY";
    private static final String TYPE_ARG = "TYPE_KEY";
    private static final String NAME_ARG = "NAME_KEY";
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    /**
     * Null when the fragment has no arguments. Every comparison is written as
     * `constant.equals(type)`, so a null type matches no branch instead of throwing.
     */
    String type;
    private String name = "";

    public static EditNameFragment newInstance(String type, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_ARG, type);
        bundle.putString(NAME_ARG, name);
        EditNameFragment fragment = new EditNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_name;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            type = getArguments().getString(TYPE_ARG);
            name = getArguments().getString(NAME_ARG);
        }
        if (NICK_NAME_ARG.equals(type)) {
            mTopBar.setTitle("昵称");
            mEdtName.setText(LoginManager.getInstance().getUserName());
            mEdtName.setHint(R.string.hint_enter_nick_name);
            mTvDes.setVisibility(View.VISIBLE);
        } else if (REAL_NAME_ARG.equals(type)) {
            mTopBar.setTitle("真实姓名");
            mEdtName.setText(LoginManager.getInstance().getUserInfo().getRealName());
            mEdtName.setHint(R.string.hint_enter_real_name);
            mTvDes.setVisibility(View.GONE);
            // `setFilters` replaces any existing filters; real names are capped at 10 characters.
            mEdtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            mEdtName.setOnFocusChangeListener(new SquareSwitchListener(this));
        } else if (REGISTER_ARG.equals(type)) {
            mTopBar.setTitle("昵称");
            mEdtName.setText("");
            mEdtName.setHint(R.string.hint_enter_nick_name);
            mTvDes.setVisibility(View.VISIBLE);
        }
        // With no back button and swipe-back off, and with `onBackPressed` consuming the key, a
        // registering user cannot leave without pressing finish.
        if (REGISTER_ARG.equals(type)) {
            setSwipeBackEnable(false);
        } else {
            mTopBar.addLeftBackImageButton().setOnClickListener(new FriendSwitchListener(this));
        }
        mTopBar.addRightTextButton(R.string.finish, R.id.topbar_item_right_text1).setOnClickListener(new EditNameClickListener(this));
        mTopBar.setTextButtonTextColor(getResources().getColor(R.color.app_color));
    }

    @OnClick(R.id.iv_edit_delete)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_edit_delete) {
            mEdtName.setText("");
        }
    }

    @Override
    public boolean onBackPressed() {
        if (REGISTER_ARG.equals(type)) {
            // Returning true marks the back press as handled, so the parent does not pop this
            // fragment.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void saveName() {
        if (REGISTER_ARG.equals(type)) {
            // Nothing typed is stored here in registration mode; the fragment only navigates on.
            startFragment(MainFragment.newInstance(true));
        } else {
            String mName = mEdtName.getText().toString();
            Bundle bundle = new Bundle();
            // If the type matches neither name kind (for example, null), the bundle stays empty
            // but RESULT_OK is still set, and the unchanged user info is saved again.
            if (NICK_NAME_ARG.equals(type)) {
                LoginManager.getInstance().getUserInfo().setUserName(mName);
                bundle.putString("NICK_KEY", mName);
            } else if (REAL_NAME_ARG.equals(type)) {
                LoginManager.getInstance().getUserInfo().setRealName(mName);
                bundle.putString("REAL_KEY", mName);
                showToast("真实姓名设置成功");
            }
            setFragmentResult(Activity.RESULT_OK, bundle);
            // Persists the whole user info object after the in-memory change above, so it happens
            // after the setter call.
            LoginManager.getInstance().saveUserInfo(LoginManager.getInstance().getUserInfo());
            pop();
        }
    }

    /**
     * The character class matches any one of '/', '^', '$', '|' or a space; `^` is literal here
     * because it is not first. `find` searches anywhere, so "ab cd" returns true and "abcd"
     * returns false. The pattern is compiled again on every call.
     */
    final boolean hasInvalidChars(String input) {
        return Pattern.compile("[/^$| /]").matcher(input).find();
    }

    @Override
    protected EditNamePresenter createPresenter() {
        return new EditNamePresenter(this, this);
    }
}
