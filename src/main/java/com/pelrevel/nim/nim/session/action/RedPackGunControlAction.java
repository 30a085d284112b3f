/*
 * Gives team chats an input-panel action for a red-packet game. A click checks the chat type and
 * the fragment's open hours. It then opens the mine-clearance send fragment for result under
 * request code 11. When that fragment returns OK, onFragmentResult builds a
 * RedPackGunControlAttachment tagged "JQ" from the returned entity and game type, and sends it as
 * a custom message. Outside the open hours the click only shows a toast.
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
import com.pelrevel.nim.module.chat.ui.packgame.TeamRedPackGameMineClearanceFragment;
import com.pelrevel.nim.nim.session.extension.RedPackGunControlAttachment;

import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.ToastUtils;
import com.pelrevel.library.utils.ActivityStack;

import java.util.Calendar;

/**
 * Description:禁抢红包
 */
public class RedPackGunControlAction extends BaseAction {

    public RedPackGunControlAction() {
        super(R.mipmap.ic_input_jinqiang, R.string.input_gun_control);
        setType("gun_control");
    }

    /**
     * Compares times as HHmm integers: colons are dropped from the open and close strings, and now
     * becomes hour*100+minute. With open "09:00", close "23:30" and 14:05 now, 900 <= 1405 < 2330
     * gives true. At exactly 23:30 it gives false, because the close minute is excluded. A null
     * time gives false. The unchecked casts rely on onClick's instanceof guard.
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
     * Needs the top activity on ActivityStack to be a FragmentHostActivity and the session to be a
     * team; otherwise nothing opens and no message is shown.
     */
    private void sendRedPacket() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null && activity instanceof FragmentHostActivity) {
            if (getSessionType() == SessionTypeEnum.Team) {
                ((FragmentHostActivity) activity).extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                        .startForResult(TeamRedPackGameMineClearanceFragment.newInstance(getAccount())
                        , makeRequestCode(11));
            }
        }
    }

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
        // Only an OK result under the code 11 used in sendRedPacket is handled; a cancel or a null
        // bundle is ignored.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The catch covers a bundle value of another type, whose cast throws
                // ClassCastException, and any error while building or sending the message.
                try {
                    //红包对象
                    TeamRedGameSendRedPackageEntity entity = (TeamRedGameSendRedPackageEntity) data.getSerializable("KEY_TEAM_RED_PACK_GAME_SEND_ENTITY");
                    //游戏类型
                    String type = data.getString("KEY_TEAM_RED_PACK_GAME_TYPE");
                    if (entity == null) {
                        ToastUtils.show(getContainer().activity, "扫雷红包游戏信息为空");
                        return;
                    }

                    // The game type is copied straight from the bundle and is null if the fragment
                    // set none.
                    RedPackGunControlAttachment attachment = new RedPackGunControlAttachment();
                    attachment.setRpId(entity.getId());
                    attachment.setRpContent(entity.getMoney());
                    attachment.setRayNum(entity.getMine());
                    attachment.setRateType(type);
                    // The "JQ" tag is what sets this message apart from the mine-clearance one,
                    // which is built from the same fragment's result.
                    attachment.setRpTitle("JQ");
                    CustomMessageConfig customMessageConfig = new CustomMessageConfig();
                    IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "禁抢红包", attachment, customMessageConfig);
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
