// Stand-in for the IM UIKit (com.netease.nim.uikit): the user info extension the app keeps (customer flag, level image, customer texts).
package com.netease.nim.uikit.entity;

/** Read from the user info extension JSON with Gson. */
public class ExtensionInfo {
    private int isCustomer;
    private String lvlImg;
    private String customerDesc;
    private String admMemo;

    public int getIsCustomer() {
        return isCustomer;
    }

    public String getLvlImg() {
        return lvlImg;
    }

    public String getCustomerDesc() {
        return customerDesc;
    }

    public String getAdmMemo() {
        return admMemo;
    }
}
