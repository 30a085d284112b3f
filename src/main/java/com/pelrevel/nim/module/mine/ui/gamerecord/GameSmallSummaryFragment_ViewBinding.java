/*
 * Binds the tv_game_type_ll layout to layoutTitle in GameSmallSummaryFragment, throwing if it is
 * missing or not a LinearLayout; unbind clears the field and the target, and throws if called a
 * second time.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class GameSmallSummaryFragment_ViewBinding implements Unbinder {
    private GameSmallSummaryFragment target;

    @UiThread
    public GameSmallSummaryFragment_ViewBinding(GameSmallSummaryFragment target, View source) {
        this.target = target;
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_type_ll, "field 'layoutTitle'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GameSmallSummaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layoutTitle = null;
    }
}
