// Stand-in for the IM UIKit (com.netease.nim.uikit): a grid of a session's pictures and videos, with month headers.
package com.netease.nim.uikit.business.session.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.jdwl2.R;

import java.io.File;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public enum ResType {
        PICTURE, VIDEO
    }

    public interface OnMediaClickListener {
        void onMediaClick(MediaItem item, int position);
    }

    /** A picture or video of a message, or (isTime) the header of its month. */
    public static class MediaItem {
        private final IMMessage message;
        private final boolean isTime;
        private long time;

        public MediaItem(IMMessage message, boolean isTime) {
            this.message = message;
            this.isTime = isTime;
            this.time = message.getTime();
        }

        public IMMessage getMessage() {
            return message;
        }

        public boolean isTime() {
            return isTime;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public ResType getResType() {
            return message.getMsgType() == MsgTypeEnum.video ? ResType.VIDEO : ResType.PICTURE;
        }

        /** The file of the picture or video, or null for a message without one. */
        public File getPath() {
            return message.getAttachment() instanceof FileAttachment
                    ? new File(((FileAttachment) message.getAttachment()).getPathForSave()) : null;
        }
    }

    private static final int TYPE_TIME = 0;
    private static final int TYPE_MEDIA = 1;

    private final Context context;
    private final List<MediaItem> items;
    private OnMediaClickListener listener;

    public MediaAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isTime() ? TYPE_TIME : TYPE_MEDIA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_TIME) {
            TextView header = new TextView(context);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            header.setPadding(padding, padding, padding, padding);
            header.setTextColor(Color.DKGRAY);
            header.setGravity(Gravity.START);
            view = header;
        } else {
            ImageView thumb = new ImageView(context);
            int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
            thumb.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = thumb;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MediaItem item = items.get(position);
        if (item.isTime()) {
            ((TextView) holder.itemView).setText(TimeUtil.getDateTimeString(item.getTime(), "yyyy年M月"));
            holder.itemView.setOnClickListener(null);
            return;
        }
        File file = item.getPath();
        Glide.with(context).load(file).apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default))
                .into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMediaClick(item, holder.getAdapterPosition());
                }
            }
        });
    }
}
