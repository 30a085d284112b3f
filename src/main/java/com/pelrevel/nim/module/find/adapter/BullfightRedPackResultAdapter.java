/*
 * Lists who received a red packet in a game round. Each row shows the receiver's avatar, name,
 * time and amount, plus a banker badge and a result cell. The adapter-wide state flag, set through
 * setState, decides whether the banker's result is hidden behind a "?" on a gray background.
 * setState rebinds every row so the change shows at once.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.GameGetRedPackEntity;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BullfightRedPackResultAdapter extends BaseQuickAdapter<GameGetRedPackEntity.ReceivListBean, BaseViewHolder> {

    /**
     * Display mode shared by all rows. When it is 1, the banker row's result is masked. Any other
     * value shows results normally. It starts at 0.
     */
    private int state;

    public BullfightRedPackResultAdapter(@Nullable List<GameGetRedPackEntity.ReceivListBean> data) {
        super(R.layout.item_nn_game_detail_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameGetRedPackEntity.ReceivListBean item) {
        TextView tvBanker = (TextView) helper.getView(R.id.tv_banker);
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        // The banker badge is shown only when getBanker() is exactly 1.
        if (item.getBanker() == 1) {
            tvBanker.setVisibility(View.VISIBLE);
        } else {
            tvBanker.setVisibility(View.GONE);
        }
        // Masking applies only to the banker row and only in state 1. Every other row falls
        // through to the normal result display.
        if (item.getBanker() == 1 && state == 1) {
            tvContent.setText("?");
            tvContent.setBackgroundResource(R.mipmap.bg_nn_gray);
        } else {
            if (item.getNNnum() != null) {
                // A value of "10" is shown as empty text on the normal background. A null value
                // is shown as empty text with no background, as in a freshly inflated row.
                tvContent.setText(item.getNNnum().equals("10") ? "" : item.getNNnum());
                tvContent.setBackgroundResource(R.mipmap.nn_bg);
            } else {
                tvContent.setText("");
                // Resource id 0 clears any background left on this recycled view by an earlier
                // row.
                tvContent.setBackgroundResource(0);
            }
        }

        Glide.with(mContext)
                .load(item != null ? item.getUserPic() : "")
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into((ImageView) helper.getView(R.id.iv_avatar));

        // Time, name and amount are set as given, with no formatting here.
        helper.setText(R.id.tv_time, item.getReceiveTime());
        helper.setText(R.id.tv_name, item.getRecUserName());
        helper.setText(R.id.tv_msg, item.getRecMoney());
    }

    /**
     * Changes the masking mode and redraws all visible rows through notifyDataSetChanged.
     */
    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }
}
