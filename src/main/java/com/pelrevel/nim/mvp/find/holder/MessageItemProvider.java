package com.pelrevel.nim.mvp.find.holder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

/**
 * The row filler registered for every view type of the game rooms' chats. The chat adapters fill their rows
 * themselves (their convert), so it adds nothing of its own.
 */
public class MessageItemProvider extends RecyclerViewHolder<BaseMultiItemQuickAdapter, BaseViewHolder, Object> {

    public MessageItemProvider(BaseMultiItemQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position, boolean isScrolling) {
    }
}
