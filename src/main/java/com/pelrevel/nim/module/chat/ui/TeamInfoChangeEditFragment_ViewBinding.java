/*
 * Binds the edit fragment's top bar and two text fields by id from the inflated layout and clears
 * them again in unbind; no click listeners are attached here.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class TeamInfoChangeEditFragment_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind, so a second unbind throws instead of clearing twice.
     */
    private TeamInfoChangeEditFragment target;

    @UiThread
    public TeamInfoChangeEditFragment_ViewBinding(TeamInfoChangeEditFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.et_content_introduce = Utils.findRequiredViewAsType(source, R.id.et_content_introduce, "field 'et_content_introduce'", EditText.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'editText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before the views are nulled, so any later unbind call sees null and
        // throws.
        TeamInfoChangeEditFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.et_content_introduce = null;
        target.editText = null;
    }
}
