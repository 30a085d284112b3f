/*
 * Handles a tap on a red-pack record row. It stores the tapped position on the fragment. When the
 * row's content area is hidden, it asks the presenter to load that record's detail. When the
 * content area is shown, it collapses the row by clearing the bean's visible flag and redrawing
 * the list.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.chat.presenter.packgame.TeamRedPackRecordDetailPresenter;

class TeamRedPackRecordClickListener implements BaseQuickAdapter.OnItemClickListener {

    final TeamRedPackGetRecordDetailFragment fragment;

    TeamRedPackRecordClickListener(TeamRedPackGetRecordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The index is stored before the null check, so it is updated even when the fragment has
        // no records list.
        fragment.currentIndex = position;
        if (fragment.records != null) {
            // The visibility of ll_content picks the action: GONE loads the detail, while any
            // other state hides the row's content again.
            if (view.findViewById(R.id.ll_content).getVisibility() == View.GONE) {
                ((TeamRedPackRecordDetailPresenter) fragment.presenter).loadRecordDetail(fragment.records.get(position).getId());
            } else {
                TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean bean = fragment.records.get(position);
                if (bean != null) {
                    bean.setVisible(false);
                }
                // The whole list is refreshed, not just the tapped row, so every row rebinds from
                // its bean's visible flag.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

}
