// Stand-in for the IM UIKit (com.netease.nim.uikit): tells a TAdapter which view holder class shows a position.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
