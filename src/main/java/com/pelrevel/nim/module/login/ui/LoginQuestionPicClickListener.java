/*
 * Handles child-view taps in a picture grid whose data lives in the owning fragment. A tap on an
 * iv_pic view either starts the fragment's image picker or opens the detail screen for the tapped
 * path. A tap on iv_del removes the entry, puts an add tile back if none is left, refreshes the
 * adapter and shows or hides the tip text. The listener holds no data of its own: it reads and
 * changes the fragment's list, selectedPaths, adapter and tv_tip directly, so every change goes
 * straight into the fragment's state.
 */
package com.pelrevel.nim.module.login.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.ui.ChoosePicDetailFragment;
import com.pelrevel.nim.module.login.adapter.LoginQuestionAddPicAdapter;

/**
 * Handles taps on the picture grid of LoginQuestionFragment. list and selectedPaths are
 * indexed by the same position, so picture entries must stay in step with the paths, with the ADD
 * tile after them.
 */
class LoginQuestionPicClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Owning fragment, whose lists, adapter and tip view this listener edits in place.
     */
    final LoginQuestionFragment fragment;

    LoginQuestionPicClickListener(LoginQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_pic: {
                // The add tile and real pictures share the iv_pic id, so the item type, not the
                // view, decides the action.
                if (fragment.list.get(position).getType() == LoginQuestionAddPicAdapter.PicType.ADD) {
                    /*打开相册*/
                    fragment.openImagePicker();
                } else {
                    /*打开图片详情*/
                    fragment.startFragment(ChoosePicDetailFragment.newInstance(fragment.selectedPaths, position));
                }

                break;
            }
            case R.id.iv_del: {

                // Both removals use the same index, so the two lists must stay aligned; removing
                // from only one would leave later positions pointing at the wrong path.
                fragment.list.remove(position);
                fragment.selectedPaths.remove(position);

                // re-append the "add" item if none is left
                boolean flag = true;
                // Scans for an existing add tile so that at most one is ever appended by this
                // handler.
                for (LoginQuestionAddPicAdapter.PicItem picItem : fragment.list) {
                    if (picItem.getType() == LoginQuestionAddPicAdapter.PicType.ADD) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    LoginQuestionAddPicAdapter.PicItem picItem = new LoginQuestionAddPicAdapter.PicItem();
                    picItem.setType(LoginQuestionAddPicAdapter.PicType.ADD);
                    // The tile is appended at the end, which keeps pictures first and the add tile
                    // last.
                    fragment.list.add(picItem);
                }
                fragment.adapter.notifyDataSetChanged();
                // After the re-append an add tile is always present, so a size of 1 means no
                // pictures remain. For example, [p0, ADD] with p0 deleted becomes [ADD], and the
                // tip is shown.
                if (fragment.list.size() == 1) {
                    fragment.tv_tip.setVisibility(View.VISIBLE);
                } else {
                    fragment.tv_tip.setVisibility(View.GONE);
                }

                break;
            }

        }

    }
}
