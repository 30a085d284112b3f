/*
 * Looks up the tab layout and the top bar in the given root view and stores them in the fragment's
 * fields, failing at once if either id is missing or has another type; unbind() clears both fields
 * and detaches the fragment.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class TeamRedPackRecordFragment_ViewBinding implements Unbinder {
    private TeamRedPackRecordFragment target;

    @UiThread
    public TeamRedPackRecordFragment_ViewBinding(TeamRedPackRecordFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamRedPackRecordFragment target = this.target;
        // A second unbind() throws here, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.topBar = null;
    }
}
