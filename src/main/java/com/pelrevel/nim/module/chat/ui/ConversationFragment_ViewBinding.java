package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class ConversationFragment_ViewBinding implements Unbinder {
    private ConversationFragment target;

    private View view2131297601;
    private View view2131296390;

    @UiThread
    public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
        this.target = target;

        View view;
        target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.tv_msg_status = Utils.findRequiredViewAsType(source, R.id.tv_msg_status, "field 'tv_msg_status'", TextView.class);
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        view2131297601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
        view2131296390 = view;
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
        ConversationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutTitle = null;
        target.mList = null;
        target.tv_msg_status = null;
        target.mStatusBar = null;

        view2131297601.setOnClickListener(null);
        view2131297601 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
    }
}
