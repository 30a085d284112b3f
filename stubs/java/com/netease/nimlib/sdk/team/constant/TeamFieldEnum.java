// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, Icon, Introduce, Extension, InviteMode, BeInviteMode, TeamUpdateMode
}
