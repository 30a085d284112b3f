/*
 * Extends the base chat fragment's binding to wire the team chat screen. After the superclass
 * binds its views, the constructor resolves the team-specific views into fragment fields and
 * attaches a listener object to each of eight clickable views, which it keeps in private fields.
 * unbind reverses this in order: it nulls the fragment fields, then detaches and drops the eight
 * listeners, and only then calls super.unbind. A binding can be unbound only once.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelrevel.library.widget.HorizontalMarqueeView;
import com.pelrevel.nim.jdwl2.R;

public class TeamChatFragment_ViewBinding extends BaseChatFragment_ViewBinding {
  /**
   * This subclass keeps its own target, typed as TeamChatFragment, which is also its bound flag in
   * unbind.
   */
  private TeamChatFragment target;

  /**
   * These eight references exist so that unbind can remove the click listeners. iv_back and
   * iv_more have no fragment field, so backView and moreView are the only way to reach those two
   * views.
   */
  private View openCustomerView;
  private View customerOutView;
  private View closeTeamView;
  private View urlView;
  private View noticeCloseView;
  private View gameStartView;
  private View backView;
  private View moreView;

  @UiThread
  public TeamChatFragment_ViewBinding(final TeamChatFragment target, View source) {
    super(target, source);

    this.target = target;

    // A scratch variable reused for each clickable view. The view is found once with
    // findRequiredView, then cast to the field's type, and the same object also receives the
    // listener.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mInvalidTeamText = Utils.findRequiredViewAsType(source, R.id.invalid_team_text, "field 'mInvalidTeamText'", TextView.class);
    target.mInvalidTeamTip = Utils.findRequiredViewAsType(source, R.id.invalid_team_tip, "field 'mInvalidTeamTip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_open_team_customer, "field 'iv_open_team_customer' and method 'onViewClicked'");
    target.iv_open_team_customer = Utils.castView(view, R.id.iv_open_team_customer, "field 'iv_open_team_customer'", ImageView.class);
    openCustomerView = view;
    // Each listener is built with both this binding and the fragment.
    view.setOnClickListener(new TeamChatOpenCustomerClickListener(this, target));
    target.rl_team_customer = Utils.findRequiredViewAsType(source, R.id.rl_team_customer, "field 'rl_team_customer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_team_customer_out, "field 'rl_team_customer_out' and method 'onViewClicked'");
    target.rl_team_customer_out = Utils.castView(view, R.id.rl_team_customer_out, "field 'rl_team_customer_out'", RelativeLayout.class);
    customerOutView = view;
    view.setOnClickListener(new TeamChatCustomerOutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close_team, "field 'iv_close_team' and method 'onViewClicked'");
    target.iv_close_team = Utils.castView(view, R.id.iv_close_team, "field 'iv_close_team'", ImageView.class);
    closeTeamView = view;
    view.setOnClickListener(new TeamChatCloseTeamClickListener(this, target));
    target.rv_customer_team = Utils.findRequiredViewAsType(source, R.id.rv_customer_team, "field 'rv_customer_team'", RecyclerView.class);
    target.rv_url_team = Utils.findRequiredViewAsType(source, R.id.rv_url_team, "field 'rv_url_team'", RecyclerView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", HorizontalMarqueeView.class);
    target.rl_screen = Utils.findRequiredViewAsType(source, R.id.rl_screen, "field 'rl_screen'", RelativeLayout.class);
    target.tv_screen_content = Utils.findRequiredViewAsType(source, R.id.tv_screen_content, "field 'tv_screen_content'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_url, "field 'tv_url' and method 'onViewClicked'");
    target.tv_url = Utils.castView(view, R.id.tv_url, "field 'tv_url'", TextView.class);
    urlView = view;
    view.setOnClickListener(new TeamChatUrlClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_notice_close, "field 'iv_notice_close' and method 'onViewClicked'");
    target.iv_notice_close = Utils.castView(view, R.id.iv_notice_close, "field 'iv_notice_close'", ImageView.class);
    noticeCloseView = view;
    view.setOnClickListener(new TeamChatNoticeCloseClickListener(this, target));
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.rv_game_list = Utils.findRequiredViewAsType(source, R.id.rv_game_list, "field 'rv_game_list'", RecyclerView.class);
    target.tv_customer_content = Utils.findRequiredViewAsType(source, R.id.tv_customer_content, "field 'tv_customer_content'", TextView.class);
    target.tv_url_content = Utils.findRequiredViewAsType(source, R.id.tv_url_content, "field 'tv_url_content'", TextView.class);
    target.tv_game = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tv_game'", TextView.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_game_start_jl, "field 'tv_game_start_jl' and method 'onViewClicked'");
    target.tv_game_start_jl = Utils.castView(view, R.id.tv_game_start_jl, "field 'tv_game_start_jl'", TextView.class);
    gameStartView = view;
    view.setOnClickListener(new TeamChatGameStartClickListener(this, target));
    // iv_back and iv_more are looked up only to attach listeners; nothing is assigned to the
    // fragment for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new TeamChatBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new TeamChatMoreClickListener(this, target));
  }

  @Override
  public void unbind() {
    TeamChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw above instead of touching the already
    // released views.
    this.target = null;

    target.mTvTitle = null;
    target.mInvalidTeamText = null;
    target.mInvalidTeamTip = null;
    target.iv_open_team_customer = null;
    target.rl_team_customer = null;
    target.rl_team_customer_out = null;
    target.iv_close_team = null;
    target.rv_customer_team = null;
    target.rv_url_team = null;
    target.mTvNotice = null;
    target.rl_screen = null;
    target.tv_screen_content = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_url = null;
    target.iv_notice_close = null;
    target.ll_notice = null;
    target.rv_game_list = null;
    target.tv_customer_content = null;
    target.tv_url_content = null;
    target.tv_game = null;
    target.rv_tab = null;
    target.tv_game_start_jl = null;

    // Listeners are removed through the saved views, not the fragment fields, because those fields
    // were just nulled and two of the views never had one.
    openCustomerView.setOnClickListener(null);
    openCustomerView = null;
    customerOutView.setOnClickListener(null);
    customerOutView = null;
    closeTeamView.setOnClickListener(null);
    closeTeamView = null;
    urlView.setOnClickListener(null);
    urlView = null;
    noticeCloseView.setOnClickListener(null);
    noticeCloseView = null;
    gameStartView.setOnClickListener(null);
    gameStartView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    // Calling super last means the base binding releases its views only after all team-specific
    // fields and listeners have been dropped.
    super.unbind();
  }
}
