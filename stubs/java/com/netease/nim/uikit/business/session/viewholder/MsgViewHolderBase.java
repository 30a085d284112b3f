// Stand-in for the IM UIKit (com.netease.nim.uikit): a message row: its frame (time, avatars, name, status, bubble) around content a subclass inflates and binds.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.jdwl2.R;

/** A row shows the time above it when five minutes or more passed since the row before. */
public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {
    private static final long TIME_GAP = 5 * 60 * 1000;
    private static final int SELECTED_COLOR = 0x3300A0E9;

    /** The whole row. */
    protected View view;
    protected Context context;
    protected IMMessage message;

    private boolean inflated;
    private TextView timeView;
    private HeadImageView leftAvatar;
    private HeadImageView rightAvatar;
    private TextView nameView;
    private TextView statusView;
    private LinearLayout bubbleRow;
    private FrameLayout contentView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected abstract int getContentResId();

    /** Finds the content's views (in view). */
    protected abstract void inflateContentView();

    /** Shows message in the content's views. */
    protected abstract void bindContentView();

    /** The bubble of a received message (0: none). */
    protected int leftBackground() {
        return R.drawable.nim_message_left_bg;
    }

    /** The bubble of a sent message (0: none). */
    protected int rightBackground() {
        return R.drawable.nim_message_right_bg;
    }

    /** A row in the middle, with no avatars and no bubble (a tip). */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** The content was tapped. */
    protected void onItemClick() {
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.itemView;
        context = view.getContext();
        message = data;
        if (!inflated) {
            inflateFrame();
            inflated = true;
        }
        bindFrame(position);
        bindContentView();
    }

    private void inflateFrame() {
        timeView = view.findViewById(R.id.nim_message_item_time);
        leftAvatar = view.findViewById(R.id.nim_message_item_portrait_left);
        rightAvatar = view.findViewById(R.id.nim_message_item_portrait_right);
        nameView = view.findViewById(R.id.nim_message_item_nickname);
        statusView = view.findViewById(R.id.nim_message_item_status);
        bubbleRow = view.findViewById(R.id.nim_message_item_bubble_row);
        contentView = view.findViewById(R.id.nim_message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), contentView, true);
        inflateContentView();
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgAdapter msgAdapter = (MsgAdapter) adapter;
                if (msgAdapter.isSelectMode()) {
                    msgAdapter.toggleSelected(message);
                } else {
                    onItemClick();
                }
            }
        });
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MsgAdapter msgAdapter = (MsgAdapter) adapter;
                if (msgAdapter.isSelectMode() || msgAdapter.getMsgLongClickListener() == null
                        || !msgAdapter.getContainer().proxy.isLongClickEnabled()) {
                    return false;
                }
                msgAdapter.getMsgLongClickListener().onMessageLongClick(v, message);
                return true;
            }
        });
    }

    private void bindFrame(int position) {
        IMMessage previous = position > 0 ? (IMMessage) adapter.getItem(position - 1) : null;
        if (previous == null || message.getTime() - previous.getTime() >= TIME_GAP) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
        } else {
            timeView.setVisibility(View.GONE);
        }

        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        leftAvatar.setVisibility(!middle && received ? View.VISIBLE : View.INVISIBLE);
        rightAvatar.setVisibility(!middle && !received ? View.VISIBLE : View.INVISIBLE);
        if (!middle) {
            (received ? leftAvatar : rightAvatar).loadBuddyAvatar(message.getFromAccount());
        }

        boolean showName = !middle && received && message.getSessionType() == SessionTypeEnum.Team;
        nameView.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) {
            nameView.setText(TeamHelper.getTeamMemberName(message.getSessionId(), message.getFromAccount()));
        }

        // This stub marks a failed or sending message with the text "!" or "…". The UIKit row
        // shows an alert icon or a progress bar instead.
        if (!middle && !received && message.getStatus() == MsgStatusEnum.fail) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("!");
        } else if (!middle && !received && message.getStatus() == MsgStatusEnum.sending) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("…");
        } else {
            statusView.setVisibility(View.GONE);
        }

        bubbleRow.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        int background = middle ? 0 : received ? leftBackground() : rightBackground();
        if (background != 0) {
            contentView.setBackgroundResource(background);
        } else {
            contentView.setBackground(null);
        }

        MsgAdapter msgAdapter = (MsgAdapter) adapter;
        view.setBackgroundColor(msgAdapter.isSelectMode() && msgAdapter.isSelected(message)
                ? SELECTED_COLOR : Color.TRANSPARENT);
    }
}
