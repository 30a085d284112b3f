package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * A play type of a lottery game (proType) with the items one can bet on.
 */
public class GameRateEntity {
    private String proType;
    private String proTypeName;
    private List<ItemInfoBean> itemInfo;

    public String getProType() {
        return proType;
    }

    public String getProTypeName() {
        return proTypeName;
    }

    public List<ItemInfoBean> getItemInfo() {
        return itemInfo;
    }

    /**
     * One item to bet on: its name, odds and the ball position / value it stands for.
     */
    public static class ItemInfoBean {
        private String itemID;
        private String itemName;
        private String rate;
        private String ballPost;
        private String ball;
        private boolean rateSelect;

        public String getItemID() {
            return itemID;
        }

        public String getItemName() {
            return itemName;
        }

        public String getRate() {
            return rate;
        }

        public String getBallPost() {
            return ballPost;
        }

        public String getBall() {
            return ball;
        }

        public boolean isRateSelect() {
            return rateSelect;
        }

        public void setRateSelect(boolean rateSelect) {
            this.rateSelect = rateSelect;
        }
    }
}
