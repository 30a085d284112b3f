package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * Amount rules of recharge or withdrawal: the least amount, the text shown, the account kinds offered
 * ("0,1,2": bank, WeChat, Alipay) and the preset amounts.
 */
public class AmountLimit {
    private String minValue;
    private String des;
    private String accountType;
    private List<LimitValueListBean> limitValueList;

    public String getMinValue() {
        return minValue;
    }

    public String getDes() {
        return des;
    }

    public String getAccountType() {
        return accountType;
    }

    public List<LimitValueListBean> getLimitValueList() {
        return limitValueList;
    }

    /** A preset amount; select marks the one chosen on screen. */
    public static class LimitValueListBean {
        private String limitValue;
        private boolean select;

        public String getLimitValue() {
            return limitValue;
        }

        /** The same amount: the withdrawal page reads it under this name. */
        public String getValue() {
            return limitValue;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
