/*
 * Robolectric tests for the activity tab of MainActivity, run against a backend server whose state
 * persists between requests. Each test logs in a phone-number account, empties that account's cart
 * on the server, starts MainActivity and taps the activity menu item; actTab then returns the view
 * of the tab's fragment. Taps on banners, lists and the function grid are checked by reading the
 * intents they record, and the next screen is built from each one. Balances, points and stock are
 * re-read from the server with post. The field main holds the screen that actTab last started, and
 * startedClass reads the intents it started.
 */
package com.cynono.fighting.acttab;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.AcNewActivity;
import com.cynono.fighting.activity.HomeAffirmActivity;
import com.cynono.fighting.activity.HomeIntegralExchangeActivity;
import com.cynono.fighting.activity.HomeIntegralShoppingActivity;
import com.cynono.fighting.activity.HomeMsgActivity;
import com.cynono.fighting.activity.HomeShopActivity;
import com.cynono.fighting.activity.HomeShopAddressActivity;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.NearOrderDetailActivity;
import com.cynono.fighting.activity.NearOrderPayActivity;
import com.cynono.fighting.activity.WebActivity;
import com.cynono.fighting.activity.activitynew.NewActivityFragment;
import com.cynono.fighting.activity.activitynew.NewHomeDonateActivity;
import com.cynono.fighting.activity.activitynew.NewHomeShopActivity;
import com.cynono.fighting.activity.discover.DiscoverImageActivity;
import com.cynono.fighting.domain.Ac;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.gclibrary.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity tab, from the main screen after login, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ActTabTest extends ScreenTestBase {

    /**
     * Set by every actTab call. startedClass(main) and next(main, ...) read the intents the tab
     * starts from it, so it is null until actTab has run.
     */
    private MainActivity main;

    /**
     * Logging in comes before post because the cart request is made as that user. Emptying the
     * cart keeps earlier tests' items out of counts such as tv_buy_count in the direct-store test.
     */
    private View actTab(String tel) throws Exception {
        logIn(tel, "123456");
        post(RequestUrl.requestclearCart(BuddhismApp.context));
        main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_menu_ac));
        // Lets the menu tap's fragment change run, so getFragments below already holds the
        // activity tab.
        idle();
        // Returns the view of the first NewActivityFragment found. The AssertionError after the
        // loop fails the test when no such fragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NewActivityFragment) return f.getView();
        throw new AssertionError("no activity tab");
    }

    /**
     * Each getNextStartedActivity call takes one recorded intent off the queue, so back-to-back
     * calls see back-to-back starts. If no intent was recorded, getComponent is called on null and
     * the test fails with a NullPointerException.
     */
    private static String startedClass(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bannerOpensTheImageViewerOrTheWebPage() throws Exception {
        View tab = actTab("13902000001");
        // The banner widget's first child is taken to be the ViewPager that holds the slides.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) tab.findViewById(R.id.sib_simple_usage)).getChildAt(0);
        // The server's carousels give exactly two slides: slide 0 opens the image viewer and slide
        // 1 opens a web page.
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        tap(banner.getChildAt(0));
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscoverImageActivity.class.getName(), image.getComponent().getClassName());
        // The expected url is the server address from the fighting.server system property plus the
        // picture path, so the screen turns the server-relative path into a full address.
        assertEquals(System.getProperty("fighting.server") + "/static/picture.png", image.getStringExtra("url"));
        tap(banner.getChildAt(1));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getBundleExtra("bundle").getString("url").endsWith("open.html"));
    }

    @Test
    public void withNoBannersFromTheServerTheFallbackShows() throws Exception {
        // Reads the private db field of the running BackendServer through reflection. The
        // carousels array taken from it is the live one, so removing entries changes what the
        // server answers.
        java.lang.reflect.Field db = backend.BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        com.google.gson.JsonArray carousels = ((com.google.gson.JsonObject) db.get(server)).getAsJsonArray("carousels");
        // A deep copy made before the removals, so the finally block can put back every carousel
        // for later tests on the same server.
        com.google.gson.JsonArray kept = carousels.deepCopy();
        for (java.util.Iterator<com.google.gson.JsonElement> it = carousels.iterator(); it.hasNext(); ) {
            // Drops each carousel whose type is 0. With these removed, one fallback slide is
            // expected in place of the server's banners.
            if (it.next().getAsJsonObject().get("type").getAsInt() == 0) it.remove();
        }
        try {
            View tab = actTab("13902000001");
            ViewPager banner = (ViewPager) ((android.view.ViewGroup) tab.findViewById(R.id.sib_simple_usage)).getChildAt(0);
            await(() -> banner.getAdapter() != null);
            assertEquals(1, banner.getAdapter().getCount());
            tap(banner.getChildAt(0));
            // Reads every intent the tap recorded. Each one must be a permission request, so
            // tapping the fallback slide starts no other screen.
            for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
                assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
            }
        } finally {
            while (carousels.size() > 0) carousels.remove(0);
            carousels.addAll(kept);
        }
    }

    @Test
    public void tabsShowNewsActivitiesAndGoodsThatOpenTheirPage() throws Exception {
        View tab = actTab("13902000001");
        ListView news = tab.findViewById(R.id.lv_news_list);
        // The row is built with getView rather than read from the list's children, so no layout
        // pass is needed before the title is checked.
        await(() -> news.getAdapter() != null && news.getAdapter().getCount() > 0);
        assertEquals("本周油价下调", text(news.getAdapter().getView(0, null, news), R.id.tv_title));
        // The horizontal list is cast only to AdapterView to reach its adapter, so the test does
        // not depend on its concrete class.
        ListAdapter activities = (ListAdapter) ((android.widget.AdapterView<?>) tab.findViewById(R.id.horizontal_lv)).getAdapter();
        await(() -> activities.getCount() > 0);
        assertEquals("周三加油满 200 减 10", text(activities.getView(0, null, null), R.id.tv_title));

        assertEquals("精选白酒", text(tab, R.id.tv_bj));
        assertEquals("精选红酒", text(tab, R.id.tv_hj));
        // Switching to the second goods category refills the ViewPager. The wait checks the first
        // grid's first item name, so the assertions run on the new category and not on the old
        // one.
        tap(tab.findViewById(R.id.tv_hj));
        ViewPager goods = tab.findViewById(R.id.viewPager);
        await(() -> goods.getAdapter() != null && goods.getChildCount() > 0
                && "行车记录仪".equals(((ShopEntity) ((GridView) goods.getChildAt(0)).getAdapter().getItem(0)).name));
        GridView grid = (GridView) goods.getChildAt(0);
        tapRow(grid, 0);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(NewHomeShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop screen gets the tapped entity's id as a long under "id" inside the "bundle"
        // extra.
        assertEquals(((ShopEntity) grid.getAdapter().getItem(0)).id.longValue(), shop.getBundleExtra("bundle").getLong("id"));

        tap(tab.findViewById(R.id.ll_more));
        assertEquals(NewHomeShopActivity.class.getName(), startedClass(main));
        tap(tab.findViewById(R.id.iv_right));
        assertEquals(HomeMsgActivity.class.getName(), startedClass(main));
    }

    @Test
    public void gridOpensGroupBuyDirectStoreDonationAndIntegralShop() throws Exception {
        View tab = actTab("13902000001");
        GridView grid = tab.findViewById(R.id.gv_gongneng);
        // Array positions match grid positions: 0 group buy, 1 direct store, 2 donation, 3
        // integral shop. Other tests rely on the same order when they use shownRow(grid, 0), 1 and
        // 3.
        String[] opens = {AcNewActivity.class.getName(), HomeShopActivity.class.getName(),
                NewHomeDonateActivity.class.getName(), HomeIntegralShoppingActivity.class.getName()};
        for (int i = 0; i < opens.length; i++) {
            tap(shownRow(grid, i));
            assertEquals(opens[i], startedClass(main));
        }
    }

    @Test
    public void groupBuyOfferOpensItsOrder() throws Exception {
        View tab = actTab("13902000001");
        GridView grid = tab.findViewById(R.id.gv_gongneng);
        tap(shownRow(grid, 0));
        AcNewActivity groupBuy = next(main, AcNewActivity.class);
        ListView list = ((com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView) groupBuy.findViewById(R.id.lv)).getRefreshableView();
        // The adapter count includes header and footer views, so a data row exists only when the
        // count is larger than their sum. The first offer sits at index getHeaderViewsCount.
        await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View offer = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("92 号汽油 100 升团购", text(offer, R.id.tv_title));
        tap(shownRow(list, list.getHeaderViewsCount()).findViewById(R.id.tv_now_buy));
        // Choosing cancel in the dialog still leads to the order screen, with needInvoice 0 in its
        // bundle.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        Intent order = shadowOf(groupBuy).getNextStartedActivity();
        assertEquals(NearOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(0, order.getBundleExtra("bundle").getInt("needInvoice"));
        // The group-buy path leaves order type 1 in the stored preferences.
        assertEquals(1, prefs().getOrderType());
    }

    @Test
    public void anActivityUncollectedElsewhereLeavesTheGroupBuyListOpen() throws Exception {
        View tab = actTab("13902000001");
        tap(shownRow((GridView) tab.findViewById(R.id.gv_gongneng), 0));
        next(main, AcNewActivity.class);
        Throwable[] crash = new Throwable[1]; // what would end the app on a phone
        // The current handler is saved so the finally block can restore it, which keeps the
        // capturing handler from affecting later tests.
        Thread.UncaughtExceptionHandler kept = Thread.currentThread().getUncaughtExceptionHandler();
        // An exception that escapes while idle delivers the bus event ends up in crash[0] instead
        // of being thrown on this thread.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            RxBus.getInstance().send(new Ac()); // as my collections post an activity they uncollect
            idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(kept);
        }
        assertNull(crash[0]);
    }

    @Test
    public void groupBuyOrderIsPaidByOilCoinsAfterThePayPassword() throws Exception {
        // the user has no payOilMoneyNoPassword of its own: the server's default lets the screen pay
        View tab = actTab("13905000001");
        GridView grid = tab.findViewById(R.id.gv_gongneng);
        // Taps the first child view directly, so the group-buy item must already be laid out at
        // position 0.
        tap(grid.getChildAt(0));
        AcNewActivity groupBuy = next(main, AcNewActivity.class);
        ListView list = ((com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView) groupBuy.findViewById(R.id.lv)).getRefreshableView();
        // Waits until the first offer row is a laid-out child with its buy button, because the tap
        // below needs the real child view and not an adapter-built copy.
        await(() -> list.getChildCount() > list.getHeaderViewsCount() && list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_now_buy) != null);
        tap(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_now_buy));
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        NearOrderDetailActivity order = next(groupBuy, NearOrderDetailActivity.class);
        await(() -> !text(order, R.id.tv_count).isEmpty());
        // Reloads the user from the server and stores the id and record as the login screen stores
        // them, so the payment screens read this account.
        Result me = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        prefs().setId(me.user.id); // kept as the login screen keeps them
        UserDao.getInstance(BuddhismApp.context).saveOrUpdate(me.user);
        // oilMoney comes back as a string, so it is parsed before the comparisons below.
        double before = Double.parseDouble(me.user.oilMoney);

        tap(order.findViewById(R.id.ll_oid_price));
        // The total is read after ll_oid_price is tapped, so the price compared below is the one
        // shown for that choice.
        double price = Double.parseDouble(text(order, R.id.tv_total_price));
        tap(order.findViewById(R.id.tv_pay));
        NearOrderPayActivity password = next(order, NearOrderPayActivity.class);
        ((EditText) password.findViewById(R.id.gpv_pwd)).setText("666666");
        tap(password.findViewById(R.id.tv_pay));
        // Polls the server until the balance falls, and only then checks the exact amount. For
        // example, with 500.0 before and a price of 300.0, the check below expects 200.0, within
        // 0.001.
        await(() -> Double.parseDouble(post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.oilMoney) < before);
        assertEquals(before - price, Double.parseDouble(post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.oilMoney), 0.001);
    }

    @Test
    public void directStoreCartFollowsAddsAndRemovalsThenOrders() throws Exception {
        View tab = actTab("13902000001");
        GridView grid = tab.findViewById(R.id.gv_gongneng);
        tap(shownRow(grid, 1));
        HomeShopActivity shop = next(main, HomeShopActivity.class);
        GridView goods = shop.findViewById(R.id.gv);
        await(() -> goods.getAdapter().getCount() > 0);
        tap(shownRow(goods, 0));
        await(() -> "玻璃水 2L".equals(text(shop, R.id.tv_shop_title)));
        // Each iv_max tap adds one to the quantity to buy. Two taps give 2, and the price is 2 ×
        // 12.8 = 25.6; one iv_min tap brings it back to 1 and 12.8.
        tap(shop.findViewById(R.id.iv_max));
        await(() -> "1".equals(text(shop, R.id.tv_buy_need_count)));
        tap(shop.findViewById(R.id.iv_max));
        await(() -> "2".equals(text(shop, R.id.tv_buy_need_count)));
        assertEquals("25.6元", text(shop, R.id.tv_price));
        tap(shop.findViewById(R.id.iv_min));
        await(() -> "1".equals(text(shop, R.id.tv_buy_need_count)));
        assertEquals("12.8元", text(shop, R.id.tv_price));
        // The cart count is 1 because actTab emptied the cart before this test.
        assertEquals("1", text(shop, R.id.tv_buy_count));

        tap(shop.findViewById(R.id.tv_ok));
        // Confirming the dialog opens the order screen. The wait for an order number starting with
        // "Q" shows that the server has created the order.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        NearOrderDetailActivity order = next(shop, NearOrderDetailActivity.class);
        await(() -> text(order, R.id.tv_no).startsWith("Q"));
        assertEquals("￥12.8", text(order, R.id.tv_shop_price));
    }

    /**
     * Opens the integral shop, at grid position 3, from the activity tab of the given account.
     */
    private HomeIntegralShoppingActivity integralShop(String tel) throws Exception {
        View tab = actTab(tel);
        GridView grid = tab.findViewById(R.id.gv_gongneng);
        tap(shownRow(grid, 3));
        return next(main, HomeIntegralShoppingActivity.class);
    }

    /**
     * Goes from the cart to the confirm screen, picks the first saved address and waits until the
     * confirm screen shows it. The returned screen is then ready for pay.
     */
    private HomeAffirmActivity confirmWithAddress(HomeIntegralShoppingActivity shop) throws Exception {
        tap(shop.findViewById(R.id.tv_ok));
        HomeAffirmActivity affirm = next(shop, HomeAffirmActivity.class);
        await(() -> !text(affirm, R.id.tv_order_number).isEmpty());
        tap(affirm.findViewById(R.id.ll_address));
        HomeShopAddressActivity address = next(affirm, HomeShopAddressActivity.class);
        ListView places = address.findViewById(R.id.lv);
        await(() -> places.getAdapter().getCount() > 0);
        tapRow(places, 0);
        tap(address.findViewById(R.id.tv_ok));
        await(() -> text(affirm, R.id.tv_address).startsWith("浙江省杭州市"));
        return affirm;
    }

    /**
     * Under Robolectric, startActivity only records the intent, so the pay screen is built from
     * that intent here. It is finished after the tap so it does not stay around after the call.
     */
    private static void pay(HomeAffirmActivity affirm, String password) throws Exception {
        tap(affirm.findViewById(R.id.tv_ok));
        Intent intent = shadowOf(affirm).getNextStartedActivity();
        assertEquals(NearOrderPayActivity.class.getName(), intent.getComponent().getClassName());
        NearOrderPayActivity payScreen = org.robolectric.Robolectric.buildActivity(NearOrderPayActivity.class, intent).setup().get();
        ((EditText) payScreen.findViewById(R.id.gpv_pwd)).setText(password);
        tap(payScreen.findViewById(R.id.tv_pay));
        payScreen.finish();
    }

    /**
     * Reads the point balance from the server, not from the screen, so the checks see what the
     * server has stored.
     */
    private static int points() throws Exception {
        return post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.integral;
    }

    @Test
    public void integralShopCartConfirmAndPayWithPoints() throws Exception {
        HomeIntegralShoppingActivity shop = integralShop("13902000001");
        GridView goods = shop.findViewById(R.id.gv);
        await(() -> goods.getAdapter().getCount() > 0);
        // goods that are sold out aren't offered
        assertEquals(2, goods.getAdapter().getCount());
        tap(shownRow(goods, 0).findViewById(R.id.iv_car));
        await(() -> "100 积分".equals(text(shop, R.id.tv_price)));
        assertEquals("1", text(shop, R.id.tv_buy_count));

        // Read before the order is confirmed. The assertion after paying expects exactly the
        // item's 100 points to be deducted.
        int before = points();
        HomeAffirmActivity affirm = confirmWithAddress(shop);
        assertEquals("100", text(affirm, R.id.tv_total));
        pay(affirm, "123456");
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful exchange finishes the confirm screen.
        assertTrue(affirm.isFinishing());
        assertEquals(before - 100, points());
        // the exchange takes the stock it sells
        assertEquals(Long.valueOf(49), post(RequestUrl.requestgetIntegralShopGoodsList(BuddhismApp.context)).integralShopGoodses.get(0).repertory);
    }

    @Test
    public void anOrderOverThePointsIsRefused() throws Exception {
        // This account is expected to hold fewer than 100 points. The refusal toast appears, and
        // the server balance stays the same.
        HomeIntegralShoppingActivity shop = integralShop("13902000002");
        GridView goods = shop.findViewById(R.id.gv);
        await(() -> goods.getAdapter().getCount() > 0);
        tap(shownRow(goods, 0).findViewById(R.id.iv_car));
        await(() -> "100 积分".equals(text(shop, R.id.tv_price)));
        int before = points();
        HomeAffirmActivity affirm = confirmWithAddress(shop);
        pay(affirm, "123456");
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, points());
    }

    @Test
    public void exchangeAppliesTheServersRate() throws Exception {
        HomeIntegralShoppingActivity shop = integralShop("13902000003");
        // The exchange entry is tapped only once it is shown.
        await(() -> shop.findViewById(R.id.tv_right).isShown());
        tap(shop.findViewById(R.id.tv_right));
        HomeIntegralExchangeActivity exchange = next(shop, HomeIntegralExchangeActivity.class);
        await(() -> !text(exchange, R.id.tv_exchange_description).isEmpty());
        int before = points();
        assertEquals(String.valueOf(before), text(exchange, R.id.tv_integral_total));
        ((EditText) exchange.findViewById(R.id.et_integral_count)).setText("250");
        assertEquals("2", text(exchange, R.id.tv_oil_count));
        // Server snapshot taken before the exchange, so the gain of exactly 2 coins can be checked
        // afterwards.
        Result user = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        tap(exchange.findViewById(R.id.tv_ok));
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before - 200), text(exchange, R.id.tv_integral_total));
        Result after = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        assertEquals(Double.parseDouble(user.user.oilMoney) + 2, Double.parseDouble(after.user.oilMoney), 0.001);
    }
}
