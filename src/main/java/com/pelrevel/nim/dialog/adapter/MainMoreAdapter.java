package com.pelrevel.nim.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * The rows of the "+" menu on the chat and contact titles.
 */
public class MainMoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MainMoreAdapter(List<String> data) {
        super(R.layout.item_dialog_main_more, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
