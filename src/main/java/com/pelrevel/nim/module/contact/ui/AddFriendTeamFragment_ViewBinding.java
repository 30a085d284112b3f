/*
 * Binds AddFriendTeamFragment's ten view fields from its layout. It attaches a text watcher to the
 * edit box and click listeners to the clear icon, the own-ID row, the team-search row and the
 * contact-search row. The watcher and each listener are built with both this binding and the
 * fragment. unbind() nulls the fragment's fields and removes every listener again. The views that
 * carry listeners are kept in this class, because unbind still needs them after the fragment's own
 * references are cleared.
 */
package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class AddFriendTeamFragment_ViewBinding implements Unbinder {
  private AddFriendTeamFragment target;

  /**
   * One field for each view that has a listener, so that unbind can detach it. The fragment's
   * matching fields are nulled before detaching and cannot be used for that.
   */
  private View etContentView;
  private TextWatcher etContentWatcher;
  private View clearView;
  private View searchTeamView;
  private View searchContactView;
  private View mineView;

  @UiThread
  public AddFriendTeamFragment_ViewBinding(AddFriendTeamFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // class, so a mismatched layout fails here rather than on first use.
    target.tv_mine_id = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'tv_mine_id'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    View view;
    // The description names both the field and the method that depend on this view, so a failed
    // lookup says which binding needed it.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onPhoneChanged'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    etContentView = view;
    // The watcher is stored as well as the view, because removeTextChangedListener needs the same
    // instance that was added.
    etContentWatcher = new TeamEtContentWatcher(this,target);
    ((TextView) view).addTextChangedListener(etContentWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new TeamClearClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rl_mine' and method 'onViewClicked'");
    target.rl_mine = Utils.castView(view, R.id.rl_mine, "field 'rl_mine'", RelativeLayout.class);
    mineView = view;
    view.setOnClickListener(new MineClickListener(this,target));
    // The fragment only toggles ll_search's visibility, so it is bound without a listener.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search_team, "field 'll_search_team' and method 'onViewClicked'");
    target.ll_search_team = Utils.castView(view, R.id.ll_search_team, "field 'll_search_team'", LinearLayout.class);
    searchTeamView = view;
    view.setOnClickListener(new TeamSearchClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_search_contact_new, "field 'll_search_contact_new' and method 'onViewClicked'");
    target.ll_search_contact_new = Utils.castView(view, R.id.ll_search_contact_new, "field 'll_search_contact_new'", LinearLayout.class);
    searchContactView = view;
    view.setOnClickListener(new ContactNewClickListener(this,target));
    // The two echo labels only receive text in onPhoneChanged, so they get no listener either.
    target.tv_content_team = Utils.findRequiredViewAsType(source, R.id.tv_content_team, "field 'tv_content_team'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendTeamFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped first. The listener removal below uses the stored views
    // instead.
    target.tv_mine_id = null;
    target.mTopBar = null;
    target.mEtContent = null;
    target.mIvClear = null;
    target.rl_mine = null;
    target.ll_search = null;
    target.ll_search_team = null;
    target.ll_search_contact_new = null;
    target.tv_content_team = null;
    target.tv_content = null;

    ((TextView) etContentView).removeTextChangedListener(etContentWatcher);
    etContentWatcher = null;
    etContentView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    // Each view with a listener is detached and then forgotten, so the binding holds no view after
    // unbind returns.
    searchTeamView.setOnClickListener(null);
    searchTeamView = null;
    searchContactView.setOnClickListener(null);
    searchContactView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
