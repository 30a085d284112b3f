/*
 * Presents a received red-packet message: the sender's avatar and name, a line saying it was sent,
 * the packet's text, an open button and a detail link. bind must run before any tap does something
 * useful, because it stores the message and callback and fills the views from the sender and the
 * RedPacketAttachment. Tapping open calls openRedPacket, which sends the packet id to the server
 * on an IO thread. The result comes back on the main thread to an OpenRedPacketObserver that holds
 * this dialog. Tapping the background dismisses.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.util.RedPackData;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RedPacketOpenDialog extends BaseDialog {
    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView typeView;
    TextView contentView;
    ImageView openView;
    TextView detailView;

    com.pelrevel.library.base.BaseFragment sessionInfo;
    IMMessage message;
    RedPacketCallback callback;
    long pendingTime;
    RedPackData packetInfo;
    /**
     * openRedPacket returns early while this is true.
     */
    boolean isOpening = false;

    public interface RedPacketCallback {
        void onResult(IMMessage message,int code);
    }

    public RedPacketOpenDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_redpacket;
    }

    @Override
    public void initView(View contentView) {
        contentView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.layout_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks so they don't reach the background
            }
        });

        contentView.findViewById(R.id.iv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRedPacket();
            }
        });
        // While no message is bound, the detail link shows an error toast instead of closing.
        contentView.findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message == null){
                    Toast.makeText(mContext,"信息有误，请稍后再试",Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
            }
        });

        avatarView = contentView.findViewById(R.id.iv_portrait);
        nameView = contentView.findViewById(R.id.tv_name);
        typeView = contentView.findViewById(R.id.tv_tip);
        this.contentView = contentView.findViewById(R.id.tv_text);
        openView = contentView.findViewById(R.id.iv_open);
        detailView = contentView.findViewById(R.id.tv_detail);
    }

    /**
     * Stores the session, message and callback, then fills the views. The avatar falls back to the
     * default portrait when the sender has no user record.
     */
    public void bind(com.pelrevel.library.base.BaseFragment sessionInfo, IMMessage message, final RedPacketCallback cb) {
        this.sessionInfo = sessionInfo;
        this.message = message;
        callback = cb;
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        Glide.with(mContext).load(user != null ? user.getAvatar() : "").apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(avatarView);
        // In P2P the name is, in order: a non-empty contact alias if the sender is a friend, else
        // the user's name, else the raw account id. For example, a non-friend with no user record
        // shows their account id. In team sessions TeamHelper supplies the member name for that
        // team and account.
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            typeView.setText("给你发了一个红包");
            if (NIMClient.getService(FriendService.class).isMyFriend(message.getFromAccount())) {
                String alias = NimUIKit.getContactProvider().getAlias(message.getFromAccount());
                if (!TextUtils.isEmpty(alias)) {
                    nameView.setText(alias);
                } else {
                    nameView.setText(user != null ? user.getName() : message.getFromAccount());
                }
            } else {
                nameView.setText(user != null ? user.getName() : message.getFromAccount());
            }
        } else {
            typeView.setText("发来了一个红包");
            nameView.setText(TeamHelper.getTeamMemberName(message.getSessionId(), message.getFromAccount()));
        }
        // The text is set only for RedPacketAttachment messages; any other attachment leaves the
        // layout's text in place.
        if (message.getAttachment() instanceof RedPacketAttachment) {
            contentView.setText(((RedPacketAttachment) message.getAttachment()).getRpContent());
        }
    }

    /**
     * Returns when no message is bound or while isOpening is set. It casts the attachment to
     * RedPacketAttachment to read the packet id, so it expects a red-packet message.
     */
    final void openRedPacket() {
        if (message == null) {
            return;
        }
        if (isOpening) {
            return;
        }
        // throttleFirst drops emissions that arrive within 2 seconds of the first one. retryWhen
        // hands the decision to resubscribe after an error to RetryWithDelay, built with 2 and
        // 1000. The request runs on the IO scheduler, and the observer runs on the main thread,
        // where it can touch views.
        RetrofitClient.getService().openRedPacket(((RedPacketAttachment) message.getAttachment()).getRpId())
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(2, 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpenRedPacketObserver(this));
    }

}
