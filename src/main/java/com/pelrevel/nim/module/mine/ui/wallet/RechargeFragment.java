/*
 * Recharge page inside a parent WalletFragment: the user picks a payment type tab, a channel of
 * that type and an amount, then moves on to the submit page. loadData asks RechargePresenter for
 * the amount limit and the channel list, and the results come back through onAmountLimitLoaded and
 * onPassagesLoaded. The channel list reveals the tabs that have channels and selects a default
 * one. selectPayType then filters allPassages into the list shared with passageAdapter.
 * submitRecharge checks the amount against the limit and the chosen channel's range, then
 * navigates through MainFragment when the parent's isHomePage flag is set and through the parent
 * fragment otherwise.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.AmountLimit;
import com.pelrevel.nim.api.result.entity.PayPassage;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.module.mine.adapter.AmountLimitAdapter;
import com.pelrevel.nim.module.mine.adapter.PayPassageAdapter;
import com.pelrevel.nim.mvp.account.presenter.RechargePresenter;
import com.pelrevel.nim.mvp.account.view.RechargeView;
import com.pelrevel.nim.util.AccountManager;

import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */
public class RechargeFragment extends BaseMvpFragment<RechargePresenter> implements RechargeView {

    public static RechargeFragment newInstance() {
        Bundle args = new Bundle();
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full channel list from the last onPassagesLoaded call; it is null until then, which makes
     * filterPassages return without doing anything.
     */
    private List<PayPassage> allPassages;//所有支付通道
    /**
     * The same list instance is handed to passageAdapter, so it is cleared and refilled in place
     * instead of being replaced.
     */
    List<PayPassage> filteredPassages;//过滤后的支付通道
    /**
     * Channel whose select flag is set; selectPayType clears it when the tab changes, and
     * submitRecharge requires it.
     */
    PayPassage selectedPassage;
    private AmountLimit amountLimit;
    /**
     * Backing list of amountAdapter; onAmountLimitLoaded refills it in place.
     */
    List<AmountLimit.LimitValueListBean> limitValues;

    @BindView(R.id.layout_wx) LinearLayout mLayoutWx;
    @BindView(R.id.iv_wx) ImageView mIvWx;
    @BindView(R.id.tv_wx) TextView mTvWx;
    @BindView(R.id.layout_ali) LinearLayout mLayoutAli;
    @BindView(R.id.iv_ali) ImageView mIvAli;
    @BindView(R.id.tv_ali) TextView mTvAli;
    @BindView(R.id.layout_bank) LinearLayout mLayoutBank;
    @BindView(R.id.iv_bank) ImageView mIvBank;
    @BindView(R.id.tv_bank) TextView mTvBank;
    @BindView(R.id.layout_other) LinearLayout mLayoutOther;

    @BindView(R.id.et_amount) EditText mEtAmount;
    @BindView(R.id.empty_view) FrameLayout frameLayoutEmpty;
    @BindView(R.id.rv_money) RecyclerView rv_money;
    AmountLimitAdapter amountAdapter;//金额数量
    @BindView(R.id.list) RecyclerView mList;
    PayPassageAdapter passageAdapter;
    @BindView(R.id.charge_submit_view) View mChargeSubmitView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter(this, this);
    }

    @Override
    protected void loadData() {
        // Nothing is requested while presenter is null.
        if (presenter != null) {
            presenter.loadAmountLimit();//获取充值金额限制
            presenter.loadPayPassages();//获取充值通道
        }
    }

    @Override
    protected void initView() {
        //金额充值数量选择
        limitValues = new ArrayList<>();
        amountAdapter=new AmountLimitAdapter(limitValues);
        // Amount choices are laid out three per row.
        rv_money.setLayoutManager(new GridLayoutManager(context,3));
        rv_money.setAdapter(amountAdapter);
        amountAdapter.setOnItemClickListener(new AmountItemClickListener(this));
        mEtAmount.addTextChangedListener(new AmountTextWatcher(this));
        
        //首页过来的
        if (((WalletFragment) getParentFragment()).isHomePage) {
            loadData();
        }
    }

