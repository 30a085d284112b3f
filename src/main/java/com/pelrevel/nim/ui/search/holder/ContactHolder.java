package com.pelrevel.nim.ui.search.holder;

/**
 * A friend or a team found by a search: picture and name.
 */
public class ContactHolder extends com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder {
}
