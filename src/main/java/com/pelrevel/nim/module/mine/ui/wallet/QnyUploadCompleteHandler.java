/*
 * Runs when the Qiniu upload of the recharge receipt ends and, on success, builds the recharge
 * form and hands it to the fragment's presenter. The memo, account, amount and chosen channel are
 * read from the fragment at completion time, so they carry whatever is on screen when the upload
 * ends, not when it began.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import java.util.Map;

/**
 * The receipt picture's upload ended: when it is stored, the recharge is submitted with its key (rechargeImg);
 * otherwise the failure is shown and nothing is submitted.
 */
class QnyUploadCompleteHandler implements UpCompletionHandler {
    final RechargeSubmitFragment fragment;

    QnyUploadCompleteHandler(RechargeSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (!info.isOK()) {
            fragment.showToast("图片上传失败，请重新提交");
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        String memo = fragment.et_memo.getText().toString();
        // appMemo is always put in the form, as an empty string when the field is empty.
        params.put("appMemo", TextUtils.isEmpty(memo) ? "" : memo);
        params.put("bankAccount", fragment.mEtAccount.getText().toString());
        params.put("rechargeAmount", fragment.amount);
        params.put("bankId", fragment.payPassage.getId());
        // bankType is added only when the channel has one; a null or empty type leaves the key out
        // of the form.
        if (!TextUtils.isEmpty(fragment.payPassage.getBankType())) {
            params.put("bankType", fragment.payPassage.getBankType());
        }
        params.put("rechargeImg", key);
        fragment.mPresenter.submitRecharge(params);
    }
}
