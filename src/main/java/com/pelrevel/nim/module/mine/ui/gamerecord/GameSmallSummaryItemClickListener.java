/*
 * Toggles the expanded state of a small-summary row: the current visibility of its ll_content view
 * decides whether its bean is marked visible or hidden, and the adapter then rebinds rows from the
 * beans.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.GameXSummaryEntity;
import com.pelrevel.nim.jdwl2.R;

class GameSmallSummaryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	final GameSmallSummaryDetailFragment fragment;

	GameSmallSummaryItemClickListener(GameSmallSummaryDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
//		判断数据是否为null
		if (fragment.resultList != null) {
			View searchView = view.findViewById(R.id.ll_content);
			GameXSummaryEntity.ResultListBean resultListBean = fragment.resultList.get(position);
			if (searchView.getVisibility() == View.GONE) {
				if (resultListBean != null) {
					resultListBean.setVisible(true);
				}
			} else {
				if (resultListBean != null) {
					resultListBean.setVisible(false);
				}
			}
			// The refresh runs in both branches, even when the bean is null, so rows always redraw
			// from their beans' flags.
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
