/*
 * Shows a confirmation before content is forwarded to several conversations at once. A horizontal
 * RecyclerView lists the chosen targets, a preview line describes the content, and a text box
 * takes an extra note. initView builds the views and an empty targets list. showMessage or
 * showMessages then swaps in the caller's list, binds it to a new ForwardMoreDialogAdapter and
 * fills the preview, taking the favorite entry first, then SubNumInfo, then ArticleInfo, then the
 * message or messages. Confirm dismisses and passes the note with the current targets to the
 * callback; cancel only dismisses.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.api.result.entity.SubNumInfo;
import com.pelrevel.nim.dialog.adapter.ForwardMoreDialogAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.BusinessCardAttachment;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;
import com.pelrevel.nim.nim.session.extension.StickerAttachment;

import java.util.ArrayList;
import java.util.List;

public class ForwardMoreDialog extends BaseDialog {
    private TextView typeView;
    private RecyclerView forwardList;
    private ImageView picView;
    EditText inputView;
    ForwardMoreCallback callback;
    /**
     * Kept because the LinearLayoutManager built in initView needs a Context.
     */
    private Context context;
    ForwardMoreDialogAdapter adapter;
    /**
     * Created empty in initView, so a confirm before any show call still passes a non-null list.
     * The show methods replace it with the caller's list, and that same reference goes to the
     * adapter and later to the callback.
     */
    List<String> targets;

    public interface ForwardMoreCallback {
        /**
         * The first argument receives the typed note and the second the targets field.
         */
        void onForward(String sessionKey,List<String> targets);
    }

    public ForwardMoreDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_forward_more;
    }

    @Override
    public void initView(View contentView) {
        typeView = contentView.findViewById(R.id.tv_type);
        forwardList = contentView.findViewById(R.id.rv_forward);
        inputView = contentView.findViewById(R.id.et_content);
        picView = contentView.findViewById(R.id.iv_pic);
        LinearLayoutManager mgr = new LinearLayoutManager(context);
        // Horizontal orientation lays the targets out in one scrolling row.
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        forwardList.setLayoutManager(mgr);
        targets = new ArrayList<>();
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the note text and whatever list targets holds at
                // click time.
                dismiss();
                if (callback != null){
                    callback.onForward(inputView.getText().toString(),targets);
                }
            }
        });
    }

    /**
     * Builds a fresh adapter on each call, so calling again rebinds the row to the new targets.
     * message is read only when info, subNumInfo and articleInfo are all null.
     */
    public void showMessage(List<String> targets, SessionTypeEnum sessionTypeEnum, FavoriteInfo info, IMMessage message, SubNumInfo subNumInfo, ArticleInfo articleInfo, ForwardMoreCallback cb) {
        this.callback = cb;
        this.targets = targets;
        adapter = new ForwardMoreDialogAdapter(sessionTypeEnum,targets);
        forwardList.setAdapter(adapter);
        // Favorite type 0 shows its content, 2 the image label, 5 the card label and 4 the video
        // label. Any other type leaves the preview as it was.
        if (info != null){
            if (info.getType() == 0){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText(info.getContent());
            }else if(info.getType() == 2){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[图片]");
            }
            if (info.getType() == 5){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[名片]");
            }
            if (info.getType() == 4){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[视频]");
            }
        }else if(subNumInfo != null){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[名片]");
        }else if(articleInfo != null){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[链接]");
        }else if(message.getMsgType() == MsgTypeEnum.text){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText(message.getContent());
        }else if(message.getMsgType() == MsgTypeEnum.image){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[图片]");
        }else if(message.getMsgType() == MsgTypeEnum.video){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[视频]");
        }else {
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText(attachmentLabel(message.getAttachment()));
        }
    }
    /**
     * List variant of showMessage, with the same adapter setup and the same favorite, card and
     * link handling.
     */
    public void showMessages(List<String> targets, SessionTypeEnum sessionTypeEnum, FavoriteInfo info, List<IMMessage> messages, SubNumInfo subNumInfo, ArticleInfo articleInfo, ForwardMoreCallback cb) {
        this.callback = cb;
        this.targets = targets;
        adapter = new ForwardMoreDialogAdapter(sessionTypeEnum,targets);
        forwardList.setAdapter(adapter);
        if (info != null){
            if (info.getType() == 0){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText(info.getContent());
            }else if(info.getType() == 2){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[图片]");
            }
            if (info.getType() == 5){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[名片]");
            }
            if (info.getType() == 4){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[视频]");
            }
        }else if(subNumInfo != null){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[名片]");
        }else if(articleInfo != null){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[链接]");
        }else {

            // Messages whose type is null are skipped, and every other message overwrites
            // typeView. The preview therefore reflects the last message that has a type: for text,
            // null-typed, video it shows the video label.
            for (int i = 0; i < messages.size(); i++){
                if (messages.get(i).getMsgType() != null) {
                    if (messages.get(i).getMsgType() == MsgTypeEnum.text) {
                        typeView.setVisibility(View.VISIBLE);
                        picView.setVisibility(View.GONE);
                        typeView.setText(messages.get(i).getContent());
                    } else if (messages.get(i).getMsgType() == MsgTypeEnum.image) {
                        typeView.setVisibility(View.VISIBLE);
                        picView.setVisibility(View.GONE);
                        typeView.setText("[图片]");
                    } else if (messages.get(i).getMsgType() == MsgTypeEnum.video) {
                        typeView.setVisibility(View.VISIBLE);
                        picView.setVisibility(View.GONE);
                        typeView.setText("[视频]");
                    } else {
                        typeView.setVisibility(View.VISIBLE);
                        picView.setVisibility(View.GONE);
                        typeView.setText(attachmentLabel(messages.get(i).getAttachment()));
                    }
                }
            }
        }
    }
    /**
     * Matches card, sticker and red packet attachments by instanceof. Anything else, null
     * included, gets the unknown label.
     */
    private String attachmentLabel(MsgAttachment attachment){
        if (attachment instanceof BusinessCardAttachment){
            return "[名片]";
        }else if (attachment instanceof StickerAttachment){
            return "[表情]";
        }else if (attachment instanceof RedPacketAttachment){
            return "[红包]";
        }
        return "[未知]";
    }
}
