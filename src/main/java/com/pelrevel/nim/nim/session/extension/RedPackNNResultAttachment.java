package com.pelrevel.nim.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * The result of a bullfight (niuniu) round, sent by the server: the banker (nickName, imgHeader), the
 * banker's and the players' wins and the banker's niu number ("10" is shown without text).
 */
public class RedPackNNResultAttachment extends CustomAttachment {
    private String zhuangWin;
    private String xianWin;
    private String nickName;
    private String imgHeader;
    private String niuNumber;

    public RedPackNNResultAttachment() {
        super(CustomAttachmentType.NN_RESULT);
    }

    public String getZhuangWin() {
        return zhuangWin;
    }

    public String getXianWin() {
        return xianWin;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImgHeader() {
        return imgHeader;
    }

    public String getNiuNumber() {
        return niuNumber;
    }

    @Override
    protected void parseData(JSONObject data) {
        zhuangWin = data.getString("zhuangWin");
        xianWin = data.getString("xianWin");
        nickName = data.getString("nickName");
        imgHeader = data.getString("imgHeader");
        niuNumber = data.getString("niuNumber");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("zhuangWin", zhuangWin);
        data.put("xianWin", xianWin);
        data.put("nickName", nickName);
        data.put("imgHeader", imgHeader);
        data.put("niuNumber", niuNumber);
        return data;
    }
}
