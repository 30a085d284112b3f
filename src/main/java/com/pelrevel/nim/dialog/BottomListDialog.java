/*
 * Bottom sheet that shows an optional title above a vertical list of strings, plus a cancel
 * control. initView builds the list and its adapter once, over a single backing list. show then
 * fills that list, refreshes the adapter and stores the caller's item-click listener. Cancel and
 * item clicks go to listener objects built with this dialog. show must run after initView, since
 * the views are null until then.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.library.widget.dialog.BaseBottomDialog;
import com.pelrevel.nim.dialog.adapter.BottomListAdapter;
import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends BaseBottomDialog {
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Package-private, so other classes in this package can read the listener stored by show.
     */
    BaseQuickAdapter.OnItemClickListener itemClickListener;
    /**
     * The adapter was built over this list instance, so show changes it in place and
     * notifyDataSetChanged then picks up the new rows.
     */
    private List<String> items;
    private BottomListAdapter adapter;

    public BottomListDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        titleView = contentView.findViewById(R.id.tv_title);
        contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new BottomListCancelClickListener(this));
        recyclerView = contentView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        items = new ArrayList<>();
        adapter = new BottomListAdapter(items);
        adapter.setOnItemClickListener(new BottomListItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_list;
    }

    public void show(String title, List<String> items, BaseQuickAdapter.OnItemClickListener listener) {
        // A null or empty title hides the header row entirely rather than leaving it blank.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (items != null) {
            // Adds to the list without clearing it first, so calling show twice with [A, B] leaves
            // four rows.
            this.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
        this.itemClickListener = listener;
    }
}
