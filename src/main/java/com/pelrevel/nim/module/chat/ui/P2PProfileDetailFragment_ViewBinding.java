/*
 * Butter Knife view binding for P2PProfileDetailFragment. The constructor looks up every required
 * view in the inflated root, assigns each to the fragment's package-visible fields and attaches
 * debounced click listeners that forward to onViewClicked. Views that carry a click are also kept
 * in private fields so unbind can detach their listeners. unbind clears the target first, nulls
 * every bound fragment field and then removes the listeners; a second call throws
 * IllegalStateException.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.CircleImageView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.jdwl2.R;

public class P2PProfileDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private P2PProfileDetailFragment target;
    /**
     * Clickable views are held here so unbind can remove the listeners attached to them. The
     * record-local, record-clear and complaints rows have no fragment field, so these fields are
     * their only references in this class.
     */
    private View viewBtnDel;
    private View viewLayoutAlias;
    private View viewLayoutRecordOnline;
    private View viewLayoutBg;
    private View viewLayoutHeader;
    private View viewLayoutRecordLocal;
    private View viewLayoutRecordClear;
    private View viewLayoutComplaints;

    @UiThread
    public P2PProfileDetailFragment_ViewBinding(final P2PProfileDetailFragment profileDetailFragment, View rootView) {
        target = profileDetailFragment;
        profileDetailFragment.mTopBar = Utils.findRequiredViewAsType(rootView, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        profileDetailFragment.mIvPortrait = Utils.findRequiredViewAsType(rootView, R.id.iv_portrait, "field 'mIvPortrait'", RoundedImageView.class);
        profileDetailFragment.mTvName = Utils.findRequiredViewAsType(rootView, R.id.tv_name, "field 'mTvName'", TextView.class);
        profileDetailFragment.mTvNickName = Utils.findRequiredViewAsType(rootView, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
        profileDetailFragment.mTvAccount = Utils.findRequiredViewAsType(rootView, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        profileDetailFragment.mSwitchNotice = Utils.findRequiredViewAsType(rootView, R.id.switch_notice, "field 'mSwitchNotice'", UISwitchButton.class);
        profileDetailFragment.mSwitchTop = Utils.findRequiredViewAsType(rootView, R.id.switch_top, "field 'mSwitchTop'", UISwitchButton.class);
        profileDetailFragment.mSwitchBlack = Utils.findRequiredViewAsType(rootView, R.id.switch_black, "field 'mSwitchBlack'", UISwitchButton.class);
        // Looked up once as a plain View, then cast for the field and reused for the listener, so
        // one lookup serves both the field and the click binding.
        View btn_del = Utils.findRequiredView(rootView, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
        profileDetailFragment.mBtnDel = Utils.castView(btn_del, R.id.btn_del, "field 'mBtnDel'", Button.class);
        viewBtnDel = btn_del;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open two
        // screens or two dialogs.
        btn_del.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileDetailFragment.onViewClicked(v);
            }
        });
        // Bound without a type check, matching the field's View type; the fragment only sets its
        // background.
        profileDetailFragment.mViewOnlineState = Utils.findRequiredView(rootView, R.id.tv_online_state, "field 'mViewOnlineState'");
        profileDetailFragment.mIvSex = Utils.findRequiredViewAsType(rootView, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
        View alias = Utils.findRequiredView(rootView, R.id.layout_alias, "field 'layout_alias' and method 'onViewClicked'");
        profileDetailFragment.layout_alias = Utils.castView(alias, R.id.layout_alias, "field 'layout_alias'", RelativeLayout.class);
        viewLayoutAlias = alias;
        alias.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileDetailFragment.onViewClicked(v);
            }
        });
        // Bound as a field only, with no click handler; initData controls its visibility.
        profileDetailFragment.layout_black = Utils.findRequiredViewAsType(rootView, R.id.layout_black, "field 'layout_black'", RelativeLayout.class);
        View online = Utils.findRequiredView(rootView, R.id.layout_record_online, "field 'layout_record_online' and method 'onViewClicked'");
        profileDetailFragment.layout_record_online = Utils.castView(online, R.id.layout_record_online, "field 'layout_record_online'", RelativeLayout.class);
        viewLayoutRecordOnline = online;
        online.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileDetailFragment.onViewClicked(v);
            }
        });
        View bg = Utils.findRequiredView(rootView, R.id.layout_bg, "field 'layout_bg' and method 'onViewClicked'");
        profileDetailFragment.layout_bg = Utils.castView(bg, R.id.layout_bg, "field 'layout_bg'", RelativeLayout.class);
        viewLayoutBg = bg;
        bg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileDetailFragment.onViewClicked(v);
            }
        });
        // Gets a listener forwarding to onViewClicked, the same as the other clickable rows.
        View header = Utils.findRequiredView(rootView, R.id.layout_header, "field 'layout_header' and method 'onViewClicked'");
        profileDetailFragment.layout_header = Utils.castView(header, R.id.layout_header, "field 'layout_header'", RelativeLayout.class);
        viewLayoutHeader = header;
        header.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileDetailFragment.onViewClicked(v);
            }
        });
        profileDetailFragment.rl_customer_header = Utils.findRequiredViewAsType(rootView, R.id.rl_customer_header, "field 'rl_customer_header'", RelativeLayout.class);
        profileDetailFragment.civ_header = Utils.findRequiredViewAsType(rootView, R.id.civ_header, "field 'civ_header'", CircleImageView.class);
        profileDetailFragment.tv_title_customer = Utils.findRequiredViewAsType(rootView, R.id.tv_title_customer, "field 'tv_title_customer'", TextView.class);
        profileDetailFragment.tv_customer_info = Utils.findRequiredViewAsType(rootView, R.id.tv_customer_info, "field 'tv_customer_info'", TextView.class);
        profileDetailFragment.tv_customer_introduce = Utils.findRequiredViewAsType(rootView, R.id.tv_customer_introduce, "field 'tv_customer_introduce'", TextView.class);
        profileDetailFragment.ll_num = Utils.findRequiredViewAsType(rootView, R.id.ll_num, "field 'll_num'", LinearLayout.class);
        profileDetailFragment.ll_introduce = Utils.findRequiredViewAsType(rootView, R.id.ll_introduce, "field 'll_introduce'", LinearLayout.class);
        // Plain View field with no type check, hidden by initData in the customer layout.
        profileDetailFragment.view = Utils.findRequiredView(rootView, R.id.view, "field 'view'");
        // Bound only for the click, since the fragment has no field for this row; the description
        // therefore names only the method.
        View recordLocal = Utils.findRequiredView(rootView, R.id.layout_record_local, "method 'onViewClicked'");
        viewLayoutRecordLocal = recordLocal;
        recordLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileDetailFragment.onViewClicked(v);
            }
        });
        View recordClear = Utils.findRequiredView(rootView, R.id.layout_record_clear, "method 'onViewClicked'");
        viewLayoutRecordClear = recordClear;
        recordClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileDetailFragment.onViewClicked(v);
            }
        });
        View complaints = Utils.findRequiredView(rootView, R.id.layout_complaints, "method 'onViewClicked'");
        viewLayoutComplaints = complaints;
        complaints.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileDetailFragment.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        P2PProfileDetailFragment profileDetailFragment = target;
        // A null target means unbind already ran; throwing here stops a repeated call before it
        // reaches the listener fields, which are already null.
        if (profileDetailFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard above fires on any later call.
        target = null;

        // Nulling the fields lets the fragment outlive its view without keeping it. Fragment code
        // that touches these fields after unbind gets a NullPointerException.
        profileDetailFragment.mTopBar = null;
        profileDetailFragment.mIvPortrait = null;
        profileDetailFragment.mTvName = null;
        profileDetailFragment.mTvNickName = null;
        profileDetailFragment.mTvAccount = null;
        profileDetailFragment.mSwitchNotice = null;
        profileDetailFragment.mSwitchTop = null;
        profileDetailFragment.mSwitchBlack = null;
        profileDetailFragment.mBtnDel = null;
        profileDetailFragment.mViewOnlineState = null;
        profileDetailFragment.mIvSex = null;
        profileDetailFragment.layout_alias = null;
        profileDetailFragment.layout_black = null;
        profileDetailFragment.layout_record_online = null;
        profileDetailFragment.layout_bg = null;
        profileDetailFragment.layout_header = null;
        profileDetailFragment.rl_customer_header = null;
        profileDetailFragment.civ_header = null;
        profileDetailFragment.tv_title_customer = null;
        profileDetailFragment.tv_customer_info = null;
        profileDetailFragment.tv_customer_introduce = null;
        profileDetailFragment.ll_num = null;
        profileDetailFragment.ll_introduce = null;
        profileDetailFragment.view = null;

        // Listeners are removed through the saved views. The three rows without fragment fields
        // can only be reached this way.
        viewBtnDel.setOnClickListener(null);
        viewBtnDel = null;
        viewLayoutAlias.setOnClickListener(null);
        viewLayoutAlias = null;
        viewLayoutRecordOnline.setOnClickListener(null);
        viewLayoutRecordOnline = null;
        viewLayoutBg.setOnClickListener(null);
        viewLayoutBg = null;
        viewLayoutHeader.setOnClickListener(null);
        viewLayoutHeader = null;
        viewLayoutRecordLocal.setOnClickListener(null);
        viewLayoutRecordLocal = null;
        viewLayoutRecordClear.setOnClickListener(null);
        viewLayoutRecordClear = null;
        viewLayoutComplaints.setOnClickListener(null);
        viewLayoutComplaints = null;
    }
}
