// Stand-in for the IM UIKit (com.netease.nim.uikit): the adapter of a message list: each message through its view holder; listeners and selection.
package com.netease.nim.uikit.business.session.module.list;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nim.uikit.business.session.module.MsgLongClickListener;
import com.netease.nim.uikit.business.session.module.MsgReeditClickListener;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
    private Container container;
    private MsgClickListener msgClickListener;
    private MsgLongClickListener msgLongClickListener;
    private MsgReeditClickListener msgReeditListener;
    private boolean selectMode;
    private final Set<String> selected = new LinkedHashSet<>();

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    @Override
    protected int getViewType(IMMessage message) {
        int viewType = MsgViewHolderFactory.getViewType(message);
        if (!hasItemType(viewType)) {
            addItemType(viewType, R.layout.nim_message_item, MsgViewHolderFactory.getViewHolder(viewType));
        }
        return viewType;
    }

    @Override
    protected String getItemKey(IMMessage message) {
        return message.getUuid();
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public MsgClickListener getMsgClickListener() {
        return msgClickListener;
    }

    public void setMsgClickListener(MsgClickListener listener) {
        this.msgClickListener = listener;
    }

    public MsgLongClickListener getMsgLongClickListener() {
        return msgLongClickListener;
    }

    public void setMsgLongClickListener(MsgLongClickListener listener) {
        this.msgLongClickListener = listener;
    }

    public MsgReeditClickListener getMsgReeditListener() {
        return msgReeditListener;
    }

    public void setMsgReeditListener(MsgReeditClickListener listener) {
        this.msgReeditListener = listener;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /** Selection mode with first (null: nothing) selected, or (false) back to normal rows. */
    public void setSelectMode(boolean selectMode, IMMessage first) {
        this.selectMode = selectMode;
        selected.clear();
        if (selectMode && first != null) {
            selected.add(first.getUuid());
        }
        notifyDataSetChanged();
    }

    public boolean isSelected(IMMessage message) {
        return selected.contains(message.getUuid());
    }

    public void toggleSelected(IMMessage message) {
        if (!selected.remove(message.getUuid())) {
            selected.add(message.getUuid());
        }
        notifyItemChanged(mData.indexOf(message));
    }

    public List<IMMessage> getSelectedMessages() {
        List<IMMessage> messages = new ArrayList<>();
        for (IMMessage message : mData) {
            if (selected.contains(message.getUuid())) {
                messages.add(message);
            }
        }
        return messages;
    }
}
