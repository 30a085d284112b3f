/*
 * Both requests feed the same onDeviceStatusLoaded, so the page redraws from whatever binding
 * status the server returns, whether from a plain load or after an unbind.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.SetView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The settings page's requests: whether the account is bound to a device, and removing the binding.
 */
public class SetPresenter extends MineBasePresenter<SetView> {

    public SetPresenter(SetView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadDeviceStatus() {
        request(RetrofitClient.getService().getDeviceStatus(), mView::onDeviceStatusLoaded, null);
    }

    public void clearDeviceBind(String userId) {
        request(RetrofitClient.getService().clearDeviceBind(userId), status -> {
            // The unbind answer carries the new status. The page therefore updates from it
            // directly, without a second status request.
            mView.showToast("解除绑定成功");
            mView.onDeviceStatusLoaded(status);
        }, mView::showToast);
    }
}
