/*
 * Same shape as the red-packet summary but flat: totals plus one row for each bet, with no nested
 * list. The only client-side value is visible, which starts false, so each row stays collapsed
 * until it is toggled.
 */
package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * The caller's small-game bets for a period: the sum bet and one row a bet.
 */
public class GameXSummaryEntity {
    private String sumMoney;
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

    /** A bet: issue, state, time (yyyyMMddHHmmss), what was bet on, odds and the win; visible = expanded. */
    public static class ResultListBean {
        private String issueId;
        /**
         * The status is text, so compare it as a String; no codes are defined here.
         */
        private String betStatus;
        private String orderDate;
        private String productTypeName;
        private String itemName;
        private String betMoney;
        private String rate;
        /**
         * Bet, odds and win are all text, and nothing here checks that they agree.
         */
        private String winAmount;
        private boolean visible;

        public String getIssueId() {
            return issueId;
        }

        public String getBetStatus() {
            return betStatus;
        }

        /**
         * A timestamp as text; parsing it with any pattern other than the stated one fails or
         * misreads it.
         */
        public String getOrderDate() {
            return orderDate;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public String getItemName() {
            return itemName;
        }

        public String getBetMoney() {
            return betMoney;
        }

        public String getRate() {
            return rate;
        }

        public String getWinAmount() {
            return winAmount;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
