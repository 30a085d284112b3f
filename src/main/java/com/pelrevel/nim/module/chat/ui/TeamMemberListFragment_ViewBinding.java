/*
 * Binds TeamMemberListFragment's view fields by id from its inflated layout and wires the clear
 * icon's click to a TeamMemberListClearClickListener; unbind() undoes both. Each lookup throws at
 * bind time if the id is absent or the view has the wrong type, and the quoted field name goes
 * into the message. One binding serves one view tree: construct it once and call unbind() once,
 * since a second unbind() throws.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class TeamMemberListFragment_ViewBinding implements Unbinder {
  private TeamMemberListFragment target;

  /**
   * Keeps the clear icon separately so unbind() can still detach its listener after
   * target.mIvClear has been nulled.
   */
  private View ivClearView;

  @UiThread
  public TeamMemberListFragment_ViewBinding(final TeamMemberListFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    View view;
    // Fetched as a plain View first, so the same object both receives the listener and is cast
    // into mIvClear.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new TeamMemberListClearClickListener(this,target));
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mLivIndex = Utils.findRequiredViewAsType(source, R.id.liv_index, "field 'mLivIndex'", LetterIndexView.class);
    target.mIvBackLetter = Utils.findRequiredViewAsType(source, R.id.img_hit_letter, "field 'mIvBackLetter'", ImageView.class);
    target.mTvLitterHit = Utils.findRequiredViewAsType(source, R.id.tv_hit_letter, "field 'mTvLitterHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the check above instead of
    // touching a released fragment.
    this.target = null;

    target.mTopBar = null;
    target.mEtContent = null;
    target.mIvClear = null;
    target.mList = null;
    target.mLivIndex = null;
    target.mIvBackLetter = null;
    target.mTvLitterHit = null;

    // The listener was built with this binding and the fragment, so removing it stops the view
    // from referring back to them.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
