/*
 * Binds GameRedChatFragment's layout: it fills the fragment's view fields by id and wires six
 * clickable views to listener objects, then undoes both in unbind. A view that is both a field and
 * a click target is looked up once, cast with castView when the field has a narrower type, stored
 * on the fragment and kept here so unbind can detach its listener. The layout must hold every id
 * or the lookup fails.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class GameRedChatFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is how a repeated unbind is
   * detected.
   */
  private GameRedChatFragment target;

  /**
   * Click targets kept only so unbind can remove each one's listener.
   */
  private View messageView;

  private View vipRoomView;

  private View listView;

  private View frameView;

  private View startIconView;

  private View backView;

  @UiThread
  public GameRedChatFragment_ViewBinding(final GameRedChatFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the failure message when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onViewClicked'");
    target.messageLayout = Utils.castView(view, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new MessageClickListener(this, target));
    target.rv_actions = Utils.findRequiredViewAsType(source, R.id.rv_actions, "field 'rv_actions'", RecyclerView.class);
    target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
    target.rv_red_package_msg = Utils.findRequiredViewAsType(source, R.id.rv_red_package_msg, "field 'rv_red_package_msg'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_vip_room, "field 'iv_open_vip_room' and method 'onViewClicked'");
    // iv_open_vip_room and iv_list_ll are plain View fields, so they are stored without the cast
    // messageLayout needs.
    target.iv_open_vip_room = view;
    vipRoomView = view;
    view.setOnClickListener(new OpenVipRoomClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_list_ll, "field 'iv_list_ll' and method 'onViewClicked'");
    target.iv_list_ll = view;
    listView = view;
    view.setOnClickListener(new ListClickListener(this, target));
    // iv_list_rl and mStartView are fields only, looked up without a type and given no click
    // listener.
    target.iv_list_rl = Utils.findRequiredView(source, R.id.iv_list_rl, "field 'iv_list_rl'");
    target.vip_room_recyclerView = Utils.findRequiredViewAsType(source, R.id.vip_room_list, "field 'vip_room_recyclerView'", RecyclerView.class);
    // The view with id rl_container becomes the mFrameLayout field, so field and id names differ
    // here.
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'mFrameLayout' and method 'onViewClicked'");
    target.mFrameLayout = Utils.castView(view, R.id.rl_container, "field 'mFrameLayout'", FrameLayout.class);
    frameView = view;
    view.setOnClickListener(new FrameClickListener(this, target));
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.redpacket_rain_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_red_rain_icon, "field 'mStartIcon' and method 'onViewClicked'");
    target.mStartIcon = Utils.castView(view, R.id.start_red_rain_icon, "field 'mStartIcon'", ImageView.class);
    startIconView = view;
    view.setOnClickListener(new StartClickListener(this, target));
    target.mStartView = Utils.findRequiredView(source, R.id.start_red_rain_ll, "field 'mStartView'");
    // iv_back is only a click target; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of unbind still reach the
    // fragment.
    GameRedChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageLayout = null;
    target.rv_actions = null;
    target.ll_action = null;
    target.rv_red_package_msg = null;
    target.tv_title = null;
    target.iv_open_vip_room = null;
    target.iv_list_ll = null;
    target.iv_list_rl = null;
    target.vip_room_recyclerView = null;
    target.mFrameLayout = null;
    target.mTvTime = null;
    target.mStartIcon = null;
    target.mStartView = null;

    // Listeners are cleared through the views kept in this binding, since the fragment's fields
    // are already null at this point.
    messageView.setOnClickListener(null);
    messageView = null;
    vipRoomView.setOnClickListener(null);
    vipRoomView = null;
    listView.setOnClickListener(null);
    listView = null;
    frameView.setOnClickListener(null);
    frameView = null;
    startIconView.setOnClickListener(null);
    startIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
