// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): a segmented row of title tabs that reports the picked one.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.Arrays;

public class SegmentTabLayout extends FrameLayout {

    private final TabRow row;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The tl_ attributes from XML are not read. FlycoTabLayout draws a rounded frame with a
        // filled block behind the current segment; this stub draws neither, only plain tabs with
        // TabRow's underline.
        row = new TabRow(context, true);
        row.setOnTabClick(position -> row.select(listener, position));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        row.setTabs(Arrays.asList(titles), null);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
