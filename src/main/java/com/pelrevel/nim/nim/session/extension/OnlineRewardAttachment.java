package com.pelrevel.nim.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A reward the server grants: rewardType "1" = for time online (inlineTimes), "2" = for registering, "3" =
 * for inviting a user; reward is the amount. It comes as a custom message and as the answer of the
 * online-reward request (a Gson entity).
 */
public class OnlineRewardAttachment extends CustomAttachment {
    private String rewardType;
    private String inlineTimes;
    private String reward;

    public OnlineRewardAttachment() {
        super(CustomAttachmentType.ONLINE_REWARD);
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getInlineTimes() {
        return inlineTimes;
    }

    public String getReward() {
        return reward;
    }

    @Override
    protected void parseData(JSONObject data) {
        rewardType = data.getString("rewardType");
        inlineTimes = data.getString("inlineTimes");
        reward = data.getString("reward");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("rewardType", rewardType);
        data.put("inlineTimes", inlineTimes);
        data.put("reward", reward);
        return data;
    }
}
