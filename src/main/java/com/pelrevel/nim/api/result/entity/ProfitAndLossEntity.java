package com.pelrevel.nim.api.result.entity;

import java.math.BigDecimal;

/**
 * The caller's game money over a date range: all games together, the red-packet hall, group games and small games.
 */
public class ProfitAndLossEntity {
    private ProfitBean result;
    private ProfitBean roomGame;
    private ProfitBean groupGame;
    private ProfitBean xGame;

    public ProfitBean getResult() {
        return result;
    }

    public ProfitBean getRoomGame() {
        return roomGame;
    }

    public ProfitBean getGroupGame() {
        return groupGame;
    }

    public ProfitBean getXGame() {
        return xGame;
    }

    /**
     * Spent (totalExpenses), won (totalRevenue) and won minus spent (profitAndLoss).
     */
    public static class ProfitBean {
        private BigDecimal profitAndLoss;
        private String totalExpenses;
        private String totalRevenue;

        public BigDecimal getProfitAndLoss() {
            return profitAndLoss;
        }

        public String getTotalExpenses() {
            return totalExpenses;
        }

        public String getTotalRevenue() {
            return totalRevenue;
        }
    }
}
