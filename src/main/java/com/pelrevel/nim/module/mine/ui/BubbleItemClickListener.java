package com.pelrevel.nim.module.mine.ui;

import com.pelrevel.nim.module.mine.adapter.MsgAirBubblesAdapter;

/**
 * A bubble style was tapped: the confirm dialog with its preview opens.
 */
class BubbleItemClickListener implements MsgAirBubblesAdapter.BubbleItemClickListener {
    final MsgAirBubblesFragment fragment;

    BubbleItemClickListener(MsgAirBubblesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (position >= 0 && position < fragment.bubbleInfos.size()) {
            fragment.showBubbleDialog(fragment.bubbleInfos.get(position));
        }
    }
}
