/*
 * Restyles the game hall fragment's toolbar as its app bar scrolls. When the app bar is fully
 * expanded the toolbar background is transparent, and when it is fully collapsed it uses the red
 * bar drawable at full opacity. In any other state it fades that drawable in by scroll progress.
 * Every branch sets the title text to the same value.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;

import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.find.view.AppBarStateChangeListener;

class GameHallAppBarListener extends AppBarStateChangeListener {

    final GameHallListNewFragment gameHallFragment;
    final int scrollRange;
    final int collapsedHeight;

    GameHallAppBarListener(GameHallListNewFragment gameHallFragment, int scrollRange, int collapsedHeight) {
        this.gameHallFragment = gameHallFragment;
        this.scrollRange = scrollRange;
        this.collapsedHeight = collapsedHeight;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state, int verticalOffset) {
        if (state == AppBarStateChangeListener.State.EXPANDED) {
            gameHallFragment.rl_toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            gameHallFragment.tv_title.setText("游戏大厅");
        } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
            gameHallFragment.tv_title.setText("游戏大厅");
            gameHallFragment.rl_toolbar.setBackgroundResource(R.drawable.shape_red_package_bar);
            gameHallFragment.rl_toolbar.getBackground().setAlpha(255);
        } else {
            // Progress is the absolute offset divided by the distance between the two heights. For
            // example, scrollRange 600, collapsedHeight 200 and offset -100 give 0.25, so the
            // alpha is 255*0.25 = 63.75, which truncates to 63.
            float percentage = (float) Math.abs(verticalOffset) / (scrollRange - collapsedHeight);
            gameHallFragment.tv_title.setText("游戏大厅");
            gameHallFragment.rl_toolbar.setBackgroundResource(R.drawable.shape_red_package_bar);
            gameHallFragment.rl_toolbar.getBackground().setAlpha((int) (255 * percentage));
        }
    }
}
