/*
 * Carries one chat red packet as three strings. They go out as the data object under type code
 * RED_PACKET and are read back under the same keys when the parser sees that code.
 */
package com.pelrevel.nim.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A red packet sent in a chat: its id (rpId), greeting (rpContent) and title.
 */
public class RedPacketAttachment extends CustomAttachment {
    private String rpId;
    private String rpContent;
    private String rpTitle;

    public RedPacketAttachment() {
        // RED_PACKET is what CustomAttachParser matches to recreate this class.
        super(CustomAttachmentType.RED_PACKET);
    }

    public String getRpId() {
        return rpId;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public String getRpContent() {
        return rpContent;
    }

    public void setRpContent(String rpContent) {
        this.rpContent = rpContent;
    }

    public void setRpTitle(String rpTitle) {
        this.rpTitle = rpTitle;
    }

    @Override
    protected void parseData(JSONObject data) {
        rpId = data.getString("rpId");
        rpContent = data.getString("rpContent");
        // Missing keys leave null, and rpTitle is kept both ways so a round trip does not lose it.
        rpTitle = data.getString("rpTitle");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("rpId", rpId);
        data.put("rpContent", rpContent);
        data.put("rpTitle", rpTitle);
        return data;
    }
}
