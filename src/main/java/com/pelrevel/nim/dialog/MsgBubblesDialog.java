/*
 * Shows one bubble choice, an icon and a title from MsgAirBubblesInfo, with cancel and confirm
 * buttons. bind stores the item and fills the views initView looked up. Confirm passes the item's
 * url value as text to the optional listener, and both buttons close the dialog.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.MsgAirBubblesInfo;
import com.pelrevel.nim.jdwl2.R;

public class MsgBubblesDialog extends BaseDialog {

    public interface BubbleChooseListener {
        void onChoose(String url);
    }
    
    /**
     * Optional; set through setListener.
     */
    BubbleChooseListener listener;
    TextView titleView,cancelView,sureView;
    ImageView iconView;

    public MsgBubblesDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    public void setListener(BubbleChooseListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(View contentView) {
        LinearLayout content = (LinearLayout) contentView.findViewById(R.id.ll_msg);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        titleView=contentView.findViewById(R.id.tv_msg_title);
        cancelView=contentView.findViewById(R.id.tv_msg_cancle);
        sureView=contentView.findViewById(R.id.tv_msg_sure);
        iconView=contentView.findViewById(R.id.iv_msg_choose);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reads info, so bind must come before this tap. The listener gets getUrl as
                    // decimal text, and the dialog closes even without a listener.
                    listener.onChoose(String.valueOf(info.getUrl()));
                }
                dismiss();
            }
        });
    }
    protected void initContent(LinearLayout ll_content) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_msg_bubbles;
    }

    MsgAirBubblesInfo info;
    public void bind(MsgAirBubblesInfo item) {
        info = item;
        // Here getUrl supplies a drawable resource id, not a web address.
        iconView.setImageResource(item.getUrl());
        titleView.setText(item.getTitle());
    }



}
