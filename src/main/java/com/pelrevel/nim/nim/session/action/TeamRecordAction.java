/*
 * Opens the team red-packet record screen from a team chat's input panel, passing the team account
 * and the chat fragment's type to TeamRedPackRecordFragment.
 */
package com.pelrevel.nim.nim.session.action;

import android.app.Activity;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.packgame.TeamRedPackRecordFragment;

import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.utils.ActivityStack;

/**
 * Description:红包记录
 */
public class TeamRecordAction extends BaseAction {

    public TeamRecordAction() {
        super(R.mipmap.icon_team_record, R.string.input_record);
        setType("team_record");

    }

    /**
     * Opens only when the top activity is a FragmentHostActivity. The session type is not checked
     * here, and the cast relies on onClick's instanceof guard.
     */
    private void checkRecord() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null && activity instanceof FragmentHostActivity) {
            ((FragmentHostActivity) activity).extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                    .startForResult(TeamRedPackRecordFragment.newInstance(getAccount(), ((TeamMessageFragment) getFragment()).getType())
                    , makeRequestCode(6));
        }
    }

    @Override
    public void onClick() {
        // The records are a team's; in a P2P chat the action does nothing.
        if (!(getFragment() instanceof TeamMessageFragment)) {
            return;
        }
        checkRecord();

    }


}
