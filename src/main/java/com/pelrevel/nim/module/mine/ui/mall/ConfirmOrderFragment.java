/*
 * Shows one exchange-mall item passed in through the arguments, collects the receiver's name,
 * phone and address plus one extra free-text field, and turns a tap on the pay button into a
 * payment-password flow. A tap first checks the stored pay-password status, then validates the
 * form and opens PayPwdInputDialog. The listener and observer classes built here all receive this
 * fragment, and the package-private final methods queryOrder, preparePay, submitOrder and
 * showPasswordDialog are open to them. queryOrder checks an entered password and submitOrder sends
 * the order, both through RetrofitClient on the io scheduler with results delivered on the main
 * thread. The price read in bindShopInfo feeds both the dialog text and the order request.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.ExchangeMallEntity;
import com.pelrevel.nim.dialog.PayPwdErrorDialog;
import com.pelrevel.nim.dialog.PayPwdInputDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.ui.wallet.SetPayPwdFragment;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;

import com.pelrevel.library.base.FragmentHolder;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.library.utils.StringUtils;

import java.util.List;

public class ConfirmOrderFragment extends BaseMvpFragment{
    /**
     * newInstance writes these three keys and initData reads them back, so both sides must use the
     * same constants or the fields keep their defaults.
     */
    private static final String shopIdKey = "SHOP_ID";
    private static final String userIdKey = "USER_ID";
    private static final String shopEntityKey = "SHOP_ENTITY";
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.pic_shop)
    ImageView pic_shop;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.et_receiver_name)
    ClearableEditTextWithIcon et_receiver_name;
    @BindView(R.id.et_receiver_phone)
    ClearableEditTextWithIcon et_receiver_phone;
    @BindView(R.id.et_receiver_address)
    EditText et_receiver_address;
    @BindView(R.id.et_receiver_back_off)
    EditText et_receiver_back_off;

    @BindView(R.id.btn_pay)
    Button btn_pay;

    /**
     * Filled from the arguments in initData; the id falls back to -1 when the bundle lacks it, and
     * it is the id that submitOrder sends.
     */
    int shopId;
    String userId="";
    ExchangeMallEntity shopEntity;
    /**
     * Set only by bindShopInfo from the entity, so it stays null when no entity arrived; the pay
     * dialog text and the exchange request both use it.
     */
    private String price;

    /**
     * Checks name, phone and address in that order and stops at the first empty one with its own
     * toast. Text is trimmed first, so "   " counts as empty, and a missing view counts as empty
     * too; the extra field et_receiver_back_off is not checked and may be blank.
     */
    private boolean checkInput(){
        if(et_receiver_name==null||et_receiver_name.getText().toString().trim().equals("")){
            showToast("请输入收件人姓名");
            return false;
        }else if(et_receiver_phone==null||et_receiver_phone.getText().toString().trim().equals("")){
            showToast("请输入收件人手机号");
            return false;
        }else if(et_receiver_address==null||et_receiver_address.getText().toString().trim().equals("")){
            showToast("请输入收件人地址");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    protected void initData() {
        topBar.setTitle("确认订单");
        topBar.getBackButton()
                .setOnClickListener(
                        new ConfirmOrderBackListener(this));
        // Without arguments shopId stays 0, userId stays "" and shopEntity stays null; getString
        // can still yield null when the key is absent.
        if(getArguments()!=null){
            shopId = getArguments().getInt(shopIdKey,-1);
            userId = getArguments().getString(userIdKey);
            shopEntity = (ExchangeMallEntity) getArguments().getSerializable(shopEntityKey);
        }
        et_receiver_name.setDeleteImage(R.mipmap.ic_clear);
        et_receiver_phone.setDeleteImage(R.mipmap.ic_clear);
        // Must run after the arguments are read, since it is the only place price gets its value.
        bindShopInfo(shopEntity);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: every request in this fragment goes straight to RetrofitClient.
        return null;
    }

    @OnClick({R.id.btn_pay})
    public void onViewClicked() {
        // no payment password yet: let the user set one first
        if(LoginManager.getInstance().getPayPwdStatus()==0){
            startFragment(SetPayPwdFragment.newInstance(1));
            return;
        }
        if(checkInput()) {
            // Disabled before the dialog opens so a quick second tap cannot stack another pay
            // dialog.
            btn_pay.setEnabled(false);
            showPayDialog();
        }
    }

    /**
     * Sends the password to checkPayPwd; errors pass through RetryWithDelay before
     * QueryOrderObserver sees them, and bindToLifecycle ties the subscription to this fragment's
     * lifecycle.
     */
    final void queryOrder(String payPwd){
        RetrofitClient.getService()
                .checkPayPwd(payPwd)
                .retryWhen(new RetryWithDelay(10,1000))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QueryOrderObserver(ConfirmOrderFragment.this));
    }

    /**
     * Same status branch as onViewClicked, but it hides the keyboard first and neither validates
     * the form nor disables the button.
     */
    final void preparePay(){
        hideSoftInput();
        if (LoginManager.getInstance().getPayPwdStatus()==0){
            startFragment(SetPayPwdFragment.newInstance(1));
        }else {
            showPayDialog();
        }
    }

    /**
     * Outside taps do not close the dialog; the amount line is price plus the coin suffix, e.g.
     * price "200" shows "200金币".
     */
    private void showPayDialog() {
        PayPwdInputDialog payPwdInputDialog = new PayPwdInputDialog(activity);
        payPwdInputDialog.setOutsideCancelable(false);
        payPwdInputDialog.setOnDismissListener(new PayPwdInputListener(this));
        payPwdInputDialog.show("兑换商城", price+"金币", new PayDialogConfirmListener(this));
        payPwdInputDialog.showDialog();
    }


    /**
     * The entity is stored with putSerializable, so ExchangeMallEntity has to be Serializable for
     * this bundle to be built.
     */
    public static FragmentHolder newInstance(String userId, int shopId, ExchangeMallEntity entity){
        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(shopIdKey,shopId);
        bundle.putString(userIdKey,userId);
        bundle.putSerializable(shopEntityKey,entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindShopInfo(ExchangeMallEntity entity){
        if(entity!=null){
            price = entity.getPrice();
            // The picture list is one comma-joined string, e.g. "a.jpg,b.jpg" gives two URLs and
            // loads a.jpg; with an empty list the view keeps its layout image.
            List<String> urls = StringUtils.split(entity.getPicUrlList(),",");
            if(urls!=null&&urls.size()>0){
                // the first picture is shown as the item image
                com.bumptech.glide.Glide.with(context).load(urls.get(0))
                        .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                        .placeholder(R.mipmap.icon_mall_small)
                        .error(R.mipmap.icon_mall_small))
                        .into(pic_shop);
            }
            tv_price.setText(entity.getPrice());
            tv_title.setText(entity.getName());
            // The total equals the unit price with the coin suffix, since only one item is ordered
            // here.
            tv_total_price.setText(entity.getPrice()+"金币");
        }
    }

    /**
     * The arguments go in the order the exchangeGoods service expects: id, address, name, phone,
     * extra field, price. Unlike queryOrder there is no retry, so a failure goes straight to
     * SubmitOrderObserver.
     */
    final void submitOrder(){
        RetrofitClient.getService()
                .exchangeGoods(shopId,
                        et_receiver_address.getText().toString(),
                        et_receiver_name.getText().toString(),
                        et_receiver_phone.getText().toString(),
                        et_receiver_back_off.getText().toString(),
                        price)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new SubmitOrderObserver(ConfirmOrderFragment.this));
    }

    final void showPasswordDialog(int count){
        // The dialog is built on ActivityStack's current activity rather than this fragment's
        // activity field; count is handed to it unchanged along with the error title.
        PayPwdErrorDialog payPwdErrorDialog = new PayPwdErrorDialog(ActivityStack.getInstance().currentActivity());
        payPwdErrorDialog.showPwdErrorWithTitle(count, "支付密码错误", new PayPwdErrorListener(this,payPwdErrorDialog));
        payPwdErrorDialog.showDialog();
    }
}
