/*
 * Carries one mine-clearance red packet in a message. The five string fields are packed as the
 * data object under type code MINE_CLEARANCE and read back from received JSON with the same key
 * names the gun-control attachment uses.
 */
package com.pelrevel.nim.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A mine-clearance game red packet ("SL"): its id, amount (rpContent), mine numbers (rayNum) and rate type
 * ("1" shows the "不" mark).
 */
public class RedPackMineClearanceAttachment extends CustomAttachment {
    private String rpId;
    private String rpContent;
    private String rpTitle;
    private String rayNum;
    private String rateType;

    public RedPackMineClearanceAttachment() {
        // MINE_CLEARANCE lets the parser pick this class when the message arrives.
        super(CustomAttachmentType.MINE_CLEARANCE);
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

    public String getRayNum() {
        return rayNum;
    }

    public void setRayNum(String rayNum) {
        this.rayNum = rayNum;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    @Override
    protected void parseData(JSONObject data) {
        rpId = data.getString("rpId");
        rpContent = data.getString("rpContent");
        // rpTitle travels with the JSON both ways, so a received title is kept if the attachment
        // is packed again.
        rpTitle = data.getString("rpTitle");
        rayNum = data.getString("rayNum");
        // Every field is read with getString, so a missing key gives null and a numeric value
        // comes back as its text.
        rateType = data.getString("rateType");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("rpId", rpId);
        data.put("rpContent", rpContent);
        data.put("rpTitle", rpTitle);
        data.put("rayNum", rayNum);
        data.put("rateType", rateType);
        return data;
    }
}
