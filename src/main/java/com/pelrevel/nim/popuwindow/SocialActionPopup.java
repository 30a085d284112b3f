/*
 * Small popup with two text buttons that opens to the left of an anchor view, centred vertically
 * on it. The constructor inflates the layout, fixes the size and adds two default actions, so
 * index 0 maps to the dig button and index 1 to the comment button. A click dismisses the popup
 * and reports the matching action and index to the listener. show toggles: it opens the popup when
 * hidden and dismisses it when already showing.
 */
package com.pelrevel.nim.popuwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrevel.nim.api.result.entity.ActionItem;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.utils.DensityUtil;

import java.util.ArrayList;

public class SocialActionPopup extends PopupWindow implements View.OnClickListener {


    /**
     * Filled in show with the anchor's on-screen bounds; location is reused as the output array of
     * getLocationOnScreen.
     */
    private Rect rect = new Rect();
    private final int[] location = new int[2];
    private ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    private TextView digButton;

    private TextView commentButton;

    private OnActionClickListener listener;

    public interface OnActionClickListener {
        void onActionClick(ActionItem item, int position);
    }

    public SocialActionPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.social_sns_popupwindow, null);

        digButton = (TextView) view.findViewById(R.id.digBtn);
        commentButton = (TextView) view.findViewById(R.id.commentBtn);

        digButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);

        setContentView(view);
        // Fixed size of 100 by 30 dp, which show uses to compute its offsets.
        setWidth(DensityUtil.dip2px(context,100));
        setHeight(DensityUtil.dip2px(context,30));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.social_pop_anim);

        addDefaultActions();

    }

    private void addDefaultActions() {
        addAction(new ActionItem("赞"));
        addAction(new ActionItem("评论"));
    }


    public void setOnActionClickListener(OnActionClickListener l) {
        listener = l;
    }

    @Override
    public void onClick(View view) {
        // Dismisses before dispatching; the listener must be set, since it is not null-checked.
        dismiss();
        switch (view.getId()) {
            case R.id.digBtn:
                // actions needs at least two entries, including after setActions, or these lookups
                // throw.
                listener.onActionClick(actions.get(0), 0);
                break;
            case R.id.commentBtn:
                listener.onActionClick(actions.get(1), 1);
                break;
            default:
                break;
        }
    }

    public ArrayList<ActionItem> getActions() {
        return actions;
    }

    public void setActions(ArrayList<ActionItem> actions) {
        this.actions = actions;
    }

    public void show(View anchor) {

        anchor.getLocationOnScreen(location);

        rect.set(location[0], location[1], location[0] + anchor.getWidth(),
                location[1] + anchor.getHeight());
        // Only the dig button's label is refreshed from actions; the comment label keeps whatever
        // the layout gives it.
        digButton.setText(actions.get(0).mTitle);

        if (!isShowing()) {
            // x places the popup's right edge at the anchor's left edge; y centres it on the
            // anchor. For example, a 90 px popup over a 60 px anchor at top 400 gives y = 400 -
            // (90 - 60) / 2 = 385.
            showAtLocation(anchor, Gravity.NO_GRAVITY,
                    location[0] - getWidth(), location[1]
                            - (getHeight() - anchor.getHeight()) / 2);
        } else {
            dismiss();
        }

    }

    /**
     * Null is ignored. New items land after the two defaults at index 2 or later, where neither
     * button reaches them.
     */
    public void addAction(ActionItem action) {
        if (action != null) {
            actions.add(action);
        }
    }

}
