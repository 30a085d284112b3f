package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * A team game packet as its result page shows it: the sender (uerId, name, picture), the amount, how many of num
 * were taken, the mine digits, state (0 open, 1 all taken, 2 closed by time), the caller's share, and the
 * receivers. A bullfight packet adds its close time and the server's time (ms; 0 when closed) and the banker's
 * losses and wins; a solitaire packet tells whether the chain goes on (isContinue "1") or stopped ("0").
 */
public class TeamRedPackGameMineClearanceDetailEntity {
    private String uerId;
    private String sendUserName;
    private String userPic;
    private String money;
    private int num;
    private int receivNum;
    private String mine;
    private int state;
    private String currentUserMoney;
    private int currentUserWelfareMoneyState;
    private String currentUserWelfareMoney;
    private String isContinue;
    private long redInvalid;
    private long nowDate;
    private String sendFaiNum;
    private String sendWinNum;
    private List<ReceivListBean> receivList;

    public String getUerId() {
        return uerId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public int getReceivNum() {
        return receivNum;
    }

    public String getMine() {
        return mine;
    }

    public int getState() {
        return state;
    }

    public String getCurrentUserMoney() {
        return currentUserMoney;
    }

    public int getCurrentUserWelfareMoneyState() {
        return currentUserWelfareMoneyState;
    }

    public String getCurrentUserWelfareMoney() {
        return currentUserWelfareMoney;
    }

    public String getIsContinue() {
        return isContinue;
    }

    public long getRedInvalid() {
        return redInvalid;
    }

    public long getNowDate() {
        return nowDate;
    }

    public String getSendFaiNum() {
        return sendFaiNum;
    }

    public String getSendWinNum() {
        return sendWinNum;
    }

    public List<ReceivListBean> getReceivList() {
        return receivList;
    }

    /**
     * A share taken: who (name, picture), how much and when; packState 1 = it hit a mine; maxOrMin 1 = the
     * smallest share, 2 = the largest (once all are taken); banker 1 = the bullfight banker, NNnum its niu
     * ("10" = 牛牛).
     */
    public static class ReceivListBean {
        private String recUserName;
        private String userPic;
        private String recMoney;
        private String receiveTime;
        private int packState;
        private int welfareNumState;
        private int maxOrMin;
        private int banker;
        private String NNnum;

        public String getRecUserName() {
            return recUserName;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getRecMoney() {
            return recMoney;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public int getPackState() {
            return packState;
        }

        public int getWelfareNumState() {
            return welfareNumState;
        }

        public int getMaxOrMin() {
            return maxOrMin;
        }

        public int getBanker() {
            return banker;
        }

        public String getNNnum() {
            return NNnum;
        }
    }
}
