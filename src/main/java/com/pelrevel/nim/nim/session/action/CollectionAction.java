/*
 * Adds a chat-input action that forwards a saved favorite into the conversation. A tap opens
 * FavoriteListFragment with request code 5, and its result carries a FavoriteInfo and an optional
 * note. Types 0 and 5 are built into a message at once. Types 2 and 4 go through
 * FavoriteUtils.downUrl, which hands back a message and a local file through a listener. Any other
 * type is ignored without feedback.
 */
package com.pelrevel.nim.nim.session.action;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.FavoriteListFragment;
import com.pelrevel.nim.nim.session.FavoriteUtils;

import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.ActivityStack;

import java.io.File;

/**
 * 收藏
 */
public class CollectionAction extends BaseAction {

    public CollectionAction() {
        super(R.mipmap.ic_input_collection, R.string.input_collection);
        setType("0");
    }

    private void chooseCollection() {
        Activity ctx = ActivityStack.getInstance().getCurrentActivity();
        if (ctx != null && ctx instanceof FragmentHostActivity) {
            ((FragmentHostActivity) ctx).extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                    .startForResult(FavoriteListFragment.newInstanceWithAccount(1, this.getAccount(), this.getSessionType().getValue()), this.makeRequestCode(5));
        }
    }

    @Override
    public void onClick() {
        chooseCollection();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            // A missing KEY_INFO entry gives null, which the check two lines below turns into a
            // silent return.
            FavoriteInfo info = (FavoriteInfo) data.getSerializable("KEY_INFO");
            String content = data.getString("KEY_CONTENT");
            if (info == null) return;
            // For these types the note is sent even when createMessage returns null, so a note can
            // arrive without its favorite.
            if (info.getType() == 0 || info.getType() == 5) {
                IMMessage message = FavoriteUtils.createMessage(getAccount(), getSessionType(), info);
                if (message != null) {
                    sendMessage(message);
                }
                if (!TextUtils.isEmpty(content)) {
                    sendMessage(MessageBuilder.createTextMessage(this.getAccount(), this.getSessionType(), content));
                }
            } else if (info.getType() == 2 || info.getType() == 4) {
                // For types 2 and 4 the message is only available inside the listener, so sending
                // happens whenever downUrl calls back, not during this method.
                FavoriteUtils.downUrl(getAccount(), getSessionType(), info, new FavoriteUtils.OnFavoriteMessageListener() {
                    @Override
                    public void onFavoriteMessage(final IMMessage message, final File file) {
                        if (message != null) {
                            // The local file is deleted only after a successful send; on failure
                            // or exception it stays on disk.
                            CollectionAction.this.sendMessage(message, new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    // 删除文件
                                    if (file != null && file.exists()) {
                                        file.delete();
                                    }
                                }

                                @Override
                                public void onFailed(int code) {
                                }

                                @Override
                                public void onException(Throwable exception) {
                                }
                            });

                            // Here the note sits inside the non-null branch, so it is dropped when
                            // no message comes back, and it is sent right after the favorite's
                            // send call without waiting for its callback.
                            if (!TextUtils.isEmpty(content)) {
                                IMMessage msg = MessageBuilder.createTextMessage(getAccount(), getSessionType(), content);
                                CollectionAction.this.sendMessage(msg);
                            }
                        }
                    }
                });
            }
        }
    }
}
