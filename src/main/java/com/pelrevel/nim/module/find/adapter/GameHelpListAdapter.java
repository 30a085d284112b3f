/*
 * Binds numbered help entries. Each row shows its title, its body text, and a one-based index
 * taken from the row's adapter position.
 */
package com.pelrevel.nim.module.find.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.GameHelpListEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class GameHelpListAdapter extends BaseQuickAdapter<GameHelpListEntity, BaseViewHolder> {

    public GameHelpListAdapter(@Nullable List<GameHelpListEntity> data) {
        super(R.layout.item_game_help_list, data);
    }

    /**
     * The index text is built by concatenation, so the lint warning about it is suppressed.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GameHelpListEntity item) {
        View itemTitle = helper.getView(R.id.item_title);
        TextView helpTitleTv = (TextView) helper.getView(R.id.help_title_tv);
        TextView helpIndexTv = (TextView) helper.getView(R.id.help_index_tv);
        helper.setText(R.id.help_title_tv,item.getTitle());
        helper.setText(R.id.item_content,item.getBody());
        // The addition happens before the string concatenation, so position 0 shows "1" and
        // position 4 shows "5". The number follows the row's current adapter position, not any
        // field of the entry.
        helpIndexTv.setText(helper.getAdapterPosition()+1 + "" );
    }
}
