package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The red-packet rules of a game room: amount range, refund time (minutes), the pack counts one may send with a
 * single mine (packSingleList) or with several mines (packManyList, each with the mine counts it allows).
 * Serializable because the send pages get it in their arguments.
 */
public class GameRedPackageConfigEntity implements Serializable {
    private int gameId;
    private int redMin;
    private int redMax;
    private String redInvalid;
    private int sendPackNum;
    private List<PackSingleListBean> packSingleList;
    private List<PackManyListBean> packManyList;

    public int getGameId() {
        return gameId;
    }

    public int getRedMin() {
        return redMin;
    }

    public int getRedMax() {
        return redMax;
    }

    public String getRedInvalid() {
        return redInvalid;
    }

    public int getSendPackNum() {
        return sendPackNum;
    }

    public List<PackSingleListBean> getPackSingleList() {
        return packSingleList;
    }

    public List<PackManyListBean> getPackManyList() {
        return packManyList;
    }

    /**
     * A pack count for a single-mine packet.
     */
    public static class PackSingleListBean implements Serializable {
        private String packSingle;
        private String sendThunderPackNum;
        private boolean select;

        public String getPackSingle() {
            return packSingle;
        }

        public String getSendThunderPackNum() {
            return sendThunderPackNum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * A pack count for a multi-mine packet and the mine counts it allows.
     */
    public static class PackManyListBean implements Serializable {
        private String sendThunderPackNum;
        private boolean select;
        private List<ThenderListBeanX> thenderList;

        public String getSendThunderPackNum() {
            return sendThunderPackNum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ThenderListBeanX> getThenderList() {
            return thenderList;
        }

        /**
         * A mine count allowed for the pack count: rateType 0 = the packet pays when a mine is hit (中),
         * 1 = when none is hit (不中).
         */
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
