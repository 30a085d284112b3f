package com.pelrevel.nim.ui.search.holder;

/**
 * The title over a kind of search results (好友, 群组, 聊天记录).
 */
public class LabelHolder extends com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder {
}
