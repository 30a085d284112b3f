/*
 * Small wrap-content popup with forward and delete actions and two arrow views, one of which is
 * shown at a time. createView inflates the layout, attaches listener objects built with this popup
 * to both actions and keeps references to the two arrows. setListener stores the
 * OpTipClickListener. setArrowPosition chooses which arrow is visible.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrevel.library.widget.BasePopupWindow;
import com.pelrevel.nim.jdwl2.R;

/**
 * 操作信息提示，目前只有转发和删除
 */

public class OpTipPopup extends BasePopupWindow {
    /**
     * Passed to setArrowPosition; note that TOP makes the bottom arrow visible, not the top one.
     */
    public enum ArrowPosition {TOP, BOTTOM}

    public interface OpTipClickListener {
        void onForward();

        void onDelete();
    }

    OpTipClickListener listener;
    private Context context;
    private View topArrow;
    private View bottomArrow;

    public OpTipPopup(Context context) {
        this.context = context;
        View contentView = createView(context);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the background drawable below, focusable and outside-touchable let a touch
        // outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());//响应点击事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setAnimationStyle(0);
        }
    }

    private View createView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_optip, null);
        contentView.findViewById(R.id.tv_forward).setOnClickListener(new OpTipForwardClickListener(this));
        contentView.findViewById(R.id.tv_del).setOnClickListener(new OpTipDeleteClickListener(this));
        topArrow = contentView.findViewById(R.id.iv_top);
        bottomArrow = contentView.findViewById(R.id.iv_bottom);
        return contentView;
    }

    public void setListener(OpTipClickListener listener) {
        this.listener = listener;
    }

    public void setArrowPosition(ArrowPosition arrowPosition) {
        // TOP hides the top arrow and shows the bottom one. BOTTOM, and also null, fall to the
        // else branch and show the top arrow instead.
        if (arrowPosition == ArrowPosition.TOP) {
            topArrow.setVisibility(View.GONE);
            bottomArrow.setVisibility(View.VISIBLE);
        } else {
            topArrow.setVisibility(View.VISIBLE);
            bottomArrow.setVisibility(View.GONE);
        }
    }


}
