/*
 * Lists plain strings as item_game_popu rows, setting each row's title and hiding the divider on
 * the last row only.
 */
package com.pelrevel.nim.popuwindow;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class GamePopuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public GamePopuAdapter(@Nullable List<String> data) {
    super(R.layout.item_game_popu, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, String item) {

    helper.setText(R.id.tv_title, item);

    // Compares the row's position to the last index; with two items, row 1 hides its divider and
    // row 0 keeps it.
    if(helper.getLayoutPosition()==getItemCount()-1){
      helper.setGone(R.id.line,false);
    }else{
      helper.setGone(R.id.line,true);
    }

  }
}
