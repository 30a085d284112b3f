/*
 * Walks the exchange mall as the seeded member, whose coin balance and pay password are set
 * directly on the backend user object. orderGoods logs in, opens 兑换商城, taps goods by name, presses
 * exchange on its page, and returns the confirm-order fragment. fillReceiver types the three
 * receiver fields. The tests cover setting a pay password in the middle of checkout and then
 * paying, the checks for receiver, wrong pay password and low balance, and opening a seeded order
 * from my orders.
 */
package com.pelrevel.nim.mineb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.ui.mall.ConfirmOrderFragment;
import com.pelrevel.nim.module.mine.ui.mall.ExchangeMallFragment;
import com.pelrevel.nim.module.mine.ui.mall.MineOrderFragment;
import com.pelrevel.nim.module.mine.ui.mall.OrderDetailFragment;
import com.pelrevel.nim.module.mine.ui.mall.ShopDetailFragment;
import com.pelrevel.nim.module.mine.ui.wallet.SetPayPwdFragment;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;
import standin.backend.MineState;

/** The exchange mall: goods, their page, the order with the pay password, my orders. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    private AppDriver app;
    /**
     * The backend user object; tests set its balance and pay password before ordering and read
     * them back afterwards.
     */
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

    private ConfirmOrderFragment orderGoods(String name) throws Exception {
        MineSteps.logInAsMember(app);
        ExchangeMallFragment mall = MineSteps.openMineRow(app, "兑换商城", ExchangeMallFragment.class);
        // Looks for the goods name only inside the mall's list.
        MineSteps.tapTextIn(app, mall.getView().findViewById(R.id.list), name);
        ShopDetailFragment shop = MineSteps.waitFor(app, ShopDetailFragment.class);
        app.click(shop, R.id.btn_change);
        return MineSteps.waitFor(app, ConfirmOrderFragment.class);
    }

    private void fillReceiver(ConfirmOrderFragment order) {
        app.type(order, R.id.et_receiver_name, "李小明");
        app.type(order, R.id.et_receiver_phone, "13800000000");
        app.type(order, R.id.et_receiver_address, "北京市朝阳区建国路1号");
    }

    @Test
    public void exchangeGoodsAfterSettingAPayPasswordTakesTheCoins() throws Exception {
        // 1000 coins against the 800 price shown below, so 200 should remain after the exchange.
        me.balance = new BigDecimal("1000");
        ConfirmOrderFragment order = orderGoods("蓝牙耳机");
        assertTrue(app.texts(order).contains("800金币"));
        // With no pay password yet, paying opens the set-password page instead of asking for one.
        app.click(order, R.id.btn_pay);
        SetPayPwdFragment set = MineSteps.waitFor(app, SetPayPwdFragment.class);
        // Five digits are rejected first; a six-digit pair that differs is rejected next; only a
        // matching pair is stored as payPwd.
        app.type(set, R.id.et_pwd, "13579");
        app.type(set, R.id.et_pwd_sure, "13579");
        app.click(set, R.id.btn_sure);
        assertEquals("密码必须由6位数字组成", MineSteps.toast(app, "密码必须由6位数字组成"));
        app.type(set, R.id.et_pwd, "135790");
        app.type(set, R.id.et_pwd_sure, "135791");
        app.click(set, R.id.btn_sure);
        assertEquals("两次密码输入不一致", MineSteps.toast(app, "两次密码输入不一致"));
        app.type(set, R.id.et_pwd_sure, "135790");
        app.click(set, R.id.btn_sure);
        assertEquals("设置成功", MineSteps.toast(app, "设置成功"));
        assertEquals("135790", me.payPwd);
        // Setting the password returns to the order, where the receiver is filled in before paying
        // again.
        order = MineSteps.waitFor(app, ConfirmOrderFragment.class);
        fillReceiver(order);
        app.click(order, R.id.btn_pay);
        app.typePayPwd("135790");
        assertEquals("兑换成功", MineSteps.toast(app, "兑换成功"));
        // compareTo checks the value only, so a result of 200.00 would also match; 1000 − 800 =
        // 200.
        assertEquals(0, new BigDecimal("200").compareTo(me.balance));
        assertEquals(1, app.backend.state.mine.subpages.orders.size());
        assertEquals("北京市朝阳区建国路1号", app.backend.state.mine.subpages.orders.get(0).receiveAddr);
    }

    @Test
    public void orderNeedsTheReceiverTheRightPayPasswordAndEnoughCoins() throws Exception {
        me.balance = new BigDecimal("500");
        me.payPwd = "246810";
        ConfirmOrderFragment order = orderGoods("蓝牙耳机");
        // With all receiver fields empty, the first one reported missing is the name.
        app.click(order, R.id.btn_pay);
        assertEquals("请输入收件人姓名", MineSteps.toast(app, "请输入收件人姓名"));
        fillReceiver(order);
        app.click(order, R.id.btn_pay);
        app.typePayPwd("111111");
        // The wait's result is ignored; the assertion below prints the dialog texts if the retry
        // dialog never shows.
        app.runUntil(5000, () -> app.dialogTexts().contains("重试"));
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("你还可以输入4次"));
        app.tapInDialog("重试");
        // The right password passes, but 500 is below the 800 price, so the exchange is refused,
        // the balance stays at 500 and no order is stored.
        app.typePayPwd("246810");
        assertEquals("金币余额不足", MineSteps.toast(app, "金币余额不足"));
        assertEquals(0, new BigDecimal("500").compareTo(me.balance));
        assertTrue(app.backend.state.mine.subpages.orders.isEmpty());
    }

    @Test
    public void myOrdersOpenTheOrderWithItsReceiverAndState() throws Exception {
        MineState.Subpages.Order placed = new MineState.Subpages.Order();
        placed.id = "77";
        placed.userId = me.userId;
        // The order page shows the name and price from this JSON snapshot, the price as 300金币.
        placed.goodsSnapshot = "{\"name\":\"定制保温杯\",\"price\":\"300\",\"picUrlList\":\"\"}";
        placed.receiveName = "李小明";
        placed.receivePhone = "13800000000";
        placed.receiveAddr = "北京市朝阳区建国路1号";
        placed.memo = "工作日送";
        // Status DELIVERY must be shown on the detail page as 派件中.
        placed.status = "DELIVERY";
        app.backend.state.mine.subpages.orders.add(placed);
        MineSteps.logInAsMember(app);
        ExchangeMallFragment mall = MineSteps.openMineRow(app, "兑换商城", ExchangeMallFragment.class);
        // The mall's right topbar text opens my orders.
        app.click(mall, R.id.topbar_item_right_text1);
        MineOrderFragment orders = MineSteps.waitFor(app, MineOrderFragment.class);
        MineSteps.tapTextIn(app, orders.getView().findViewById(R.id.list), "定制保温杯");
        OrderDetailFragment detail = MineSteps.waitFor(app, OrderDetailFragment.class);
        assertTrue(app.texts(detail).containsAll(java.util.Arrays.asList("定制保温杯", "300金币", "李小明",
                "北京市朝阳区建国路1号", "工作日送", "派件中")));
    }
}
