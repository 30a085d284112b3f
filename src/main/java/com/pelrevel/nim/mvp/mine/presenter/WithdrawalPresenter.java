package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.WithdrawalView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * The withdrawal page's requests: the limits, the banks, a token to upload the payee picture, and the withdrawal.
 * The server takes the amount from the caller's balance, or refuses a wrong pay password (code {@link #PAY_PWD_ERROR},
 * with the tries made in the result) or any other failed check with its message.
 */
public class WithdrawalPresenter extends MineBasePresenter<WithdrawalView> {
    /** The answer's code for a wrong pay password. */
    public static final int PAY_PWD_ERROR = 2;

    public WithdrawalPresenter(WithdrawalView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadAmountLimit() {
        request(RetrofitClient.getService().getAmountLimit("withdrawal"), mView::setAmountLimit, mView::showToast);
    }

    public void loadBankList() {
        request(RetrofitClient.getService().getBankList(), mView::setBankList, null);
    }

    public void loadUploadToken() {
        request(RetrofitClient.getService().getMineUploadToken(), mView::onQnyInfoLoaded, mView::showToast);
    }

    public void withdraw(Map<String, String> params) {
        sendRequest(RetrofitClient.getService().withdraw(params), result -> {
            mView.onFinishLoad();
            mView.onWithdrawSuccess();
        }, (code, msg, result) -> {
            mView.onFinishLoad();
            if (code == PAY_PWD_ERROR && result != null) {
                mView.onPwdError(result);
            } else {
                mView.showToast(msg);
            }
        }, null);
    }
}
