/*
 * Handles taps inside the announcement editor's picture grid by changing the fragment's pics list,
 * picAdapter and mTvTip directly. Deleting an item restores a trailing add slot if none is left,
 * refreshes the adapter and sets the tip visibility. Tapping the add slot's picture asks the
 * fragment to pick images.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.AddPicAdapter;

class EditAnnouncementPicClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  final EditAnnouncementFragment fragment;

  EditAnnouncementPicClickListener(EditAnnouncementFragment fragment) { this.fragment = fragment; }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    int id = view.getId();
    if(id == R.id.iv_del) {
      fragment.pics.remove(position);
      // put the "add" slot back if the removed item was the last one holding it
      boolean needAdd = true;
      for (Object entry : fragment.pics) {
        // The cast assumes every entry in pics is a PicItem.
        if (((AddPicAdapter.PicItem) entry).getType() == AddPicAdapter.PicType.ADD) {
          needAdd = false;
          break;
        }
      }
      if (needAdd) {
        AddPicAdapter.PicItem item = new AddPicAdapter.PicItem();
        item.setType(AddPicAdapter.PicType.ADD);
        fragment.pics.add(item);
      }
      fragment.picAdapter.notifyDataSetChanged();
      // The loop above guarantees an ADD item exists, so size 1 means only that slot is left:
      // deleting the photo from [photo, add] leaves [add] and shows the tip.
      if (fragment.pics.size() == 1) {
        fragment.mTvTip.setVisibility(View.VISIBLE);
      } else {
        fragment.mTvTip.setVisibility(View.GONE);
      }
    } else if(id == R.id.iv_pic) {
      // Taps on a photo's own picture do nothing; only the ADD slot starts picking.
      if (fragment.pics.get(position).getType() == AddPicAdapter.PicType.ADD) {
        fragment.pickImages();
      }
    }
  }
}
