/*
 * Copies six views of the help-detail layout into the matching fields of a HelpDetailFragment when
 * constructed, and sets those fields back to null in unbind. The constructor has to run before the
 * fragment uses the fields, and unbind may run only once per binding.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class HelpDetailFragment_ViewBinding implements Unbinder {
    private HelpDetailFragment target;

    @android.support.annotation.UiThread
    public HelpDetailFragment_ViewBinding(HelpDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view has another
        // type; the quoted text names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        HelpDetailFragment target = this.target;
        // A null target means unbind has already run, so a second call fails loudly instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mScrollView = null;
        target.mTvTitle = null;
        target.mLayout = null;
        target.mLayoutError = null;
        target.mLayoutEmpty = null;
    }
}
