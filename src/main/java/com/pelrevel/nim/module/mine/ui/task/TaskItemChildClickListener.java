/*
 * Handles taps inside the picture list of TaskDetailFragment. The delete icon removes that picture
 * and its path, adds the ADD item back if it is gone, and shows the tip when no pictures remain.
 * Tapping an image opens the picker for the ADD item, or a preview of the picked paths at that
 * position for a picture.
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.ui.ChoosePicDetailFragment;
import com.pelrevel.nim.module.mine.adapter.TaskAddPicAdapter;

class TaskItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final TaskDetailFragment fragment;

   TaskItemChildClickListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int vId = view.getId();
        if (vId == R.id.iv_del) {
            // Both lists are cut at the same position, relying on picItems and selectedPaths
            // holding pictures in the same pick order.
            fragment.picItems.remove(position);
            fragment.selectedPaths.remove(position);
            // The ADD item is missing only when the list was full; example: three pictures, delete
            // one, leaving two pictures and a new ADD item at the end.
            boolean needAdd = true;
            for (TaskAddPicAdapter.PicItem item : fragment.picItems) {
                if (item.getType() == TaskAddPicAdapter.PicType.ADD) {
                    needAdd = false;
                    break;
                }
            }
            if (needAdd) {
                TaskAddPicAdapter.PicItem def = new TaskAddPicAdapter.PicItem();
                def.setType(TaskAddPicAdapter.PicType.ADD);
                fragment.picItems.add(def);
            }
            fragment.picAdapter.notifyDataSetChanged();

            // A size of 1 means only the ADD item is left, so the tip shows again.
            if (fragment.picItems.size() == 1) {
                fragment.mTvTip.setVisibility(View.VISIBLE);
            } else {
                fragment.mTvTip.setVisibility(View.GONE);
            }
        } else if (vId == R.id.iv_pic) {
            TaskAddPicAdapter.PicItem item = fragment.picItems.get(position);
            if (item.getType() == TaskAddPicAdapter.PicType.ADD) {
                fragment.openPicker();
            } else {
                // Pictures come before the ADD item, so position is also a valid index into
                // selectedPaths for the preview.
                fragment.start(ChoosePicDetailFragment.newInstance(fragment.selectedPaths, position));
            }
        }
    }
}
