package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

/**
 * The "+" panel of the app's chats (its actions are set by BaseChatFragment.buildSessionCustomization). The results
 * of the actions' requests reach them through the message list, so nothing more is done with them here.
 */
public class ChatSessionCustomization extends SessionCustomization {
}
