package com.pelrevel.nim.mvp.chat.holder;

import com.netease.nim.uikit.business.team.viewholder.TeamMemberHolder;

/**
 * A cell of the team details' member grid: a member's picture and team name, or the add / remove tile.
 */
public class TeamMemberRowHolder extends TeamMemberHolder {
}
