package com.pelrevel.nim.nim.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A custom attachment: its JSON is {"type": code, "data": {...}} (see CustomAttachmentType); the subclass
 * writes and reads the data object.
 */
public abstract class CustomAttachment implements MsgAttachment {
    private final int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    /** Fills the fields from the data object of the JSON; null leaves them as they are. */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
