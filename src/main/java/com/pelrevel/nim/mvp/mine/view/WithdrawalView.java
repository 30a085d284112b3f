package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.AmountLimit;
import com.pelrevel.nim.api.result.entity.PwdErrorEntity;
import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.api.result.entity.SelectBankInfo;
import com.pelrevel.nim.api.result.entity.UserInfo;

import java.util.List;

/**
 * The withdrawal page: limits, banks, the upload token, the result of a withdrawal and a refused pay password.
 */
public interface WithdrawalView {
    void setAmountLimit(AmountLimit amountLimit);

    void setBankList(List<SelectBankInfo> bankList);

    void onQnyInfoLoaded(QNYInfo info);

    void onUserInfoLoaded(UserInfo info);

    void onFinishLoad();

    void onWithdrawSuccess();

    void onPwdError(PwdErrorEntity pwdError);

    void showToast(String msg);
}
