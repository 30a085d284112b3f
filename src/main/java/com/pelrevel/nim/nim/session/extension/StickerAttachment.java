/*
 * Carries one sticker as a catalog and a name, packed under type code STICKER and read back with
 * the same two keys.
 */
package com.pelrevel.nim.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A sticker of the input panel: its catalog and its name in the catalog (chartlet).
 */
public class StickerAttachment extends CustomAttachment {
    private String catalog;
    private String chartlet;

    /**
     * The parser uses this empty constructor, and the public one calls it so the type code is set
     * before the fields.
     */
    StickerAttachment() {
        super(CustomAttachmentType.STICKER);
    }

    public StickerAttachment(String catalog, String chartlet) {
        this();
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    @Override
    protected void parseData(JSONObject data) {
        catalog = data.getString("catalog");
        chartlet = data.getString("chartlet");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("catalog", catalog);
        data.put("chartlet", chartlet);
        return data;
    }
}
