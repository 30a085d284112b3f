package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * The detail of a game red packet: sender, amount, how many were opened, the caller's share and who received
 * what. state 0 = still open, 1 = finished, 2 = expired; times are epoch milliseconds as text.
 */
public class GameGetRedPackEntity {
    private List<ReceivListBean> receivList;
    private String sendUserName;
    private String userPic;
    private String uerId;
    private int state;
    private String redInvalid;
    private String nowDate;
    private String money;
    private int num;
    private int receivNum;
    private String sendWinNum;
    private String sendFaiNum;
    private String currentUserMoney;
    private String currentUserWelfareMoney;
    private int currentUserWelfareMoneyState;
    private String mine;
    private String isContinue;

    public List<ReceivListBean> getReceivList() {
        return receivList;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUerId() {
        return uerId;
    }

    public int getState() {
        return state;
    }

    public String getRedInvalid() {
        return redInvalid;
    }

    public String getNowDate() {
        return nowDate;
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

    public String getSendWinNum() {
        return sendWinNum;
    }

    public String getSendFaiNum() {
        return sendFaiNum;
    }

    public String getCurrentUserMoney() {
        return currentUserMoney;
    }

    public String getCurrentUserWelfareMoney() {
        return currentUserWelfareMoney;
    }

    public int getCurrentUserWelfareMoneyState() {
        return currentUserWelfareMoneyState;
    }

    public String getMine() {
        return mine;
    }

    public String getIsContinue() {
        return isContinue;
    }

    /**
     * One receiver of the packet: banker 1 marks the banker of a bullfight packet, NNnum its points,
     * packState 1 = hit the mine, welfareNumState 1 = got the welfare bonus, maxOrMin 1 worst / 2 best draw.
     */
    public static class ReceivListBean {
        private String userPic;
        private String recUserName;
        private String recMoney;
        private String receiveTime;
        private int banker;
        private String NNnum;
        private int packState;
        private int welfareNumState;
        private int maxOrMin;

        public String getUserPic() {
            return userPic;
        }

        public String getRecUserName() {
            return recUserName;
        }

        public String getRecMoney() {
            return recMoney;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public int getBanker() {
            return banker;
        }

        public String getNNnum() {
            return NNnum;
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
    }
}
