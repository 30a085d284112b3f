/*
 * Bottom sheet with a title, two selection rows and a cancel row. initView gives each row a
 * listener object built with this dialog. setSelectListeners stores two caller callbacks in
 * package-visible fields.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseBottomDialog;
import com.pelrevel.nim.jdwl2.R;

public class BottomPictureDialog extends BaseBottomDialog {
    private TextView titleView;
    View.OnClickListener selectOneListener;
    View.OnClickListener selectTwoListener;
    public BottomPictureDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        contentView.findViewById(R.id.tv_dialog_select1).setOnClickListener(new TopBarBackClickListener(this));
        contentView.findViewById(R.id.tv_dialog_select2).setOnClickListener(new TaskLinkClickListener(this));
        contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new BottomPictureCancelClickListener(this));
        titleView=contentView.findViewById(R.id.tv_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_picture;
    }


    /**
     * titleView is found in initView, so this must be called after initView has run.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only stores the callbacks in package-visible fields; this method attaches neither of them to
     * a view.
     */
    public void setSelectListeners(View.OnClickListener listener1, View.OnClickListener listener2){
        this.selectOneListener=listener1;
        this.selectTwoListener= listener2;
    }
}
