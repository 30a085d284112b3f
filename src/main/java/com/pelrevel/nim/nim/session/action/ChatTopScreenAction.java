/*
 * Adds a chat-input action that, on tap, slides ChatTopScreenFragment up from the bottom for the
 * current conversation, using request code 7. It defines no result handler of its own.
 */
package com.pelrevel.nim.nim.session.action;

import android.app.Activity;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.ChatTopScreenFragment;

import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.ActivityStack;

/**
 * 聊天置顶
 */
public class ChatTopScreenAction extends BaseAction {

    public ChatTopScreenAction() {
        super(R.mipmap.icon_chat_top_screen, R.string.input_chat_top_action);
        setType("chat");
    }

    @Override
    public void onClick() {
        Activity ctx = ActivityStack.getInstance().getCurrentActivity();
        // instanceof is false for null, so a missing current activity simply means nothing opens.
        if (ctx instanceof FragmentHostActivity) {
            ((FragmentHostActivity) ctx).extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                    .startForResult(ChatTopScreenFragment.newInstance(
                            1,
                            this.getAccount(),
                            this.getSessionType().getValue()
                    ), this.makeRequestCode(7));
        }
    }
}
