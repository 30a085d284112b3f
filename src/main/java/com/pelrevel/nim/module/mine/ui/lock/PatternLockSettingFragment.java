/*
 * Screen for drawing a new gesture pattern twice. It is entered with type 1 for first-time setup
 * and with type 2 from VerifyPatternFragment after a successful re-check. The gesture layout
 * reports to SettingResetListener, which updates the tip, the preview and the reset button here
 * and calls resetWithDelay. resetWithDelay clears the drawn path and, a second later, runs
 * ResetTipRunnable to restore the prompt.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.lock.GestureLockDisplayView;
import com.pelrevel.nim.widget.lock.GestureLockLayout;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

public class PatternLockSettingFragment extends BaseMvpFragment2 {

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.l_display_view)
    GestureLockDisplayView mLockDisplayView;
    @BindView(R.id.l_gesture_view)
    GestureLockLayout mGestureLockLayout;
    @BindView(R.id.tv_reset)
    AlphaTextView mTvReset;

    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Read by SettingResetListener to choose between returning a result and showing a success
     * toast.
     */
    int type;
    private Handler handler = new Handler();

    public static PatternLockSettingFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        PatternLockSettingFragment fragment = new PatternLockSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pattern_lock_setting;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE, 1);
        }
        mGestureLockLayout.setOnLockResetListener(new SettingResetListener(this));
    }

    /**
     * State 1 restores the first-entry prompt and any other value the confirm prompt; the handler
     * is the one emptied in onDestroyView.
     */
    final void resetWithDelay(final int state) {
        mGestureLockLayout.clearPath();
        handler.postDelayed(new ResetTipRunnable(this, state), 1000);
    }

    @Override
    protected void initData() {

    }

    int failCount = 0;

    @OnClick({R.id.iv_back, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.tv_reset:
                // Starting over hides the reset button, empties the preview, resets the gesture
                // layout and clears its path, then shows the gray first-entry prompt at once.
                mTvReset.setVisibility(View.GONE);
                mLockDisplayView.clear();
                mGestureLockLayout.resetGesture();
                mGestureLockLayout.clearPath();
                mTvTip.setTextColor(getResources().getColor(R.color.text_color_gray));
                mTvTip.setText("请输入手势密码");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending ResetTipRunnable so it does not run after the view is torn down.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
