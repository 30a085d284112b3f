/*
 * Shows a red-packet message received in a chat: the sender's portrait and name, and text that
 * depends on the attachment type. bind stores the hosting fragment, the message and the listener.
 * The open icon requests the packet whose id RedPackRequestSubscriber.packetId finds in the
 * message, and that subscriber also receives this dialog. The detail link is handled by
 * RedPackDetailClickListener, which receives this dialog as well.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.RedPackGunControlAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackMineClearanceAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackNNAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackSolitaireAttachment;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.pelrevel.nim.util.RedPackData;

import java.util.concurrent.TimeUnit;

public class RedPackOpenDialog extends BaseDialog {

    private RoundedImageView avatarView;
    private TextView nameView;
    TextView tipView;
    TextView contentView;
    TextView pointView;
    ImageView openView;
    TextView detailView;
    long startTime;

    com.pelrevel.library.base.BaseFragment session;
    RedPackClickListener listener;
    /**
     * Nothing in this class assigns it, and the body tap reports to the listener only when it is
     * non-null.
     */
    RedPackData redPack;
    IMMessage message;
    /**
     * While true, openRedPacket sends nothing; this class only reads it.
     */
    boolean requesting = false;

    public RedPackOpenDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_redpacket_game;
    }

    @Override
    public void initView(View contentView) {
        // The background and the close icon only dismiss; neither calls the listener.
        contentView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping the body passes the message and, once the packet is opened, redPack.getPoint()
        // to the listener as its type argument, then closes the dialog.
        contentView.findViewById(R.id.layout_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && redPack != null) {
                    listener.onRedPackClick(message, redPack.getPoint());
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.iv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the packet that the bound message carries; a message without one sends
                // nothing.
                String rpId = RedPackRequestSubscriber.packetId(message);
                if (rpId != null) {
                    openRedPacket(rpId);
                }
            }
        });
        // The detail handler receives this dialog instance.
        contentView.findViewById(R.id.tv_detail).setOnClickListener(new RedPackDetailClickListener(this));

        avatarView = contentView.findViewById(R.id.iv_portrait);
        nameView = contentView.findViewById(R.id.tv_name);
        tipView = contentView.findViewById(R.id.tv_tip);
        this.contentView = contentView.findViewById(R.id.tv_text);
        pointView = contentView.findViewById(R.id.tv_text_point);
        openView = contentView.findViewById(R.id.iv_open);
        detailView = contentView.findViewById(R.id.tv_detail);
    }

    /**
     * Must run after initView and before any tap, because the open and body handlers use the
     * message stored here. Views that no attachment branch matches keep what the layout or an
     * earlier bind left.
     */
    public void bind(com.pelrevel.library.base.BaseFragment session, IMMessage message, RedPackClickListener listener) {
        this.session = session;
        this.message = message;
        this.listener = listener;
        // Sender info comes from the provider. If there is none, avatar stays empty and the
        // default portrait is set as both placeholder and error image.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        String avatar = "";
        if (userInfo != null) {
            avatar = userInfo.getAvatar(); //获取用户头像地址
        }
        com.bumptech.glide.Glide.with(context).load(avatar).apply(new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_default_portrait)
                .error(R.mipmap.ic_default_portrait)
        ).into(avatarView);

        // The name comes from TeamHelper, using the message's session id and the sender's account.
        nameView.setText(TeamHelper.getTeamMemberName(message.getSessionId(),message.getFromAccount()));
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment != null) {
            // Mine-clearance and gun-control attachments show the same tip, their content and the
            // ray number with its label. NN and solitaire attachments show a fixed greeting and
            // hide the point line. Any other type, or no attachment, leaves these views unchanged.
            if (msgAttachment instanceof RedPackMineClearanceAttachment) {
                RedPackMineClearanceAttachment attachment = (RedPackMineClearanceAttachment) msgAttachment;
                String point = attachment.getRayNum();
                String content = attachment.getRpContent();
                tipView.setText("发了一个福利红包");
                contentView.setText(content);
                pointView.setText("雷点:"+point);
                pointView.setVisibility(View.VISIBLE);
            }else if (msgAttachment instanceof RedPackGunControlAttachment) {
                RedPackGunControlAttachment attachment = (RedPackGunControlAttachment) msgAttachment;
                String point = attachment.getRayNum();
                String content = attachment.getRpContent();
                tipView.setText("发了一个福利红包");
                contentView.setText(content);
                pointView.setText("雷点:"+point);
                pointView.setVisibility(View.VISIBLE);
            }else if (msgAttachment instanceof RedPackNNAttachment) {
                tipView.setText("");
                contentView.setText("恭喜发财，大吉大利");
                pointView.setVisibility(View.GONE);
            }else if (msgAttachment instanceof RedPackSolitaireAttachment) {
                tipView.setText("");
                contentView.setText("恭喜发财，大吉大利");
                pointView.setVisibility(View.GONE);
            }
        }
    }

    private void openRedPacket(String id) {
        // Skips the call while a request is flagged as in flight.
        if (requesting) {
            return;
        }

        // throttleFirst passes only the first emission in each 2-second window, and errors go to
        // RetryWithDelay(2, 1000) to decide whether to resubscribe. The work runs on IO, and
        // results arrive on the main thread.
        RetrofitClient.getService().openRedPacket(id)
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(2, 1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RedPackRequestSubscriber(this));
    }

    public interface RedPackClickListener {
        void onRedPackClick(IMMessage message, int type);
    }
}
