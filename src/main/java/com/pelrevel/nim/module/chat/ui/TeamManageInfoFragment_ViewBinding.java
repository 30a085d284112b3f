/*
 * Connects TeamManageInfoFragment to its inflated layout. The constructor finds each id in source,
 * casts the view to the field's type and assigns it on target. For the eight clickable ids it also
 * attaches a DebouncingOnClickListener that forwards to target.onViewClicked and keeps the view in
 * one of this class's view-holding fields. unbind nulls every field on target, detaches those
 * eight listeners and drops its own references. The constructor must run before the fragment
 * touches any bound field, and unbind may run only once.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.jdwl2.R;

public class TeamManageInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind call throw.
     */
    private TeamManageInfoFragment target;

    /**
     * Each holds one clicked view so unbind can remove its listener. Two of them belong to
     * layout_invite and layout_invitee_authen, which have no field in the fragment.
     */
    private View view2131297437;
    private View view2131296848;
    private View view2131296889;
    private View view2131296927;
    private View view2131296942;
    private View view2131296867;
    private View view2131296953;
    private View view2131296891;

    @UiThread
    public TeamManageInfoFragment_ViewBinding(final TeamManageInfoFragment target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        // Views that also take clicks are found untyped first, so the same reference can be cast
        // into the field and kept for the listener. The description string names both uses for the
        // error message.
        view = Utils.findRequiredView(source, R.id.team_info_change, "field 'team_info_change' and method 'onViewClicked'");
        target.team_info_change = Utils.castView(view, R.id.team_info_change, "field 'team_info_change'", RelativeLayout.class);
        view2131297437 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // after the first, so a double tap opens one picker or page instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only looked up, cast and assigned.
        target.layout_mute = Utils.findRequiredViewAsType(source, R.id.layout_mute, "field 'layout_mute'", RelativeLayout.class);
        target.mSwitchMute = Utils.findRequiredViewAsType(source, R.id.switch_mute, "field 'mSwitchMute'", UISwitchButton.class);
        target.mLayoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'mLayoutAll'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.layout_authentication, "field 'layout_authentication' and method 'onViewClicked'");
        target.layout_authentication = Utils.castView(view, R.id.layout_authentication, "field 'layout_authentication'", RelativeLayout.class);
        view2131296848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
        target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
        target.mTvInviteeAuthen = Utils.findRequiredViewAsType(source, R.id.tv_invitee_authen, "field 'mTvInviteeAuthen'", TextView.class);
        target.switch_url = Utils.findRequiredViewAsType(source, R.id.switch_url, "field 'switch_url'", UISwitchButton.class);
        target.switch_mute_state = Utils.findRequiredViewAsType(source, R.id.switch_mute_state, "field 'switch_mute_state'", UISwitchButton.class);
        view = Utils.findRequiredView(source, R.id.layout_screen_count, "field 'layout_screen_count' and method 'onViewClicked'");
        target.layout_screen_count = Utils.castView(view, R.id.layout_screen_count, "field 'layout_screen_count'", RelativeLayout.class);
        view2131296927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layout_screen_status = Utils.findRequiredViewAsType(source, R.id.layout_screen_status, "field 'layout_screen_status'", RelativeLayout.class);
        target.switch_screen = Utils.findRequiredViewAsType(source, R.id.switch_screen, "field 'switch_screen'", UISwitchButton.class);
        target.tv_screen_count = Utils.findRequiredViewAsType(source, R.id.tv_screen_count, "field 'tv_screen_count'", TextView.class);
        target.layout_team_tab = Utils.findRequiredViewAsType(source, R.id.layout_team_tab, "field 'layout_team_tab'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_tab_set, "field 'layout_tab_set' and method 'onViewClicked'");
        target.layout_tab_set = Utils.castView(view, R.id.layout_tab_set, "field 'layout_tab_set'", RelativeLayout.class);
        view2131296942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switch_tab = Utils.findRequiredViewAsType(source, R.id.switch_tab, "field 'switch_tab'", UISwitchButton.class);
        target.tv_tab_content = Utils.findRequiredViewAsType(source, R.id.tv_tab_content, "field 'tv_tab_content'", TextView.class);
        target.tv_customer_count = Utils.findRequiredViewAsType(source, R.id.tv_customer_count, "field 'tv_customer_count'", TextView.class);
        target.tv_url_team = Utils.findRequiredViewAsType(source, R.id.tv_url_team, "field 'tv_url_team'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_customer_team, "field 'layout_customer_team' and method 'onViewClicked'");
        target.layout_customer_team = Utils.castView(view, R.id.layout_customer_team, "field 'layout_customer_team'", RelativeLayout.class);
        view2131296867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_url_team, "field 'layout_url_team' and method 'onViewClicked'");
        target.layout_url_team = Utils.castView(view, R.id.layout_url_team, "field 'layout_url_team'", RelativeLayout.class);
        view2131296953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No field exists for this id, so only the listener is attached and the view is kept
        // solely so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.layout_invite, "method 'onViewClicked'");
        view2131296889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_invitee_authen, "method 'onViewClicked'");
        view2131296891 = view;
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
        TeamManageInfoFragment target = this.target;
        // Fails fast on a second call; target is cleared right after, so later lines never touch a
        // fragment that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment no longer holds the old view tree, and any access to these
        // fields in the fragment gets null.
        target.mTopBar = null;
        target.team_info_change = null;
        target.layout_mute = null;
        target.mSwitchMute = null;
        target.mLayoutAll = null;
        target.layout_authentication = null;
        target.mTvAuthentication = null;
        target.mTvInvite = null;
        target.mTvInviteeAuthen = null;
        target.switch_url = null;
        target.switch_mute_state = null;
        target.layout_screen_count = null;
        target.layout_screen_status = null;
        target.switch_screen = null;
        target.tv_screen_count = null;
        target.layout_team_tab = null;
        target.layout_tab_set = null;
        target.switch_tab = null;
        target.tv_tab_content = null;
        target.tv_customer_count = null;
        target.tv_url_team = null;
        target.layout_customer_team = null;
        target.layout_url_team = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // reach the fragment through target.onViewClicked.
        view2131297437.setOnClickListener(null);
        view2131297437 = null;
        view2131296848.setOnClickListener(null);
        view2131296848 = null;
        view2131296927.setOnClickListener(null);
        view2131296927 = null;
        view2131296942.setOnClickListener(null);
        view2131296942 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
        view2131296889.setOnClickListener(null);
        view2131296889 = null;
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
    }
}
