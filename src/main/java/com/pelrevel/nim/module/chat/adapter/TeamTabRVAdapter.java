/*
 * Lays out team tabs side by side, each sized to an equal share of the screen width. The tab at
 * selectedPosition gets a visible underline view and green text. A tap on a tab sets the
 * selection, redraws all tabs and then notifies tabListener. specialUpdate defers a full redraw to
 * a later pass of the message loop.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamTabInfoEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class TeamTabRVAdapter extends BaseQuickAdapter<TeamTabInfoEntity, BaseViewHolder> {
    TabSelectListener tabListener;
    /**
     * A value of -1 matches no row, so no tab is highlighted until one is chosen.
     */
    int selectedPosition = -1;
    /**
     * Holds the list passed to the constructor and is used only for its size when computing
     * widths.
     */
    List<TeamTabInfoEntity> tabs;

    public TeamTabRVAdapter(@Nullable List<TeamTabInfoEntity> data) {
        super(R.layout.item_team_tab_chat, data);
        this.tabs = data;
    }

    /**
     * Handler() uses the calling thread's looper, so the redraw runs after the current message
     * finishes rather than during it.
     */
    final void specialUpdate() {
        new Handler().post(() -> {
            notifyDataSetChanged();
        });
    }

    public void setSelectPosition(int selectPosition) {
        this.selectedPosition = selectPosition;
        notifyDataSetChanged();
    }

    public interface TabSelectListener {
        void onTabSelected(int position);

    }

    public void setTabListener(TabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamTabInfoEntity item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        View view = helper.getView(R.id.view);
        LinearLayout ll_content = (LinearLayout) helper.getView(R.id.ll_content);
        ViewGroup.LayoutParams params = ll_content.getLayoutParams();
        // Example: a screen 1080 pixels wide with 4 tabs gives each tab and its underline 270
        // pixels. Integer division drops any remainder.
        params.width = com.pelrevel.library.utils.DisplayUtil.getScreenWidth(mContext) / tabs.size(); // 设置宽度
        ll_content.setLayoutParams(params);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = com.pelrevel.library.utils.DisplayUtil.getScreenWidth(mContext) / tabs.size(); // 设置宽度
        view.setLayoutParams(lp);
        helper.setText(R.id.tv_name, item.getTabName());
        // The selection is updated before the listener hears of it. The position is read at tap
        // time, not bind time, and before the refresh, which leaves it unknown until the next layout.
        helper.getView(R.id.ll_content).setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            setSelectPosition(position);
            if (tabListener != null) {
                tabListener.onTabSelected(position);
            }
        });
        // The selected tab shows the underline and the #FF79E161 text colour. Every other tab
        // hides the underline with GONE and uses #222222.
        if (selectedPosition == helper.getAdapterPosition()) {
            view.setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#FF79E161"));
        } else {
            view.setVisibility(View.GONE);
            tv_name.setTextColor(Color.parseColor("#222222"));
        }
    }
}
