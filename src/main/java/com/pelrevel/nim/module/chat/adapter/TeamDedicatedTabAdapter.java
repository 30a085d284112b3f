/*
 * Shows team tab entries with a name, a remark line, a jump-URL line and a picture. Three text
 * buttons per row forward the row's current position to a TabListener.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.api.result.entity.TeamTabInfoEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * 群白板tabadapter
 */
public class TeamDedicatedTabAdapter extends BaseQuickAdapter<TeamTabInfoEntity, BaseViewHolder> {

    TabListener listener;

    public TeamDedicatedTabAdapter(@Nullable List<TeamTabInfoEntity> data) {
        super(R.layout.item_tem_tab_url, data);
    }

    public void setListener(TabListener listener) {
        this.listener = listener;

    }

    @Override
    protected void convert(BaseViewHolder helper, TeamTabInfoEntity item) {
        helper.setText(R.id.tv_tab_name,item.getTabName() );
        // A null remark is replaced with the no-remark text. An empty string is not null, so it
        // shows the "备注:" prefix alone.
        helper.setText(R.id.tv_tab_desc,"备注:"+(item.getTabDec()==null?"该页签暂无备注信息":item.getTabDec()) );
        // The URL is concatenated after its label with no null check. A null URL would display as
        // "null".
        helper.setText(R.id.tv_tab_url,"跳转地址："+item.getTabUrl() );


        RoundedImageView imageView = helper.getView(R.id.riv_pic);
        // The tab picture falls back to the default portrait while loading or on failure.
        com.bumptech.glide.Glide.with(mContext).load(item.getTabPic())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(imageView);

        // All three actions report the holder's current position, not the bound item. The listener
        // must look the item up itself, and nothing happens without a listener. Its onOpenUrl
        // copies the url, onDeleteUrl opens it and onCopyUrl deletes the tab.
        helper.getView(R.id.tv_copy_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onOpenUrl(helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.tv_open_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onDeleteUrl(helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.tv_del_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onCopyUrl(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Each method receives an adapter position taken when the tap happens.
     */
    public interface TabListener {
        void onCopyUrl(int position);
         void onOpenUrl(int position);
        void onDeleteUrl(int position);
    }
}
