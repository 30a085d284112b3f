/*
 * Binds one system or verification message row. refresh casts the item to SystemMessage and fills
 * avatar, name, content and time. It then picks one of three operation states and reattaches the
 * delete and swipe-status listeners. setListener is called separately and must run after inflate,
 * because it uses the buttons. It stores the VerifyOperationListener and wires agree, reject and
 * row taps to listener objects that receive this holder. showSending swaps the buttons for a
 * pending text.
 */
package com.pelrevel.nim.contact.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.pelrevel.nim.team.SystemMessageHelper;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.swipemenu.SwipeMenuLayout;

public class VerifyMessageHolder extends TViewHolder {
    private HeadImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private View operatorLayout;
    private Button agreeButton;
    private Button rejectButton;
    private TextView resultView;
    SwipeMenuLayout swipeLayout;
    Button deleteButton;
    private RelativeLayout rootLayout;

    /**
     * message is replaced on every refresh. listener stays null until setListener receives a
     * non-null value.
     */
    SystemMessage message;
    VerifyOperationListener listener;

    @Override
    protected int getResId() {
        return R.layout.item_verify_list;
    }

    @Override
    protected void inflate() {
        avatarView = (HeadImageView) view.findViewById(R.id.iv_head_image);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        operatorLayout = view.findViewById(R.id.operator_layout);
        agreeButton = (Button) view.findViewById(R.id.agree);
        rejectButton = (Button) view.findViewById(R.id.reject);
        resultView = (TextView) view.findViewById(R.id.operator_result);

        swipeLayout = (SwipeMenuLayout) view.findViewById(R.id.layout);
        deleteButton = (Button) view.findViewById(R.id.btn_del);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
    }

    @Override
    protected void refresh(Object item) {
        message = (SystemMessage) item;

        deleteButton.setOnClickListener(new VerifyDeleteListener(this));

        avatarView.loadBuddyAvatar(message.getFromAccount());
        // The second argument is passed to getUserDisplayNameEx as the alternative display text
        // for this account.
        nameView.setText(UserInfoHelper.getUserDisplayNameEx(message.getFromAccount(), "我"));
        contentView.setText(SystemMessageHelper.getContent(message));

        timeView.setText(TimeUtil.getTimeShowString(message.getTime(), false));

        // There are three cases. With no operation needed, the whole operator area is hidden.
        // Status init shows the agree and reject buttons and hides the result. Any other status,
        // such as an already handled request, hides the buttons and shows the text from
        // getOperationResult.
        if (!SystemMessageHelper.needsOperation(message)) {
            operatorLayout.setVisibility(View.GONE);
        } else if (message.getStatus() == SystemMessageStatus.init) {
            resultView.setVisibility(View.GONE);
            operatorLayout.setVisibility(View.VISIBLE);
            agreeButton.setVisibility(View.VISIBLE);
            rejectButton.setVisibility(View.VISIBLE);
        } else {
            operatorLayout.setVisibility(View.VISIBLE);
            agreeButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            resultView.setText(SystemMessageHelper.getOperationResult(message));
        }

        Resources res = context.getResources();
        // getDimension returns pixels as a float, so the swipe listener gets the menu width
        // already converted for this screen density.
        float swipWidth = res.getDimension(R.dimen.swip_item_width_normal);
        swipeLayout.setOnSwipeStatus(new SwipeStatusListener(this, swipWidth));
    }

    public void bindMessage(SystemMessage message) {
        // A null message is ignored, and the row keeps whatever it showed before.
        if (message != null) {
            refresh(message);
        }
    }

    public void setListener(VerifyOperationListener listener) {
        // A null listener leaves any earlier listener and click handlers in place.
        if (listener == null) {
            return;
        }

        this.listener = listener;
        agreeButton.setOnClickListener(new AgreeClickListener(this));
        rejectButton.setOnClickListener(new RejectClickListener(this));

        rootLayout.setOnClickListener(new TopBarBackClickListener(this));
    }

    /**
     * Only the buttons and the result text change here. operatorLayout keeps its visibility, so
     * the pending text shows only on rows where refresh made the operator area visible.
     */
    final void showSending() {
        agreeButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        resultView.setText("发送中…");
    }

    /**
     * Each callback receives the SystemMessage the row was bound to.
     */
    public interface VerifyOperationListener {
        void onAgree(SystemMessage message);

        void onReject(SystemMessage message);

        void onDelete(SystemMessage message);

        void onDetail(SystemMessage message);
    }

}
