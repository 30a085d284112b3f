package com.pelrevel.nim.nim.session.extension;

/**
 * The type codes of the app's custom IM attachments: the "type" of their JSON {"type": code, "data": {...}}.
 */
public final class CustomAttachmentType {
    public static final int STICKER = 1;
    public static final int RED_PACKET = 2;
    public static final int RED_PACKET_OPENED = 3;
    public static final int BUSINESS_CARD = 4;
    public static final int MINE_CLEARANCE = 5;
    public static final int GUN_CONTROL = 6;
    public static final int NN = 7;
    public static final int NN_RESULT = 8;
    public static final int SOLITAIRE = 9;
    public static final int ONLINE_REWARD = 10;

    private CustomAttachmentType() {
    }
}
