package com.pelrevel.nim.module.mine.ui;

import com.pelrevel.nim.dialog.OpTipPopup;

/**
 * The long-press menu of a favorite: forward it, or ask before deleting it.
 */
class FavoritePopupListener implements OpTipPopup.OpTipClickListener {
    final FavoriteLongClickListener listener;
    final int position;

    FavoritePopupListener(FavoriteLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onForward() {
        listener.fragment.forwardItem(position);
    }

    @Override
    public void onDelete() {
        listener.fragment.showDeleteDialog(position);
    }
}
