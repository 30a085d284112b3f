/*
 * Wires BullfightRedPackFragment's view fields to the inflated layout in ButterKnife's style. Each
 * required id is looked up in source, cast where the field needs a narrower type, and stored on
 * the target. Six of the views also get a click listener, each a separate class built with this
 * binding and the target, and those six are remembered in fields here. The binding must be built
 * on the UI thread once the layout exists.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

/**
 * Binds the views of BullfightRedPackFragment and gives each clickable view its own listener
 * holding this binding and the target. unbind() undoes every assignment.
 */
public class BullfightRedPackFragment_ViewBinding implements Unbinder {
    /**
     * Set as the first step of the constructor and nulled as the first step of unbind().
     */
    private BullfightRedPackFragment target;
    /**
     * Each clickable view is kept here so unbind() can detach its listener after the target's fields
     * are cleared.
     */
    private View viewMessageLayout;
    private View viewOpenVipRoom;
    private View viewListLl;
    private View viewContainer;
    private View viewStartIcon;
    private View viewBack;

    @UiThread
    public BullfightRedPackFragment_ViewBinding(BullfightRedPackFragment target, View source) {
        this.target = target;
        // findRequiredView throws an IllegalStateException naming this description if
        // R.id.messageLayout is not in source, so the layout must contain every id looked up here.
        View view = Utils.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout and throws, naming the field, if it
        // is some other class.
        target.messageLayout = Utils.castView(view, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
        this.viewMessageLayout = view;
        // The local view is reused for each clickable lookup, so its value is copied to a field
        // here before the next lookup overwrites it.
        view.setOnClickListener(new BullfightRedPackMessageClickListener(this, target));
        target.rv_actions = Utils.findRequiredViewAsType(source, R.id.rv_actions, "field 'rv_actions'", RecyclerView.class);
        target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
        target.rv_nn_msg = Utils.findRequiredViewAsType(source, R.id.rv_nn_msg, "field 'rv_nn_msg'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_open_vip_room, "field 'iv_open_vip_room' and method 'onViewClicked'");
        // Stored without a cast, so the target field takes a plain View.
        target.iv_open_vip_room = view;
        this.viewOpenVipRoom = view;
        view.setOnClickListener(new BullfightRedPackVipRoomClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_list_ll, "field 'iv_list_ll' and method 'onViewClicked'");
        target.iv_list_ll = view;
        this.viewListLl = view;
        view.setOnClickListener(new BullfightRedPackListClickListener(this, target));
        // iv_list_rl gets only a field and no listener, so unbind() has nothing to detach for it.
        target.iv_list_rl = Utils.findRequiredView(source, R.id.iv_list_rl, "field 'iv_list_rl'");
        target.vip_room_recyclerView = Utils.findRequiredViewAsType(source, R.id.vip_room_list, "field 'vip_room_recyclerView'", RecyclerView.class);
        // The description strings name the target field, not the id, which is what an error
        // message would show for this lookup.
        view = Utils.findRequiredView(source, R.id.rl_container, "field 'mFrameLayout' and method 'onViewClicked'");
        target.mFrameLayout = Utils.castView(view, R.id.rl_container, "field 'mFrameLayout'", FrameLayout.class);
        this.viewContainer = view;
        view.setOnClickListener(new BullfightRedPackContainerClickListener(this, target));
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.redpacket_rain_time, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_red_rain_icon, "field 'mStartIcon' and method 'onViewClicked'");
        target.mStartIcon = Utils.castView(view, R.id.start_red_rain_icon, "field 'mStartIcon'", ImageView.class);
        this.viewStartIcon = view;
        view.setOnClickListener(new BullfightRedPackStartIconClickListener(this, target));
        target.mStartView = Utils.findRequiredView(source, R.id.start_red_rain_ll, "field 'mStartView'");
        // iv_back has no field on the target; this binding holds the only reference, used for its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.viewBack = view;
        view.setOnClickListener(new BullfightRedPackBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        BullfightRedPackFragment target = this.target;
        // A second call finds target null and throws IllegalStateException, so unbind() can run only
        // once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Each field is nulled so the fragment drops its view references; the listener removal
            // below goes through this binding's own copies, since the target's fields are already
            // gone.
            this.target = null;
            target.messageLayout = null;
            target.rv_actions = null;
            target.ll_action = null;
            target.rv_nn_msg = null;
            target.tv_title = null;
            target.iv_open_vip_room = null;
            target.iv_list_ll = null;
            target.iv_list_rl = null;
            target.vip_room_recyclerView = null;
            target.mFrameLayout = null;
            target.mTvTime = null;
            target.mStartIcon = null;
            target.mStartView = null;
            // Clearing the listener cuts the link from each view back to this binding and the
            // target through the listener object.
            this.viewMessageLayout.setOnClickListener(null);
            this.viewMessageLayout = null;
            this.viewOpenVipRoom.setOnClickListener(null);
            this.viewOpenVipRoom = null;
            this.viewListLl.setOnClickListener(null);
            this.viewListLl = null;
            this.viewContainer.setOnClickListener(null);
            this.viewContainer = null;
            this.viewStartIcon.setOnClickListener(null);
            this.viewStartIcon = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
        }
    }
}
