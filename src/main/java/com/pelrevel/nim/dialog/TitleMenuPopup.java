/*
 * Builds a small popup with one action that first closes the popup and then marks as read every
 * recent conversation that has unread messages, through the NIM message service.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelrevel.library.widget.BasePopupWindow;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * The conversation list's "编辑" menu: "全部已读" marks every conversation read.
 */
public class TitleMenuPopup extends BasePopupWindow {

    public TitleMenuPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_title_menu, null);
        // The popup is dismissed before the query starts, so it closes at once while the read
        // marking finishes later in the callback.
        view.findViewById(R.id.tv_read_all).setOnClickListener(v -> {
            dismiss();
            readAll();
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it; older PopupWindow versions need a background for that.
        setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= 21) {
            setAnimationStyle(0);
        }
    }

    private static void readAll() {
        final MsgService service = NIMClient.getService(MsgService.class);
        service.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // A failed query may deliver a null list; then nothing is marked.
                if (recents == null) {
                    return;
                }
                for (RecentContact recent : recents) {
                    if (recent.getUnreadCount() > 0) {
                        // Making a conversation the chatting account is how its unread count gets
                        // cleared; conversations with no unread messages are skipped.
                        service.setChattingAccount(recent.getContactId(), recent.getSessionType());
                    }
                }
                // Resetting the chatting account afterwards keeps the last conversation from
                // staying marked as open, so its new messages count as unread again.
                service.setChattingAccount(null, null);
            }
        });
    }
}
