/*
 * Displays a red packet from one of two sources, a red-game chat message or a bullfight packet,
 * and sends the request that opens it. Each bind method records the entity, its open listener and
 * redType, then fills in the sender's avatar, name and greeting. Tapping the open icon calls
 * openRedPacket, which builds the server request from redType, roomId and the bound entity's id
 * and hands the result to RedPacketOpenObserver. The bind methods write into views found in
 * onBindView, so they must be called after the view is bound.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.BullfightRedEntity;
import com.pelrevel.nim.api.result.entity.RedGameChatEntity;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.nim.util.RedPackData;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.pelrevel.library.utils.StringUtils;

import java.util.concurrent.TimeUnit;

public class RedPacketDialog extends BaseDialog {

    /**
     * The type value is sent unchanged as the first argument of openRedPacket; it also picks which
     * entity supplies the id.
     */
    public static final int TYPE_RED_GAME = 1; //红包游戏红包
    public static final int TYPE_BULLFIGHT = 2; //斗牛红包

    private TextView nameView;
    private TextView tipView;
    private RoundedImageView avatarView;
    TextView textView;
    TextView pointView;
    ImageView openView;
    TextView detailView;

    /**
     * Only the entity that matches redType is read when opening; the other keeps whatever was
     * bound before.
     */
    RedGameChatEntity redGameEntity; //IM消息对象
    BullfightRedEntity bullfightEntity; //斗牛红包对象
    RedPackData redPacketEntityPlaceholder;

    /**
     * Checked first in openRedPacket; while it is true, taps on the open icon send no request.
     */
    boolean opened = false; //标识红包是否已经打开
    long sendTime;
    int redType;
    private BaseMvpFragment rootLayer;
    /**
     * Fixed at construction and sent with every open request made from this dialog.
     */
    private int roomId;

    OnRedGameOpenListener redGameListener;
    OnBullfightOpenListener bullfightListener;

    public RedPacketDialog(Context context, int roomId) {
        super(context);
        this.roomId = roomId;
    }

    /**
     * Sets up an ordinary red-game packet with a fixed greeting and the point line hidden. A null
     * entity gives an empty name and an empty image model for Glide, which then falls back to its
     * error image, the default portrait.
     */
    public void bindRedGame(BaseMvpFragment rootLayer, RedGameChatEntity redGameEntity, OnRedGameOpenListener redGameListener) {
        this.rootLayer = rootLayer;
        this.redGameEntity = redGameEntity;
        this.redGameListener = redGameListener;
        this.redType = TYPE_RED_GAME;
        com.bumptech.glide.Glide.with(context).
                load(redGameEntity != null ? redGameEntity.getUserPic() : "")
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into(avatarView);

        nameView.setText(redGameEntity != null ? redGameEntity.getUserName() : "");
        tipView.setText("发了一个红包，金额随机");
        textView.setText("恭喜发财，大吉大利");
        pointView.setVisibility(View.GONE);
    }

    @Override
    public void onBindView(View view) {
        // Both the background and the close icon dismiss the dialog.
        view.findViewById(R.id.bg).setOnClickListener(v -> onDismissDialog());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onDismissDialog());
        // The empty listener makes layout_all clickable, so taps on it are consumed there and do
        // not reach a clickable parent.
        view.findViewById(R.id.layout_all).setOnClickListener(v -> {

        });
        view.findViewById(R.id.iv_open).setOnClickListener(v -> {
            // 打开红包
            openRedPacket(redType);
        });
        view.findViewById(R.id.tv_detail).setOnClickListener(v -> {
        });

        // Views are looked up here, and every bind method later writes into them.
        avatarView = view.findViewById(R.id.iv_portrait);
        nameView = view.findViewById(R.id.tv_name);
        tipView = view.findViewById(R.id.tv_tip);
        textView = view.findViewById(R.id.tv_text);
        pointView = view.findViewById(R.id.tv_text_point);
        openView = view.findViewById(R.id.iv_open);
        detailView = view.findViewById(R.id.tv_detail);
    }

    // 红包游戏福利红包
    public void bindRedGameWelfare(BaseMvpFragment rootLayer, RedGameChatEntity redGameEntity, OnRedGameOpenListener redGameListener) {
        this.rootLayer = rootLayer;
        this.redGameEntity = redGameEntity;
        this.redGameListener = redGameListener;
        this.redType = TYPE_RED_GAME;
        com.bumptech.glide.Glide.with(context).
                load(redGameEntity != null ? redGameEntity.getUserPic() : "")
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into(avatarView);

        nameView.setText(redGameEntity != null ? redGameEntity.getUserName() : "");
        tipView.setText("发了一个福利红包");

        String content = redGameEntity != null ? redGameEntity.getContent() : null;
        String[] strings = null;
        // Splitting is only tried when the content contains a dash. Content with no dash, or
        // content that is null or empty, leaves strings null and falls through to the default
        // texts.
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("-")) {
                strings = StringUtils.split(content, "-").toArray(new String[0]);
            }
        }

        // If StringUtils.split turns A-B into [A, B], A becomes the greeting and the point line
        // reads 雷点:B. Fewer than two parts gives the default greeting and a bare 雷点: label.
        if (strings != null && strings.length > 1) {
            textView.setText(strings[0]); // 祝福内容
            pointView.setText("雷点:" + strings[1]);
        } else {
            textView.setText("恭喜发财，大吉大利");
            pointView.setText("雷点:");
        }
        pointView.setVisibility(View.VISIBLE);
    }


    // 斗牛红包
    public void bindBullfight(BaseMvpFragment rootLayer, BullfightRedEntity bullfightEntity, OnBullfightOpenListener bullfightListener) {
        this.rootLayer = rootLayer;
        this.bullfightEntity = bullfightEntity;
        this.bullfightListener = bullfightListener;
        this.redType = TYPE_BULLFIGHT;
        com.bumptech.glide.Glide.with(context).
                load(bullfightEntity != null ? bullfightEntity.getUserPic() : "")
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into(avatarView);

        nameView.setText(bullfightEntity != null ? bullfightEntity.getUserName() : "");
        tipView.setText("发了一个红包，金额随机");
        textView.setText("恭喜发财，大吉大利");
        pointView.setVisibility(View.GONE);
    }

    /**
     * 请求打开红包
     *
     * @param type 红包类型
     */
    private void openRedPacket(int type) {

        // Returns before any request is built, so an already opened packet makes no network call.
        if (opened) {
            return;
        }

        // The request carries the packet type, this dialog's roomId and the bound packet's id. The
        // result goes to RedPacketOpenObserver, which is given this dialog.
        int redId = type == TYPE_BULLFIGHT ? (bullfightEntity != null ? bullfightEntity.getId() : 0)
                : (redGameEntity != null ? redGameEntity.getId() : 0);
        // The request runs on the io scheduler and the observer runs on the main thread, so the
        // observer can touch views. throttleFirst keeps only the first emission in each two-second
        // window. RetryWithDelay is built with 2 and 1000 to resubscribe after errors.
        RetrofitClient.getService().openRedPacket(type, roomId, redId)
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(2, 1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RedPacketOpenObserver(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_redpacket_game;
    }

    /**
     * 打开红包结果接口
     */
    public interface OnRedGameOpenListener {
        /**
         * 红包游戏打开红包
         *
         * @param entity 消息对象
         */
        void onRedGameOpen(RedGameChatEntity entity, int count);
    }

    public interface OnBullfightOpenListener {
        /**
         * 斗牛红包打开红包
         *
         * @param entity 消息对象
         */
        void onBullfightOpen(BullfightRedEntity entity, int count);
    }
}