    /**
     * 过滤支付通道
     */
    private void filterPassages(String accountType) {
        // Channels are not loaded yet, so there is nothing to filter.
        if (allPassages == null) {
            return;
        }

        if (filteredPassages == null) {
            filteredPassages = new ArrayList<>();
        }

        filteredPassages.clear();
        // Matches the account type code string exactly; e.g. filterPassages("2") keeps only
        // channels whose type is "2".
        for (PayPassage p : allPassages) {
            if (p.getAccountType().equals(accountType)) {
                filteredPassages.add(p);
            }
        }

        // The adapter and its empty view are created on the first call only; later calls just
        // notify it, since it already holds filteredPassages.
        if (passageAdapter == null) {
            passageAdapter = new PayPassageAdapter(filteredPassages);
            passageAdapter.setEmptyView(createEmptyView());
            passageAdapter.setOnItemClickListener(new PassageItemClickListener(this));
            mList.setAdapter(passageAdapter);
        } else {
            passageAdapter.notifyDataSetChanged();
        }

        // The submit area is shown only when the chosen type has at least one channel.
        if (filteredPassages.size()>0){
            mChargeSubmitView.setVisibility(View.VISIBLE);
        }else{
            mChargeSubmitView.setVisibility(View.GONE);
        }
    }

    private View createEmptyView() {
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_adapter_empty, null);
        TextView tvTip = layout.findViewById(R.id.tv_tip);
        tvTip.setText("该支付方式暂无支持的通道");
        return layout;
    }

    /**
     * Index of the current tab, 0 WeChat, 1 Alipay, 2 bank card, 3 other; it starts at 0.
     */
    private int selectedType;

    private void selectPayType(int type) {
        // Selecting the same tab again keeps the chosen channel; only a change of tab clears it.
        if (selectedType != type) {
            //切换支付方式，都要清空通道选中状态
            if (selectedPassage != null) {
                selectedPassage.setSelect(false);
                selectedPassage = null;
            }
        }

        selectedType = type;
        // All tabs are reset before the chosen one is marked; the "other" tab has only its
        // container toggled, because it has no bound icon or label.
        mLayoutWx.setSelected(false);
        mTvWx.setSelected(false);
        mIvWx.setSelected(false);
        mLayoutAli.setSelected(false);
        mTvAli.setSelected(false);
        mIvAli.setSelected(false);
        mLayoutBank.setSelected(false);
        mTvBank.setSelected(false);
        mIvBank.setSelected(false);
        mLayoutOther.setSelected(false);

        // Tab index and account type code differ: tab 0 filters "1", tab 1 filters "2", tab 2
        // filters "0" and tab 3 filters "3", the same mapping onPassagesLoaded uses.
        switch (type) {
            case 0://微信
                mLayoutWx.setSelected(true);
                mTvWx.setSelected(true);
                mIvWx.setSelected(true);
                filterPassages("1");
                break;
            case 1://支付宝
                mLayoutAli.setSelected(true);
                mTvAli.setSelected(true);
                mIvAli.setSelected(true);
                filterPassages("2");
                break;
            case 2://银行卡
                mLayoutBank.setSelected(true);
                mTvBank.setSelected(true);
                mIvBank.setSelected(true);
                filterPassages("0");
                break;
            case 3://其他
                mLayoutOther.setSelected(true);
                filterPassages("3");
                break;
        }
    }

    /**
     * 校验输入的金额与通道，进入充值提交页面
     */
    private void submitRecharge() {
        hideKeyboard();

        // Checks run in this order: non-empty amount, global minimum, a chosen channel, then the
        // channel's range; the first failure shows a toast and returns.
        String amount = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入充值金额");
            return;
        }

        //最小金额
        if (amountLimit != null && !TextUtils.isEmpty(amountLimit.getMinValue())){
            // E.g. amount "50" with minimum "100" gives 50 < 100 and the toast "最低充值金额100金币".
            if (Double.valueOf(amount)<Double.valueOf(amountLimit.getMinValue())){
                showToast("最低充值金额"+amountLimit.getMinValue()+"金币");
                return;
            }
        }

        if (selectedPassage == null) {
            showToast("请选择充值方式");
            return;
        }

        //判断充值范围
        String inMin = selectedPassage.getInMin();
        String inMax = selectedPassage.getInMax();
        // An empty bound skips that side of the check; e.g. inMin "10", inMax "5000" and amount
        // "6000" fail on 6000 > 5000 and show "当前通道充值范围是10~5000元".
        if ((!TextUtils.isEmpty(inMin) && Double.valueOf(amount)<Double.valueOf(inMin)) ||
                (!TextUtils.isEmpty(inMax) && Double.valueOf(amount)>Double.valueOf(inMax))){
            StringBuffer buffer=new StringBuffer();
            buffer.append("当前通道充值范围是");
            buffer.append(selectedPassage.getInMin());
            buffer.append("~");
            buffer.append(selectedPassage.getInMax());
            buffer.append("元");
            showToast(buffer.toString());
            return;
        }

        // From the home page the submit page is passed to the grandparent MainFragment; otherwise
        // it is started from the parent fragment.
        if (getParentFragment() != null) {
            if (((WalletFragment) getParentFragment()).isHomePage) {//首页过来的充值，从主界面中进入
                MainFragment p = (MainFragment) getParentFragment().getParentFragment();
                p.onTabUnreadChanged(RechargeSubmitFragment.newInstance(amount, selectedPassage));
            } else {
                RechargeSubmitFragment.start((BaseMvpFragment) getParentFragment(), amount, selectedPassage);
            }
        }
    }

    @OnClick({R.id.layout_wx, R.id.layout_ali, R.id.layout_bank, R.id.layout_other, R.id.charge_explain, R.id.btn_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_wx://微信
                selectPayType(0);
                break;
            case R.id.layout_ali://支付宝
                selectPayType(1);
                break;
            case R.id.layout_bank://银行卡
                selectPayType(2);
                break;
            case R.id.layout_other://其他
                selectPayType(3);
                break;
            case R.id.charge_explain://说明
                // Repeated quick taps are ignored while isFastClick reports true.
                if (AccountManager.getInstance().isFastClick()) {
                    return;
                }

                // The description text comes from the amount limit, so nothing can be shown before
                // onAmountLimitLoaded has stored one.
                if (amountLimit == null || TextUtils.isEmpty(amountLimit.getDes())) {
                    showToast("暂无说明");
                    return;
                }

                if (getParentFragment() != null) {
                    if (((WalletFragment) getParentFragment()).isHomePage) {//首页过来的
                        MainFragment p = (MainFragment) getParentFragment().getParentFragment();
                        p.onTabUnreadChanged(DocumentationFragment.newInstance("充值说明", amountLimit.getDes()));
                    } else {
                        DocumentationFragment.showDocumentation((BaseMvpFragment) getParentFragment(), "充值说明", amountLimit.getDes());
                    }
                }
                break;
            case R.id.btn_charge://提交，进入充值页面
                if (AccountManager.getInstance().isFastClick()) {
                    return;
                }

                submitRecharge();
                break;
        }
    }

    //充值金额限制加载完成，说明内容放在充值说明里
    @Override
    public void onAmountLimitLoaded(AmountLimit result) {
        // A null result leaves the previous limit and amount choices as they were.
        if (result==null) return;
        amountLimit = result;
        //占位符显示这个金额--最低金额
        if (!TextUtils.isEmpty(amountLimit.getMinValue()) && Double.valueOf(amountLimit.getMinValue())>0) {
            mEtAmount.setHint("最低充值金额"+amountLimit.getMinValue()+"金币");
        } else {
            mEtAmount.setHint("请输入充值金额");
        }

        //充值数量
        if (limitValues!=null){
            // The list is cleared before it is refilled, so a reload does not duplicate the amount
            // choices.
            limitValues.clear();
        }
        if (result.getLimitValueList()!=null){
            limitValues.addAll(result.getLimitValueList());
            amountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 支付通道加载完成
     */
    @Override
    public void onPassagesLoaded(List<PayPassage> result) {
        // The layout manager is set here, before selectPayType leads to filterPassages attaching
        // the adapter.
        mList.setLayoutManager(new LinearLayoutManager(activity));
        mList.setHasFixedSize(true);
        // Filtering works on this fresh copy of result, not on the caller's list.
        allPassages = new ArrayList<>();
        allPassages.addAll(result);

        //只显示有通道的支付方式
        for (PayPassage p : allPassages) {
            if (p.getAccountType().equals("0")) {
                mLayoutBank.setVisibility(View.VISIBLE);
            } else if (p.getAccountType().equals("1")) {
                mLayoutWx.setVisibility(View.VISIBLE);
            } else if (p.getAccountType().equals("2")) {
                mLayoutAli.setVisibility(View.VISIBLE);
            } else if (p.getAccountType().equals("3")) {
                mLayoutOther.setVisibility(View.VISIBLE);
            }
        }

        //选择默认支付方式
        if (mLayoutWx.getVisibility() == View.VISIBLE) {
            selectPayType(0);
        } else if (mLayoutAli.getVisibility() == View.VISIBLE) {
            selectPayType(1);
        } else if (mLayoutBank.getVisibility() == View.VISIBLE) {
            selectPayType(2);
        } else if (mLayoutOther.getVisibility() == View.VISIBLE) {
            selectPayType(3);
        }
    }
}
