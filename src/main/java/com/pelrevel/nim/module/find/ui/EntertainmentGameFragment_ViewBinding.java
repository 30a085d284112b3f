/*
 * Connects the fragment's layout to its fields and click handler. The constructor looks up each
 * required view by id, assigns it to the matching field and sets a debouncing click listener on
 * five views, which passes each tap to onViewClicked. unbind reverses this and may run only once
 * per binding.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class EntertainmentGameFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value signals that the bindings are already cleared.
   */
  private EntertainmentGameFragment target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewSubmit;

  private View viewRules;

  private View viewHistory;

  private View viewReduce;

  private View viewAdd;

  /**
   * Utils.findRequiredView throws, naming the field or method in its message, when an id is
   * missing from source, so a layout without any of these views fails at bind time.
   */
  @UiThread
  public EntertainmentGameFragment_ViewBinding(final EntertainmentGameFragment target,
      View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", ImageView.class);
    viewSubmit = view;
    // The debouncing listener filters rapid repeat taps before calling the fragment's
    // onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_round_no = Utils.findRequiredViewAsType(source, R.id.tv_round_no, "field 'tv_round_no'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'onViewClicked'");
    target.tv_rules = Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", ImageView.class);
    viewRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_game_num = Utils.findRequiredViewAsType(source, R.id.ll_game_num, "field 'll_game_num'", LinearLayout.class);
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_count_money = Utils.findRequiredViewAsType(source, R.id.tv_count_money, "field 'tv_count_money'", TextView.class);
    target.topll = Utils.findRequiredView(source, R.id.top_ll, "field 'topll'");
    target.rv_money = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rv_money'", RecyclerView.class);
    // tv_history, iv_reduce and iv_add have no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onViewClicked'");
    viewReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewAdd = view;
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
    EntertainmentGameFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tv_submit = null;
    target.et_money = null;
    target.tv_round_no = null;
    target.tv_end = null;
    target.tv_rules = null;
    target.ll_game_num = null;
    target.rvGame = null;
    target.tv_time = null;
    target.tv_count_money = null;
    target.topll = null;
    target.rv_money = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRules.setOnClickListener(null);
    viewRules = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewReduce.setOnClickListener(null);
    viewReduce = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
