/*
 * Binds ArticleDetailFragment's view fields to views found in an inflated layout and attaches
 * click listeners to five areas. The clickable views are kept in fields so unbind can detach their
 * listeners. The required lookups throw when an id is missing or has the wrong type. unbind clears
 * the fragment's fields and listeners and may run only once per binding.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class ArticleDetailFragment_ViewBinding implements Unbinder {
    private ArticleDetailFragment target;

    private View view7f0802e4;
    private View view7f0801fd;
    private View view7f0801ff;
    private View view7f0801d1;
    private View view7f0801d3;

    @UiThread
    public ArticleDetailFragment_ViewBinding(final ArticleDetailFragment target, View source) {
        this.target = target;

        target.mLayoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mLayoutWeb'", LinearLayout.class);
        target.tv_complaints = Utils.findRequiredViewAsType(source, R.id.tv_complaints, "field 'tv_complaints'", TextView.class);
        // layout_share is both a field and a click target, so it is looked up once, cast for the
        // field, and the same view gets the listener.
        View view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'onViewClicked'");
        target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
        view7f0802e4 = view;
        // Each listener is given this binding and the fragment. The lookup description names
        // onViewClicked as the method these clicks serve.
        view.setOnClickListener(new ShareClickListener(this, target));
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        // The remaining four areas are click targets only. They are stored solely in view7f…
        // fields so unbind can reach them.
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        view7f0801fd = view;
        view.setOnClickListener(new BackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_refresh, "method 'onViewClicked'");
        view7f0801ff = view;
        view.setOnClickListener(new RefreshClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_close, "method 'onViewClicked'");
        view7f0801d1 = view;
        view.setOnClickListener(new CloseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_complains, "method 'onViewClicked'");
        view7f0801d3 = view;
        view.setOnClickListener(new ComplainsClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleDetailFragment target = this.target;
        // target becomes null after the first call, so a second unbind fails fast instead of
        // clearing views that may belong to a newer binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutWeb = null;
        target.tv_complaints = null;
        target.layout_share = null;
        target.tv_share = null;

        // Clearing each listener drops the links from views to listener objects that hold the
        // fragment, then the view references are released.
        view7f0802e4.setOnClickListener(null);
        view7f0802e4 = null;
        view7f0801fd.setOnClickListener(null);
        view7f0801fd = null;
        view7f0801ff.setOnClickListener(null);
        view7f0801ff = null;
        view7f0801d1.setOnClickListener(null);
        view7f0801d1 = null;
        view7f0801d3.setOnClickListener(null);
        view7f0801d3 = null;
    }
}
