/*
 * Handles taps on child views of the announcement picture grid by editing
 * AddAnnouncementFragment's picItems list in place and refreshing its picAdapter, so the
 * fragment's list is the data both sides share. Deleting a picture keeps an ADD tile in the list
 * and switches the tip text on or off. Tapping the ADD tile opens the image picker.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.AddPicAdapter;

class AddAnnouncementPicClickListener implements BaseQuickAdapter.OnItemChildClickListener{

    final AddAnnouncementFragment fragment;

    AddAnnouncementPicClickListener(AddAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_del) {
            // position indexes straight into picItems, so it must match the adapter's item
            // position; an out-of-range position throws.
            fragment.picItems.remove(position);
            // re-append the ADD placeholder when no item of that type is left
            boolean isAddMenu = true;
            for (AddPicAdapter.PicItem item : fragment.picItems) {
                if (item.getType() == AddPicAdapter.PicType.ADD) {
                    isAddMenu = false;
                    break;
                }
            }
            if (isAddMenu) {
                AddPicAdapter.PicItem picItem = new AddPicAdapter.PicItem();
                picItem.setType(AddPicAdapter.PicType.ADD);
                fragment.picItems.add(picItem);
            }
            // Refreshes the whole grid once, after both the removal and any append, so the index
            // shift from remove(position) is picked up too.
            fragment.picAdapter.notifyDataSetChanged();

            // After the steps above an ADD tile is always present, so a size of 1 means no
            // pictures are left. For example, [photo, ADD] minus the photo leaves [ADD], and the
            // tip shows.
            if (fragment.picItems.size() == 1) {
                fragment.mTvTip.setVisibility(View.VISIBLE);
            } else {
                fragment.mTvTip.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_pic) {
            // Taps on real photo tiles fall through and do nothing; only the ADD tile starts
            // picking.
            if (fragment.picItems.get(position).getType() == AddPicAdapter.PicType.ADD) {
                fragment.openImagePicker();
            }
        }
    }
}
