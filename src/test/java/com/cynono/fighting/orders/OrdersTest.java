/*
 * Drives the order screens under Robolectric against the order tables that the MallTest helpers
 * row and table read and extend. order() clones a seeded order row with a fresh id and order
 * number, so tests add their own rows instead of changing the seeded ones. Those rows then show in
 * the five status tabs of MineOrderChangeActivity. tab, rowAt, shownAt, count and labels cover
 * both list kinds: the awaiting-comment tab is a PullToRefreshListView and the other tabs are
 * JRecyclerViews. Tests therefore find a row by its label and tap its buttons. Payment screens
 * that a test builds itself are kept in resumable and torn down after each test.
 */
package com.cynono.fighting.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.MineAddressActivity;
import com.cynono.fighting.activity.NearOrderLotteryActivity;
import com.cynono.fighting.activity.NearStoreCommentActivity;
import com.cynono.fighting.activity.activitynew.update253.PayActivity;
import com.cynono.fighting.activity.dialog.SelectDialog;
import com.cynono.fighting.activity.discovernew.MineShopOrderActivity;
import com.cynono.fighting.activity.discovernew.MineShopOrderDesActivity;
import com.cynono.fighting.activity.home.OrderDesActivity;
import com.cynono.fighting.activity.home.OrderOilDesActivity;
import com.cynono.fighting.activity.home.OrderPayActivity;
import com.cynono.fighting.activity.home.OrderPayResultActivity;
import com.cynono.fighting.activity.mine.MineOrderChangeActivity;
import com.cynono.fighting.activity.mine.MineOrderKftkActivity;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.fragment.FragmentNewMIneOrderNeedThink;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.cynono.fighting.mall.MallTest.channelConfirms;
import static com.cynono.fighting.mall.MallTest.row;
import static com.cynono.fighting.mall.MallTest.setStandIn;
import static com.cynono.fighting.mall.MallTest.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the status tabs, paying, confirming receipt, details, comments; user 13906000002. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ScreenTestBase {

    /**
     * Source of ids for the rows tests add, both orders and addresses, counting up from 6100 above
     * the 600x seed ids used here. It is static, so it keeps counting across tests in one JVM. The
     * id is also appended to the order number: 6100 gives "20190201000006100".
     */
    private static int next = 6100;
    /**
     * closeResumable pauses, stops and destroys each of these after every test.
     */
    private final List<ActivityController<?>> resumable = new ArrayList<>();

    @After
    public void closeResumable() throws Exception {
        for (ActivityController<?> c : resumable) c.pause().stop().destroy();
        // Puts payErrCode back to -2 after the payment test has set it to 0, so each test starts
        // from the same value.
        setStandIn("com.tencent.mm.sdk.openapi.WXApiImplementation", "payErrCode", -2);
    }

    /** An order of user 6002 like a seed order (6001 unpaid fuel, 6003 shipped mall, 6004 unpaid pick-up), changed. */
    private static String order(String seedNum, String label, double price, Object... fields) throws Exception {
        // deepCopy leaves the seed row unchanged. A mall order, one that has merchandiseName,
        // takes label as its goods name. A fuel order takes label as the litre count of its first
        // energy item, so label must then parse as a number, such as "41.0".
        JsonObject o = row("orders", "orderNum", seedNum).deepCopy();
        int id = next++;
        o.addProperty("id", id);
        o.addProperty("orderNum", "2019020100000" + id);
        o.addProperty("totlePrice", price);
        o.addProperty("oldPrice", price);
        if (o.has("merchandiseName")) o.addProperty("merchandiseName", label);
        else o.getAsJsonArray("orderEnergyItems").get(0).getAsJsonObject().addProperty("count", Double.parseDouble(label));
        // Extra fields come as name/value pairs whose values are Numbers; for example "status", 1,
        // "payType", 2 sets two fields. An odd count throws an index error, and a non-Number value
        // throws a cast error.
        for (int i = 0; i < fields.length; i += 2) o.addProperty((String) fields[i], (Number) fields[i + 1]);
        // Added to the same orders table that row read from, so later requests return it; the
        // returned orderNum is how tests find it again.
        table("orders").add(o);
        return o.get("orderNum").getAsString();
    }

    /**
     * location is the index of the tab the screen opens on, from 0 to 4, passed inside a Bundle
     * under the extra "bundle".
     */
    private MineOrderChangeActivity orders(int location) throws Exception {
        logIn("13906000002", "123456");
        Bundle b = new Bundle();
        b.putInt("location", location);
        return start(MineOrderChangeActivity.class, new Intent().putExtra("bundle", b));
    }

    /**
     * Moves the pager and idles so that page's fragment resumes. Only a resumed fragment whose
     * type argument matches is returned; otherwise the test fails.
     */
    private static Fragment tab(MineOrderChangeActivity screen, int type) {
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(type);
        idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type") == type && f.isResumed()) return f;
        }
        throw new AssertionError("no tab " + type);
    }

    private static View rowAt(Fragment tab, int i) {
        // The awaiting-comment tab's ListView has header views that shift adapter positions, so i
        // is offset by the header count. The other tabs bind a fresh holder from the adapter,
        // which yields the row's content even when it is not on screen.
        if (tab instanceof FragmentNewMIneOrderNeedThink) {
            ListView lv = ((PullToRefreshListView) tab.getView().findViewById(R.id.lv)).getRefreshableView();
            return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
        }
        RecyclerView rv = ((JRecyclerView) tab.getView().findViewById(R.id.jrv)).getRecyclerView();
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Row i as the tab lays it out, to tap it as a user would. */
    private static View shownAt(Fragment tab, int i) {
        // Unlike rowAt, this goes through shownRow and shownItem, so the view is the one actually
        // laid out, which is what a tap needs.
        if (tab instanceof FragmentNewMIneOrderNeedThink) {
            ListView lv = ((PullToRefreshListView) tab.getView().findViewById(R.id.lv)).getRefreshableView();
            return shownRow(lv, i + lv.getHeaderViewsCount());
        }
        return shownItem(((JRecyclerView) tab.getView().findViewById(R.id.jrv)).getRecyclerView(), i).itemView;
    }

    private static int count(Fragment tab) {
        if (tab instanceof FragmentNewMIneOrderNeedThink) {
            ListView lv = ((PullToRefreshListView) tab.getView().findViewById(R.id.lv)).getRefreshableView();
            // Header and footer views are left out so that the count matches the indexes that
            // rowAt and shownAt take.
            return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
        }
        return ((JRecyclerView) tab.getView().findViewById(R.id.jrv)).getRecyclerView().getAdapter().getItemCount();
    }

    /** What names each row: a mall row its goods, a fuel row its litres, a row awaiting comment what was paid. */
    private static List<String> labels(Fragment tab) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(tab); i++) {
            View r = rowAt(tab, i);
            // Other tabs show either a shop block or a fuel block. A row whose ll_shop is visible
            // is named by tv_shop_name; otherwise it is named by tv_oil_count, such as "约30.0L".
            if (tab instanceof FragmentNewMIneOrderNeedThink) out.add(text(r, R.id.tv_real_pay));
            else out.add(r.findViewById(R.id.ll_shop).getVisibility() == View.VISIBLE ? text(r, R.id.tv_shop_name) : text(r, R.id.tv_oil_count));
        }
        return out;
    }

    private static View rowNamed(Fragment tab, String label) throws Exception {
        // Tabs fill in asynchronously, so this waits for the label to appear and then reads the
        // labels again to find its index. If a label occurs twice, the first match wins.
        await(() -> labels(tab).contains(label));
        return shownAt(tab, labels(tab).indexOf(label));
    }

    @Test
    public void theMineEntriesOpenTheTabsAndEachTabShowsItsStatus() throws Exception {
        MineOrderChangeActivity orders;
        {
            // Reaches the list as a user would: the Mine menu must hide ll_shtk, and tapping
            // ll_needtosh must open the list already on tab 2.
            logIn("13906000002", "123456");
            MainActivity main = start(MainActivity.class, null);
            tap(main.findViewById(R.id.ll_menu_mine));
            idle();
            assertEquals(View.GONE, main.findViewById(R.id.ll_shtk).getVisibility());
            tap(main.findViewById(R.id.ll_needtosh));
            orders = next(main, MineOrderChangeActivity.class);
        }
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.vp)).getCurrentItem());
        // Each seed label is paired with its tab by index, so the third label belongs only in tab
        // 2. Every tab from 0 to 4 must show its own labels and none of the others.
        String[] seeds = {"约30.0L", "车载吸尘器", "玻璃水 2L", "￥98.0"};
        int[] tabOf = {0, 0, 2, 3};
        for (int type = 0; type < 5; type++) {
            Fragment tab = tab(orders, type);
            for (int s = 0; s < seeds.length; s++) {
                if (tabOf[s] == type) rowNamed(tab, seeds[s]);
                else assertFalse(seeds[s] + " in tab " + type, labels(tab).contains(seeds[s]));
            }
        }
        assertEquals("待确认收货", text(rowNamed(tab(orders, 2), "玻璃水 2L"), R.id.tv_status));
        assertEquals("应付 ￥99.0", text(rowNamed(tab(orders, 0), "车载吸尘器"), R.id.tv_shop_total));
    }

    @Test
    public void payFromTheListOpensTheFuelOrMallCheckout() throws Exception {
        MineOrderChangeActivity orders = orders(0);
        Fragment unpaid = tab(orders, 0);
        // The fuel order's pay button starts PayActivity with a makeOrderResult holding seed order
        // 6001's number. The mall order's button opens OrderPayActivity with its 99.0 total on the
        // button.
        tap(rowNamed(unpaid, "约30.0L").findViewById(R.id.tv_ok));
        Intent fuel = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), fuel.getComponent().getClassName());
        assertEquals("201901010800006001", ((Result) fuel.getBundleExtra("bundle").getSerializable("makeOrderResult")).order.orderNum);

        tap(rowNamed(unpaid, "车载吸尘器").findViewById(R.id.tv_ok));
        OrderPayActivity pay = next(orders, OrderPayActivity.class);
        assertEquals("微信支付 ￥99.0", text(pay.getWindow().getDecorView(), R.id.tv_ok));
    }

    @Test
    public void statusMovesWithPayingConfirmingReceiptAndCommenting() throws Exception {
        // Two fresh orders keep the status changes off the seed rows: one cloned from the unpaid
        // pick-up seed, one from the shipped mall seed.
        String toPay = order("201901040800006004", "测试商品-付款", 61.0);
        String shipped = order("201901030800006003", "测试商品-收货", 62.0);
        MineOrderChangeActivity orders = orders(0);

        // payErrCode is set to 0 for this test only, and isPaying is cleared so that the await
        // below only passes once this payment sets it.
        setStandIn("com.tencent.mm.sdk.openapi.WXApiImplementation", "payErrCode", 0);
        prefs().setCustomUrl("isPaying", false);
        tap(rowNamed(tab(orders, 0), "测试商品-付款").findViewById(R.id.tv_ok));
        Intent payIntent = shadowOf(orders).getNextStartedActivity();
        // Built by hand instead of with next() so the test controls its lifecycle; the pause and
        // resume below are what make the screen finish and start OrderPayResultActivity.
        ActivityController<OrderPayActivity> pay = Robolectric.buildActivity(OrderPayActivity.class, payIntent).setup();
        resumable.add(pay);
        tap(pay.get().findViewById(R.id.tv_ok));
        // channelConfirms is called for the order only after isPaying turns true.
        await(() -> prefs().getCustomUrlBool("isPaying"));
        channelConfirms(toPay);
        pay.pause().resume();
        await(() -> pay.get().isFinishing());
        assertEquals(OrderPayResultActivity.class.getName(), shadowOf(pay.get()).getNextStartedActivity().getComponent().getClassName());
        // Tabs are refreshed by calling onResume directly. The paid order must leave tab 0 while
        // the other unpaid order stays, and it must appear in tab 1.
        Fragment unpaid = tab(orders, 0);
        unpaid.onResume();
        await(() -> !labels(unpaid).contains("测试商品-付款"));
        rowNamed(unpaid, "车载吸尘器");
        Fragment toShip = tab(orders, 1);
        toShip.onResume();
        rowNamed(toShip, "测试商品-付款");

        Fragment toReceive = tab(orders, 2);
        // Confirming receipt needs the dialog's tv_d_ok2. The order then leaves tab 2 and shows in
        // tab 3 under its paid amount ￥62.0, but not yet in tab 4.
        tap(rowNamed(toReceive, "测试商品-收货").findViewById(R.id.tv_ok));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok2));
        await(() -> !labels(toReceive).contains("测试商品-收货"));
        Fragment toComment = tab(orders, 3);
        toComment.onResume();
        View line = rowNamed(toComment, "￥62.0");
        assertFalse(labels(tab(orders, 4)).contains("测试商品-收货"));

        // After the comment is sent and the toast shows, the order must be in tab 4. Tab 3 must
        // drop ￥62.0 but keep the seeded ￥98.0 row, and the row's commentStatus must be 1.
        tap(line.findViewById(R.id.bt_to_get_receipt));
        NearStoreCommentActivity comment = next(orders, NearStoreCommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_content)).setText("送货很快");
        tap(comment.findViewById(R.id.tv_ok));
        await(() -> comment.isFinishing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        Fragment done = tab(orders, 4);
        done.onResume();
        rowNamed(done, "测试商品-收货");
        toComment.onResume();
        await(() -> !labels(toComment).contains("￥62.0"));
        rowNamed(toComment, "￥98.0");
        assertEquals(1, row("orders", "orderNum", shipped).get("commentStatus").getAsInt());
    }

    @Test
    public void aFuelOrdersDetail() throws Exception {
        // A 41.0-litre fuel order at 250.0 with status 1, commentStatus 1 and payType 2, which
        // puts it in tab 4 as "约41.0L". Its ll_des must open OrderOilDesActivity showing the
        // station name and the price 250.0.
        order("201901010800006001", "41.0", 250.0, "status", 1, "commentStatus", 1, "payType", 2);
        MineOrderChangeActivity orders = orders(4);
        tap(rowNamed(tab(orders, 4), "约41.0L").findViewById(R.id.ll_des));
        OrderOilDesActivity des = next(orders, OrderOilDesActivity.class);
        assertEquals("示例直营店（高新店）", text(des.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("250.0", text(des.getWindow().getDecorView(), R.id.tv_price));
    }

    @Test
    public void aMallOrdersDetailChangesItsAddressShowsTheMapAndIsCancelled() throws Exception {
        // status 0 keeps the order in the unpaid tab 0, where the detail screen must offer tv_pay.
        String orderNum = order("201901030800006003", "测试商品-详情", 63.0, "status", 0, "delivery", 0);
        // A second address cloned from location 6002 with an id from next, so the address list
        // holds two rows and picking the second must change the shown name.
        JsonObject other = row("userLocations", "id", "6002").deepCopy();
        other.addProperty("id", next++);
        other.addProperty("name", "赵六");
        table("userLocations").add(other);
        MineOrderChangeActivity orders = orders(0);
        tap(rowNamed(tab(orders, 0), "测试商品-详情").findViewById(R.id.ll_des));
        OrderDesActivity des = next(orders, OrderDesActivity.class);
        View screen = des.getWindow().getDecorView();
        assertEquals("李四", text(screen, R.id.tv_name));
        assertEquals(View.VISIBLE, des.findViewById(R.id.tv_pay).getVisibility());

        tap(des.findViewById(R.id.ll_addr_add));
        // The picker is started for a result. The test starts MineAddressActivity itself with that
        // intent, taps row 1, and passes the picker's result code and intent back to the detail
        // screen through receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(des).getNextStartedActivityForResult();
        MineAddressActivity addresses = start(MineAddressActivity.class, pick.intent);
        ListView lv = addresses.findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() == 2);
        tap(shownRow(lv, 1));
        shadowOf(des).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        await(() -> "赵六".equals(text(screen, R.id.tv_name)));

        // The map button must open SelectDialog with the order's Store in the bundle.
        tap(des.findViewById(R.id.ll_map_go));
        Intent map = shadowOf(des).getNextStartedActivity();
        assertEquals(SelectDialog.class.getName(), map.getComponent().getClassName());
        assertEquals("示例公司", ((Store) map.getBundleExtra("bundle").getSerializable("store")).name);

        // Cancelling needs tv_ok2 and then the dialog's tv_d_ok2. After the toast the title must
        // change and the order must leave tab 0, while the seeded unpaid mall order stays.
        tap(des.findViewById(R.id.tv_ok2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok2));
        await(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单取消", text(screen, R.id.tv_title));
        Fragment unpaid = tab(orders, 0);
        unpaid.onResume();
        await(() -> !labels(unpaid).contains("测试商品-详情"));
        rowNamed(unpaid, "车载吸尘器");
    }

    @Test
    public void theDrawButtonOpensTheLotteryAndAPickUpOrderMapsItsPoint() throws Exception {
        // A paid fuel order with drawStatus 0 and payMoney 143.0, so tab 3 lists it as "￥143.0"
        // with its bt_to_get_sh draw button.
        order("201901010800006001", "42.0", 143.0, "status", 1, "drawStatus", 0, "payType", 1, "orderType", 1, "payMoney", 143.0);
        MineOrderChangeActivity orders = orders(3);
        Fragment toComment = tab(orders, 3);
        tap(rowNamed(toComment, "￥143.0").findViewById(R.id.bt_to_get_sh));
        NearOrderLotteryActivity lottery = next(orders, NearOrderLotteryActivity.class);
        tap(lottery.findViewById(R.id.tv_lottery));
        // The prize dialog counts as shown once it holds tv_price. The draw must win something, so
        // price and integral are not both "0". Afterwards the row's button must read as drawn and
        // be disabled.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_price) != null);
        View prize = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse("0".equals(text(prize, R.id.tv_price)) && "0".equals(text(prize, R.id.tv_integral)));
        toComment.onResume();
        await(() -> "已抽奖".equals(text(rowNamed(toComment, "￥143.0"), R.id.bt_to_get_sh)));
        assertFalse(rowNamed(toComment, "￥143.0").findViewById(R.id.bt_to_get_sh).isEnabled());

        // A pick-up order opened directly by orderNum in the extras, not inside a bundle. Its map
        // button must pass the pick-up point as the Store.
        String pickUp = order("201901040800006004", "测试商品-自提", 64.0);
        Bundle b = new Bundle();
        b.putString("orderNum", pickUp);
        OrderDesActivity des = start(OrderDesActivity.class, new Intent().putExtras(b));
        await(() -> "高新提货点".equals(text(des.getWindow().getDecorView(), R.id.tv_d_company)));
        tap(des.findViewById(R.id.ll_map_go));
        Store store = (Store) shadowOf(des).getNextStartedActivity().getBundleExtra("bundle").getSerializable("store");
        assertEquals("高新提货点", store.name);
    }

    @Test
    public void theMallOrderTabsAndTheAfterSalesScreenShowWhatTheirCodeShows() throws Exception {
        // type 0 picks the first tab, and the resumed fragment is taken as that tab. If several
        // fragments are resumed, the last one wins. Its list must hold six rows, and tapping the
        // first opens MineShopOrderDesActivity.
        Bundle b = new Bundle();
        b.putInt("type", 0);
        MineShopOrderActivity tabs = start(MineShopOrderActivity.class, new Intent().putExtras(b));
        Fragment first = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f.isResumed()) first = f;
        RecyclerView rv = ((JRecyclerView) first.getView().findViewById(R.id.jrv)).getRecyclerView();
        assertEquals(6, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = shownItem(rv, 0);
        tap(holder.itemView);
        next(tabs, MineShopOrderDesActivity.class);

        // The after-sales screen must carry exactly one fragment.
        MineOrderKftkActivity afterSales = start(MineOrderKftkActivity.class, null);
        assertEquals("退货/退款", text(afterSales.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(1, afterSales.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theSeededPaidFuelOrderAwaitingCommentOpensItsLottery() throws Exception {
        // A different seeded user whose tab 3 holds order FO5002. Its row is found by walking the
        // adapter's Order items past the headers rather than by label.
        logIn("13905000001", "123456");
        Bundle b = new Bundle();
        b.putInt("location", 3);
        MineOrderChangeActivity orders = start(MineOrderChangeActivity.class, new Intent().putExtra("bundle", b));
        Fragment toComment = tab(orders, 3);
        await(() -> labels(toComment).contains("￥150.0"));
        ListView lv = ((PullToRefreshListView) toComment.getView().findViewById(R.id.lv)).getRefreshableView();
        int at = lv.getHeaderViewsCount();
        while (!"FO5002".equals(((Order) lv.getAdapter().getItem(at)).orderNum)) at++;
        // setSelection brings the row into view and idle lays it out, so the child at its position
        // minus the first visible position is the row on screen to tap.
        lv.setSelection(at);
        idle();
        tap(lv.getChildAt(at - lv.getFirstVisiblePosition()).findViewById(R.id.bt_to_get_sh));
        NearOrderLotteryActivity lottery = next(orders, NearOrderLotteryActivity.class);
        assertEquals("FO5002", lottery.getIntent().getBundleExtra("bundle").getString("orderNum"));
    }
}
