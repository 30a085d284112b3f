/*
 * Adds a chat-input action that sends a business card for a person or a group. A tap opens a
 * two-item bottom menu. The chosen item pushes ChooseBusinessCardFragment onto the current
 * FragmentHostActivity, with card type 1 for a person or 2 for a group. onFragmentResult then
 * turns the returned account, type and optional note into a custom card message, followed by a
 * plain text message when the note is non-empty. Both pickers use request code 4, so the result
 * handler tells them apart only by the KEY_RESULT_TYPE value the fragment returns.
 */
package com.pelrevel.nim.nim.session.action;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.ChooseBusinessCardFragment;
import com.pelrevel.nim.module.contact.ui.ContactSelectFragment;
import com.pelrevel.nim.nim.session.extension.BusinessCardAttachment;

import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送卡片
 */
public class CardAction extends BaseAction {

    public CardAction() {
        super(R.mipmap.ic_input_card, R.string.input_card);
        setType("0");
    }

    // 名片类型选择菜单
    private void sendRedCardDialog() {
        // Menu order matters: the click handler maps position 0 to the person picker and every
        // other position to the group picker, so reordering this list swaps the behaviour.
        List<String> list = new ArrayList<>();
        list.add("个人");
        list.add("群组");
        BottomListDialog dialog = new BottomListDialog(getActivity());
        dialog.show("", list, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    sendRedCard();
                } else {
                    sendGroupCard();
                }
            }
        });
        dialog.display();
    }


    @Override
    public void onClick() {
        sendRedCardDialog();
    }

    // 个人名片
    private void sendRedCard() {
        // Single-select picker options; the ignore list given to ContactIdFilter starts empty, and
        // the current account info rides along as extraInfo.
        ContactSelectFragment.SelectOptions options = new ContactSelectFragment.SelectOptions();
        options.title = "选择朋友";
        options.multiSelect = false;
        ArrayList<String> ignoreList = new ArrayList<>();
        options.filter = new ContactIdFilter(ignoreList, true);
        options.extraInfo = AccountManager.getAccountInfo();
        // The picker opens only when the top activity is a FragmentHostActivity; otherwise the tap
        // does nothing and the user gets no message.
        Activity ctx = ActivityStack.getInstance().getCurrentActivity();
        // The last argument, 1, marks a person card: it comes back as KEY_RESULT_TYPE and selects
        // the user branch in onFragmentResult, while request code 4 matches the check there.
        if(ctx != null && ctx instanceof FragmentHostActivity) {
            ((FragmentHostActivity) ctx).extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                    .startForResult(ChooseBusinessCardFragment.newInstance(
                            options,
                            this.getAccount(),
                            this.getSessionType().getValue(),
                            1
                    ), this.makeRequestCode(4));
        }
    }

    // 群组名片
    private void sendGroupCard() {
        // Same setup as sendRedCard except the title and card type 2 below, which routes the
        // result to the team lookup.
        ContactSelectFragment.SelectOptions options = new ContactSelectFragment.SelectOptions();
        options.title = "选择群组";
        options.multiSelect = false;
        ArrayList<String> ignoreList = new ArrayList<>();
        options.filter = new ContactIdFilter(ignoreList, true);
        options.extraInfo = AccountManager.getAccountInfo();
        Activity ctx = ActivityStack.getInstance().getCurrentActivity();
        if(ctx != null && ctx instanceof FragmentHostActivity) {
            ((FragmentHostActivity) ctx).extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                    .startForResult(ChooseBusinessCardFragment.newInstance(
                            options,
                            this.getAccount(),
                            this.getSessionType().getValue(),
                            2
                    ), this.makeRequestCode(4));
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // The base handler runs first; this action then reacts only to an OK result for request
        // code 4 with a non-null bundle.
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            String result = data.getString("KEY_RESULT_ACCOUNT");
            String content = data.getString("KEY_RESULT_CONTENT");
            // getInt yields 0 when the key is absent, and any value other than 1, including 0,
            // takes the group branch.
            int type = data.getInt("KEY_RESULT_TYPE");

            BusinessCardAttachment attachment = new BusinessCardAttachment();
            attachment.setBusinessCardID(result);
            if (type == 1) {
                //个人
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(result);
                // When the user is not known to the provider, the account id itself becomes the
                // name and the avatar is empty; for example, an unknown account "abc" gives a card
                // named "abc" with no avatar.
                attachment.setName(userInfo != null ? userInfo.getName() : result);
                attachment.setAvatar(userInfo != null ? userInfo.getAvatar() : "");
                attachment.setCardType(1);
            } else {
                //群组
                Team team = NimUIKit.getTeamProvider().getTeamById(result);
                attachment.setName(team != null ? team.getName() : result);
                attachment.setAvatar(team != null ? team.getIcon() : "");
                attachment.setCardType(2);
            }
            CustomMessageConfig config = new CustomMessageConfig();
            // "[名片消息]" is the text passed with the card attachment, together with a fresh default
            // CustomMessageConfig.
            IMMessage message = MessageBuilder.createCustomMessage(this.getAccount(), this.getSessionType(), "[名片消息]", attachment,config);
            sendMessage(message);
            // The note goes out as a separate text message after the card; null and "" both skip
            // it.
            if (!TextUtils.isEmpty(content)) {
                sendMessage(MessageBuilder.createTextMessage(this.getAccount(), this.getSessionType(), content));
            }
        }
    }
}
