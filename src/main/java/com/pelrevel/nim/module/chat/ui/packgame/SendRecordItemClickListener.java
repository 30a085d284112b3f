/*
 * Expands or collapses one row of the send-record list. The tapped position is stored on the
 * fragment first. If the row's ll_content view is GONE, the presenter is asked to load the detail
 * of the record at that position. Otherwise the bean is marked not visible and the adapter is
 * refreshed. Nothing else happens while the fragment's records list is null.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;
import com.pelrevel.nim.jdwl2.R;

class SendRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    
    final TeamRedPackSendRecordDetailFragment fragment;
    
    SendRecordItemClickListener( TeamRedPackSendRecordDetailFragment fragment ) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
        fragment.itemPosition = position;
        if ( fragment.records != null ) {
            // The branch follows the row view's current visibility, not the bean's own flag.
            if (view.findViewById(R.id.ll_content).getVisibility() == View.GONE) {
                fragment.presenter.loadRecordDetail(fragment.records.get(position).getId());
            } else {
                TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean bean = fragment.records.get(position);
                if (bean != null) {
                    bean.setVisible(false);
                }
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
