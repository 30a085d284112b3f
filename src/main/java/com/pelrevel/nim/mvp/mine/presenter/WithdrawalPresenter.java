package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.PwdErrorEntity;
import com.pelrevel.nim.mvp.mine.view.WithdrawalView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
        RetrofitClient.getService().withdraw(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResponseInfo<PwdErrorEntity>>bindToLifecycle())
                .subscribe(new Observer<ResponseInfo<PwdErrorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseInfo<PwdErrorEntity> response) {
                        mView.onFinishLoad();
                        if (response.getCode() == 0) {
                            mView.onWithdrawSuccess();
                        } else if (response.getCode() == PAY_PWD_ERROR && response.getResult() != null) {
                            mView.onPwdError(response.getResult());
                        } else {
                            mView.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFinishLoad();
                        mView.showToast(NETWORK_ERROR);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
