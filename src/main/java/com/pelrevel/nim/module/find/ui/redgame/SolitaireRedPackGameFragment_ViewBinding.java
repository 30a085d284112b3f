/*
 * Wires the solitaire red packet fragment's views with Butterknife. The constructor looks up each
 * view by ID in the inflated layout and stores it in a field of the target fragment. Clickable
 * views also get a debouncing listener that forwards to target.onViewClicked. Each clickable view
 * is kept here as well, so that unbind can detach its listener and clear the target's view fields;
 * unbind may run only once, after the constructor.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class SolitaireRedPackGameFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private SolitaireRedPackGameFragment target;

  /**
   * This field and the view fields after it hold only the views that were given click listeners,
   * so unbind can remove those listeners without another lookup.
   */
  private View messageLayoutView;

  private View tvStartView;

  private View ivOpenVipRoomView;

  private View ivListLlView;

  private View rlContainerView;

  private View startRedRainIconView;

  private View ivBackView;

  @UiThread
  public SolitaireRedPackGameFragment_ViewBinding(SolitaireRedPackGameFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the layout and puts the description string
    // in its message. castView then checks the view's type before the field receives it.
    view = Utils.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'onViewClicked'");
    target.messageLayout = Utils.castView(view, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
    messageLayoutView = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until a
    // re-enable posted to the main thread runs. As a result, a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_actions = Utils.findRequiredViewAsType(source, R.id.rv_actions, "field 'rv_actions'", RecyclerView.class);
    target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
    target.rv_solitaire_msg = Utils.findRequiredViewAsType(source, R.id.rv_solitaire_msg, "field 'rv_solitaire_msg'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onViewClicked'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields take the plain View with no cast, so the fields accept a View as found.
    view = Utils.findRequiredView(source, R.id.iv_open_vip_room, "field 'iv_open_vip_room' and method 'onViewClicked'");
    target.iv_open_vip_room = view;
    ivOpenVipRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list_ll, "field 'iv_list_ll' and method 'onViewClicked'");
    target.iv_list_ll = view;
    ivListLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener, like this one, get no field in this class. unbind only sets
    // them to null on the target.
    target.iv_list_rl = Utils.findRequiredView(source, R.id.iv_list_rl, "field 'iv_list_rl'");
    target.vip_room_recyclerView = Utils.findRequiredViewAsType(source, R.id.vip_room_list, "field 'vip_room_recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'mFrameLayout' and method 'onViewClicked'");
    target.mFrameLayout = Utils.castView(view, R.id.rl_container, "field 'mFrameLayout'", FrameLayout.class);
    rlContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.redpacket_rain_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_red_rain_icon, "field 'mStartIcon' and method 'onViewClicked'");
    target.mStartIcon = Utils.castView(view, R.id.start_red_rain_icon, "field 'mStartIcon'", ImageView.class);
    startRedRainIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStartView = Utils.findRequiredView(source, R.id.start_red_rain_ll, "field 'mStartView'");
    // iv_back sets no fragment field; it is looked up only to attach the listener. unbind
    // therefore clears its listener but has nothing to null on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    SolitaireRedPackGameFragment target = this.target;
    // target is copied to a local and the field is cleared first, so a second call fails fast
    // instead of nulling an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageLayout = null;
    target.rv_actions = null;
    target.ll_action = null;
    target.rv_solitaire_msg = null;
    target.tv_title = null;
    target.tv_start = null;
    target.iv_open_vip_room = null;
    target.iv_list_ll = null;
    target.iv_list_rl = null;
    target.vip_room_recyclerView = null;
    target.mFrameLayout = null;
    target.mTvTime = null;
    target.mStartIcon = null;
    target.mStartView = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // fragment after unbind.
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    ivOpenVipRoomView.setOnClickListener(null);
    ivOpenVipRoomView = null;
    ivListLlView.setOnClickListener(null);
    ivListLlView = null;
    rlContainerView.setOnClickListener(null);
    rlContainerView = null;
    startRedRainIconView.setOnClickListener(null);
    startRedRainIconView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
