/*
 * Turns gesture-verification results from the lock layout into actions on PatternLockActivity. A
 * correct pattern closes the activity, a wrong one writes a red tip into its tip view, and too
 * many failures hand over to the activity's failed-verification flow.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.lock.GestureLockLayout;

import java.util.List;

class ActivityVerifyListener implements GestureLockLayout.LockVerifyListener {
    final PatternLockActivity activity;

    ActivityVerifyListener(PatternLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyResult(boolean result, List<Integer> list) {
        if (result) {
            activity.finish();
        } else {
            activity.mTvTip.setTextColor(activity.getResources().getColor(R.color.text_color_red_tip));
            // A pattern shorter than four points gets the four-point rule as its tip instead of
            // the remaining-try count.
            if (list.size() < 4) {
                activity.mTvTip.setText("至少连续绘制四个点");
            } else {
                if (activity.mGestureLockLayout.getTryTimes() == 0) {
                    activity.mTvTip.setText("验证失败，请重新登录");
                } else {
                    activity.mTvTip.setText("手势输入错误,您还可以输入" + activity.mGestureLockLayout.getTryTimes() + "次");
                }
            }
        }
    }

    @Override
    public void onTooManyFailures() {
        activity.showVerifyFailed();
    }

    @Override
    public void onPatternProgress(int progress) {
        //Not implemented
    }
}
