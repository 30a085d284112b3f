/*
 * Handles taps on rows of a red-summary detail list. If the tapped row's ll_content view is
 * hidden, the fragment's presenter loads that row's detail by id. If it is showing, the row's bean
 * is marked not visible and the adapter is refreshed.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.GameRedSummaryEntity;
import com.pelrevel.nim.mvp.mine.presenter.GameRedSummaryPresenter;
import com.pelrevel.nim.jdwl2.R;

class GameRedSummaryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	final GameRedSummaryDetailFragment fragment;

	GameRedSummaryItemClickListener(GameRedSummaryDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The index is stored before the null check, so the fragment keeps it even when resultList
		// is null.
		fragment.position = position;
//		判断数据是否为null
		if (fragment.resultList != null) {
			View searchView = view.findViewById(R.id.ll_content);
			if (searchView.getVisibility() == View.GONE) {
				GameRedSummaryPresenter presenter = fragment.presenter;
				presenter.loadDetail(fragment.resultList.get(position).getId());
			} else {
				GameRedSummaryEntity.ResultListBean resultListBean = fragment.resultList.get(position);
				if (resultListBean != null) {
					resultListBean.setVisible(false);
				}
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
