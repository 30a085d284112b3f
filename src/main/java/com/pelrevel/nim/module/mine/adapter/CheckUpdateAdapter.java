/*
 * Binds each update record to a row showing a title built from its version, the update time and
 * the change log.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.CheckUpdateInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * Describe: 检查更新Adapter
 */

public class CheckUpdateAdapter extends BaseQuickAdapter<CheckUpdateInfo, BaseViewHolder> {

    public CheckUpdateAdapter(@Nullable List<CheckUpdateInfo> itemList) {
        super(R.layout.item_check_update_info, itemList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckUpdateInfo item) {
        // The title is "v", then the version, then a fixed suffix; for example, version "2.1"
        // gives "v2.1更新说明".
        helper.setText(R.id.tv_title, "v"+ item.getVersion() + "更新说明");
        helper.setText(R.id.tv_time, item.getUpdateTime());
        helper.setText(R.id.tv_log, item.getUpdateLog());
    }
}
