/*
 * Edits the Do-Not-Disturb switch and its start and end times, then saves the outcome locally and
 * in the NIM SDK. initViews reads a StatusBarNotificationConfig and an "HH:mm-HH:mm" range from
 * the arguments and builds two hour-and-minute pickers. A switch change goes through
 * NoDisturbSwitchListener to updateNoDisturb and the presenter. The presenter answers through
 * onDndUpdated or onDndSetFailed. onDndUpdated stores the new state and persists it, and
 * onDestroyView returns the enabled flag and shown times to the caller as a fragment result.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.data.local.cache.AppConfigHolder;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.mine.presenter.NoDisturbPresenter;
import com.pelrevel.nim.mvp.mine.view.NoDisturbView;

/**
 * 免打扰设置
 */
public class NoDisturbFragment extends BaseMvpFragment2<NoDisturbPresenter> implements NoDisturbView {
  /**
   * These three keys are public so the caller can read the result bundle built in onDestroyView.
   */
  public static final String EXTRA_START_TIME = "EXTRA_START_TIME";
  public static final String EXTRA_END_TIME = "EXTRA_END_TIME";
  public static final String EXTRA_CHECK = "EXTRA_CHECK";
  /**
   * These two private keys are used only for the arguments written by newInstance.
   */
  private static final String EXTRA_CONFIG = "EXTRA_CONFIG";
  private static final String EXTRA_TIME = "EXTRA_TIME";
  @BindView(R.id.top_bar) TopBar mTopBar;
  @BindView(R.id.switch_button) UISwitchButton mSwitchButton;
  @BindView(R.id.layout_time) LinearLayout mLayout;
  @BindView(R.id.tv_start_time) TextView mTvStartTime;
  @BindView(R.id.tv_end_time) TextView mTvEndTime;
  private TimePickerView startTimePicker;
  private TimePickerView endTimePicker;

  private StatusBarNotificationConfig config;
  private String timeRange;
  /**
   * Working times sent to the presenter by updateNoDisturb; they are replaced by the values
   * onDndUpdated receives.
   */
  String startTime, endTime;
  /**
   * Changed only in initViews and onDndUpdated; it controls whether the time rows are shown and
   * what the result reports.
   */
  boolean enabled;

