/*
 * Handles long presses on favorite list items by showing an OpTipPopup anchored on the item, but
 * only when the fragment's type is 2. FavoritePopupListener receives this listener together with
 * the pressed position.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.dialog.OpTipPopup;
import com.pelrevel.nim.jdwl2.R;

class FavoriteLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    final FavoriteListFragment fragment;

    FavoriteLongClickListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
        if (fragment.type == 2) {
            OpTipPopup popup = new OpTipPopup(fragment.activity);
            popup.setListener(new FavoritePopupListener(this, position));
            int height = (int) fragment.getResources().getDimension(R.dimen.common_item_height);
            // view.getY() is the item's offset inside the list. An item lower than one item height
            // gets the TOP arrow and is shown with 1; otherwise it gets the BOTTOM arrow with 2.
            if (view.getY() > height) {
                popup.setArrowPosition(OpTipPopup.ArrowPosition.TOP);
                popup.showOnAnchor(view, 1, 0);
            } else {
                popup.setArrowPosition(OpTipPopup.ArrowPosition.BOTTOM);
                popup.showOnAnchor(view, 2, 0);
            }
        }
        // Reports the press as handled for every type, even when no popup is shown.
        return true;
    }
}
