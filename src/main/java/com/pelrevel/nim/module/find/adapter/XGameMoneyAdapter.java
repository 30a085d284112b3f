/*
 * Binds one selectable amount tile: the money text, an icon loaded from the entry's URL with a
 * default image while loading and on error, and a selected or unselected background. A check icon
 * appears only for selected entries.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.XGameMoneyEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * @Description: 选择金额的Adapter
 */
public class XGameMoneyAdapter extends BaseQuickAdapter<XGameMoneyEntity, BaseViewHolder> {
    public XGameMoneyAdapter(@Nullable List<XGameMoneyEntity> data) {
        super(R.layout.layout_enterrainment_money_select_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XGameMoneyEntity item) {
        helper.setText(R.id.tv_money, item.getMoney());
        com.bumptech.glide.Glide.with(mContext)
                .load(item.getPicUrl())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.ic_default_image)
                        .error(R.mipmap.ic_default_image))
                .into(((ImageView) helper.getView(R.id.img_icon)));

        // Both branches set the background and the check icon, so a recycled tile shows only the
        // current entry's state.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.selected_bg_view, R.drawable.shape_x_game_select_bg);
            helper.setVisible(R.id.img_icon_selected, true);
        } else {
            helper.setBackgroundRes(R.id.selected_bg_view, R.drawable.shape_x_game_unselect_bg);
            helper.setVisible(R.id.img_icon_selected, false);
        }
    }

}
