/*
 * Lets a team chat's input panel start a mine-clearance red-packet game. A click passes only in a
 * team chat whose current time lies inside the fragment's open and close times. It then opens the
 * send fragment for result with request code 8; otherwise a toast lists the open hours. On an OK
 * result, onFragmentResult copies the returned entity and game type into a
 * RedPackMineClearanceAttachment tagged "SL" and sends it.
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
import com.pelrevel.nim.nim.session.extension.RedPackMineClearanceAttachment;

import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.ToastUtils;
import com.pelrevel.library.utils.ActivityStack;

import java.util.Calendar;

/**
 * Description:扫雷红包
 */
public class RedPackMineClearanceAction extends BaseAction {

    public RedPackMineClearanceAction() {
        super(R.mipmap.ic_input_saolei, R.string.input_mine_clearance);
        setType("mine_clearance");
    }

    /**
     * Builds clock numbers so that plain integer comparison works. With opening at "10:30", that
     * string becomes 1030, and a current time of 8:05 becomes 805, so the check yields false. The
     * window includes the open minute and excludes the close minute. Both strings must be digits
     * once colons are removed, as Integer.parseInt reads them.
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
     * Opens the same fragment as the gun-control action; the request code 8 here is the value
     * onFragmentResult checks for.
     */
    private void sendRedPacket() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null && activity instanceof FragmentHostActivity) {
            if (getSessionType() == SessionTypeEnum.Team) {
                ((FragmentHostActivity) activity).extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                        .startForResult(TeamRedPackGameMineClearanceFragment.newInstance(getAccount())
                        , makeRequestCode(8));
            }
        }
    }

    @Override
    public void onClick() {
        // The team games belong to team chats; in a P2P chat the action does nothing.
        if (!(getFragment() instanceof TeamMessageFragment)) {
            return;
        }
        // isCanGoIn casts the fragment without checking, so the instanceof guard above must run
        // first.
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
        // Results for other codes, non-OK results and null bundles fall through untouched.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    //红包对象
                    TeamRedGameSendRedPackageEntity entity = (TeamRedGameSendRedPackageEntity) data.getSerializable("KEY_TEAM_RED_PACK_GAME_SEND_ENTITY");
                    //游戏类型
                    String type = data.getString("KEY_TEAM_RED_PACK_GAME_TYPE");
                    // A missing entity ends with a toast saying the game info is empty, and
                    // nothing is sent.
                    if (entity == null) {
                        ToastUtils.show(getContainer().activity, "扫雷红包游戏信息为空");
                        return;
                    }

                    // Money goes into the content field and the mine count into the ray number;
                    // the "SL" title tag marks the game kind.
                    RedPackMineClearanceAttachment attachment = new RedPackMineClearanceAttachment();
                    attachment.setRpId(entity.getId());
                    attachment.setRpContent(entity.getMoney());
                    attachment.setRayNum(entity.getMine());
                    attachment.setRpTitle("SL");
                    attachment.setRateType(type);

                    CustomMessageConfig customMessageConfig = new CustomMessageConfig();
                    IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "扫雷红包", attachment, customMessageConfig);
                    // Success is silent; onFailed, onException and the catch below all show the
                    // same toast asking the user to contact support to withdraw the packet.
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
