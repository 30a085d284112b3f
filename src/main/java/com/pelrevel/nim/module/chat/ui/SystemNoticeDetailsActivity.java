/*
 * Shows one system notice on its own screen. start does nothing on a null activity or notice,
 * otherwise passes the notice as a serializable extra; onCreate reads it back under the same key
 * and wires the back arrow before the null check, so the screen can still be closed when no notice
 * arrived, then fills title, time and content.
 */
package com.pelrevel.nim.module.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.nim.api.result.entity.SystemNoticeInfo;
import com.pelrevel.nim.jdwl2.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One system notice shown in full: title, time and content; the back arrow closes it.
 */
public class SystemNoticeDetailsActivity extends Activity {
    private static final String EXTRA_NOTICE = "KEY_NOTICE";

    public static void start(Activity activity, SystemNoticeInfo notice) {
        if (activity == null || notice == null) {
            return;
        }
        Intent intent = new Intent(activity, SystemNoticeDetailsActivity.class);
        intent.putExtra(EXTRA_NOTICE, notice);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice_details);
        SystemNoticeInfo notice = (SystemNoticeInfo) getIntent().getSerializableExtra(EXTRA_NOTICE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        if (notice == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(notice.getTitle());
        // sendTime is parsed with the fixed pattern yyyyMMddHHmmss, year down to seconds with no
        // separators, into the long value the display formatter takes.
        long time = DateUtil.parseMillis(notice.getSendTime(), new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
        ((TextView) findViewById(R.id.tv_time)).setText(TimeUtil.getTimeShowString(time, false));
        ((TextView) findViewById(R.id.tv_content)).setText(notice.getContent());
    }
}
