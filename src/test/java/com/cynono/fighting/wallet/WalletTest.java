/*
 * Robolectric tests of the wallet screens reached from the main screen's mine tab. They cover the
 * oil balance and its top-up, the balance history, oil coupons, store coupons, oil cards, coupons
 * after a promotion recharge with the points screen, and paying an order from oil coupons. Each
 * test signs in by phone number and drives screens with taps and pull-to-refresh calls. It waits
 * for text that arrives from the server, then checks views, started intents, toasts, and balances
 * read back through post. Two tests also change the server's data directly from the test.
 */
package com.cynono.fighting.wallet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.MineCouponActivity;
import com.cynono.fighting.activity.MineIntegralActivity;
import com.cynono.fighting.activity.MineOilActivity;
import com.cynono.fighting.activity.MineOilDetailActivity;
import com.cynono.fighting.activity.MineOilPayActivity;
import com.cynono.fighting.activity.MineRechargeCompletedActivity;
import com.cynono.fighting.activity.OilCardDetailActivity;
import com.cynono.fighting.activity.mine.MineCouponChangeActivity;
import com.cynono.fighting.activity.mine.MineOilCardChangeActivity;
import com.cynono.fighting.activity.mine.MineQuanActivity;
import com.cynono.fighting.activity.activitynew.NewNearStoreActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.domain.BaseBean;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.mall.MallTest;
import com.cynono.fighting.net.request.HttpHelperUser3;
import com.cynono.fighting.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ScreenHelpers {

    /**
     * Account used by most tests; its oil balance is expected to read 66 on screen and "66.00"
     * from the user message.
     */
    static final String TEL = "13907000001";

    /**
     * Signs in as the given phone and opens MainActivity. It switches to the mine tab, taps the
     * oil balance entry and returns the MineOilActivity that main started, so a test can choose a
     * different account.
     */
    private MineOilActivity oilScreen(String tel) throws Exception {
        signIn(tel);
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_menu_mine));
        idle();
        tap(main.findViewById(R.id.ll_OilMoneyVacancy));
        return next(main, MineOilActivity.class);
    }

    @Test
    public void balanceRechargeRuleAndAgreementFromTheMineTab() throws Exception {
        MineOilActivity oil = oilScreen(TEL);
        TextView price = oil.findViewById(R.id.tv_price);
        // The balance arrives after the screen opens, so the test waits for it rather than reading
        // it at once.
        await(() -> price.getText().toString().startsWith("66"));
        TextView ok = oil.findViewById(R.id.tv_ok);
        // The button must read "recharge now" and be clickable before the test goes on.
        await(() -> "立即充值".equals(ok.getText().toString()) && ok.isClickable());
        TextView rule = oil.findViewById(R.id.tv_notice);
        await(() -> "充值赠送：充值满100元即赠10".equals(rule.getText().toString()));

        // Gives the recharge protocol URL an activity in Robolectric's package manager, so tapping
        // the rule text has a viewer to resolve. The URL is built under the fighting.server system
        // property.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("fighting.server") + "/static/recharge-protocol.html"));
        android.content.pm.ResolveInfo viewer = new android.content.pm.ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "host.browser";
        viewer.activityInfo.name = "host.browser.View";
        viewer.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        viewer.activityInfo.applicationInfo.packageName = "host.browser";
        shadowOf(oil.getPackageManager()).addResolveInfoForIntent(browser, viewer);
        tap(rule);
        // The app wraps its ACTION_VIEW intent in a chooser; the wrapped intent, in EXTRA_INTENT,
        // must point at the protocol page.
        Intent chooser = started(oil, Intent.ACTION_CHOOSER);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(view.getData().toString().endsWith("/static/recharge-protocol.html"));
    }

    @Test
    public void topUpByAlipayOrWeChatStaysUnpaidAndBankIsRefused() throws Exception {
        MineOilActivity oil = oilScreen(TEL);
        tap(oil.findViewById(R.id.tv_ok));
        MineOilPayActivity pay = next(oil, MineOilPayActivity.class);

        // The bank option is refused on the pay screen itself, with the toast saying it is not yet
        // open.
        tap(pay.findViewById(R.id.ll_bank));
        tap(pay.findViewById(R.id.tv_next));
        assertEquals("银联尚未开通", ShadowToast.getTextOfLatestToast());

        // The ll_payoff option with an amount of 50 ends in the "payment failed" toast.
        tap(pay.findViewById(R.id.ll_payoff));
        ((TextView) pay.findViewById(R.id.et_price)).setText("50");
        tap(pay.findViewById(R.id.tv_next));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        tap(pay.findViewById(R.id.ll_wechat));
        tap(pay.findViewById(R.id.tv_next));
        // WeChat only gets as far as starting WXPayEntryActivity here, so no payment is made.
        started(pay, "com.cynono.fighting.wxapi.WXPayEntryActivity");
        // Still "66.00", so none of the three attempts changed the balance.
        assertEquals("66.00", post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.oilMoney);
    }

    @Test
    public void aTopUpThatWeChatPaysIsQueriedAndTheScreenCloses() throws Exception {
        MineOilActivity oil = oilScreen(TEL);
        tap(oil.findViewById(R.id.tv_ok));
        MineOilPayActivity pay = next(oil, MineOilPayActivity.class);
        // Sets payErrCode of the WeChat API class to 0 so the pay answer reports success. The
        // finally block puts back -2, the value the unpaid test above runs with.
        MallTest.setStandIn("com.tencent.mm.sdk.openapi.WXApiImplementation", "payErrCode", 0);
        try {
            tap(pay.findViewById(R.id.ll_wechat));
            ((TextView) pay.findViewById(R.id.et_price)).setText("50");
            tap(pay.findViewById(R.id.tv_next));
            // The intent the pay screen started is kept, so it can be fed to WXPayEntryActivity as
            // if WeChat had returned to the app.
            Intent answer = started(pay, "com.cynono.fighting.wxapi.WXPayEntryActivity");
            // WeChat's own notice to the server, that the order is paid.
            MallTest.row("orders", "orderNum", prefs().getOrderNum()).addProperty("status", 1);
            // Starting WXPayEntryActivity with that intent makes the app query the order, which is
            // now paid. The app then shows "data updated successfully" and finishes the pay
            // screen.
            Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
            await(() -> "数据更新成功!".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(pay.isFinishing());
        } finally {
            MallTest.setStandIn("com.tencent.mm.sdk.openapi.WXApiImplementation", "payErrCode", -2);
        }
    }

    @Test
    public void historyPagesAndListsABalancePaymentMadeElsewhere() throws Exception {
        // A second account whose history is long enough to page: one record shows on the first
        // page, and an older one only after pulling up.
        MineOilActivity oil = oilScreen("13907000002");
        tap(oil.findViewById(R.id.tv_right));
        MineOilDetailActivity detail = next(oil, MineOilDetailActivity.class);
        await(() -> texts(content(detail)).contains("2026-11-12 10:00:00"));
        assertFalse(texts(content(detail)).contains("2026-11-02 10:00:00"));

        // Called directly with null, as the pull-to-refresh view would, to load the next page.
        detail.onPullUpToRefresh(null);
        await(() -> texts(content(detail)).contains("2026-11-01 10:00:00"));

        // a balance payment by another job: the server's one way to change the oil coins
        Method change = Class.forName("backend.WalletRoutes").getDeclaredMethod("changeOilMoney",
                Class.forName("backend.BackendServer"), com.google.gson.JsonObject.class, BigDecimal.class, String.class);
        // changeOilMoney is declared static, hence invoke(null, ...). Both it and the server's
        // find are opened with setAccessible before being called.
        change.setAccessible(true);
        Method find = server.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
        find.setAccessible(true);
        // The change runs while holding the server object's lock, so it does not interleave with
        // any request handling that locks the same object.
        synchronized (server) {
            // Takes 8.50 from the account with the label "balance payment"; the assertion below
            // shows the balance goes from 120.00 to 111.50.
            change.invoke(null, server, find.invoke(server, "users", "tel", "13907000002"), new BigDecimal("-8.50"), "余额支付");
        }
        // Pulling down reloads from the start, so the new record appears without paging.
        detail.onPullDownToRefresh(null);
        await(() -> texts(content(detail)).contains("余额支付"));
        assertEquals("111.50", post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.oilMoney);
    }

    @Test
    public void oilCouponBalancesAndPayAndGiveRecords() throws Exception {
        signIn(TEL);
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_menu_mine));
        idle();
        tap(main.findViewById(R.id.ll_OilQuanVacancy));
        MineQuanActivity quan = next(main, MineQuanActivity.class);
        TextView money = quan.findViewById(R.id.tv_money), waiting = quan.findViewById(R.id.tv_money2);
        // Both the balance (￥37.5) and the amount waiting (￥20) must be shown. The default list
        // holds a payment of -￥12.5.
        await(() -> "￥37.5".equals(money.getText().toString()) && "￥20".equals(waiting.getText().toString()));
        await(() -> texts(content(quan)).contains("-￥12.5"));

        // Tapping "issue" switches the list to issue records: pending and effective entries, with
        // the payment row gone.
        tap(viewWithText(content(quan), "发放"));
        await(() -> texts(content(quan)).contains("待生效"));
        assertTrue(texts(content(quan)).contains("已生效"));
        assertFalse(texts(content(quan)).contains("-￥12.5"));
    }

    @Test
    public void couponsByStoreTellExpiredFromValidOpenTheStoreAndShowTheRules() throws Exception {
        signIn(TEL);
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_menu_mine));
        idle();
        tap(main.findViewById(R.id.ll_Coupon));
        MineCouponChangeActivity coupons = next(main, MineCouponChangeActivity.class);
        await(() -> texts(content(coupons)).contains("西湖加气站"));
        // Coupon rows are found by their rule text; the row is the text view's parent.
        View valid = (View) viewWithText(content(coupons), "满200减20").getParent();
        View expired = (View) viewWithText(content(coupons), "满100减5").getParent();
        // A valid coupon shows its use button and no status image.
        assertEquals(View.VISIBLE, valid.findViewById(R.id.tv_ok).getVisibility());
        assertNull(((ImageView) valid.findViewById(R.id.iv_status)).getDrawable());
        // An expired one hides the button as INVISIBLE and shows the coupon_expired image, checked
        // by the resource it was created from.
        assertEquals(View.INVISIBLE, expired.findViewById(R.id.tv_ok).getVisibility());
        assertEquals(R.mipmap.coupon_expired, shadowOf(((ImageView) expired.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());

        tap(coupons.findViewById(R.id.tv_right));
        // Waits for the rules dialog and its content view, whose text must mention that coupons
        // are void after expiry.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_content) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_content)).getText().toString().contains("过期作废"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok));

        // Tapping the valid coupon's row opens the nearby store screen. The store is passed as a
        // Serializable under "store" inside the "bundle" extra.
        tap(valid);
        Intent store = started(coupons, NewNearStoreActivity.class.getName());
        assertEquals("东环加油站", ((Store) store.getBundleExtra("bundle").getSerializable("store")).name);
    }

    @Test
    public void oilCardsAndACardsSpendingByMonth() throws Exception {
        signIn(TEL);
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_menu_mine));
        idle();
        View cards = main.findViewById(R.id.ll_OilCardMoneyVacancy);
        // The mine tab shows the oil card total 200.0 before the card list is opened.
        await(() -> "200.0".equals(((TextView) main.findViewById(R.id.ll_OilCardMoneyVacancy_textview)).getText().toString()));
        tap(cards);
        MineOilCardChangeActivity list = next(main, MineOilCardChangeActivity.class);
        await(() -> texts(content(list)).contains("余额：200.0"));
        // The card row is the parent of the store name text; tapping it opens that card's detail.
        tap(((View) viewWithText(content(list), "东环加油站").getParent()));
        OilCardDetailActivity detail = next(list, OilCardDetailActivity.class);
        // The detail lists spending grouped by month. Two months must be present, with a fuel
        // entry of 92# and an amount of 150.0.
        await(() -> texts(content(detail)).contains("2026-11"));
        List<String> shown = texts(content(detail));
        assertTrue(shown.contains("2026-10"));
        assertTrue(shown.contains("油号：92#"));
        assertTrue(shown.contains("150.0"));
    }

    @Test
    public void couponsAfterAPromotionRechargeAndThePoints() throws Exception {
        signIn(TEL);
        Bundle extras = new Bundle();
        // Opens the completion screen directly, marked as a promotion recharge at store 7001,
        // instead of going through a payment.
        extras.putInt("promotionRechargeActivity", 1);
        extras.putLong("storeId", 7001);
        MineRechargeCompletedActivity done = start(MineRechargeCompletedActivity.class,
                new Intent(BuddhismApp.context, MineRechargeCompletedActivity.class).putExtra("bundle", extras));
        // The back-to-card button leads to the coupon list, which must include the 10-off gas
        // coupon and its month-limited validity text.
        tap(done.findViewById(R.id.tv_back_card));
        MineCouponActivity coupons = next(done, MineCouponActivity.class);
        await(() -> texts(content(coupons)).contains("加气立减10"));
        assertTrue(texts(content(coupons)).contains("仅限2099-12-31 23:59:59当月使用"));

        // The points screen opens on its own and must list a check-in entry and 30.0.
        MineIntegralActivity points = start(MineIntegralActivity.class, null);
        await(() -> texts(content(points)).contains("签到"));
        assertTrue(texts(content(points)).contains("30.0"));
    }

    @Test
    public void anOilCouponPaymentIsTakenFromTheWalletsOilCouponsAndListedThere() throws Exception {
        signIn("13905000001");
        // Another account places an order at store 5001 through the request helper, with the order
        // data read from the reply.
        Order order = post(RequestUrl.requestmakeOrderByCommonStore(BuddhismApp.context, 5001L, 20d, 150d, 150d, 5001L, 5001L, null, 0)).order;
        // One-slot array so the anonymous listener can hand its outcome back to the test. It holds
        // either the BaseBean answer or the Throwable, and the assertion prints it on failure.
        Object[] paid = new Object[1];
        HttpHelperUser3.getInstance().oilFallPay(new ProgressSubscriber<>(BuddhismApp.context, false, new IOnNextListener<BaseBean<String>>() {
            public void onNext(BaseBean<String> answer) {
                paid[0] = answer;
            }

            public void onError(Throwable e) {
                paid[0] = e;
            }
        }), order.orderNum, "666666");
        await(() -> paid[0] != null);
        assertTrue(String.valueOf(paid[0]), paid[0] instanceof BaseBean);
        // Oil coupon balance left at store 5001 after the payment, read straight from the server.
        double left = post(RequestUrl.queryBalance(BuddhismApp.context, 5001L, 1)).oilFallMoney;

        MineQuanActivity quan = start(MineQuanActivity.class, null);
        // The wallet list shows the order number without its first two characters, next to the
        // -￥150.0 payment.
        await(() -> texts(content(quan)).contains(order.orderNum.substring(2)));
        assertTrue(texts(content(quan)).contains("-￥150.0"));
        // tv_money starts with the currency sign, which substring(1) drops. For example "￥37.5" is
        // read as 37.5 and compared with a 0.001 tolerance.
        assertEquals(left, Double.parseDouble(((TextView) quan.findViewById(R.id.tv_money)).getText().toString().substring(1)), 0.001);
    }
}
