/*
 * Butter Knife binding for the profile screen: it fills six view fields on the fragment and
 * attaches click listeners to the operation and more buttons, and unbind clears the fields and
 * removes both listeners.
 */
package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.aplhawidget.AlphaImageButton;
import com.pelrevel.nim.jdwl2.R;

public class SubscriptionInfoFragment_ViewBinding implements Unbinder {
  private SubscriptionInfoFragment target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners after the fragment
   * fields are nulled.
   */
  private View operationView;

  private View moreView;

  @UiThread
  public SubscriptionInfoFragment_ViewBinding(final SubscriptionInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // One lookup serves both the field and the click listener; findRequiredView throws when the id
    // is missing, and the description names both uses for its error message.
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'mBtnOperation' and method 'onViewClicked'");
    target.mBtnOperation = Utils.castView(view, R.id.btn_operation, "field 'mBtnOperation'", Button.class);
    operationView = view;
    // Each listener receives this binding and the fragment.
    view.setOnClickListener(new FollowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", AlphaImageButton.class);
    moreView = view;
    view.setOnClickListener(new MoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionInfoFragment target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvDes = null;
    target.mBtnOperation = null;
    target.mIvMore = null;

    // Removing the listeners stops the views from calling into a fragment whose fields have been
    // nulled.
    operationView.setOnClickListener(null);
    operationView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
