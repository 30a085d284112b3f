package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.EmptyData;

/**
 * The team details page: the server's word before the user dismisses or quits the team.
 */
public interface TeamProfileView {
    /** The server refuses, and says why. */
    void onTipMessage(String msg);

    /** The server agrees: the team is dismissed (owner) or quit. */
    void onDismissOrQuitConfirmed(EmptyData data);
}
