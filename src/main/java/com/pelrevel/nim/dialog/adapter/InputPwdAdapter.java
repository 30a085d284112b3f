package com.pelrevel.nim.dialog.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * The six cells of the pay password: a filled cell shows a dot, never the digit.
 */
public class InputPwdAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InputPwdAdapter(List<String> data) {
        super(R.layout.item_dialog_input_pwd, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_pwd, TextUtils.isEmpty(item) ? "" : "●");
    }
}
