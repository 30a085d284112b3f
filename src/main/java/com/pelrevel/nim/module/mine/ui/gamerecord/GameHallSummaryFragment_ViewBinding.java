/*
 * Binds the four tab TextViews of GameHallSummaryFragment into its fields and gives each one a
 * click listener that forwards to onViewClicked. The clickable views are kept in this object so
 * that unbind can detach their listeners later. unbind clears the fragment's fields and the
 * listeners, and calling it a second time throws IllegalStateException.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class GameHallSummaryFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private GameHallSummaryFragment target;

    /**
     * These four view references exist only so unbind can remove the listeners set on them.
     */
    private View slView;
    private View nnView;
    private View jqView;
    private View jlView;

    /**
     * Must run on the UI thread because it touches views and sets listeners.
     */
    @UiThread
    public GameHallSummaryFragment_ViewBinding(final GameHallSummaryFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife fails with this description when the id is missing from the inflated
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_red_sl, "field 'tv_red_sl' and method 'onViewClicked'");
        // castView checks that the view really is a TextView before it is assigned to the field.
        target.tv_red_sl = Utils.castView(view, R.id.tv_red_sl, "field 'tv_red_sl'", TextView.class);
        slView = view;
        // Butter Knife's debouncing listener ignores a further click until the current one has
        // been dispatched, so a fast double tap does not run selectTab twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, and onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_red_nn, "field 'tv_red_nn' and method 'onViewClicked'");
        target.tv_red_nn = Utils.castView(view, R.id.tv_red_nn, "field 'tv_red_nn'", TextView.class);
        nnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_red_jq, "field 'tv_red_jq' and method 'onViewClicked'");
        target.tv_red_jq = Utils.castView(view, R.id.tv_red_jq, "field 'tv_red_jq'", TextView.class);
        jqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_red_jl, "field 'tv_red_jl' and method 'onViewClicked'");
        target.tv_red_jl = Utils.castView(view, R.id.tv_red_jl, "field 'tv_red_jl'", TextView.class);
        jlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameHallSummaryFragment target = this.target;
        // Guards against a second unbind, which would otherwise dereference the fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call hit the guard above.
        this.target = null;

        target.tv_red_sl = null;
        target.tv_red_nn = null;
        target.tv_red_jq = null;
        target.tv_red_jl = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // capture the target fragment.
        slView.setOnClickListener(null);
        slView = null;
        nnView.setOnClickListener(null);
        nnView = null;
        jqView.setOnClickListener(null);
        jqView = null;
        jlView.setOnClickListener(null);
        jlView = null;
    }
}
