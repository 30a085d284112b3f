/*
 * Handles taps inside the complaint screen's picture grid. A delete tap removes that entry from
 * the fragment's shared picItems list, and a tap on the ADD placeholder opens the photo picker.
 * After a removal it puts back one ADD placeholder if none is left, refreshes picAdapter, and
 * shows the tip only when one entry remains.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.AddPicAdapter;

class ComplaintsItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  final ComplaintsFragment fragment;

  ComplaintsItemClickListener(ComplaintsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      //删除图片
      case R.id.iv_del:
        // position indexes picItems directly, so picAdapter must be backed by this same list.
        fragment.picItems.remove(position);
        // Scanning first means a placeholder is appended only when none exists, so the list never
        // holds two.
        boolean needAdd = true;
        for (AddPicAdapter.PicItem item : fragment.picItems) {
          if (item.getType() == AddPicAdapter.PicType.ADD) {
            needAdd = false;
            break;
          }
        }
        if (needAdd) {
          AddPicAdapter.PicItem addItem = new AddPicAdapter.PicItem();
          addItem.setType(AddPicAdapter.PicType.ADD);
          fragment.picItems.add(addItem);
        }
        fragment.picAdapter.notifyDataSetChanged();
        // A size of one means only the placeholder is left, for example after deleting the last
        // photo, so the tip reappears.
        if (fragment.picItems.size() == 1) {
          fragment.mTvTip.setVisibility(View.VISIBLE);
        } else {
          fragment.mTvTip.setVisibility(View.GONE);
        }
        break;
      //添加图片
      case R.id.iv_pic:
        // Only the placeholder opens the picker; taps on real pictures do nothing here.
        if (fragment.picItems.get(position).getType() == AddPicAdapter.PicType.ADD) {
          fragment.pickPhotos();
        }
        break;
      default:
        break;
    }
  }
}