  public static NoDisturbFragment newInstance(StatusBarNotificationConfig config, String timeRange) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(EXTRA_CONFIG, config);
    bundle.putString(EXTRA_TIME, timeRange);
    NoDisturbFragment fragment = new NoDisturbFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_no_disturb;
  }

  @Override
  protected NoDisturbPresenter createPresenter() {
    return new NoDisturbPresenter(this, this);
  }

  @Override
  protected void initViews() {
    mTopBar.setTitle("免打扰设置");
    mTopBar.addLeftBackImageButton().setOnClickListener(new NoDisturbBackListener(this));
    if (getArguments() != null) {
      config = (StatusBarNotificationConfig) getArguments().getSerializable(EXTRA_CONFIG);
      timeRange = getArguments().getString(EXTRA_TIME);
    }
    // If there is no config, enabled stays false and the switch keeps its default state.
    if (config != null) {
      enabled = config.downTimeToggle;
      mSwitchButton.setOn(enabled);
    }
    // Splits a fixed-width range: "22:00-07:00" gives "22:00" from characters 0–5 and "07:00" from
    // 6–11. Shorter or null input falls back to the default strings.
    if (timeRange != null && timeRange.length() >= 11) {
      startTime = timeRange.substring(0, 5);
      endTime = timeRange.substring(6, 11);
    } else {
      startTime = getString(R.string.time_from_default);
      endTime = getString(R.string.time_to_default);
    }
    if (enabled) {
      showTimeLayout();
    } else {
      hideTimeLayout();
    }
    // The pickers must exist before onViewClicked can call show on them.
    initStartTimePicker();
    initEndTimePicker();
  }

  @Override
  protected void initListeners() {
    mSwitchButton.setOnSwitchBeforeListener(new NoDisturbSwitchListener(this));
  }

  private void initStartTimePicker() {
    // The type flags follow year, month, day, hour, minute, second order, so only hour and minute
    // columns appear. The picker runs in dialog mode so configPicker can restyle it.
    startTimePicker = new TimePickerBuilder(mContext, new StartTimeSelectListener(this)).setType(new boolean[]{false, false, false, true, true, false}).isDialog(true)
        .isCenterLabel(true).setLineSpacingMultiplier(2.0F).setBgColor(0xffffffff).setTitleBgColor(0xfff4f4f4).setSubmitColor(getResources().getColor(R.color.app_color)).setCancelColor(0xff222222).setSubCalSize(16).setContentTextSize(23)
        .setDividerColor(getResources().getColor(R.color.divider_color)).setTextColorCenter(0xff000000).setTextColorOut(0xff999999).build();
    configPicker(startTimePicker);
  }

  private void initEndTimePicker() {
    endTimePicker = new TimePickerBuilder(mContext, new EndTimeSelectListener(this)).setType(new boolean[]{false, false, false, true, true, false}).isDialog(true)
        .isCenterLabel(true).setLineSpacingMultiplier(2.0F).setBgColor(0xffffffff).setTitleBgColor(0xfff4f4f4).setSubmitColor(getResources().getColor(R.color.app_color)).setCancelColor(0xff222222).setSubCalSize(16).setContentTextSize(23)
        .setDividerColor(getResources().getColor(R.color.divider_color)).setTextColorCenter(0xff000000).setTextColorOut(0xff999999).build();
    configPicker(endTimePicker);
  }

  /**
   * Stretches the picker's container to full width at the bottom, with a slide animation and a
   * light dim. Nothing changes if the picker has no dialog.
   */
  private void configPicker(TimePickerView pickerView) {
    Dialog mDialog = pickerView.getDialog();
    if (mDialog != null) {
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
          Gravity.BOTTOM);
      params.leftMargin = 0;
      params.rightMargin = 0;
      pickerView.getDialogContainerLayout().setLayoutParams(params);

      Window dialogWindow = mDialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
        dialogWindow.setDimAmount(0.1f);
      }
    }
  }

  @Override
  public void onDestroyView() {
    Bundle bundle = new Bundle();
    if (enabled) {//只需要开启后的时间段
      bundle.putString(EXTRA_START_TIME, mTvStartTime.getText().toString());
      bundle.putString(EXTRA_END_TIME, mTvEndTime.getText().toString());
    }
    bundle.putBoolean(EXTRA_CHECK, enabled);
    setFragmentResult(-1, bundle);
    super.onDestroyView();
  }

  @OnClick({R.id.layout_start_time, R.id.layout_end_time})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layout_start_time:
        startTimePicker.show();
        break;
      case R.id.layout_end_time:
        endTimePicker.show();
        break;
    }
  }

  /**
   * Sends the requested state together with the current start and end times. The switch has
   * already moved, and the presenter's callbacks either confirm it or revert it.
   */
  void updateNoDisturb(boolean checked) {
    mPresenter.setNoDisturb(checked, startTime, endTime);
  }

  @Override
  public void onDndUpdated(boolean enabled, String start, String end) {
    this.enabled = enabled;
    this.startTime = start;
    this.endTime = end;
    if (this.enabled) {
      showTimeLayout();
    } else {
      hideTimeLayout();
    }
    saveDndConfig();
    showToast("免打扰设置成功");
  }

  @Override
  public void onDndSetFailed(boolean enabled) {
    // Returns the switch to the state the presenter passes back, so the UI matches the setting
    // that is actually in effect.
    mSwitchButton.setSwitchState(enabled, true);
    showToast("免打扰设置失败");
  }

  /**
   * Saves the toggle on its own, then updates and stores the full status-bar config, and finally
   * pushes it to NIM so notifications follow the new window.
   */
  private void saveDndConfig() {
    AppConfigHolder.setDownTimeToggle(enabled);
    StatusBarNotificationConfig config = AppConfigHolder.getStatusConfig();
    config.downTimeToggle = enabled;
    config.downTimeBegin = startTime;
    config.downTimeEnd = endTime;
    AppConfigHolder.setStatusConfig(config);
    NIMClient.updateStatusBarNotificationConfig(config);
  }

  private void showTimeLayout() {
    mLayout.setVisibility(View.VISIBLE);
    // Falls back to the default times if either time is missing, for example after a callback that
    // passed null.
    if (startTime == null || endTime == null) {
      startTime = getString(R.string.time_from_default);
      endTime = getString(R.string.time_to_default);
    }
    mTvStartTime.setText(startTime);
    mTvEndTime.setText(endTime);
  }

  private void hideTimeLayout() {
    mLayout.setVisibility(View.GONE);
  }
}
