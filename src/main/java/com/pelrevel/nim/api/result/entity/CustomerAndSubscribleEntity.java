/*
 * Carries two separate hit lists of a search, each read through its own getter; the nested beans
 * are plain holders with no behaviour, and nothing ties the two lists together.
 */
package com.pelrevel.nim.api.result.entity;

import java.util.List;

/**
 * A search's hits: customer-service accounts and subscription accounts.
 */
public class CustomerAndSubscribleEntity {
    /**
     * Null rather than empty when never filled, since there is no initializer or setter, so check
     * before iterating.
     */
    private List<CustomerListBean> customerList;
    /**
     * Same null rule as customerList; the two lists may differ in length and order.
     */
    private List<SubNumsBean> subNums;

    public List<CustomerListBean> getCustomerList() {
        return customerList;
    }

    public List<SubNumsBean> getSubNums() {
        return subNums;
    }

    /** A customer-service account. */
    public static class CustomerListBean {
        private String userId;
        private String userName;
        private String userPic;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }
    }

    /** A subscription account. */
    public static class SubNumsBean {
        private String id;
        private String name;
        private String icon;
        private String introduce;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
