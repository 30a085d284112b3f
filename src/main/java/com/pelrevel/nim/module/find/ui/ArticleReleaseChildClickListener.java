/*
 * Handles the delete and image taps inside each tile of ArticleReleaseFragment's picture grid. It
 * keeps the picItems and selectedPaths lists in step and makes sure an ADD tile exists after a
 * deletion.
 */
package com.pelrevel.nim.module.find.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.FriendAddPicAdapter;

import java.util.Iterator;

class ArticleReleaseChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final ArticleReleaseFragment fragment;

    ArticleReleaseChildClickListener(ArticleReleaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        boolean full;
        switch(view.getId()) {
            case R.id.iv_del:
                // Position indexes both lists, so photo tiles must sit at the same indices as
                // their paths; removing from only one list would shift every later tile off its
                // path.
                this.fragment.picItems.remove(position);
                this.fragment.selectedPaths.remove(position);
                full = true;
                // The scan looks for an ADD tile; finding none means the grid was full, e.g.
                // [P,P,P] minus one gives [P,P], so an ADD tile is appended at the end.
                Iterator iterator = this.fragment.picItems.iterator();

                while(iterator.hasNext()) {
                    FriendAddPicAdapter.Item item = (FriendAddPicAdapter.Item)iterator.next();
                    if (item.getType() == FriendAddPicAdapter.ItemType.ADD) {
                        full = false;
                        break;
                    }
                }

                if (full) {
                    FriendAddPicAdapter.Item item = new FriendAddPicAdapter.Item();
                    item.setType(FriendAddPicAdapter.ItemType.ADD);
                    this.fragment.picItems.add(item);
                }

                this.fragment.picAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_pic:
                if (this.fragment.picItems.get(position).getType() == FriendAddPicAdapter.ItemType.ADD) {
                    this.fragment.pickImages();
                } else {
                    this.fragment.start(ChoosePicDetailFragment.newInstance(this.fragment.selectedPaths, position));
                }
        }

    }
}
