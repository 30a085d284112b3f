/*
 * Handles the two-step gesture setup for PatternLockSettingFragment. A too-short pattern or a
 * first entry updates the tips and the preview. The confirming entry either saves the pattern or
 * counts a mismatch.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.lock.GestureLockLayout;

import com.pelrevel.library.utils.SharedPrefsUtil;

import java.util.List;

class SettingResetListener implements GestureLockLayout.LockResetListener {
    final PatternLockSettingFragment fragment;

    SettingResetListener(PatternLockSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPatternError(int progress, int resetNum) {
        fragment.mTvTip.setTextColor(fragment.getResources().getColor(R.color.text_color_red_tip));
        fragment.mTvTip.setText("至少连续绘制四个点");
        // Goes back to state 1, since no first pattern has been accepted.
        fragment.resetWithDelay(1);
    }

    @Override
    public void onPatternSet(List<Integer> list) {
        fragment.mLockDisplayView.setAnswer(list);
        fragment.mTvReset.setVisibility(View.VISIBLE);
        fragment.resetWithDelay(2);
    }

    @Override
    public void onPatternConfirm(boolean result, List<Integer> list) {
        if (result) {
            // Saved as a JSON list under PATTERN_PWD_KEY, the key that PatternLockActivity and
            // VerifyPatternFragment read their answer from.
            SharedPrefsUtil.put(fragment.mContext, "PATTERN_PWD_KEY", new Gson().toJson(list));
            if (fragment.type == 1) {
                fragment.setFragmentResult(Activity.RESULT_OK, (Bundle) null);
            } else {
                fragment.showToast("修改手势密码成功");
            }
            fragment.pop();
        } else {
            // A short pattern only shows the four-point tip and is not counted toward the three
            // mismatches.
            if (list.size() < 4) {
                fragment.mTvTip.setTextColor(fragment.getResources().getColor(R.color.text_color_red_tip));
                fragment.mTvTip.setText("至少连续绘制四个点");
            } else {
                // Example: the first mismatch makes failCount 1 and shows 2 tries left, and the
                // second shows 1. The third reaches 3, zeroes the count, clears the preview and
                // the gesture, and goes back to first entry.
                fragment.failCount++;
                if (fragment.failCount >= 3) {
                    fragment.failCount = 0;
                    fragment.mTvTip.setTextColor(fragment.getResources().getColor(R.color.text_color_red_tip));
                    fragment.mTvTip.setText("数次已达上限，请重新输入");
                    fragment.mLockDisplayView.clear();
                    fragment.mGestureLockLayout.resetGesture();
                    fragment.resetWithDelay(1);
                } else {
                    fragment.mTvTip.setTextColor(fragment.getResources().getColor(R.color.text_color_red_tip));
                    fragment.mTvTip.setText("两次输入不一致,剩余尝试次数" + (3 - fragment.failCount) + "次");
                    fragment.resetWithDelay(2);
                }
            }
        }
    }
}
