/*
 * Binds LoginFragment's fields and handlers to views found in source, then releases them in
 * unbind. The constructor looks up each required view in turn, casts it to its field's type where
 * there is a field, and routes events to the target: edits of the two text fields go to
 * onPhoneChanged and onPwdChanged, and all clicks go to one onViewClicked. Every view that gets a
 * listener is also kept in a field of this class. unbind uses those fields to detach the same
 * listeners and watchers, and it clears the target's view fields. The constructor is marked to run
 * on the UI thread. unbind may run only once per binding.
 */
package com.pelrevel.nim.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as proof that the binding
     * was already released.
     */
    private LoginFragment target;

    /**
     * A view is kept in a field only when it gets a listener, so unbind can detach it. iv_check is
     * bound only as a target field and has no field here.
     */
    private View view2131297022;

    private View view2131297024;

    private View view2131297020;

    private View view2131297017;

    private View view2131297332;

    private View view2131297154;

    private View view2131297016;

    private View view2131297280;

    private View viewTvFastLogin;

    private View viewIvFastLogin;

    private View viewTvFw;

    private View viewLayoutCheck;

    private View viewTvQuestion;

    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher view2131297022TextWatcher;
    private TextWatcher view2131297024TextWatcher;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;


        View view;
        // The description string is used only in the error thrown when et_phone is not found in
        // source.
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneChanged'");
        // castView fails unless the found view is an EditText, so the layout and the field type
        // must agree.
        target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        view2131297022 = view;
        // Only onTextChanged forwards, once per edit, with the new text.
        view2131297022TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131297022TextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onViewClicked'");
        target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
        view2131297020 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this binding calls the same onViewClicked with itself as
                // p0, so p0 is the only thing that tells the views apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onPwdChanged'");
        target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        view2131297024 = view;
        // Works the same way as the phone watcher, but forwards to onPwdChanged.
        view2131297024TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPwdChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131297024TextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'onViewClicked'");
        target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
        view2131297017 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
        target.mIvShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        view2131297016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_check is only assigned to a field and gets no click handling here. Taps on it are
        // caught through layout_check further down.
        target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
        // From here on, views are bound for clicks only and are never assigned to a target field.
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
        view2131297332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
        view2131297280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fast_login, "method 'onViewClicked'");
        viewTvFastLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fast_login, "method 'onViewClicked'");
        viewIvFastLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fw, "method 'onViewClicked'");
        viewTvFw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_check, "method 'onViewClicked'");
        viewLayoutCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
        viewTvQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Undoes everything the constructor did. It nulls the target's view fields, removes both text
     * watchers and clears every click listener. After that, the fragment and these listeners no
     * longer hold one another.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second call finds target already null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Only the seven views that were bound as fields are cleared on the fragment. Click-only
        // views never had a field there.
        target.mEtPhone = null;
        target.mIvClearPhone = null;
        target.mEtPwd = null;
        target.mIvClearPwd = null;
        target.mIvShowPwd = null;
        target.mBtnLogin = null;
        target.mIvCheck = null;

        ((TextView) view2131297022).removeTextChangedListener(view2131297022TextWatcher);
        view2131297022TextWatcher = null;
        view2131297022 = null;
        // Clearing the listener drops the view's reference to the anonymous listener, which holds
        // target.
        view2131297020.setOnClickListener(null);
        view2131297020 = null;

        ((TextView) view2131297024).removeTextChangedListener(view2131297024TextWatcher);
        view2131297024TextWatcher = null;
        view2131297024 = null;
        view2131297017.setOnClickListener(null);
        view2131297017 = null;
        view2131297154.setOnClickListener(null);
        view2131297154 = null;
        view2131297016.setOnClickListener(null);
        view2131297016 = null;
        view2131297332.setOnClickListener(null);
        view2131297332 = null;
        view2131297280.setOnClickListener(null);
        view2131297280 = null;
        viewTvFastLogin.setOnClickListener(null);
        viewTvFastLogin = null;
        viewIvFastLogin.setOnClickListener(null);
        viewIvFastLogin = null;
        viewTvFw.setOnClickListener(null);
        viewTvFw = null;
        viewLayoutCheck.setOnClickListener(null);
        viewLayoutCheck = null;
        viewTvQuestion.setOnClickListener(null);
        viewTvQuestion = null;
    }
}
