/*
 * Restyles GameHallListNewFragment's custom tab views as the selection moves. The selected tab
 * gets the select background, a 48 dp corner icon and yellow text; the unselected one goes back to
 * a 36 dp icon, the plain background and white text. Selecting a tab also loads games for its
 * GameListFragment when that fragment's list is present but empty.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.utils.DisplayUtil;

class GameHallTabListener implements TabLayout.OnTabSelectedListener {
    final GameHallListNewFragment fragment;

    GameHallTabListener(GameHallListNewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reselecting does nothing, so it neither restyles nor reloads.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        // Tabs without a custom view are skipped; a custom view must hold tv, iv_gif and
        // frameLayout for the calls below to work.
        if (view != null) {
            TextView tv = (TextView)view.findViewById(R.id.tv);
            ImageView iv_new = (ImageView)view.findViewById(R.id.iv_gif);
            view.findViewById(R.id.frameLayout).setBackgroundResource(R.mipmap.bg_game_hall_custom_noselect);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dp2px(this.fragment.context, 36), DisplayUtil.dp2px(this.fragment.context, 36));
            // 5 is Gravity.RIGHT, which pins the icon to the right edge of the frame.
            params.gravity = 5;
            iv_new.setLayoutParams(params);
            // -1 is 0xFFFFFFFF, opaque white.
            tv.setTextColor(-1);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tv = (TextView)tabView.findViewById(R.id.tv);
            ImageView iv_new = (ImageView)tabView.findViewById(R.id.iv_gif);
            tabView.findViewById(R.id.frameLayout).setBackgroundResource(R.mipmap.bg_game_hall_custom_select);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dp2px(this.fragment.context, 48), DisplayUtil.dp2px(this.fragment.context, 48));
            params.gravity = 5;
            iv_new.setLayoutParams(params);
            // An ARGB value with full alpha, an opaque yellow.
            tv.setTextColor(Color.parseColor("#fffbe931"));
            // The value of tab.getPosition() indexes fragments, so tab order must match the order of the
            // fragments list.
            Fragment fragment = this.fragment.fragments.get(tab.getPosition());
            if (fragment != null && fragment instanceof GameListFragment) {
                GameListFragment listFragment = (GameListFragment)fragment;
                // A null list does not trigger a load; only a non-null empty one does, so tabs
                // that already hold games are not fetched again.
                if (listFragment.getGames() != null && listFragment.getGames().size() <= 0) {
                    listFragment.loadGames(listFragment.getTypeId());
                }
            }
        }

    }
}
