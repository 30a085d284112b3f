/*
 * Offers the ordinary red packet in both one-to-one and team chats. A click opens the P2P or the
 * group send fragment, chosen by session type, for result with request code 6. When either returns
 * OK with a RedPacketInfo under KEY_RED_INFO, onFragmentResult wraps its id and title in a
 * RedPacketAttachment. It then sends that attachment as a custom message. No open-hours check
 * applies here.
 */
package com.pelrevel.nim.nim.session.action;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.api.result.entity.RedPacketInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.red.SendGroupRedPacketFragment;
import com.pelrevel.nim.module.chat.ui.red.SendP2pRedPacketFragment;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;

import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.ToastUtils;
import com.pelrevel.library.utils.ActivityStack;

public class RedPacketAction extends BaseAction {

    public RedPacketAction() {
        super(R.mipmap.ic_input_redpacket, R.string.input_redpacket);
        setType("0");
    }

    /**
     * Both fragments share request code 6, so onFragmentResult handles their results the same way;
     * other session types open nothing.
     */
    private void sendRedPacket() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null && activity instanceof FragmentHostActivity) {
            if (getSessionType() == SessionTypeEnum.P2P) {
                ((FragmentHostActivity) activity).extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                        .startForResult(SendP2pRedPacketFragment.newInstance(getAccount())
                        , makeRequestCode(6));
            } else if (getSessionType() == SessionTypeEnum.Team) {
                ((FragmentHostActivity) activity).extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                        .startForResult(SendGroupRedPacketFragment.newInstance(getAccount())
                        , makeRequestCode(6));
            }
        }
    }

    @Override
    public void onClick() {
        sendRedPacket();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    RedPacketInfo info = (RedPacketInfo) data.getSerializable("KEY_RED_INFO");
                    // Each toast is skipped when getActivity returns null.
                    if (info == null) {
                        if (getActivity() != null)
                            ToastUtils.show(getActivity(), "红包信息为空");
                        return;
                    }

                    RedPacketAttachment attachment = new RedPacketAttachment();
                    attachment.setRpId(info.getId());
                    // The title fills both the content and the title fields; no other field of the
                    // info is copied.
                    attachment.setRpContent(info.getTitle());
                    attachment.setRpTitle(info.getTitle());
                    CustomMessageConfig customMessageConfig = new CustomMessageConfig();
                    IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "发来了一个红包", attachment, customMessageConfig);
                    // Sent without a callback, so a failed send shows nothing here; only
                    // exceptions thrown before or during this call reach the catch.
                    sendMessage(message);
                } catch (Exception e) {
                    if (getActivity() != null)
                        ToastUtils.show(getActivity(), "发送红包失败，请联系客服撤回此红包");
                    e.printStackTrace();
                }
            }
        }
    }
}
