/*
 * Lists WalletType values and marks at most one row as selected by comparing each holder's layout
 * position with selectedPosition. setSelectedPosition stores the new position and rebinds every
 * row, which clears the old highlight.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.WalletType;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class WalletTypeAdapter extends BaseQuickAdapter<WalletType, BaseViewHolder> {

    /**
     * -1 never matches a layout position, so no row is selected until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    public WalletTypeAdapter(@Nullable List<WalletType> data) {
        super(R.layout.item_wallettype, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletType item) {
        helper.setText(R.id.tv_item, item.getValue());
        if (selectedPosition == helper.getLayoutPosition()){
            helper.getView(R.id.tv_item).setSelected(true);
        }else {
            helper.getView(R.id.tv_item).setSelected(false);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously selected row is redrawn
     * unselected. Passing -1 clears the selection.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }
}
