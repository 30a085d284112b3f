/*
 * Binds announcement detail entries, one string per row: strings that look like a web URL become
 * an image, and everything else becomes text. textMode, fixed at construction, chooses between
 * rich text through EmojiParser (mode 1) and plain text. Taps on the image view go to an optional
 * OnPositionClickListener with the row's position.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.utils.image.UrlImageGetter;
import com.pelrevel.library.utils.EmojiParser;

import java.util.List;

/**
 * 公告
 */

public class AnnouncementDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    OnPositionClickListener listener;
    private int textMode;
    /**
     * Reference to the list given to the constructor.
     */
    List<String> dataList;

    public AnnouncementDetailAdapter(@Nullable List<String> data, int textMode) {
        super(R.layout.item_announcement_detail, data);
        this.textMode = textMode;
        this.dataList = data;
    }

    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {

        TextView textView = helper.getView(R.id.tv_content);
        // Hidden up front; each branch then sets the visibility of both views explicitly.
        textView.setVisibility(View.GONE);

        // A string counts as an image if either Android's WEB_URL pattern or URLUtil.isValidUrl
        // accepts it.
        if(Patterns.WEB_URL.matcher(item).matches() || URLUtil.isValidUrl(item)) {
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.iv_img, true);
            Glide.with(mContext).load(item).apply(new RequestOptions().fitCenter().error(R.mipmap.ic_default_image)).into((ImageView) helper.getView(R.id.iv_img));
            // The URL is also set as text on the content view, which stays hidden.
            textView = helper.getView(R.id.tv_content);
            UrlImageGetter urlImageGetter = new UrlImageGetter(textView, mContext);
            helper.setText(R.id.tv_content, EmojiParser.parse(item, 0, urlImageGetter, null));

        }else{
            helper.setGone(R.id.iv_img, false);
            helper.setGone(R.id.tv_content, true);
            textView = helper.getView(R.id.tv_content);
            if(textMode == 1) {
                UrlImageGetter urlImageGetter = new UrlImageGetter(textView, mContext);
                helper.setText(R.id.tv_content, EmojiParser.parse(item, 0, urlImageGetter, null));
            }else {
                helper.setText(R.id.tv_content, item);
            }
        }
        // Set on every bind, replacing the previous listener. The position is read at click time,
        // so it follows any moves since binding, and nothing happens when no listener is set.
        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPositionClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnPositionClickListener{
        void onPositionClick(int position);
    }

}
