/*
 * Handles row clicks in the summary list by reading the fragment's shared state directly. A row
 * whose content area is gone asks the presenter for that record's details, and showDetail later
 * fills them in and expands the row. A row already expanded is collapsed at once.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.GameRedSummaryEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.mine.presenter.GameTeamSummaryPresenter;

class GameTeamSummaryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   final GameTeamSummaryDetailFragment fragment;

   GameTeamSummaryItemClickListener(GameTeamSummaryDetailFragment fragment) {
      this.fragment = fragment;
   }

   // A collapsed item loads its details; an expanded one is collapsed again
   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // Stored before the request so showDetail knows which row the reply belongs to.
      this.fragment.selectedPosition = position;
      if (this.fragment.summaryList != null) {
         View content = view.findViewById(R.id.ll_content);
         // 8 is View.GONE; the view's visibility, not the bean's flag, decides whether to expand
         // or collapse.
         if (content.getVisibility() == 8) {
            GameTeamSummaryPresenter presenter = this.fragment.presenter;
            // The request is keyed by the record's id, and the reply returns through the
            // fragment's showDetail.
            presenter.getSummaryDetail(this.fragment.summaryList.get(position).getId());
         } else {
            GameRedSummaryEntity.ResultListBean bean = this.fragment.summaryList.get(position);
            if (bean != null) {
               bean.setVisible(false);
            }

            this.fragment.adapter.notifyDataSetChanged();
         }
      }

   }
}
