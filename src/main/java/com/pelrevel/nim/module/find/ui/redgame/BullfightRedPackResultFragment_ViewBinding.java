package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.V;
import android.support.annotation.i_2;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.g_2;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

/**
 * Binds the list and refresh layout and wires iv_back. a() clears them and may run only once.
 */
public class BullfightRedPackResultFragment_ViewBinding implements Unbinder {
    private BullfightRedPackResultFragment target;
    private View viewBack;

    @V
    public BullfightRedPackResultFragment_ViewBinding(BullfightRedPackResultFragment target, View source) {
        this.target = target;
        target.mList = g_2.c(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.refreshLayout = g_2.c(source, R.id.refreshLayout, "field 'refreshLayout'", CommonRefreshLayout.class);
        View view = g_2.a(source, R.id.iv_back, "method 'onViewClicked'");
        this.viewBack = view;
        view.setOnClickListener(new BullfightRedPackResultBackClickListener(this, target));
    }

    @Override
    @i_2
    public void a() {
        BullfightRedPackResultFragment target = this.target;
        // A repeat call throws IllegalStateException because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mList = null;
            target.refreshLayout = null;
            // Detaches the back listener so the view no longer calls into the fragment.
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
        }
    }
}
