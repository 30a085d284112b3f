/*
 * Rebuilds a received custom attachment from its JSON text and builds that text for sending. parse
 * reads the outer object, picks the attachment class by the integer under "type" and lets it fill
 * itself from the object under "data", while packData does the reverse wrap for
 * CustomAttachment.toJson. The codes on both sides come from CustomAttachmentType, so a new
 * attachment needs a code there, a case here and a class that packs and parses the same keys.
 */
package com.pelrevel.nim.nim.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Turns the JSON of a custom attachment back into its class by the type code; null for an unknown type or
 * text that is no such JSON.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        JSONObject object;
        try {
            object = JSON.parseObject(json);
        } catch (JSONException e) {
            // Text that fastjson cannot read as an object yields no attachment rather than an
            // exception.
            return null;
        }
        if (object == null) {
            return null;
        }
        CustomAttachment attachment;
        // A missing type reads as 0, which no case matches, so it falls to the default and returns
        // null.
        switch (object.getIntValue(KEY_TYPE)) {
            case CustomAttachmentType.STICKER:
                attachment = new StickerAttachment();
                break;
            case CustomAttachmentType.RED_PACKET:
                attachment = new RedPacketAttachment();
                break;
            case CustomAttachmentType.RED_PACKET_OPENED:
                attachment = new RedPacketOpenedAttachment();
                break;
            case CustomAttachmentType.BUSINESS_CARD:
                attachment = new BusinessCardAttachment();
                break;
            case CustomAttachmentType.MINE_CLEARANCE:
                attachment = new RedPackMineClearanceAttachment();
                break;
            case CustomAttachmentType.GUN_CONTROL:
                attachment = new RedPackGunControlAttachment();
                break;
            case CustomAttachmentType.NN:
                attachment = new RedPackNNAttachment();
                break;
            case CustomAttachmentType.NN_RESULT:
                attachment = new RedPackNNResultAttachment();
                break;
            case CustomAttachmentType.SOLITAIRE:
                attachment = new RedPackSolitaireAttachment();
                break;
            case CustomAttachmentType.ONLINE_REWARD:
                attachment = new OnlineRewardAttachment();
                break;
            default:
                return null;
        }
        // When "data" is absent getJSONObject gives null, and fromJson then leaves the new
        // attachment's fields at their defaults.
        attachment.fromJson(object.getJSONObject(KEY_DATA));
        return attachment;
    }

    static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            // With null data the text holds only the type, for example {"type":4}.
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
