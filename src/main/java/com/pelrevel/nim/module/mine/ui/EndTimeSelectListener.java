package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An end hour was picked: stored with the start hour at the server.
 */
class EndTimeSelectListener implements OnTimeSelectListener {
    final NoDisturbFragment fragment;

    EndTimeSelectListener(NoDisturbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        fragment.endTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        fragment.updateNoDisturb(fragment.enabled);
    }
}
