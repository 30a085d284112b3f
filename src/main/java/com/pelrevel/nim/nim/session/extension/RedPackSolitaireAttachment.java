/*
 * Carries one solitaire red packet as two strings packed under type code SOLITAIRE; with no
 * setters, the fields are filled only by parseData from received JSON.
 */
package com.pelrevel.nim.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A solitaire game red packet, sent by the server: its id and amount (rpContent).
 */
public class RedPackSolitaireAttachment extends CustomAttachment {
    private String rpId;
    private String rpContent;

    public RedPackSolitaireAttachment() {
        super(CustomAttachmentType.SOLITAIRE);
    }

    public String getRpId() {
        return rpId;
    }

    public String getRpContent() {
        return rpContent;
    }

    @Override
    protected void parseData(JSONObject data) {
        rpId = data.getString("rpId");
        // A missing key leaves its field null, and packData then puts that null back under the
        // same key.
        rpContent = data.getString("rpContent");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("rpId", rpId);
        data.put("rpContent", rpContent);
        return data;
    }
}
