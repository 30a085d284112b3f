// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): equal-width tabs with titles and icons that report the picked tab.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends FrameLayout {

    private final TabRow row;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The XML attributes reach only FrameLayout. The tl_ attributes that FlycoTabLayout reads
        // for colours, indicator and icon size have no effect here, so the look comes fixed from
        // TabRow.
        row = new TabRow(context, true);
        row.setOnTabClick(position -> row.select(listener, position));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        List<String> titles = new ArrayList<>();
        int[][] icons = new int[tabEntities.size()][];
        for (int i = 0; i < tabEntities.size(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            titles.add(entity.getTabTitle());
            icons[i] = new int[]{entity.getTabSelectedIcon(), entity.getTabUnselectedIcon()};
        }
        row.setTabs(titles, icons);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        row.setCurrent(currentTab);
    }
}
