/*
 * Bottom sheet for entering a six-digit payment password on an on-screen keypad. initView builds a
 * six-column grid over pwdList, whose six slots start empty, and a three-column keypad. Key taps
 * go to a listener object built with this dialog, and addDigit and deleteLast edit pwdList in
 * place. When the sixth slot is filled, the dialog dismisses itself and passes the joined digits
 * to the PwdInputListener set by show.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.dialog.BaseBottomDialog;
import com.pelrevel.nim.dialog.adapter.InputKeyAdapter;
import com.pelrevel.nim.dialog.adapter.InputPwdAdapter;
import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付密码输入键盘
 */

public class PayPwdInputDialog extends BaseBottomDialog {
    private RecyclerView pwdGrid;
    private RecyclerView keyGrid;
    private InputPwdAdapter pwdAdapter;
    /**
     * Always holds six entries. An empty string marks an unfilled slot, and the password is the
     * entries joined in order.
     */
    private List<String> pwdList;
    private PwdInputListener listener;
    private TextView amountView;
    private TextView tipView;
    List<String> keyList;

    public interface PwdInputListener {
        void onInputFinished(String pwd);
    }



    public PayPwdInputDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        contentView.findViewById(R.id.iv_clsoe).setOnClickListener(new PayPwdCloseClickListener(this));
        amountView = contentView.findViewById(R.id.tv_amount);
        tipView = contentView.findViewById(R.id.tv_tip);
        pwdGrid = contentView.findViewById(R.id.grid_pwd);
        pwdGrid.setLayoutManager(new GridLayoutManager(context, 6));
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(context).color(ContextCompat.getColor(context, R.color.ddd))
                .size((int) context.getResources().getDimension(R.dimen.divider_size)).hideLastDivider()
                .build().addTo(pwdGrid);
        pwdList = new ArrayList<>();
        // Six empty placeholders, so the grid shows six boxes from the start.
        for (int i = 0; i < 6; i++) {
            pwdList.add("");
        }
        pwdAdapter = new InputPwdAdapter(pwdList);
        pwdGrid.setAdapter(pwdAdapter);

        keyGrid = contentView.findViewById(R.id.grid_key);

        keyGrid.setLayoutManager(new GridLayoutManager(context, 3));
        keyList = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            keyList.add(i + "");
        }
        // Twelve keys fill four rows of three: 1 to 9, then a blank key, 0 and del on the bottom
        // row.
        keyList.add("");
        keyList.add("0");
        keyList.add("del");
        BaseQuickAdapter<String, BaseViewHolder> keyAdapter = new InputKeyAdapter(keyList);
        keyGrid.setAdapter(keyAdapter);
        keyAdapter.setOnItemClickListener(new PayPwdKeyClickListener(this));
    }

    @Override
    public void initDialog() {
        super.initDialog();
        // Neither the back key nor a touch outside the dialog can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Fills the leftmost empty slot. Example: with "1" and "2" entered, digit 3 goes to index 2,
     * so position is 2 rather than 5 and input is not finished. If every slot is already filled,
     * position stays 0 and the digit is dropped.
     */
    void addDigit(String digit) {
        int position = 0;
        for (int i = 0; i < pwdList.size(); i++) {
            if (TextUtils.isEmpty(pwdList.get(i))) {
                pwdList.set(i, digit);
                pwdAdapter.notifyDataSetChanged();
                position = i;
                break;
            }
        }
        // Only true when position is 5, that is, when the sixth digit has just been placed.
        if (position == pwdList.size() - 1) {
            //最后一位，输入完成了
            StringBuffer sb = new StringBuffer();
            for (String s : pwdList) {
                sb.append(s);
            }
            // The dialog is dismissed before the listener is called with the joined string.
            dismiss();
            if (listener != null) {
                listener.onInputFinished(sb.toString());
            }
        }
    }

    final void deleteLast(){
        // Scans from the right and clears the last filled slot; if every slot is empty it does
        // nothing.
        for(int i=pwdList.size()-1;i>=0;i--){
            if(!TextUtils.isEmpty(pwdList.get(i))){
                pwdList.set(i,"");
                pwdAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_paypwd_input;
    }


    /**
     * Needs initView to have run first. Fills the tip and amount texts and replaces any earlier
     * listener.
     */
    public void show(String tip, String money, PwdInputListener listener) {
        tipView.setText(tip);
        amountView.setText(money);
        this.listener = listener;
    }
}
