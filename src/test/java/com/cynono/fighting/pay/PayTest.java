/*
 * Runs the fuel-order payment flow under Robolectric. Tests create orders and read balances and
 * order state through `post` calls, and open the order, pay, success, lottery, comment and
 * password screens with bundles built by hand. Each test then taps through those screens and
 * checks the results over the same posts. A before-method signs in and stores the user so the
 * screens can find it. Every order uses 7.5 a litre, so 20 litres cost 150 and 40 cost 300, and
 * the expected drops and discounts are derived from that. Two tests change a static SDK field or a
 * prize table and put them back in `finally` blocks.
 */
package com.cynono.fighting.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.NearOrderPayActivity;
import com.cynono.fighting.activity.MineIntegralActivity;
import com.cynono.fighting.activity.MineOilActivity;
import com.cynono.fighting.activity.NearOrderDetailActivity;
import com.cynono.fighting.activity.NearOrderLotteryActivity;
import com.cynono.fighting.activity.NearStoreCommentActivity;
import com.cynono.fighting.activity.RegisterActivity;
import com.cynono.fighting.activity.activitynew.update253.PayActivity;
import com.cynono.fighting.wxapi.WXPayEntryActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import com.cynono.fighting.activity.activitynew.NewActivityPay;
import com.cynono.fighting.activity.activitynew.NewActivityPaySucces;
import com.cynono.fighting.activity.activitynew.NewMakeOrderActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.domain.IntegalRecord;
import com.cynono.fighting.mall.MallTest;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fuel order and its checkout, as user 5001 (13905000001, pay password 666666) at station 5001. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends ScreenTestBase {

    /**
     * Every payment here is made with this password; posts that send another, as in the
     * wrong-password test, are refused.
     */
    static final String PAY_PASSWORD = "666666";

    /** Logs in and keeps the user as the login screen does. */
    @Before
    public void logInAsBuyer() throws Exception {
        // Login comes first; the profile post that follows returns the signed-in user, whose id
        // and record the screens then read from preferences and the user store.
        logIn("13905000001", "123456");
        Result me = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        prefs().setId(me.user.id);
        UserDao.getInstance(BuddhismApp.context).saveOrUpdate(me.user);
    }

    /** A new unpaid order for litres of 92# at 7.50. */
    static Order newOrder(double litres) throws Exception {
        // Price and old price are both litres times 7.5, so 40 litres gives 300; the remaining
        // arguments stay fixed and the order comes from the reply.
        return post(RequestUrl.requestmakeOrderByCommonStore(BuddhismApp.context, 5001L, litres, 7.5 * litres, 7.5 * litres, 5001L, 5001L, null, 0)).order;
    }

    static double oilMoney() throws Exception {
        // Oil-coin balance, read before and after a payment to measure what moved.
        return post(RequestUrl.requestmyOilMoney(BuddhismApp.context)).oilMoney;
    }

    /** Lets the next tap through the screens' guard against taps within a second. */
    static void slowTap(View v) throws Exception {
        // The field is reached by reflection because it is not accessible here; `setLong(null, …)`
        // works only because it is static, so one reset serves every screen.
        Field last = BaseActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero makes the last tap look long past, so the guard passes the tap that follows.
        last.setLong(null, 0);
        tap(v);
    }

    <T extends Activity> T awaitNext(Activity from, Class<T> expected) throws Exception {
        // Peeking leaves the started intent queued for the lookup that follows; the wait covers
        // starts that only happen after an asynchronous reply.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    @Test
    public void confirmAnUnpaidOrderChooseItsCouponAndPayWithOilCoins() throws Exception {
        // 40 litres at 7.5 is 300, the amount the coin balance must drop by at the end.
        Order order = newOrder(40);
        double before = oilMoney();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        bundle.putInt("fromWhere", 1);
        bundle.putInt("fromActivity", 1);
        NewMakeOrderActivity confirm = start(NewMakeOrderActivity.class, new Intent().putExtra("bundle", bundle));
        // The confirm screen shows the order's station and its best coupon before anything is
        // tapped.
        assertEquals("城东加油站", text(confirm, R.id.tv_store_name));
        assertEquals("优惠券100元", text(confirm, R.id.tv_yhj_use));
        tap(confirm.findViewById(R.id.ll_youhuijuan));
        Dialog coupons = ShadowDialog.getLatestDialog();
        // The first coupon row is picked and confirmed, after which the label changes to the
        // selected state.
        tapRow((ListView) coupons.findViewById(R.id.lv_yhj), 0);
        tap(coupons.findViewById(R.id.tv_ok));
        assertEquals("已选中", text(confirm, R.id.tv_yhj_use));

        // The guard is reset so the order button is not swallowed right after the dialog taps.
        slowTap(confirm.findViewById(R.id.tv_make_order));
        NewActivityPay pay = next(confirm, NewActivityPay.class);
        // `String.valueOf` on a double keeps a decimal, so a balance of 500 must appear as
        // "500.0".
        await(() -> text(pay, R.id.tv_yb_balance).equals(String.valueOf(before)));
        tap(pay.findViewById(R.id.iv_yb_select));
        slowTap(pay.findViewById(R.id.tv_pay_button));
        // Choosing coins and paying opens the password screen, which the pay screen starts once
        // its reply arrives.
        NearOrderPayActivity password = awaitNext(pay, NearOrderPayActivity.class);
        ((EditText) password.findViewById(R.id.gpv_pwd)).setText(PAY_PASSWORD);
        tap(password.findViewById(R.id.tv_pay));

        // Success is started from the pay screen, not the password screen. The full 300 leaves the
        // coin balance even though a coupon was chosen.
        NewActivityPaySucces done = awaitNext(pay, NewActivityPaySucces.class);
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_choujiang).getVisibility());
        assertEquals(before - 300, oilMoney(), 0.001);
    }

    static Order paidOrder(double litres) throws Exception {
        Order order = newOrder(litres);
        // Code 100 is what every accepted payment in these tests returns; a refusal stops the test
        // here, before any screen opens.
        assertEquals(100, post(RequestUrl.requestpayOnlyOilMoneny(BuddhismApp.context, order.orderNum, PAY_PASSWORD)).code);
        return order;
    }

    static Result balances() throws Exception {
        // The reply carries oilCoin, oilDepot, oilCard and oilFallMoney, which the tests compare
        // before and after payments.
        return post(RequestUrl.queryBalance(BuddhismApp.context, 5001L, 1));
    }

    /** The pay-success screen as the pay screens open it. */
    NewActivityPaySucces paySuccess(Order order) {
        // `prizeValue` is fixed at 100, and `payMoney` comes from the order's old price, e.g. 150
        // for 20 litres.
        Bundle bundle = new Bundle();
        bundle.putDouble("prizeValue", 100);
        bundle.putDouble("payMoney", order.oldPrice);
        bundle.putString("storeName", order.storeName);
        bundle.putString("orderNum", order.orderNum);
        bundle.putInt("orderType", order.orderType);
        return start(NewActivityPaySucces.class, new Intent().putExtra("bundle", bundle));
    }

    static void setWeChatPayAnswer(int errCode) throws Exception {
        // The SDK class is looked up by name and its static `payErrCode` set, so the next WeChat
        // payment answers with this code.
        Field f = Class.forName("com.tencent.mm.sdk.openapi.WXApiImplementation").getDeclaredField("payErrCode");
        f.setAccessible(true);
        f.setInt(null, errCode);
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaidAndTheScreenSaysSo() throws Exception {
        Order order = newOrder(40);
        // Cleared first, so the static starts empty rather than holding an instance from an
        // earlier test in the same run.
        PayActivity.payActivity = null;
        NewActivityPay pay = start(NewActivityPay.class, new Intent().putExtra("order", order));
        await(() -> !text(pay, R.id.tv_yb_balance).isEmpty());

        // The WeChat choice opens a dialog whose OK starts the entry screen. Robolectric does not
        // launch it, so the intent is taken and started by hand.
        slowTap(pay.findViewById(R.id.ll_pay_by_wechat));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        start(WXPayEntryActivity.class, startedIntent(pay, WXPayEntryActivity.class));
        // Under the default answer of -2, the entry screen reports a cancelled payment.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());

        slowTap(pay.findViewById(R.id.ll_pay_by_alipay));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // With answer 0 the screen still toasts a failure. The `finally` puts back -2, which the
        // first step of this test and later tests rely on.
        setWeChatPayAnswer(0);
        try {
            slowTap(pay.findViewById(R.id.ll_pay_by_wechat));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
            start(WXPayEntryActivity.class, startedIntent(pay, WXPayEntryActivity.class));
            await(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            setWeChatPayAnswer(-2);
        }
        // After all three attempts, 101 from the order query means the order is still unpaid, as
        // in the wrong-password test.
        assertEquals(101, post(RequestUrl.requestorderquery(BuddhismApp.context, order.orderNum)).code);
    }

    Intent startedIntent(Activity from, Class<?> expected) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Unlike peek, `getNextStartedActivity` removes the intent from the queue, so each call
        // consumes one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void payAnUnpaidOrderFromHomeWithOilCoupons() throws Exception {
        // 20 litres is 150, the expected drop in the oil-coupon balance.
        Order order = newOrder(20);
        double before = balances().oilFallMoney;
        // A Result holding only the order, in the shape the pay screen reads under
        // "makeOrderResult".
        Result unpaid = new Result();
        unpaid.order = order;
        Bundle bundle = new Bundle();
        bundle.putSerializable("makeOrderResult", unpaid);
        PayActivity pay = start(PayActivity.class, new Intent().putExtra("bundle", bundle));
        // Two decimals in the default locale, e.g. a balance of 200 must read "油券（可用：200.00 ）"
        // with its space before the closing bracket.
        await(() -> text(pay, R.id.tv_oil_quan_vacancy).equals("油券（可用：" + String.format("%.2f", before) + " ）"));

        tap(pay.findViewById(R.id.ll_pay_by_oil_quan));
        tap(pay.findViewById(R.id.bt_to_pay));
        // Both checks are needed: the latest dialog may still be an earlier one without the
        // password grid.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gpv_get_password) != null);
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("油券支付", ((TextView) password.findViewById(R.id.tv_pay_way)).getText().toString());
        ((EditText) ((ViewGroup) password.findViewById(R.id.gpv_get_password)).getChildAt(0)).setText(PAY_PASSWORD);

        // No confirm tap follows the six digits; the test relies on the entry alone leading to the
        // success screen.
        awaitNext(pay, NewActivityPaySucces.class);
        assertEquals(before - 150, balances().oilFallMoney, 0.001);
    }

    /** The pay screen as a scan of the station's code for litres of 92# opens it. */
    PayActivity scanned(double litres) {
        // Concatenating doubles gives "2.0" for the count and "15.0" for both prices when 2 litres
        // are scanned.
        Bundle bundle = new Bundle();
        bundle.putString("ScanStr", "{\"storeEnergyId\":5001,\"count\":" + litres + ",\"price\":" + 7.5 * litres + ",\"oldPrice\":" + 7.5 * litres
                + ",\"storeId\":5001,\"serviceManId\":5001,\"staffDis\":0,\"energyTypeName\":\"汽油\",\"energyName\":\"92#\",\"unitPrice\":7.5,\"unit\":\"元/L\"}");
        return start(PayActivity.class, new Intent().putExtra("bundle", bundle));
    }

    @Test
    public void aDiscountAboveThePriceLeavesNothingToPay() throws Exception {
        // 2 litres cost 15 but the WeChat discount shows 20, and the amount to pay stops at 0.00
        // instead of going to -5.
        PayActivity pay = scanned(2);
        await(() -> !text(pay, R.id.tv_oil_coin_vacancy).isEmpty());
        tap(pay.findViewById(R.id.ll_pay_by_wechat));
        // The discount comes in after the method is chosen, hence the wait.
        await(() -> text(pay, R.id.tv_discount_money).equals("- ￥20.00"));
        assertEquals("￥0.00", text(pay, R.id.tv_pay_money_bt));
    }

    @Test
    public void aScannedOrderTakesTheChosenCouponsOffWhatIsPaid() throws Exception {
        PayActivity pay = scanned(40);
        await(() -> !text(pay, R.id.tv_oil_coin_vacancy).isEmpty());

        tap(pay.findViewById(R.id.ll_pay_by_alipay));
        // 40 litres cost 300, and Alipay shows 290 before any coupon is picked.
        await(() -> text(pay, R.id.tv_pay_money_bt).equals("￥290.00"));
        tap(pay.findViewById(R.id.rl_pay_discount));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_discount_way) != null);
        Dialog discounts = ShadowDialog.getLatestDialog();
        // Three of the user's coupons fit this order and one does not.
        assertEquals("可用（3）", ((TextView) discounts.findViewById(R.id.tv_can_use)).getText().toString());
        assertEquals("不可用（1）", ((TextView) discounts.findViewById(R.id.tv_can_not_use)).getText().toString());
        ListView list = (ListView) discounts.findViewById(R.id.lv_discount_way);
        // Rows 1 and 2 are chosen and the dialog is closed with cancel. Together they take 50 off
        // the 300 price, leaving 250, so the earlier 10 no longer applies.
        tapRow(list, 1);
        tapRow(list, 2);
        tap(discounts.findViewById(R.id.iv_cancel));
        assertEquals("- ￥50.00", text(pay, R.id.tv_discount_money));
        assertEquals("￥250.00", text(pay, R.id.tv_pay_money_bt));

        // Alipay fails in the test setup, so only the failure toast can be checked.
        tap(pay.findViewById(R.id.bt_to_pay));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatChargesTheOrderWithTheCouponShown() throws Exception {
        PayActivity pay = scanned(40);
        await(() -> !text(pay, R.id.tv_oil_coin_vacancy).isEmpty());
        tap(pay.findViewById(R.id.ll_pay_by_wechat));
        // the row reads - ￥0.00 as soon as WeChat is chosen, and the coupon's value once it has come
        await(() -> !text(pay, R.id.tv_discount_money).isEmpty() && !"- ￥0.00".equals(text(pay, R.id.tv_discount_money)));
        // Reset again, since the WeChat choice was tapped just before.
        slowTap(pay.findViewById(R.id.bt_to_pay));
        startedIntent(pay, WXPayEntryActivity.class);
        // The screen's order number is read by reflection to find the stored order row, whose
        // `discountStatus` must be 1 once WeChat is started.
        Field orderNum = PayActivity.class.getDeclaredField("orderNum");
        orderNum.setAccessible(true);
        assertEquals(1, MallTest.row("orders", "orderNum", (String) orderNum.get(pay)).get("discountStatus").getAsInt());
    }

    @Test
    public void drawTheLotteryOnceAfterPayingThenOpenMyOilCoins() throws Exception {
        Order order = paidOrder(20);
        double oil = oilMoney();
        // Coins and points are read before the draw so the prize can be checked exactly.
        int points = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.integral;
        NewActivityPaySucces done = paySuccess(order);
        tap(done.findViewById(R.id.tv_choujiang));
        NearOrderLotteryActivity lottery = next(done, NearOrderLotteryActivity.class);
        tap(lottery.findViewById(R.id.tv_lottery));
        // Waits for the prize dialog, which appears once the draw replies.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_price) != null);
        Dialog prize = ShadowDialog.getLatestDialog();
        double wonOil = Double.parseDouble(((TextView) prize.findViewById(R.id.tv_price)).getText().toString());
        int wonPoints = Integer.parseInt(((TextView) prize.findViewById(R.id.tv_integral)).getText().toString());
        // At least one prize is above zero, and each balance rises by exactly the amount the
        // dialog shows.
        assertTrue(wonOil > 0 || wonPoints > 0);
        assertEquals(oil + wonOil, oilMoney(), 0.001);
        assertEquals(points + wonPoints, post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.integral);

        // A second draw on the same order is refused, and the coin balance stays where the first
        // draw left it.
        tap(lottery.findViewById(R.id.tv_lottery));
        await(() -> "该订单已抽奖".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(oil + wonOil, oilMoney(), 0.001);

        TextView notice = (TextView) prize.findViewById(R.id.tv_notice);
        ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[0].onClick(notice);
        // The notice's first clickable span opens the oil-coin screen.
        startedIntent(lottery, MineOilActivity.class);
    }

    @Test
    public void rateAndCommentOnTheStationAfterPaying() throws Exception {
        NewActivityPaySucces done = paySuccess(paidOrder(20));
        tap(done.findViewById(R.id.tv_pingjia));
        NearStoreCommentActivity comment = next(done, NearStoreCommentActivity.class);
        // One star from each of the screen's rating rows, then text, before submitting.
        tap(comment.findViewById(R.id.star_3));
        tap(comment.findViewById(R.id.star1_4));
        ((EditText) comment.findViewById(R.id.et_content)).setText("加油快，服务好");
        tap(comment.findViewById(R.id.tv_ok));
        await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast the comment screen closes itself.
        assertTrue(comment.isFinishing());
    }

    @Test
    public void forgottenPayPasswordLeadsToItsReset() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("payIndex", 1);
        NearOrderPayActivity password = start(NearOrderPayActivity.class, new Intent().putExtra("bundle", bundle));
        tap(password.findViewById(R.id.tv_forget));
        // Taken without waiting, so the tap must start the reset screen at once; type 6 is what
        // the reset bundle must carry.
        Intent reset = shadowOf(password).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(6, reset.getBundleExtra("bundle").getInt("type"));
    }

    static Order order2(double litres, String orderNum, int type, String couponIds) throws Exception {
        // Like `newOrder`, plus an order number, a type and the coupon ids as a JSON list; an
        // empty number makes a new order.
        return post(RequestUrl.requestmakeOrderByCommonStore2(BuddhismApp.context, 5001L, litres, 7.5 * litres, 7.5 * litres, 5001L, 5001L, 0, 0d, orderNum, type, couponIds)).order;
    }

    @Test
    public void whatIsPaidIsThePriceLessTheChosenDiscountNeverBelowZero() throws Exception {
        // 20 litres is 150 with nothing off. 30 litres is 225 against 175, so 50 off, and 40
        // litres is 300 against 200, so 100 off.
        assertEquals(150, newOrder(20).weixinPayDiscountMoney, 0.001);
        assertEquals(175, newOrder(30).weixinPayDiscountMoney, 0.001);
        assertEquals(200, newOrder(40).zhifubaoPayDiscountMoney, 0.001);

        // Type 1 with no coupons gives 290, 10 below the 300 price.
        assertEquals(290, order2(40, "", 1, "[]").weixinPay95Money, 0.001);
        Order twoCoupons = order2(40, "", 3, "[5002, 5003]");
        // With coupons 5002 and 5003 this field keeps the whole 300, while the discounted field is
        // 250, 50 off.
        assertEquals(300, twoCoupons.weixinPay95Money, 0.001);
        assertEquals(250, twoCoupons.weixinPayDiscountMoney, 0.001);
        // 2 litres cost 15, less than those coupons, and the result stops at 0 rather than going
        // negative.
        assertEquals(0, order2(2, "", 3, "[5002, 5003]").zhifubaoPayDiscountMoney, 0.001);
        // Coupon 5004 alone takes nothing off 300.
        assertEquals(300, order2(40, "", 3, "[5004]").zhifubaoPayDiscountMoney, 0.001);
        Order existing = newOrder(40);
        // An existing order number returns that same order instead of making another.
        assertEquals(existing.orderNum, order2(40, existing.orderNum, 3, "[5002]").orderNum);
    }

    @Test
    public void eachBalanceMovesOnlyItsOwnAndAnOrderIsPaidOnce() throws Exception {
        // Two 20-litre orders at 150 each, one for the depot and one for the card.
        Order byDepot = newOrder(20), byCard = newOrder(20);
        Result before = balances();
        // Depot payment: the depot drops 150 and coins stay put.
        assertEquals(100, post(RequestUrl.requestpayOnlyMyVipCard(BuddhismApp.context, byDepot.orderNum, PAY_PASSWORD, 5001)).code);
        Result afterDepot = balances();
        assertEquals(before.oilDepot - 150, afterDepot.oilDepot, 0.001);
        assertEquals(before.oilCoin, afterDepot.oilCoin, 0.001);
        // Card payment: the card drops 150 and the depot stays where the first payment left it.
        assertEquals(100, post(RequestUrl.requestpayUserOilCard(BuddhismApp.context, byCard.orderNum, PAY_PASSWORD)).code);
        Result afterCard = balances();
        assertEquals(before.oilCard - 150, afterCard.oilCard, 0.001);
        assertEquals(afterDepot.oilDepot, afterCard.oilDepot, 0.001);

        // Paying either paid order again, by coins, card or WeChat, is refused with 101, and no
        // balance moves.
        assertEquals(101, post(RequestUrl.requestpayOnlyOilMoneny(BuddhismApp.context, byDepot.orderNum, PAY_PASSWORD)).code);
        assertEquals(101, post(RequestUrl.requestpayUserOilCard(BuddhismApp.context, byDepot.orderNum, PAY_PASSWORD)).code);
        assertEquals(101, post(RequestUrl.requestpayByWechat(BuddhismApp.context, byCard.orderNum, 150d, 0)).code);
        Result after = balances();
        assertEquals(afterCard.oilCoin, after.oilCoin, 0.001);
        assertEquals(afterCard.oilCard, after.oilCard, 0.001);
    }

    @Test
    public void aWrongPayPasswordLeavesTheBalanceAlone() throws Exception {
        Order order = newOrder(20);
        Result before = balances();
        // A wrong password is refused with 101 and this error text by all three balance methods.
        // No balance moves and the order stays unpaid.
        Result coins = post(RequestUrl.requestpayOnlyOilMoneny(BuddhismApp.context, order.orderNum, "000000"));
        assertEquals(101, coins.code);
        assertEquals("支付密码错误", coins.error);
        assertEquals(101, post(RequestUrl.requestpayOnlyMyVipCard(BuddhismApp.context, order.orderNum, "000000", 5001)).code);
        assertEquals(101, post(RequestUrl.requestpayUserOilCard(BuddhismApp.context, order.orderNum, "000000")).code);
        Result after = balances();
        assertEquals(before.oilCoin, after.oilCoin, 0.001);
        assertEquals(before.oilDepot, after.oilDepot, 0.001);
        assertEquals(before.oilCard, after.oilCard, 0.001);
        assertEquals(101, post(RequestUrl.requestorderquery(BuddhismApp.context, order.orderNum)).code);
    }

    @Test
    public void onlyAPaidOrderOfAtLeastTheLeastSumIsDrawn() throws Exception {
        // An unpaid order is refused, a paid one of 10 litres (75) is refused and one of 14 litres
        // (105) is drawn. The least sum lies between 75 and 105.
        assertEquals(101, post(RequestUrl.requestmakenewPrize(BuddhismApp.context, newOrder(20).orderNum, prefs().getToken())).code);
        assertEquals(101, post(RequestUrl.requestmakenewPrize(BuddhismApp.context, paidOrder(10).orderNum, prefs().getToken())).code);
        assertEquals(100, post(RequestUrl.requestmakenewPrize(BuddhismApp.context, paidOrder(14).orderNum, prefs().getToken())).code);
    }

    @Test
    public void orderAGroupBuyOnTheOlderOrderScreenAndPayItFromTheDepot() throws Exception {
        double before = balances().oilDepot;
        // Set before the screen starts, so they are in place when it loads.
        prefs().setOrderType(1);
        prefs().setGroupId(5001L);
        Bundle bundle = new Bundle();
        bundle.putInt("needInvoice", 0);
        NearOrderDetailActivity detail = start(NearOrderDetailActivity.class, new Intent().putExtra("bundle", bundle));
        await(() -> !text(detail, R.id.tv_count).isEmpty());
        assertEquals("￥39.9", text(detail, R.id.tv_shop_price));

        // Choosing the card price makes the total 39.9.
        tap(detail.findViewById(R.id.ll_card_price));
        assertEquals("39.9", text(detail, R.id.tv_total_price));
        tap(detail.findViewById(R.id.tv_pay));
        NearOrderPayActivity password = awaitNext(detail, NearOrderPayActivity.class);
        ((EditText) password.findViewById(R.id.gpv_pwd)).setText(PAY_PASSWORD);
        // Waits for the screen's result dialog, then the depot must be down 39.9.
        tap(password.findViewById(R.id.tv_pay));
        await(() -> detail.dResult.isShowing());
        assertEquals(before - 39.9, balances().oilDepot, 0.001);
    }

    @Test
    public void aPrizeOfPointsIsARecordInMyPoints() throws Exception {
        // The deep copy is what the table is refilled from afterwards.
        JsonArray prizes = MallTest.table("lotteryPrizes"), kept = prizes.deepCopy();
        prizes.remove(0); // the oil-coin prize: only points are drawn
        try {
            NewActivityPaySucces done = paySuccess(paidOrder(20));
            tap(done.findViewById(R.id.tv_choujiang));
            NearOrderLotteryActivity lottery = next(done, NearOrderLotteryActivity.class);
            tap(lottery.findViewById(R.id.tv_lottery));
            await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice) != null);
            // The notice appears only once the draw has replied.
            TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice);
            ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[1].onClick(notice);
            // The notice's second span, unlike the first in the coin test, opens the points
            // screen.
            MineIntegralActivity points = next(lottery, MineIntegralActivity.class);
            ListView list = ((PullToRefreshListView) points.findViewById(R.id.lv)).getRefreshableView();
            // The adapter counts header and footer views, so this waits for at least one real
            // record row.
            await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
            // The first record sits right after the headers; the only prize left gives 50 points.
            IntegalRecord record = (IntegalRecord) list.getAdapter().getItem(list.getHeaderViewsCount());
            assertEquals("抽奖奖励", record.cause);
            assertEquals(50, record.count);
        } finally {
            while (prizes.size() > 0) prizes.remove(0);
            // Emptied and refilled in place, so the very array `MallTest.table` handed out holds
            // every prize again for later tests.
            prizes.addAll(kept);
        }
    }
}
