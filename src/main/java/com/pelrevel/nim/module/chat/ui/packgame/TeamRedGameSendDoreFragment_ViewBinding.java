/*
 * Attaches the views of the send-game fragment's layout to that fragment's fields and wires click
 * handling for the put-in button and the game-rule text. The constructor looks up each required id
 * inside source and stores it on target. The two clickable views are also kept here so that unbind
 * can detach their listeners. unbind may be called only once; afterwards the fragment's view
 * fields are null.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class TeamRedGameSendDoreFragment_ViewBinding implements Unbinder {
  private TeamRedGameSendDoreFragment target;

  /**
   * Held apart from target.btn_putin so that its listener can still be removed after target has
   * been released.
   */
  private View viewBtnPutin;

  private View viewTvTeamGameRule;

  @UiThread
  public TeamRedGameSendDoreFragment_ViewBinding(final TeamRedGameSendDoreFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain every bound id.
    target.rv_dore_pack_count = Utils.findRequiredViewAsType(source, R.id.rv_dore_pack_count, "field 'rv_dore_pack_count'", RecyclerView.class);
    target.rv_ray_num = Utils.findRequiredViewAsType(source, R.id.rv_ray_num, "field 'rv_ray_num'", RecyclerView.class);
    target.et_red_money = Utils.findRequiredViewAsType(source, R.id.et_red_money, "field 'et_red_money'", EditText.class);
    target.tv_hint_money = Utils.findRequiredViewAsType(source, R.id.tv_hint_money, "field 'tv_hint_money'", TextView.class);
    target.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
    // The button is fetched as a plain View first, so the same reference can be cast into the
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_putin, "field 'btn_putin' and method 'onViewClicked'");
    target.btn_putin = Utils.castView(view, R.id.btn_putin, "field 'btn_putin'", Button.class);
    viewBtnPutin = view;
    view.setOnClickListener(new PutInClickListener(this,target));
    target.tv_ray_count = Utils.findRequiredViewAsType(source, R.id.tv_ray_count, "field 'tv_ray_count'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_team_game_rule, "field 'tv_team_game_rule' and method 'onViewClicked'");
    target.tv_team_game_rule = Utils.castView(view, R.id.tv_team_game_rule, "field 'tv_team_game_rule'", TextView.class);
    viewTvTeamGameRule = view;
    view.setOnClickListener(new RuleClickListener(this,target));
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRedGameSendDoreFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_dore_pack_count = null;
    target.rv_ray_num = null;
    target.et_red_money = null;
    target.tv_hint_money = null;
    target.tv_type_title = null;
    target.btn_putin = null;
    target.tv_ray_count = null;
    target.tv_timer = null;
    target.tv_team_game_rule = null;
    target.tv_money = null;

    // The listeners were built with this binding and the fragment; removing them drops the views'
    // references to those objects.
    viewBtnPutin.setOnClickListener(null);
    viewBtnPutin = null;
    viewTvTeamGameRule.setOnClickListener(null);
    viewTvTeamGameRule = null;
  }
}
