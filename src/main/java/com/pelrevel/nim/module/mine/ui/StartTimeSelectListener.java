package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A start hour was picked: stored with the end hour at the server.
 */
class StartTimeSelectListener implements OnTimeSelectListener {
    final NoDisturbFragment fragment;

    StartTimeSelectListener(NoDisturbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        fragment.startTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        fragment.updateNoDisturb(fragment.enabled);
    }
}
