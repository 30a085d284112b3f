/*
 * Holds the logged-in user's profile, IM account and token, pay-password flag and withdrawable
 * balance. Implementing Serializable lets it be put into an Intent or Bundle as a Serializable
 * extra. Name, picture, gender, real name and the pay-password flag have setters, so those five
 * can change in place; all other fields are read-only here.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The logged-in user as the server describes it; thirdAccId / thirdToken are the IM account and its token.
 */
public class UserInfo implements Serializable {
    private String userId;
    private String account;
    private String phone;
    private String userName;
    private String userPic;
    private String gender;
    private String realName;
    private String thirdAccId;
    /**
     * The token is not transient, so it is serialized along with every other field.
     */
    private String thirdToken;
    private int userStar;
    /**
     * This is an int flag, not a boolean. setIsSetPayPwd changes only this copy; nothing in this
     * class tells the server.
     */
    private int isSetPayPwd;
    /**
     * BigDecimal keeps the withdrawable amount exact. It has no setter, so a changed balance means
     * a newly filled object.
     */
    private BigDecimal amountCanOut;
    private String levelImg;
    private String levelImgBig;
    /**
     * This is a long with no unit stated in this class.
     */
    private long onlineTime;

    public String getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getThirdAccId() {
        return thirdAccId;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public int getUserStar() {
        return userStar;
    }

    public int getIsSetPayPwd() {
        return isSetPayPwd;
    }

    public void setIsSetPayPwd(int isSetPayPwd) {
        this.isSetPayPwd = isSetPayPwd;
    }

    public BigDecimal getAmountCanOut() {
        return amountCanOut;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getLevelImgBig() {
        return levelImgBig;
    }

    public long getOnlineTime() {
        return onlineTime;
    }
}
