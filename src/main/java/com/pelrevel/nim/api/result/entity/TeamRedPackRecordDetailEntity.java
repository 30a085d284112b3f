package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * A page of a team's game-packet records (sent or grabbed) in a time range: the money they add up to, how many
 * records there are in all, and the records.
 */
public class TeamRedPackRecordDetailEntity {
    private String moneySum;
    private int totalCount;
    private List<GroupGameRedPackSendRecordsBean> groupGameRedPackSendRecords;

    public String getMoneySum() {
        return moneySum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<GroupGameRedPackSendRecordsBean> getGroupGameRedPackSendRecords() {
        return groupGameRedPackSendRecords;
    }

    /**
     * One record: the packet (redPackId; id is the same packet), who sent or grabbed it (sendName, sendId), the
     * money, the packet's count and time, and its state (0 open, 1 all taken, 2 closed by time). visible and the
     * receivers are the page's own: a row is expanded with the receivers loaded for it.
     */
    public static class GroupGameRedPackSendRecordsBean {
        private String id;
        private String redPackId;
        private String sendName;
        private String sendId;
        private String money;
        private int num;
        private String sendTime;
        private int state;
        private transient boolean visible;
        private transient List<TeamRedPackRecordDetailContentEntity> detailContentEntities;

        public String getId() {
            return id;
        }

        public String getRedPackId() {
            return redPackId;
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

        public int getNum() {
            return num;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getState() {
            return state;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public List<TeamRedPackRecordDetailContentEntity> getDetailContentEntities() {
            return detailContentEntities;
        }

        public void setDetailContentEntities(List<TeamRedPackRecordDetailContentEntity> detailContentEntities) {
            this.detailContentEntities = detailContentEntities;
        }

        /**
         * A receiver of the packet: account, money, when, and what the receiver paid the sender for hitting a
         * mine (payOdds); receiveType 1 = spared by avoid-death (免死).
         */
        public static class TeamRedPackRecordDetailContentEntity {
            private String receiveId;
            private String money;
            private int receiveType;
            private String payOdds;
            private String receiveTime;

            public String getReceiveId() {
                return receiveId;
            }

            public String getMoney() {
                return money;
            }

            public int getReceiveType() {
                return receiveType;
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
