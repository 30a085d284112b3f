/*
 * Binds TeamProfileDetailFragment's views by id from its layout and attaches a separate click
 * listener class to each of 20 clickable views, each listener built with this binding and the
 * fragment. Four of the clickable views (portrait, operation button, manage-info row and team-code
 * row) are also stored in fragment fields. The other 16 rows are held only by this class so their
 * listeners can be removed later. A missing id or wrong view type throws during binding, naming
 * the field or method in the message. unbind() runs at most once: it nulls the fragment's 25 view
 * fields, then detaches and drops all 20 listeners.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.NoScrollGridView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.jdwl2.R;

public class TeamProfileDetailFragment_ViewBinding implements Unbinder {
  private TeamProfileDetailFragment target;

  /**
   * One reference per clickable view, kept here because the fragment either has no field for it or
   * that field is nulled before unbind() detaches the listeners.
   */
  private View portraitView;
  private View operationView;
  private View teamManageInfoView;
  private View teamCodeView;
  private View moreView;
  private View teamNameView;
  private View nickNameView;
  private View introduceView;
  private View announcementView;
  private View notificationView;
  private View authenticationView;
  private View inviteView;
  private View infoUpdateView;
  private View inviteeAuthenView;
  private View recordOnlineView;
  private View recordLocalView;
  private View recordClearView;
  private View bgView;
  private View qrcodeView;
  private View complaintsView;

  @UiThread
  public TeamProfileDetailFragment_ViewBinding(final TeamProfileDetailFragment target, View source) {
    this.target = target;

    // Every required lookup runs in the constructor, so a layout that lacks any of these ids fails
    // when the fragment binds rather than on first use.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    View view;
    // A clickable view with a field is fetched once as a plain View, cast into the field,
    // remembered for unbind() and then given its listener, so the field and the listener share one
    // object.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait' and method 'onViewClicked'");
    target.mIvPortrait = Utils.castView(view, R.id.iv_portrait, "field 'mIvPortrait'", RoundedImageView.class);
    portraitView = view;
    view.setOnClickListener(new TeamProfilePortraitClickListener(this,target));
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGridView'", NoScrollGridView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'mTvAnnouncement'", TextView.class);
    target.mTvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'mTvNotification'", TextView.class);
    // Neither switch, mSwitchTop here nor mSwitchMute below, gets a listener from this class.
    target.mSwitchTop = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'mSwitchTop'", UISwitchButton.class);
    target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mTvInfoUpdate = Utils.findRequiredViewAsType(source, R.id.tv_info_update, "field 'mTvInfoUpdate'", TextView.class);
    target.mTvInviteeAuthen = Utils.findRequiredViewAsType(source, R.id.tv_invitee_authen, "field 'mTvInviteeAuthen'", TextView.class);
    // Plain container fields such as mLayoutManage and mLayoutAll are only looked up and typed; no
    // click handling is attached.
    target.mLayoutManage = Utils.findRequiredViewAsType(source, R.id.layout_manage, "field 'mLayoutManage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'mBtnOperation' and method 'onViewClicked'");
    target.mBtnOperation = Utils.castView(view, R.id.btn_operation, "field 'mBtnOperation'", Button.class);
    operationView = view;
    view.setOnClickListener(new TeamProfileOperationClickListener(this,target));
    target.mLayoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'mLayoutAll'", ScrollView.class);
    target.mSwitchMute = Utils.findRequiredViewAsType(source, R.id.switch_mute, "field 'mSwitchMute'", UISwitchButton.class);
    view = Utils.findRequiredView(source, R.id.team_manage_info, "field 'mTeamManageInfo' and method 'onViewClicked'");
    target.mTeamManageInfo = Utils.castView(view, R.id.team_manage_info, "field 'mTeamManageInfo'", RelativeLayout.class);
    teamManageInfoView = view;
    view.setOnClickListener(new TeamProfileManageInfoClickListener(this,target));
    // The snake_case fields are bound the same way as the m-prefixed ones; the quoted text only
    // feeds the error message.
    target.tv_team_info_manage = Utils.findRequiredViewAsType(source, R.id.tv_team_info_manage, "field 'tv_team_info_manage'", TextView.class);
    target.tv_team_introduce = Utils.findRequiredViewAsType(source, R.id.tv_team_introduce, "field 'tv_team_introduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_code, "field 'll_team_code' and method 'onViewClicked'");
    target.ll_team_code = Utils.castView(view, R.id.ll_team_code, "field 'll_team_code'", LinearLayout.class);
    teamCodeView = view;
    view.setOnClickListener(new TeamProfileCodeClickListener(this,target));
    target.tv_text_code = Utils.findRequiredViewAsType(source, R.id.tv_text_code, "field 'tv_text_code'", TextView.class);
    // From here on the rows have no fragment field, so the view is stored only in this binding,
    // for unbind() to reach.
    view = Utils.findRequiredView(source, R.id.layout_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new TeamProfileMoreClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_team_name, "method 'onViewClicked'");
    teamNameView = view;
    view.setOnClickListener(new TeamProfileNameClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_nick_name, "method 'onViewClicked'");
    nickNameView = view;
    view.setOnClickListener(new TeamProfileNickNameClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_introduce, "method 'onViewClicked'");
    introduceView = view;
    view.setOnClickListener(new TeamProfileIntroduceClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_announcement, "method 'onViewClicked'");
    announcementView = view;
    view.setOnClickListener(new TeamProfileAnnouncementClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_notification, "method 'onViewClicked'");
    notificationView = view;
    view.setOnClickListener(new TeamProfileNotificationClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_authentication, "method 'onViewClicked'");
    authenticationView = view;
    view.setOnClickListener(new TeamProfileAuthenticationClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_invite, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new TeamProfileInviteClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_info_update, "method 'onViewClicked'");
    infoUpdateView = view;
    view.setOnClickListener(new TeamProfileInfoUpdateClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_invitee_authen, "method 'onViewClicked'");
    inviteeAuthenView = view;
    view.setOnClickListener(new TeamProfileInviteeAuthenClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_record_online, "method 'onViewClicked'");
    recordOnlineView = view;
    view.setOnClickListener(new TeamProfileRecordOnlineClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_record_local, "method 'onViewClicked'");
    recordLocalView = view;
    view.setOnClickListener(new TeamProfileRecordLocalClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_record_clear, "method 'onViewClicked'");
    recordClearView = view;
    view.setOnClickListener(new TeamProfileRecordClearClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_bg, "method 'onViewClicked'");
    bgView = view;
    view.setOnClickListener(new TeamProfileBgClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_qrcode, "method 'onViewClicked'");
    qrcodeView = view;
    view.setOnClickListener(new TeamProfileQrcodeClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_complaints, "method 'onViewClicked'");
    complaintsView = view;
    // Last of the 20 listeners; every clickable row gets its own listener class rather than a
    // shared one.
    view.setOnClickListener(new TeamProfileComplaintsClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamProfileDetailFragment target = this.target;
    // Reading target into a local and nulling the field up front means a repeated call throws here
    // rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields first leaves the fragment holding no views of this layout after
    // unbinding.
    target.mTopBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvDes = null;
    target.mTvNum = null;
    target.mGridView = null;
    target.mTvTeamName = null;
    target.mTvNickName = null;
    target.mTvIntroduce = null;
    target.mTvAnnouncement = null;
    target.mTvNotification = null;
    target.mSwitchTop = null;
    target.mTvAuthentication = null;
    target.mTvInvite = null;
    target.mTvInfoUpdate = null;
    target.mTvInviteeAuthen = null;
    target.mLayoutManage = null;
    target.mBtnOperation = null;
    target.mLayoutAll = null;
    target.mSwitchMute = null;
    target.mTeamManageInfo = null;
    target.tv_team_info_manage = null;
    target.tv_team_introduce = null;
    target.ll_team_code = null;
    target.tv_text_code = null;

    // Listeners are detached through this binding's own references, which also covers the 16 rows
    // the fragment never held. Each listener was constructed with this binding and the fragment,
    // so removing it cuts those links from the views.
    portraitView.setOnClickListener(null);
    portraitView = null;
    operationView.setOnClickListener(null);
    operationView = null;
    teamManageInfoView.setOnClickListener(null);
    teamManageInfoView = null;
    teamCodeView.setOnClickListener(null);
    teamCodeView = null;
    // The remaining views are the rows held only by this binding.
    moreView.setOnClickListener(null);
    moreView = null;
    teamNameView.setOnClickListener(null);
    teamNameView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    announcementView.setOnClickListener(null);
    announcementView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    infoUpdateView.setOnClickListener(null);
    infoUpdateView = null;
    inviteeAuthenView.setOnClickListener(null);
    inviteeAuthenView = null;
    recordOnlineView.setOnClickListener(null);
    recordOnlineView = null;
    recordLocalView.setOnClickListener(null);
    recordLocalView = null;
    recordClearView.setOnClickListener(null);
    recordClearView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    complaintsView.setOnClickListener(null);
    complaintsView = null;
  }
}
