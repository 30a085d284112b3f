/*
 * Shows a list of mute durations for a team member, with a back button and a Done button in the
 * top bar, and can open a two-column day and hour picker as a bottom dialog. initView fills a
 * TeamMemberMuteAdapter from mDurationLabels and hands row, back and Done clicks to separate
 * listener objects that each receive this fragment. mMinutes, mDayIndex and mHourIndex are
 * package-visible, so those listeners and the picker's TeamMemberMuteDurationSelectListener can
 * reach them. showTimePicker reads the two indexes to preselect the wheels.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelrevel.library.base.BasePresenter;

import butterknife.BindView;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.TeamMemberMuteAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeamMemberMuteFragment extends com.pelrevel.library.base.BaseMvpFragment2 {

    public static final String KEY_MINS = "KEY_MINS";

    @BindView(R.id.top_bar)
    TopBar mTopBar;

    @BindView(R.id.list)
    RecyclerView mList;

    TeamMemberMuteAdapter mAdapter;

    /**
     * Row labels: 10 minutes, 30 minutes, 1 hour, 12 hours, 1 day, permanent, custom. Each index
     * lines up with the same index in mDurationMinutes.
     */
    String[] mDurationLabels = {"10分钟", "30分钟", "1小时", "12小时", "1天", "永久", "自定义"};

    /**
     * Minutes per row, in label order; 12*60 = 720 and 24*60 = 1440. The permanent and custom rows
     * both hold Integer.MAX_VALUE, so this value alone does not tell those two rows apart.
     */
    int[] mDurationMinutes = {10,30,60,12*60,24*60,Integer.MAX_VALUE,Integer.MAX_VALUE};

    /**
     * Chosen duration in minutes; initView sets it to the first row's 10 so it matches the first
     * label before any tap.
     */
    int mMinutes = 0;

    /**
     * Picker selection state. mDayIndex is used directly as the day wheel position, which equals
     * the day count because the day list starts at 0.
     */
    int mDayIndex = 0;
    int mHourIndex = 0;

    public static TeamMemberMuteFragment newInstance(){
        Bundle args = new Bundle();
        TeamMemberMuteFragment frg = new TeamMemberMuteFragment();
        frg.setArguments(args);
        return frg;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_member_mute;
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Builds a fresh picker on every call. The hour wheel starts at 1, so hour value h sits at
     * position h - 1: an mHourIndex of 5 preselects position 4, which shows "5", while 0 or 1 both
     * select position 0.
     */
    final void showTimePicker() {
        // Built in dialog mode with "天" (day) and "时" (hour) labels centred on the wheels, which
        // is the case adjustPickerWindow reshapes. setBgColor(-1) is opaque white as ARGB, and the
        // submit and divider colours come from app resources.
        com.bigkoo.pickerview.view.OptionsPickerView view = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new TeamMemberMuteDurationSelectListener(this))
                .setLineSpacingMultiplier(2.0F)
                .setBgColor(-1)
                .setTitleBgColor(0xFFF4F4F4)
                .setSubmitColor(getResources().getColor(R.color.app_color))
                .setTitleColor(0xFF222222)
                .isDialog(true)
                .setTitleSize(18)
                .setCancelColor(0xFF222222)
                .setSubCalSize(16)
                .setContentTextSize(23)
                .setDividerColor(getResources().getColor(R.color.divider_color))
                .setTextColorCenter(0xFF000000)
                .setTextColorOut(0xFF999999)
                .setLabels("天","时","")
                .isCenterLabel(true)
                .setSelectOptions(mDayIndex, mHourIndex > 1 ? mHourIndex - 1 : 0)
                .build();
        // Reshapes the dialog before show(), so it opens already pinned to the bottom.
        adjustPickerWindow(view);

        List<String> day = new ArrayList<>();
        // Days 0 through 365 make 366 entries; each position equals its day number.
        for (int i = 0; i < 366; i++) {
            day.add(i + "");
        }

        List<String> hour = new ArrayList<>();
        // Hours 1 through 23 make 23 entries; there is no 0 or 24 option.
        for (int i = 1; i < 24; i++) {
            hour.add(i + "");
        }

        // every day offers the same hour options
        List<List<String>> h = new ArrayList<>();
        for (int i = 0; i < day.size(); i++) {
            // One shared list instance backs all 366 entries rather than a copy per day.
            h.add(hour);
        }
        view.setPicker(day, h);
        view.show();
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("禁言时长");
        mTopBar.addLeftBackImageButton().setOnClickListener(new TeamMemberMuteBackClickListener(this));
        mTopBar.addRightTextButton("完成", R.id.topbar_item_right_text1)
                .setOnClickListener(new TeamMemberMuteDoneClickListener(this));

        mList.setLayoutManager(new LinearLayoutManager(context));
        mList.setHasFixedSize(true);

        // Copying into an ArrayList gives the adapter a resizable list separate from
        // mDurationLabels, unlike the fixed-size view Arrays.asList returns.
        List<String> items = new ArrayList<>();
        items.addAll(Arrays.asList(mDurationLabels));
        mMinutes = mDurationMinutes[0];
        mAdapter = new TeamMemberMuteAdapter(items);
        mAdapter.setOnItemClickListener(new TeamMemberMuteItemClickListener(this));
        mList.setAdapter(mAdapter);
    }

    /**
     * Does nothing when view.getDialog() returns null. Otherwise the picker is pinned full width to the
     * bottom of the screen, with no side margins and a 0.1 dim.
     */
    private void adjustPickerWindow(com.bigkoo.pickerview.view.BasePickerView view) {
        Dialog mDialog = view.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            view.getDialogContainerLayout().setLayoutParams(params);

            // The window may be null; then only the container layout change above applies.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(.1f);
                // The attributes are written back with setAttributes so the full-width setting
                // reaches the window.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        }
    }
}
