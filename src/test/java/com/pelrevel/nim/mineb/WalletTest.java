/*
 * Robolectric tests of the wallet pages. Each test sets the user's balance, real name or pay
 * password in the backend state, logs in through MineSteps and drives the pages. It then checks
 * toasts, dialogs and the backend's balance. Balances are compared with compareTo, because
 * BigDecimal.equals also compares scale: "88.50" and "88.5" are not equal, although compareTo
 * gives 0.
 */
package com.pelrevel.nim.mineb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.wallet.ChangePayPwdFragment;
import com.pelrevel.nim.module.mine.ui.wallet.DocumentationFragment;
import com.pelrevel.nim.module.mine.ui.wallet.RechargeFragment;
import com.pelrevel.nim.module.mine.ui.wallet.RechargeSubmitFragment;
import com.pelrevel.nim.module.mine.ui.wallet.WalletDetailFragment;
import com.pelrevel.nim.module.mine.ui.wallet.WalletFragment;
import com.pelrevel.nim.module.mine.ui.wallet.WithdrawalFragment;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;

/** The wallet: balance, recharge, withdrawal, details and changing the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private AppDriver app;
    private BackendState.User me;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        me = app.backend.state.userByPhone("13800000000");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The recharge page is found right after this returns, so it is the part the wallet shows
     * first.
     */
    private WalletFragment openWallet() throws Exception {
        MineSteps.logInAsMember(app);
        return MineSteps.openMineRow(app, "我的钱包", WalletFragment.class);
    }

    @Test
    public void rechargeThroughAChannelIsCreditedOnlyWhenTheServerConfirmsIt() throws Exception {
        // Starts from 88.50, so confirming the 100 recharge below must give 188.50.
        me.balance = new BigDecimal("88.50");
        openWallet();
        RechargeFragment recharge = app.findPage(RechargeFragment.class);
        // 100 is picked from the preset amounts. It lies inside the 50~5000 range the 微信扫码 channel
        // gives in the next test.
        MineSteps.tapTextIn(app, recharge.getView().findViewById(R.id.rv_money), "100");
        MineSteps.tapTextIn(app, recharge.getView().findViewById(R.id.list), "微信扫码");
        app.click(recharge, R.id.btn_charge);
        RechargeSubmitFragment submit = MineSteps.waitFor(app, RechargeSubmitFragment.class);
        app.type(submit, R.id.et_account, "wx_xiaoming");
        app.click(submit, R.id.btn_submit);
        assertEquals("提交申请成功", MineSteps.toast(app, "提交申请成功"));
        // Submitting only records a recharge request; the balance stays 88.50 until the request is
        // confirmed.
        assertEquals(0, new BigDecimal("88.50").compareTo(me.balance));
        // confirmRecharge acts as the server's confirmation of the first recorded request: 88.50 +
        // 100 = 188.50.
        app.backend.state.mine.confirmRecharge(app.backend.state.mine.subpages.recharges.get(0));
        assertEquals(0, new BigDecimal("188.50").compareTo(me.balance));
        app.tapText("明细");
        WalletDetailFragment details = app.findPage(WalletDetailFragment.class);
        // The filter is opened and applied with no kind chosen. The list must then show the
        // credited recharge as 充值 +100.0.
        app.click(details, R.id.search_detail);
        MineSteps.frames(app);
        app.click(details, R.id.btn_sure);
        MineSteps.frames(app);
        assertTrue(app.texts(details).toString(), app.texts(details).containsAll(java.util.Arrays.asList("充值", "+100.0")));
    }

    @Test
    public void rechargeAmountAndChannelAreCheckedBeforeSubmitting() throws Exception {
        openWallet();
        RechargeFragment recharge = app.findPage(RechargeFragment.class);
        // The checks come one per tap, in this order. An empty amount fails first, then 5 (under
        // the minimum of 10), then 20 with no channel chosen. Next comes 20 against the 微信扫码 range
        // of 50~5000. Finally 60 passes to the submit page, where an empty account is refused.
        app.click(recharge, R.id.btn_charge);
        assertEquals("请输入充值金额", MineSteps.toast(app, "请输入充值金额"));
        app.type(recharge, R.id.et_amount, "5");
        app.run(600);
        app.click(recharge, R.id.btn_charge);
        assertEquals("最低充值金额10金币", MineSteps.toast(app, "最低充值金额10金币"));
        app.type(recharge, R.id.et_amount, "20");
        app.run(600);
        app.click(recharge, R.id.btn_charge);
        assertEquals("请选择充值方式", MineSteps.toast(app, "请选择充值方式"));
        MineSteps.tapTextIn(app, recharge.getView().findViewById(R.id.list), "微信扫码");
        app.run(600);
        app.click(recharge, R.id.btn_charge);
        assertEquals("当前通道充值范围是50~5000元", MineSteps.toast(app, "当前通道充值范围是50~5000元"));
        app.type(recharge, R.id.et_amount, "60");
        app.run(600);
        app.click(recharge, R.id.btn_charge);
        RechargeSubmitFragment submit = MineSteps.waitFor(app, RechargeSubmitFragment.class);
        app.click(submit, R.id.btn_submit);
        assertEquals("请输入您的微信账号", MineSteps.toast(app, "请输入您的微信账号"));
        // The balance was never set, so it is zero, and nothing was credited by these attempts.
        assertEquals(0, me.balance.signum());
    }

    @Test
    public void rechargeExplanationOpensOnItsOwnPage() throws Exception {
        openWallet();
        app.click(app.findPage(RechargeFragment.class), R.id.charge_explain);
        DocumentationFragment page = MineSteps.waitFor(app, DocumentationFragment.class);
        assertTrue(app.texts(page).contains("充值说明"));
    }

    @Test
    public void withdrawalToABankTakesTheAmountAfterThePayPassword() throws Exception {
        // A real name and pay password are set because withdrawal needs both. The amount is taken
        // as soon as the request is accepted: 300 − 100 = 200. The wallet then shows it with two
        // decimals as 200.00.
        me.balance = new BigDecimal("300");
        me.realName = "李小明";
        me.payPwd = "246810";
        WalletFragment wallet = openWallet();
        app.tapText("提现");
        WithdrawalFragment withdrawal = app.findPage(WithdrawalFragment.class);
        app.type(withdrawal, R.id.et_amount, "100");
        app.type(withdrawal, R.id.et_account, "6222000011112222");
        // The bank is chosen from a dialog opened by layout_bank_name.
        app.click(withdrawal, R.id.layout_bank_name);
        app.tapInDialog("招商银行");
        app.run(600);
        app.click(withdrawal, R.id.btn_withdrawal);
        app.typePayPwd("246810");
        assertEquals("提现申请成功", MineSteps.toast(app, "提现申请成功"));
        assertEquals(0, new BigDecimal("200").compareTo(me.balance));
        app.runUntil(5000, () -> app.texts(wallet).contains("200.00"));
        assertTrue(app.texts(wallet).contains("200.00"));
    }

    @Test
    public void withdrawalWithoutARealNameAsksToSetItFirst() throws Exception {
        // No real name is set, so the page asks for one before any pay password, and the balance
        // stays 50.
        me.balance = new BigDecimal("50");
        me.payPwd = "246810";
        openWallet();
        app.tapText("提现");
        WithdrawalFragment withdrawal = app.findPage(WithdrawalFragment.class);
        app.type(withdrawal, R.id.et_amount, "20");
        app.click(withdrawal, R.id.btn_withdrawal);
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().containsAll(java.util.Arrays.asList(
                "请先前往个人信息中填写自己的真实姓名后再发起提现操作，不然无法提现哟", "去设置")));
        assertEquals(0, new BigDecimal("50").compareTo(me.balance));
    }

    @Test
    public void withdrawalIsRefusedOverTheBalanceUnderTheMinimumOrWithAWrongPayPassword() throws Exception {
        me.balance = new BigDecimal("50");
        me.payPwd = "246810";
        me.realName = "李小明";
        openWallet();
        app.tapText("提现");
        WithdrawalFragment withdrawal = app.findPage(WithdrawalFragment.class);
        // layout_wx switches the target to a WeChat account, so no bank has to be chosen.
        app.click(withdrawal, R.id.layout_wx);
        app.type(withdrawal, R.id.et_amount, "80");
        app.type(withdrawal, R.id.et_account, "wx_xiaoming");
        app.run(600);
        // 80 exceeds the 50 balance; the next try, 5, is under the minimum of 10; 30 passes both
        // checks and asks for the pay password.
        app.click(withdrawal, R.id.btn_withdrawal);
        assertEquals("可提余额不足", MineSteps.toast(app, "可提余额不足"));
        app.type(withdrawal, R.id.et_amount, "5");
        app.run(600);
        app.click(withdrawal, R.id.btn_withdrawal);
        assertEquals("最小提现金额10", MineSteps.toast(app, "最小提现金额10"));
        app.type(withdrawal, R.id.et_amount, "30");
        app.run(600);
        app.click(withdrawal, R.id.btn_withdrawal);
        // One wrong password leaves 你还可以输入4次 in the retry dialog, and the balance is untouched.
        app.typePayPwd("111111");
        app.runUntil(5000, () -> app.dialogTexts().contains("重试"));
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("你还可以输入4次"));
        assertEquals(0, new BigDecimal("50").compareTo(me.balance));
        app.tapInDialog("重试");
        // After retrying with the right password, 30 is taken: 50 − 30 = 20.
        app.typePayPwd("246810");
        assertEquals("提现申请成功", MineSteps.toast(app, "提现申请成功"));
        assertEquals(0, new BigDecimal("20").compareTo(me.balance));
    }

    @Test
    public void detailsListTheMovementsAndFilterByKind() throws Exception {
        // The third argument shows as a credit and the fourth as a debit: the recharge appears as
        // +100.0 and the withdrawal as −30.0.
        app.backend.state.mine.subpages.addWalletRecord(me, "recharge", new BigDecimal("100"), BigDecimal.ZERO);
        app.backend.state.mine.subpages.addWalletRecord(me, "withdraw", BigDecimal.ZERO, new BigDecimal("30"));
        openWallet();
        app.tapText("明细");
        WalletDetailFragment details = app.findPage(WalletDetailFragment.class);
        assertTrue(app.texts(details).toString(), app.texts(details).containsAll(
                java.util.Arrays.asList("充值", "+100.0", "提现", "-30.0")));
        app.click(details, R.id.search_detail);
        MineSteps.frames(app);
        // Choosing 提现 in list_type and applying it must leave only the −30.0 withdrawal shown.
        MineSteps.tapTextIn(app, details.getView().findViewById(R.id.list_type), "提现");
        app.click(details, R.id.btn_sure);
        MineSteps.frames(app);
        assertTrue(app.texts(details).contains("-30.0"));
        assertTrue(app.texts(details).toString(), !app.texts(details).contains("+100.0"));
    }

    @Test
    public void changePayPasswordNeedsTheOldOne() throws Exception {
        me.payPwd = "246810";
        WalletFragment wallet = openWallet();
        app.click(wallet, R.id.topbar_item_right_text1);
        ChangePayPwdFragment change = MineSteps.waitFor(app, ChangePayPwdFragment.class);
        app.type(change, R.id.et_pwd_old, "111111");
        app.type(change, R.id.et_pwd_new, "135790");
        app.type(change, R.id.et_pwd_sure, "135791");
        // The two new passwords differ, and that is reported even though the old one is also
        // wrong. So the match is checked before the old password is.
        app.click(change, R.id.btn_sure);
        assertEquals("两次密码输入不一致", MineSteps.toast(app, "两次密码输入不一致"));
        app.type(change, R.id.et_pwd_sure, "135790");
        app.click(change, R.id.btn_sure);
        assertEquals("原支付密码错误", MineSteps.toast(app, "原支付密码错误"));
        app.type(change, R.id.et_pwd_old, "246810");
        app.click(change, R.id.btn_sure);
        assertEquals("修改成功", MineSteps.toast(app, "修改成功"));
        // Only the right old password lets the change through, and the backend then holds the new
        // one.
        assertEquals("135790", me.payPwd);
    }
}
