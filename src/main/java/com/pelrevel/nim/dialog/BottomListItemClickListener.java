package com.pelrevel.nim.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A row of the bottom list: closes the list, then hands the chosen row to the listener given to
 * show().
 */
class BottomListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BottomListDialog dialog;

    BottomListItemClickListener(BottomListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dialog.dismiss();
        if (dialog.itemClickListener != null) {
            dialog.itemClickListener.onItemClick(adapter, view, position);
        }
    }
}
