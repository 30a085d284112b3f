/*
 * Shows a title and a scrollable block of text, with one button that closes the dialog. The caller
 * fills both through setTitleAndContent once the views exist.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;

public class GameAddOrderDialog extends BaseDialog {
    TextView contentView;
    TextView sureView;
    TextView titleView;

    public GameAddOrderDialog(Context context,int themeResId) {
        super(context,themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_game_add_order;
    }

    @Override
    public void initView(View contentView) {
        this.contentView = contentView.findViewById(R.id.tv_content);
        this.titleView = contentView.findViewById(R.id.tv_title);
        sureView = contentView.findViewById(R.id.tv_sure);
        // A scrolling movement method plus a cap of 60% of the display height keeps long text
        // inside the dialog. On a 2000 px display the text area stops at 1200 px and scrolls
        // beyond that.
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.contentView.setMaxHeight((int) (ScreenUtil.getDisplayHeight() * 0.6));
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameAddOrderDialog.this.dismiss();
            }
        });
    }

    /**
     * Takes the content first and the title second.
     */
    public void setTitleAndContent(String c,String t){
        titleView.setText(t);
        contentView.setText(c);
    }
}
