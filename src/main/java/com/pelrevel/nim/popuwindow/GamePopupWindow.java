/*
 * Popup menu with two fixed entries rendered by GamePopuAdapter; tapping an entry forwards its
 * position to the listener from setOnMenuItemClickListener. The constructor builds the content,
 * sizes the window to wrap it, and makes it focusable and dismissible by an outside touch.
 */
package com.pelrevel.nim.popuwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.BasePopupWindow;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class GamePopupWindow extends BasePopupWindow {

    private RecyclerView list;
    private Context context;

    OnGameMenuItemListener listener;
    private BaseMvpFragment owner;

    public GamePopupWindow(Context context, BaseMvpFragment owner) {
        // Must be assigned before createContentView, whose layout manager uses this.context.
        this.context = context;
        this.owner = owner;

        setContentView(createContentView(context));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Gives the window a non-null background to go with outside-touch dismissal, which some
        // platform versions need for outside touches to close it.
        setBackgroundDrawable(new BitmapDrawable());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Style 0 turns window animations off on these versions.
            setAnimationStyle(0);
        }

    }

    public void setOnMenuItemClickListener(OnGameMenuItemListener listener) {
        this.listener = listener;
    }

    private View createContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_game_more, null);
        list = (RecyclerView) contentView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this.context));

        // Order sets the positions the listener receives: 0 for the first entry, 1 for the second.
        List<String> open = new ArrayList<>();
        open.add("投注记录");
        open.add("开奖记录");

        BaseQuickAdapter<String, BaseViewHolder> adapter = new GamePopuAdapter(open);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // No null check: setOnMenuItemClickListener must be called before the user can tap
                // an entry.
                listener.onItemClick(position);

            }
        });

        list.setAdapter(adapter);

        return contentView;
    }

    public interface OnGameMenuItemListener {

        void onItemClick(int position);

    }
}
