/*
 * Decides, for each batch of incoming chat messages, whether to play a notification sound, and
 * records every message that @-mentions the user into the activity's pendingMessages map, which
 * holds one set per session id. The outcome depends on the "FIRSH_KEY" preference, on whether the
 * session is a team, on the team's notify setting, on the sender's role in the team, and on the
 * app config's downTimeToggle flag. Red-packet attachments play their own sound, and all other
 * messages play the normal one. Whatever the branch, an @ message that is not dropped early still
 * lands in pendingMessages, so the sound rules and the @ record are separate concerns.
 */
package com.pelrevel.nim.module.main.ui;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.pelrevel.nim.data.local.cache.AppConfigHolder;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;
import com.pelrevel.nim.util.SoundPlayer;

import com.pelrevel.library.utils.SharedPrefsUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class IncomingMessageObserver implements Observer<List<IMMessage>> {
    /**
     * Serves as the Context for sound playback and preference reads, and owns the pendingMessages
     * map that this observer only adds to.
     */
    final MainActivity activity;

    IncomingMessageObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        // A null batch is ignored. An empty list simply skips the loop.
        if (messages == null) {
            return;
        }

        for (IMMessage message : messages) {
            // While the "FIRSH_KEY" preference is true, no sound plays at all; only @ messages are
            // recorded. Nothing sets it, so by default the sounds play.
            if ((boolean) SharedPrefsUtil.get(activity.context, "FIRSH_KEY", false)) {
                // In this branch nothing is played; only @ messages are recorded.
                if (TeamMemberAitHelper.isAitMessage(message)) {
                    // 有@我的消息(有人@我的消息)
                    Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                    // The set for a session is created on its first @ message and then reused.
                    // Being a HashSet, it keeps a message only once when equals/hashCode of the
                    // message say it is already present.
                    if (cache == null) {
                        cache = new HashSet<>();
                        activity.pendingMessages.put(message.getSessionId(), cache);
                    }
                    cache.add(message);
                }
            } else {
                // Team sessions follow the team's notify setting, and every other session type
                // follows the single rule further down.
                if (message.getSessionType() == SessionTypeEnum.Team) {
                    Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                    // If the team is not known to the local team provider, the message is skipped
                    // entirely, with no sound and no @ record.
                    if (team == null) {
                        continue;
                    }
                    // For a team set to notify on every message, the handling matches the non-team
                    // path below.
                    if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.All) {
                        //群设置为“全体”
                        if (AppConfigHolder.getConfig() != null && AppConfigHolder.getConfig().downTimeToggle) {
                            // While downTimeToggle is on, sound is suppressed, but an @ message is
                            // still recorded.
                            if (TeamMemberAitHelper.isAitMessage(message)) {
                                // 有@我的消息(有人@我的消息)
                                Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                                if (cache == null) {
                                    cache = new HashSet<>();
                                    activity.pendingMessages.put(message.getSessionId(), cache);
                                }
                                cache.add(message);
                            }
                            // The continue skips both the sound and the @ block below, so the
                            // message is recorded once and not twice.
                            continue;
                        }

                        // Red-packet attachments get their own sound, and every other message gets
                        // the normal message sound.
                        if (message.getAttachment() instanceof RedPacketAttachment) {
                            SoundPlayer.getInstance().play(activity, R.raw.redpacket);
                        } else {
                            SoundPlayer.getInstance().play(activity, R.raw.msg);
                        }

                        //添加@未读标识
                        if (TeamMemberAitHelper.isAitMessage(message)) {
                            // 有@我的消息(有人@我的消息)
                            Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                            // The @ record happens after the sound, so an @ message both rings and
                            // is remembered.
                            if (cache == null) {
                                cache = new HashSet<>();
                                activity.pendingMessages.put(message.getSessionId(), cache);
                            }
                            cache.add(message);
                        }

                    } else if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Manager) {
                        if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.All) {
                            if (AppConfigHolder.getConfig() != null && AppConfigHolder.getConfig().downTimeToggle) {
                                if (TeamMemberAitHelper.isAitMessage(message)) {
                                    // 有@我的消息(有人@我的消息)
                                    Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                                    if (cache == null) {
                                        cache = new HashSet<>();
                                        activity.pendingMessages.put(message.getSessionId(), cache);
                                    }
                                    cache.add(message);
                                }
                                continue;
                            }

                            if (message.getAttachment() instanceof RedPacketAttachment) {
                                SoundPlayer.getInstance().play(activity, R.raw.redpacket);
                            } else {
                                SoundPlayer.getInstance().play(activity, R.raw.msg);
                            }

                            //添加@未读标识
                            if (TeamMemberAitHelper.isAitMessage(message)) {
                                // 有@我的消息(有人@我的消息)
                                Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                                if (cache == null) {
                                    cache = new HashSet<>();
                                    activity.pendingMessages.put(message.getSessionId(), cache);
                                }
                                cache.add(message);
                            }
                        } else if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Manager) {
                            // In manager-only mode the sender's role decides the sound, so the
                            // sender is looked up as a member of this team. If the member is not
                            // found, the message is dropped with no sound and no @ record.
                            TeamMember member = NimUIKit.getTeamProvider().getTeamMember(message.getSessionId(), message.getFromAccount());
                            if (member == null) {
                                continue;
                            }
                            // Messages from the owner or a manager go through the same
                            // downTimeToggle check, sound and @ record as the "All" case.
                            if (member.getType() == TeamMemberType.Owner || member.getType() == TeamMemberType.Manager) {
                                if (AppConfigHolder.getConfig() != null && AppConfigHolder.getConfig().downTimeToggle) {
                                    if (TeamMemberAitHelper.isAitMessage(message)) {
                                        // 有@我的消息(有人@我的消息)
                                        Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                                        if (cache == null) {
                                            cache = new HashSet<>();
                                            activity.pendingMessages.put(message.getSessionId(), cache);
                                        }
                                        cache.add(message);
                                    }
                                    continue;
                                }

                                if (message.getAttachment() instanceof RedPacketAttachment) {
                                    SoundPlayer.getInstance().play(activity, R.raw.redpacket);
                                } else {
                                    SoundPlayer.getInstance().play(activity, R.raw.msg);
                                }

                                //添加@未读标识
                                if (TeamMemberAitHelper.isAitMessage(message)) {
                                    // 有@我的消息(有人@我的消息)
                                    Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                                    if (cache == null) {
                                        cache = new HashSet<>();
                                        activity.pendingMessages.put(message.getSessionId(), cache);
                                    }
                                    cache.add(message);
                                }
                            } else {
                                //添加@未读标识
                                if (TeamMemberAitHelper.isAitMessage(message)) {
                                    // 有@我的消息(有人@我的消息)
                                    Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                                    // Messages from ordinary members play no sound but are still
                                    // recorded when they @-mention the user. For example, an @
                                    // from a plain member in a manager-only team adds to the set
                                    // for that session silently.
                                    if (cache == null) {
                                        cache = new HashSet<>();
                                        activity.pendingMessages.put(message.getSessionId(), cache);
                                    }
                                    cache.add(message);
                                }
                            }
                        } else if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                            //添加@未读标识
                            if (TeamMemberAitHelper.isAitMessage(message)) {
                                // 有@我的消息(有人@我的消息)
                                Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                                if (cache == null) {
                                    cache = new HashSet<>();
                                    activity.pendingMessages.put(message.getSessionId(), cache);
                                }
                                cache.add(message);
                            }
                        }
                    } else if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                        //添加@未读标识
                        if (TeamMemberAitHelper.isAitMessage(message)) {
                            // 有@我的消息(有人@我的消息)
                            Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                            // A muted team never plays a sound; only @ messages are recorded.
                            if (cache == null) {
                                cache = new HashSet<>();
                                activity.pendingMessages.put(message.getSessionId(), cache);
                            }
                            cache.add(message);
                        }
                    }
                } else {
                    // Sessions that are not teams follow the same steps as a team set to "All":
                    // with downTimeToggle on, the message is recorded only if it is an @ message;
                    // otherwise a sound plays and the @ record follows.
                    if (AppConfigHolder.getConfig() != null && AppConfigHolder.getConfig().downTimeToggle) {
                        //添加@未读标识
                        if (TeamMemberAitHelper.isAitMessage(message)) {
                            // 有@我的消息(有人@我的消息)
                            Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                            if (cache == null) {
                                cache = new HashSet<>();
                                activity.pendingMessages.put(message.getSessionId(), cache);
                            }
                            cache.add(message);
                        }
                        continue;
                    }

                    // The red-packet sound is chosen here just as in the team branches.
                    if (message.getAttachment() instanceof RedPacketAttachment) {
                        SoundPlayer.getInstance().play(activity, R.raw.redpacket);
                    } else {
                        SoundPlayer.getInstance().play(activity, R.raw.msg);
                    }

                    //添加@未读标识
                    if (TeamMemberAitHelper.isAitMessage(message)) {
                        // 有@我的消息(有人@我的消息)
                        Set<IMMessage> cache = activity.pendingMessages.get(message.getSessionId());
                        // Same per-session set handling as above, reached only when the sound was
                        // allowed.
                        if (cache == null) {
                            cache = new HashSet<>();
                            activity.pendingMessages.put(message.getSessionId(), cache);
                        }
                        cache.add(message);
                    }
                }
            }
        }
    }
}
