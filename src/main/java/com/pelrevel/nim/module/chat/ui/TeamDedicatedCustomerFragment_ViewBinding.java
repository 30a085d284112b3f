/*
 * Binds the customer fragment's views by id from the inflated layout and attaches click listeners
 * to the two add views; unbind reverses all of it.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class TeamDedicatedCustomerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws instead of running twice.
     */
    private TeamDedicatedCustomerFragment target;

    /**
     * Kept so that unbind can detach the click listeners from these two views.
     */
    private View addTeamCustomerView;
    private View addView;

    @UiThread
    public TeamDedicatedCustomerFragment_ViewBinding(final TeamDedicatedCustomerFragment target,
            View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
        // findRequiredView throws when the id is missing from the layout, with the quoted
        // description in the message.
        view = Utils.findRequiredView(source, R.id.layout_add_team_customer, "field 'layout_add_team_customer' and method 'OnClick'");
        target.layout_add_team_customer = Utils.castView(view, R.id.layout_add_team_customer, "field 'layout_add_team_customer'", LinearLayout.class);
        addTeamCustomerView = view;
        // Each listener receives both this binding and the target fragment.
        view.setOnClickListener(new CustomerAddClickListener(this,target));
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'OnClick'");
        target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
        addView = view;
        view.setOnClickListener(new UrlAddClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is nulled before the views are cleared, so any later call sees null and
        // throws.
        TeamDedicatedCustomerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topBar = null;
        target.mList = null;
        target.tv_show = null;
        target.tv_add = null;
        target.layout_add_team_customer = null;
        target.iv_right = null;
        target.rl_add = null;

        // Detaching the listeners drops the views' references to the binding and the fragment.
        addTeamCustomerView.setOnClickListener(null);
        addTeamCustomerView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
