package com.pelrevel.nim.mvp.team.holder;

import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;

/**
 * The letter title over a group of team members.
 */
public class TeamMemberLabelHolder extends LabelHolder {
}
