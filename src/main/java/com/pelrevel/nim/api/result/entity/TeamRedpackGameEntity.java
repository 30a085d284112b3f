package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A team's red-packet game settings: the amount range (groupRedMin..groupRedMax), the minutes after which what is
 * left is refunded (groupRedInvalid), the rules page (groupGameRuleImage), the fixed pack count of a bullfight
 * packet (groupGamePackAmount), and the pack counts a mine packet may have: single-mine ones and multi-mine ones,
 * each of the latter with the mine counts it allows.
 */
public class TeamRedpackGameEntity implements Serializable {
    private int groupRedMin;
    private int groupRedMax;
    private int groupRedInvalid;
    private String groupGameRuleImage;
    private String groupGamePackAmount;
    private List<PackSingleListBean> packSingleList;
    private List<PackManyListBean> packManyList;

    public int getGroupRedMin() {
        return groupRedMin;
    }

    public int getGroupRedMax() {
        return groupRedMax;
    }

    public int getGroupRedInvalid() {
        return groupRedInvalid;
    }

    public String getGroupGameRuleImage() {
        return groupGameRuleImage;
    }

    public String getGroupGamePackAmount() {
        return groupGamePackAmount;
    }

    public List<PackSingleListBean> getPackSingleList() {
        return packSingleList;
    }

    public List<PackManyListBean> getPackManyList() {
        return packManyList;
    }

    /** A pack count of a single-mine packet; select is the pick state (the send page reads it as isSelected()). */
    public static class PackSingleListBean implements Serializable {
        private String sendThunderPackNum;
        private boolean select;

        public String getSendThunderPackNum() {
            return sendThunderPackNum;
        }

        public String getPackNum() {
            return sendThunderPackNum;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSelected() {
            return select;
        }

        public void setSelected(boolean selected) {
            this.select = selected;
        }
    }

    /**
     * A pack count of a multi-mine packet: monolayer 0 offers the digits only, 1 adds "不"; thenderList holds the
     * mine counts allowed with it.
     */
    public static class PackManyListBean implements Serializable {
        private String sendThunderPackNum;
        private int monolayer;
        private List<ThenderListBeanX> thenderList;
        private boolean select;

        public String getSendThunderPackNum() {
            return sendThunderPackNum;
        }

        public String getPackNum() {
            return sendThunderPackNum;
        }

        public int getMonolayer() {
            return monolayer;
        }

        public List<ThenderListBeanX> getThenderList() {
            return thenderList;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setSelected(boolean selected) {
            this.select = selected;
        }

        /** A mine count allowed: rateType 0 = the packet pays when a mine is hit, 1 = when none is ("不"). */
        public static class ThenderListBeanX implements Serializable {
            private int thunderNum;
            private int rateType;

            public int getThunderNum() {
                return thunderNum;
            }

            public int getRateType() {
                return rateType;
            }
        }
    }
}
