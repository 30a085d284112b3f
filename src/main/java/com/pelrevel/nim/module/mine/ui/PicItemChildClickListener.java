/*
 * Handles taps on the delete and picture child views of items in FeedBackFragment's picture grid.
 * It edits fragment.picItems directly, then notifies fragment.picAdapter. After a deletion it
 * makes sure one ADD placeholder is in the list and shows the tip only when that placeholder is
 * the only item. Tapping the ADD item opens the fragment's picture chooser.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.AddPicAdapter;

class PicItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final FeedBackFragment fragment;

    PicItemChildClickListener(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child views with any other id are ignored.
        switch (view.getId()) {
            case R.id.iv_del: {
                // position indexes fragment.picItems, the list the adapter shows, so removing it
                // here removes that item from the grid.
                fragment.picItems.remove(position);

                // put the "add" placeholder back if the list no longer has one
                boolean noAddItem = true;
                for (AddPicAdapter.PicItem picItem : fragment.picItems) {
                    if (picItem.getType() == AddPicAdapter.PicType.ADD) {
                        noAddItem = false;
                        break;
                    }
                }

                // For example, deleting from [pic, pic, ADD] leaves [pic, ADD], so nothing is
                // added. Deleting from a list with no ADD, such as [pic, pic, pic], leaves [pic,
                // pic], and ADD is appended at the end.
                if (noAddItem) {
                    AddPicAdapter.PicItem item = new AddPicAdapter.PicItem();
                    item.setType(AddPicAdapter.PicType.ADD);
                    fragment.picItems.add(item);
                }

                fragment.picAdapter.notifyDataSetChanged();
                // After the step above an ADD item always exists, so a size of 1 means no pictures
                // remain and the tip is shown.
                if (fragment.picItems.size() == 1) {
                    fragment.mTvTip.setVisibility(View.VISIBLE);
                } else {
                    fragment.mTvTip.setVisibility(View.GONE);
                }

                break;
            }
            case R.id.iv_pic: {
                // Only the ADD placeholder opens the chooser; tapping a real picture does nothing.
                if (fragment.picItems.get(position).getType() == AddPicAdapter.PicType.ADD) {
                    fragment.choosePic();
                }
                break;
            }
        }
    }
}
