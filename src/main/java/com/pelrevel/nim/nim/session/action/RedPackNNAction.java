/*
 * Lets a team chat start a red-packet game through TeamBullfightSendRedPackFragment. A click in a
 * team chat checks the open hours from the fragment, then opens that fragment for result with
 * request code 9; outside the hours it shows them in a toast. An OK result carries an entity under
 * its own bundle key. That entity becomes a RedPackNNAttachment tagged "NN" and is sent as a
 * custom message.
 */
package com.pelrevel.nim.nim.session.action;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.api.result.entity.TeamRedGameSendRedPackageEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.packgame.TeamBullfightSendRedPackFragment;
import com.pelrevel.nim.nim.session.extension.RedPackNNAttachment;

import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.ToastUtils;
import com.pelrevel.library.utils.ActivityStack;

import java.util.Calendar;

/**
 * Description:牛牛
 */
public class RedPackNNAction extends BaseAction {

    public RedPackNNAction() {
        super(R.mipmap.ic_input_niuniu, R.string.input_nn);
        setType("red_nn");

    }

    /**
     * Works in HHmm integers: at 21:45 now is 2145, and with hours "12:00"-"22:00" the test 1200
     * <= 2145 < 2200 passes. At 22:00 it fails. Either time being null gives false.
     */
    private boolean isCanGoIn() {
        //当前时间是否在开放时段内
        Calendar cal = Calendar.getInstance();
        String time = ((TeamMessageFragment) getFragment()).getCloseTime();
        String timeStart = ((TeamMessageFragment) getFragment()).getOpenTime();
        if (time == null)
            return false;
        if (timeStart == null)
            return false;

        time = time.replace(":", "");
        timeStart = timeStart.replace(":", "");
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int now = hour * 100 + min;
        if (now >= Integer.parseInt(timeStart) && now < Integer.parseInt(time)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing unless the top activity on ActivityStack is a FragmentHostActivity and the
     * session is a team.
     */
    private void sendRedPacket() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null && activity instanceof FragmentHostActivity) {
            if (getSessionType() == SessionTypeEnum.Team) {
                ((FragmentHostActivity) activity).extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                        .startForResult(TeamBullfightSendRedPackFragment.newInstance(getAccount())
                        , makeRequestCode(9));
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick() {
        // The team games belong to team chats; in a P2P chat the action does nothing.
        if (!(getFragment() instanceof TeamMessageFragment)) {
            return;
        }
        if (isCanGoIn()) {
            sendRedPacket();
        } else {
            ToastUtils.show(getContainer().activity, "游戏开放时间为" + ((TeamMessageFragment) getFragment()).getOpenTime() + "-" + ((TeamMessageFragment) getFragment()).getCloseTime());

        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only code 9 with RESULT_OK and a non-null bundle continues.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {

                    // This fragment returns its entity under KEY_SEND_TEAM_PACK_ENTITY and no game
                    // type. So, unlike the mine-clearance flow, the attachment gets neither a type
                    // nor a mine count.
                    TeamRedGameSendRedPackageEntity entity = (TeamRedGameSendRedPackageEntity) data.getSerializable("KEY_SEND_TEAM_PACK_ENTITY");


                    if (entity == null) {
                        ToastUtils.show(getContainer().activity, "牛牛游戏红包信息为空");
                        return;
                    }

                    // Only the id, the money (as content) and the "NN" title tag are set.
                    RedPackNNAttachment attachment = new RedPackNNAttachment();
                    attachment.setRpId(entity.getId());
                    attachment.setRpContent(entity.getMoney());
                    attachment.setRpTitle("NN");
                    CustomMessageConfig customMessageConfig = new CustomMessageConfig();
                    IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "牛牛红包", attachment, customMessageConfig);
                    // Success is silent; a failed send, an exception reported to the callback, or
                    // one thrown above all end in the withdraw-by-support toast.
                    sendMessage(message, new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onFailed(int i) {
                            ToastUtils.show(getContainer().activity, "发送红包失败，请联系客服撤回此红包");
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            ToastUtils.show(getContainer().activity, "发送红包失败，请联系客服撤回此红包");
                        }
                    });

                } catch (Exception e) {
                    ToastUtils.show(getContainer().activity, "发送红包失败，请联系客服撤回此红包");

                }
            }
        }
    }


}
