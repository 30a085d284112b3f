// Stand-in for the IM UIKit (com.netease.nim.uikit): an image or video message: its picture (a video's first frame); a tap goes to the chat's message click listener.
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.pelrevel.nim.jdwl2.R;

public class MsgViewHolderPicture extends MsgViewHolderBase {
    private ImageView thumbView;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        thumbView = view.findViewById(R.id.nim_message_item_thumb);
    }

    @Override
    protected void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        Glide.with(context).load(attachment == null ? null : attachment.getPathForSave())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.nim_avatar_default))
                .into(thumbView);
    }

    @Override
    protected void onItemClick() {
        // In this stub a tap only calls the adapter's message click listener, while the IM UIKit's
        // picture holder opens its own picture viewer.
        if (((MsgAdapter) adapter).getMsgClickListener() != null) {
            ((MsgAdapter) adapter).getMsgClickListener().onMessageClick(message);
        }
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
