/*
 * A summary nests three levels: the totals for the period, one row for each packet, and under each
 * row its receivers. sumMoney and every money field are text, so any arithmetic needs parsing
 * first. Two values in each row are client state, not received data: visible records whether the
 * row is expanded, and the receiver list can be attached through its setter after the row is
 * built.
 */
package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * The caller's game red packets for a period (sent or received): the sum and one row a packet.
 */
public class GameRedSummaryEntity {
    /**
     * The period sum as text, not parsed here.
     */
    private String sumMoney;
    /**
     * An int, unlike sumMoney; nothing here ties it to the size of resultList.
     */
    private int total;
    private List<ResultListBean> resultList;

    public String getSumMoney() {
        return sumMoney;
    }

    public int getTotal() {
        return total;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /** A packet: who sent it, where, when, how much, how many parts; visible = expanded with its receivers. */
    public static class ResultListBean {
        private String id;
        private String sendName;
        private String sendId;
        private String money;
        private String gameName;
        private String groupId;
        private String sendTime;
        /**
         * The part count is a String here, not an int.
         */
        private String num;
        /**
         * Starts false, so every row begins collapsed until setVisible(true) is called.
         */
        private boolean visible;
        /**
         * Null until set; the setter stores the given list reference without copying it.
         */
        private List<GameRedSummaryDetailEntity> gameSummaryDetailEntityList;

        public String getId() {
            return id;
        }

        public String getSendName() {
            return sendName;
        }

        public String getSendId() {
            return sendId;
        }

        public String getMoney() {
            return money;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getNum() {
            return num;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public List<GameRedSummaryDetailEntity> getGameSummaryDetailEntityList() {
            return gameSummaryDetailEntityList;
        }

        public void setGameSummaryDetailEntityList(List<GameRedSummaryDetailEntity> gameSummaryDetailEntityList) {
            this.gameSummaryDetailEntityList = gameSummaryDetailEntityList;
        }

        /** A receiver of the packet: who, how much, the odds paid and when. */
        public static class GameRedSummaryDetailEntity {
            private String receiveId;
            private String money;
            /**
             * The odds are text as well, and nothing here relates payOdds to money.
             */
            private String payOdds;
            private String receiveTime;

            public String getReceiveId() {
                return receiveId;
            }

            public String getMoney() {
                return money;
            }

            public String getPayOdds() {
                return payOdds;
            }

            public String getReceiveTime() {
                return receiveTime;
            }
        }
    }
}
