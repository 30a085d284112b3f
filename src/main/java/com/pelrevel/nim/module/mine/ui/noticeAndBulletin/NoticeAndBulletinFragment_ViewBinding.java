/*
 * Binds NoticeAndBulletinFragment's tab bar and back button by id and undoes this in unbind. A
 * missing id makes the lookup fail with a message naming the field or method.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.pelrevel.nim.jdwl2.R;

public class NoticeAndBulletinFragment_ViewBinding implements Unbinder {
  private NoticeAndBulletinFragment target;

  private View view2131296707;

  @UiThread
  public NoticeAndBulletinFragment_ViewBinding(final NoticeAndBulletinFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296707 = view;
    view.setOnClickListener(new NoticeAndBulletinBackClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAndBulletinFragment target = this.target;
    // A second unbind throws, because the first call clears target before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    view2131296707.setOnClickListener(null);
    view2131296707 = null;
  }
}
