package com.pelrevel.nim.nim.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.WebViewActvity;

/**
 * Description:接龙
 */
public class RedPackSolitaireAction extends BaseAction {

    public RedPackSolitaireAction() {
        super(R.mipmap.ic_input_jielong, R.string.input_solitaire);
        setType("solitaire");

    }


    /**
     * Only opens the rules page. There is no time window check and no message is sent.
     */
    @Override
    public void onClick() {
        // The URL comes from the team fragment; in a P2P chat the action does nothing.
        if (!(getFragment() instanceof TeamMessageFragment)) {
            return;
        }
        WebViewActvity.start(getActivity()
                , "规则"
                , ((TeamMessageFragment) getFragment()).getSlitaireUrl());

    }
}
