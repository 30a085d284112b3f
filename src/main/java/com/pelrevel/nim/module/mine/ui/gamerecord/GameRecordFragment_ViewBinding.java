/*
 * Assigns the tab layout, top bar and status-bar spacer of GameRecordFragment from its inflated
 * view, and unbind sets those fields back to null, throwing IllegalStateException on a second
 * call.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class GameRecordFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private GameRecordFragment target;

    @UiThread
    public GameRecordFragment_ViewBinding(GameRecordFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        // The spacer is bound as a plain View, so no type check is needed.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GameRecordFragment target = this.target;
        // Rejects a second unbind once the bindings have been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.topBar = null;
        target.mStatusBar = null;
    }
}
