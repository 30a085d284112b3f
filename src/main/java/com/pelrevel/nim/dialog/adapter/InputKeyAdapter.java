package com.pelrevel.nim.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * The twelve keys of the pay-password keypad: digits, a blank key and "del" (shown as 删除).
 */
public class InputKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InputKeyAdapter(List<String> data) {
        super(R.layout.item_dialog_input_key, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_key, "del".equals(item) ? "删除" : item);
    }
}
