/*
 * Holds one business card message as four fields that travel as JSON. packData writes them into
 * the data object that the base class wraps with type code BUSINESS_CARD, and parseData reads the
 * same four keys back when the parser rebuilds the attachment from received JSON.
 */
package com.pelrevel.nim.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A business card: the id, name and avatar of what it shows; cardType 1 = a person (IM account), 2 = a team,
 * 3 = a subscription account, 4 = an article.
 */
public class BusinessCardAttachment extends CustomAttachment {
    private String businessCardID;
    private String name;
    private String avatar;
    private int cardType;

    public BusinessCardAttachment() {
        // BUSINESS_CARD is the code the parser switches on to pick this class again when the
        // message arrives.
        super(CustomAttachmentType.BUSINESS_CARD);
    }

    public String getBusinessCardID() {
        return businessCardID;
    }

    public void setBusinessCardID(String businessCardID) {
        this.businessCardID = businessCardID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    protected void parseData(JSONObject data) {
        businessCardID = data.getString("businessCardID");
        name = data.getString("name");
        avatar = data.getString("avatar");
        // A missing or null cardType reads as 0, which is none of the four card kinds, while a
        // missing string key reads as null.
        cardType = data.getIntValue("cardType");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("businessCardID", businessCardID);
        data.put("name", name);
        data.put("avatar", avatar);
        data.put("cardType", cardType);
        return data;
    }
}
