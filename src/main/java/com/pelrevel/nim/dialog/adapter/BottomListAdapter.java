/*
 * Binds each string of the list, unchanged, to the tv_text view of an item_dialog_bottom_list row.
 */
package com.pelrevel.nim.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * The text rows of BottomListDialog.
 */
public class BottomListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BottomListAdapter(List<String> data) {
        super(R.layout.item_dialog_bottom_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, item);
    }
}
