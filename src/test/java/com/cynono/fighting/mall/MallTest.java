/*
 * Robolectric tests that drive the mall screens (goods grid, search, good detail, cart dialog,
 * order screen, address list and pay screen) against the server object the base class holds, then
 * check both the widgets and that server's tables. The static helpers reach into the server by
 * reflection: table fetches a named JsonArray, row and stock search it, and channelConfirms writes
 * into it. Most tests log in first; shop() also empties the cart with a direct post so shown
 * counts start at zero. Screens opened through open are torn down after each test, and two static
 * payment fields are reset there as well.
 */
package com.cynono.fighting.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.MineAddressActivity;
import com.cynono.fighting.activity.MineAddressAddActivity;
import com.cynono.fighting.activity.activitynew.NewHomeShopActivity;
import com.cynono.fighting.activity.home.OrderDesActivity;
import com.cynono.fighting.activity.home.OrderPayActivity;
import com.cynono.fighting.activity.home.OrderPayResultActivity;
import com.cynono.fighting.activity.home.ShopOrderActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.ShopEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall: goods, cart, order, addresses and payment, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MallTest extends ScreenTestBase {

    /**
     * Controllers made by open, in opening order; closeResumable ends their lifecycles. Screens
     * started with start are not added here.
     */
    private final List<ActivityController<?>> resumable = new ArrayList<>();

    /** A table of the replacement server's state, as the pay channels' notices and the seed see it. */
    public static JsonArray table(String name) throws Exception {
        // getDeclaredMethod only sees methods declared on the server's runtime class, not
        // inherited ones; setAccessible lets a private method be invoked.
        Method m = server.getClass().getDeclaredMethod("table", String.class);
        m.setAccessible(true);
        return (JsonArray) m.invoke(server, name);
    }

    /**
     * Returns the first row whose field, read as a string, equals value, or null if none does.
     * Rows without the field are skipped rather than failing, and a numeric field matches its text
     * form, so a stored 6001 matches "6001".
     */
    public static JsonObject row(String table, String field, String value) throws Exception {
        for (JsonElement e : table(table)) {
            if (e.getAsJsonObject().has(field) && value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Returns -1 when no row pairs this good and store, so a missing row can't be mistaken for an
     * empty stock of 0. A row lacking merchandiseId or storeId makes get return null and getAsInt
     * throw.
     */
    static int stock(int merchandiseId, int storeId) throws Exception {
        for (JsonElement e : table("merchandiseStocks")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("merchandiseId").getAsInt() == merchandiseId && o.get("storeId").getAsInt() == storeId) return o.get("stock").getAsInt();
        }
        return -1;
    }

    /** Plays the pay channel's notice to the server: the order's payments are confirmed. */
    public static void channelConfirms(String orderNum) throws Exception {
        // Marks every payment row carrying this order number, not only the first; other rows and
        // other fields are left as they are. aPaidOrder calls it only after isPaying turns true,
        // once the pay screen has sent its request.
        for (JsonElement e : table("payments")) {
            if (e.getAsJsonObject().get("orderNum").getAsString().equals(orderNum)) e.getAsJsonObject().addProperty("status", "confirmed");
        }
    }

    /**
     * Sets a static field by class and field name; passing null as the target only works for
     * static fields. An Integer value is unboxed when the field is an int.
     */
    public static void setStandIn(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** A screen whose controller the test keeps, to leave and come back to it. */
    protected <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the screen is fully shown
        // before the test touches it.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        resumable.add(c);
        return c;
    }

    @After
    public void closeResumable() throws Exception {
        // Each kept screen is paused, stopped and destroyed in that order. The two fields are then
        // set back because aPaidOrder sets payErrCode to 0, and the next test expects the starting
        // values again.
        for (ActivityController<?> c : resumable) c.pause().stop().destroy();
        setStandIn("com.alipay.sdk.app.PayTask", "resultStatus", "6001");
        setStandIn("com.tencent.mm.sdk.openapi.WXApiImplementation", "payErrCode", -2);
    }

    /**
     * Builds a new item view from the adapter with no recycled view, so the item need not be laid
     * out on screen to be read.
     */
    static View item(GridView gv, int i) {
        return gv.getAdapter().getView(i, null, gv);
    }

    /** Where the good with this id stands in the grid (the table holds other areas' goods too). */
    static int at(GridView gv, long id) {
        // Linear search over adapter positions by ShopEntity.id; the cast assumes every item is a
        // ShopEntity. The position returned is the adapter index, e.g. the index of good 6001
        // among all goods.
        for (int i = 0; i < gv.getAdapter().getCount(); i++) if (((ShopEntity) gv.getAdapter().getItem(i)).id == id) return i;
        throw new AssertionError("good " + id + " not shown");
    }

    /** A view of the good's detail itself, not of the grid's items that use the same ids. */
    static String detail(Activity shop, int id) {
        // The detail panel is taken as the parent of tv_shop_title, and only its direct children
        // are scanned. Grid items reuse the same ids, and a plain findViewById could return one of
        // theirs first.
        ViewGroup panel = (ViewGroup) shop.findViewById(R.id.tv_shop_title).getParent();
        for (int i = 0; i < panel.getChildCount(); i++) if (panel.getChildAt(i).getId() == id) return ((TextView) panel.getChildAt(i)).getText().toString();
        throw new AssertionError("no such view in the detail");
    }

    private NewHomeShopActivity shop() throws Exception {
        // Logs in, clears the cart on the server before the shop opens so the cart count starts
        // empty, then waits until at least three goods have loaded.
        logIn("13906000001", "123456");
        post(RequestUrl.requestclearCart(BuddhismApp.context));
        NewHomeShopActivity shop = start(NewHomeShopActivity.class, null);
        GridView gv = shop.findViewById(R.id.gv);
        await(() -> gv.getAdapter().getCount() >= 3);
        return shop;
    }

    private void openDetail(NewHomeShopActivity shop, GridView gv, int i, String name) throws Exception {
        // The detail fills in asynchronously, so the wait on the title confirms the tapped good,
        // and not a previous one, is shown.
        tap(shownRow(gv, i));
        await(() -> name.equals(text(shop.getWindow().getDecorView(), R.id.tv_shop_title)));
    }

    @Test
    public void browseSearchOpenAGoodAndReadTheActivityNotice() throws Exception {
        NewHomeShopActivity shop = shop();
        View screen = shop.getWindow().getDecorView();
        GridView gv = shop.findViewById(R.id.gv), gv2 = shop.findViewById(R.id.gv2);
        // at() finds the good by id, because the grid's order depends on the seed and also holds
        // goods from other areas.
        assertEquals("精品机油 4L", text(item(gv, at(gv, 6001)), R.id.tv_content));

        ((EditText) shop.findViewById(R.id.et_search)).setText("防冻");
        tap(shop.findViewById(R.id.tv_search));
        // Searching shows the result grid gv2 beside the main grid gv. Only one good matches, and
        // opening it shows its sales count and no activity row.
        await(() -> gv2.getVisibility() == View.VISIBLE);
        assertEquals(1, gv2.getAdapter().getCount());
        openDetail(shop, gv2, 0, "玻璃水 2L");
        assertEquals("已售  12", text(screen, R.id.tv_sell_count));
        assertEquals(View.GONE, shop.findViewById(R.id.ll_shop_act).getVisibility());

        // Back is pressed once per level: first to leave the detail, then to leave the search
        // results, after which the main grid is visible again.
        tap(shop.findViewById(R.id.iv_left));
        tap(shop.findViewById(R.id.iv_left));
        assertEquals(View.VISIBLE, gv.getVisibility());
        openDetail(shop, gv, at(gv, 6001), "精品机油 4L");
        // Read through detail() because the grid items carry views with the same tv_old_price id.
        assertEquals("￥15.0", detail(shop, R.id.tv_old_price));
        // This good has an activity, so its row is visible; tapping it opens a dialog whose rule
        // text is checked.
        tap(shop.findViewById(R.id.ll_shop_act));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(((TextView) notice.findViewById(R.id.tv_d_rule)).getText().toString().startsWith("活动规则"));
    }

    @Test
    public void addToTheCartChangeQuantitiesAndClearIt() throws Exception {
        NewHomeShopActivity shop = shop();
        View screen = shop.getWindow().getDecorView();
        GridView gv = shop.findViewById(R.id.gv);
        openDetail(shop, gv, at(gv, 6001), "精品机油 4L");
        // The first tap adds the good to the cart: both the good's own count and the cart's count
        // become 1.
        tap(shop.findViewById(R.id.iv_max));
        await(() -> "1".equals(text(screen, R.id.tv_buy_need_count)) && "1".equals(text(screen, R.id.tv_buy_count)));
        tap(shop.findViewById(R.id.iv_max));
        await(() -> "2".equals(text(screen, R.id.tv_buy_need_count)));
        // Two units at 12.5 each give 25.0.
        assertEquals("25.0", text(screen, R.id.tv_price));
        tap(shop.findViewById(R.id.iv_left));
        openDetail(shop, gv, at(gv, 6002), "玻璃水 2L");
        // Adding a second, different good raises tv_buy_count to 2, so that view counts distinct
        // goods in the cart, not units.
        tap(shop.findViewById(R.id.iv_max));
        await(() -> "2".equals(text(screen, R.id.tv_buy_count)));

        tap(shop.findViewById(R.id.rl_car_buy));
        Dialog cart = ShadowDialog.getLatestDialog();
        assertTrue(cart.isShowing());
        ListView lines = cart.findViewById(R.id.lv_shop);
        TextView total = cart.findViewById(R.id.tv_price);
        assertEquals(2, lines.getAdapter().getCount());
        // Two units of 6001 at 12.5 (25.0) plus one unit of 6002 at 8.0 give 33.0.
        assertEquals("￥33.0", total.getText().toString());
        tap(shownRow(lines, 0).findViewById(R.id.iv_max));
        // Adding one more 6001 on the first line: 33.0 + 12.5 = 45.5.
        await(() -> "￥45.5".equals(total.getText().toString()));
        tap(shownRow(lines, 1).findViewById(R.id.iv_min));
        // Taking 6002 from 1 to 0 removes its line entirely, so 45.5 - 8.0 = 37.5 with one line
        // left.
        await(() -> lines.getAdapter().getCount() == 1);
        assertEquals("￥37.5", total.getText().toString());

        // Clearing the cart closes the dialog and hides the cart count; the dialog's total view is
        // still read after it has closed.
        tap(cart.findViewById(R.id.ll_del));
        await(() -> !cart.isShowing() && shop.findViewById(R.id.tv_buy_count).getVisibility() == View.GONE);
        assertEquals("0", text(screen, R.id.tv_buy_need_count));
        assertEquals("￥0.0", total.getText().toString());
    }

    @Test
    public void chooseAStoreAndConfirmADeliveryToAPickedAddress() throws Exception {
        NewHomeShopActivity shop = shop();
        GridView gv = shop.findViewById(R.id.gv);
        openDetail(shop, gv, at(gv, 6001), "精品机油 4L");
        for (int i = 0; i < 3; i++) {
            tap(shop.findViewById(R.id.iv_max));
            // each tap's cart reply sets the count shown; one overtaken by the next would set it back
            settle();
        }
        // Confirming the purchase opens a store picker before the order screen; the wait is for a
        // dialog that actually holds the store list.
        tap(shop.findViewById(R.id.tv_ok));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_for_store) != null);
        ListView stores = ShadowDialog.getLatestDialog().findViewById(R.id.lv_for_store);
        View first = stores.getAdapter().getView(0, null, stores);
        assertEquals("示例直营店（高新店）", text(first, R.id.tv_name_of_store));
        tapRow(stores, 0);

        ShopOrderActivity order = next(shop, ShopOrderActivity.class);
        View screen = order.getWindow().getDecorView();
        assertEquals("x3", text(screen, R.id.tv_count));
        // Three units at 12.5 give 37.5.
        assertEquals("37.5", text(screen, R.id.tv_price));
        tap(order.findViewById(R.id.tv_ok));
        // Checks run in order: the pay way is checked before the delivery address, so each missing
        // choice gets its own toast.
        assertEquals("请选择支付方式!", ShadowToast.getTextOfLatestToast());
        choose(order, R.id.ll_way, R.id.tv_d_ok1);
        // The first delivery option is the one that needs a postal address, which is why the
        // address check follows.
        choose(order, R.id.ll_get_way, R.id.tv_d_ok1);
        assertEquals("邮寄", text(screen, R.id.tv_get_way));
        tap(order.findViewById(R.id.tv_ok));
        assertEquals("请填写收货地址!", ShadowToast.getTextOfLatestToast());

        tap(order.findViewById(R.id.ll_addr_select));
        // The address list is started for a result; picking a row finishes it, and receiveResult
        // hands its result back by hand, because Robolectric does not route results between
        // separately started screens.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        MineAddressActivity addresses = start(MineAddressActivity.class, pick.intent);
        ListView lv = addresses.findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() > 0);
        tap(shownRow(lv, 0));
        assertTrue(addresses.isFinishing());
        shadowOf(order).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertTrue(text(screen, R.id.tv_addr).startsWith("张三"));

        tap(order.findViewById(R.id.tv_ok));
        await(() -> order.isFinishing());
        // With the address set, the order is sent, the order screen finishes and the pay screen
        // opens with the first pay way and the total.
        OrderPayActivity pay = next(order, OrderPayActivity.class);
        assertEquals("微信支付 ￥37.5", text(pay.getWindow().getDecorView(), R.id.tv_ok));
        // The three ordered units are already taken off store 6001's stock row for good 6001.
        assertEquals(97, stock(6001, 6001));
    }

    @Test
    public void buyingAGoodAlreadyInTheCartOrdersTheCountShown() throws Exception {
        NewHomeShopActivity shop = shop();
        View screen = shop.getWindow().getDecorView();
        GridView gv = shop.findViewById(R.id.gv);
        // idle() lets the grid lay out its children, since getChildAt only returns laid-out views;
        // at() gives an adapter index, which matches the child index while the grid shows from its
        // first item.
        idle();
        tap(gv.getChildAt(at(gv, 6001)));
        await(() -> "精品机油 4L".equals(text(screen, R.id.tv_shop_title)));
        tap(shop.findViewById(R.id.iv_max));
        await(() -> "1".equals(text(screen, R.id.tv_buy_count)));
        tap(shop.findViewById(R.id.iv_left));
        tap(gv.getChildAt(at(gv, 6001)));
        // Reopening the good shows the count already in the cart (1); one more tap makes 2 at
        // 25.0, and the order screen must then show x2, not a single unit.
        await(() -> "精品机油 4L".equals(text(screen, R.id.tv_shop_title)) && "1".equals(text(screen, R.id.tv_buy_need_count)));
        tap(shop.findViewById(R.id.iv_max));
        await(() -> "2".equals(text(screen, R.id.tv_buy_need_count)) && "25.0".equals(text(screen, R.id.tv_price)));
        tap(shop.findViewById(R.id.tv_ok));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_for_store) != null);
        ListView stores = ShadowDialog.getLatestDialog().findViewById(R.id.lv_for_store);
        tapRow(stores, 0);
        ShopOrderActivity order = next(shop, ShopOrderActivity.class);
        assertEquals("x2", text(order.getWindow().getDecorView(), R.id.tv_count));
    }

    /**
     * Opens the picker behind a row of the order screen, taps one option and confirms it. Only the
     * delivery picker fills its location list asynchronously, so only it waits; for the pay way
     * picker points may be null and is never dereferenced.
     */
    private static void choose(Activity screen, int row, int option) throws Exception {
        tap(screen.findViewById(row));
        Dialog d = ShadowDialog.getLatestDialog();
        ListView points = d.findViewById(R.id.lv_d_location);
        if (row == R.id.ll_get_way) await(() -> points.getAdapter().getCount() > 0);
        tap(d.findViewById(option));
        tap(d.findViewById(R.id.tv_d_ok));
    }

    /**
     * Starts the order screen directly with a good in its extras, as the shop would pass it,
     * skipping the shop and the cart. Name and unit price are fixed here whatever merchandiseId is
     * passed.
     */
    private ShopOrderActivity orderScreen(int merchandiseId, long storeId, int count) throws Exception {
        ShopEntity good = new ShopEntity();
        good.id = (long) merchandiseId;
        good.name = "精品机油 4L";
        good.price = 12.5;
        good.buyCount = count;
        good.storeId = storeId;
        Bundle b = new Bundle();
        b.putSerializable("good", good);
        return start(ShopOrderActivity.class, new Intent().putExtras(b));
    }

    @Test
    public void orderingMoreThanTheStockIsRefusedAndLeavesTheStock() throws Exception {
        logIn("13906000001", "123456");
        // A direct order for 3 units from store 6002, which holds 2, is answered with code 101 and
        // leaves the stock at 2.
        assertEquals(101, post(RequestUrl.requestmechandiseOrder(BuddhismApp.context, 6001L, 6001L, 6002L, 37.5f, 3)).code);
        assertEquals(2, stock(6001, 6002));

        ShopOrderActivity order = orderScreen(6001, 6002, 3);
        choose(order, R.id.ll_way, R.id.tv_d_ok1);
        choose(order, R.id.ll_get_way, R.id.tv_d_ok2);
        tap(order.findViewById(R.id.tv_ok));
        // The screen reports the server's refusal as a toast and stays open, and the stock row is
        // still 2.
        await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        assertEquals(2, stock(6001, 6002));

        ShopOrderActivity enough = orderScreen(6001, 6002, 2);
        // With the second pay way the order goes straight to the result screen, not to
        // OrderPayActivity, and both units leave the stock.
        choose(enough, R.id.ll_way, R.id.tv_d_ok2);
        choose(enough, R.id.ll_get_way, R.id.tv_d_ok2);
        tap(enough.findViewById(R.id.tv_ok));
        await(() -> enough.isFinishing());
        OrderPayResultActivity placed = next(enough, OrderPayResultActivity.class);
        assertEquals("下单成功", text(placed.getWindow().getDecorView(), R.id.tv_status));
        assertEquals(0, stock(6001, 6002));
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        logIn("13906000001", "123456");
        // Kept with open so the list can be paused and resumed, which reloads it from the server.
        ActivityController<MineAddressActivity> list = open(MineAddressActivity.class, null);
        ListView lv = list.get().findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() > 0);
        int before = lv.getAdapter().getCount();

        tap(list.get().findViewById(R.id.tv_right));
        MineAddressAddActivity add = next(list.get(), MineAddressAddActivity.class);
        // The new address is appended, so it appears at index before once the list reloads.
        fill(add, "王五", "13906000003", "成都市锦江区春熙路1号", "610000");
        tap(add.findViewById(R.id.tv_ok));
        await(() -> add.isFinishing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Resuming the list reloads it; lv is the same ListView object, so the waits see the new
        // data.
        list.pause().resume();
        await(() -> lv.getAdapter().getCount() == before + 1);
        View added = lv.getAdapter().getView(before, null, lv);
        assertEquals("王五　13906000003", text(added, R.id.tv_name));

        // The edit icon opens the same add screen, filled with the address's current values.
        tap(shownRow(lv, before).findViewById(R.id.iv_edit));
        MineAddressAddActivity edit = next(list.get(), MineAddressAddActivity.class);
        assertEquals("王五", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address)).setText("成都市锦江区春熙路2号");
        tap(edit.findViewById(R.id.tv_ok));
        await(() -> edit.isFinishing());
        list.pause().resume();
        await(() -> "成都市锦江区春熙路2号".equals(text(lv.getAdapter().getView(before, null, lv), R.id.tv_content)));

        tap(shownRow(lv, before).findViewById(R.id.iv_edit));
        MineAddressAddActivity del = next(list.get(), MineAddressAddActivity.class);
        // On the edit screen tv_right deletes, after confirming with the dialog's second button.
        tap(del.findViewById(R.id.tv_right));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok2));
        await(() -> del.isFinishing());
        list.pause().resume();
        await(() -> lv.getAdapter().getCount() == before);
    }

    /**
     * Sets all four address fields; an empty string clears a field, which the validation test
     * relies on.
     */
    private static void fill(Activity screen, String name, String tel, String address, String code) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(tel);
        ((EditText) screen.findViewById(R.id.et_address)).setText(address);
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
    }

    @Test
    public void anAddressWithoutNameOrPhoneIsRefusedBeforeItIsSent() throws Exception {
        logIn("13906000001", "123456");
        // The server's row count is kept, to prove later that no refused address was sent.
        int rows = table("userLocations").size();
        MineAddressAddActivity add = start(MineAddressAddActivity.class, null);
        // Checks run in order: empty name, empty phone, then a phone too short to be valid; each
        // gives its own toast before any request is made.
        fill(add, "", "13906000003", "成都市", "610000");
        tap(add.findViewById(R.id.tv_ok));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        fill(add, "王五", "", "成都市", "610000");
        tap(add.findViewById(R.id.tv_ok));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        fill(add, "王五", "1390600", "成都市", "610000");
        tap(add.findViewById(R.id.tv_ok));
        assertEquals("手机号有误!", ShadowToast.getTextOfLatestToast());
        // Lets any queued work run before checking that the screen stayed open and that the table
        // did not grow.
        idle();
        assertFalse(add.isFinishing());
        assertEquals(rows, table("userLocations").size());
    }

    /** Makes an unpaid online mall order as the order screen does, and returns its number. */
    private String newOrder() throws Exception {
        // One unit of good 6002 at store 6001, first pay way and second delivery option, so the
        // order screen ends by starting the pay screen. The order number is read from that
        // screen's intent extras.
        ShopOrderActivity order = orderScreen(6002, 6001, 1);
        choose(order, R.id.ll_way, R.id.tv_d_ok1);
        choose(order, R.id.ll_get_way, R.id.tv_d_ok2);
        tap(order.findViewById(R.id.tv_ok));
        await(() -> order.isFinishing());
        Intent pay = shadowOf(order).getNextStartedActivity();
        return pay.getExtras().getString("orderNum");
    }

    private static Intent payScreen(String orderNum) {
        Bundle b = new Bundle();
        // The price shown on the pay button comes from this extra, which is why the button reads
        // 8.0.
        b.putString("price", "8.0");
        b.putString("orderNum", orderNum);
        return new Intent().putExtras(b);
    }

    @Test
    public void theStandInsAnswerUnpaidAndTheOrderStaysUnpaid() throws Exception {
        logIn("13906000001", "123456");
        String orderNum = newOrder();
        // isPaying is cleared before each attempt so the later wait only sees a flag set by that
        // attempt.
        prefs().setCustomUrl("isPaying", false);
        ActivityController<OrderPayActivity> pay = open(OrderPayActivity.class, payScreen(orderNum));
        tap(pay.get().findViewById(R.id.ll_zfb));
        assertEquals("支付宝支付 ￥8.0", text(pay.get().getWindow().getDecorView(), R.id.tv_ok));
        tap(pay.get().findViewById(R.id.tv_ok));
        // With resultStatus at its reset value the first channel reports failure: a toast, and the
        // pay screen stays open.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.get().isFinishing());

        prefs().setCustomUrl("isPaying", false);
        tap(pay.get().findViewById(R.id.ll_wx));
        tap(pay.get().findViewById(R.id.tv_ok));
        // The second channel's request was sent once isPaying turns true; the answer is handled on
        // resume, so pause and resume trigger it.
        await(() -> prefs().getCustomUrlBool("isPaying"));
        pay.pause().resume();
        await(() -> pay.get().isFinishing());
        // The screen closes, yet the server still holds the order with status 0, since no payment
        // was confirmed.
        assertEquals(0, row("orders", "orderNum", orderNum).get("status").getAsInt());
    }

    @Test
    public void aPaidOrderShowsTheResultScreenAndItsDetail() throws Exception {
        logIn("13906000001", "123456");
        String orderNum = newOrder();
        // payErrCode 0 is restored to -2 after the test by closeResumable.
        setStandIn("com.tencent.mm.sdk.openapi.WXApiImplementation", "payErrCode", 0);
        prefs().setCustomUrl("isPaying", false);
        ActivityController<OrderPayActivity> pay = open(OrderPayActivity.class, payScreen(orderNum));
        tap(pay.get().findViewById(R.id.tv_ok));
        await(() -> prefs().getCustomUrlBool("isPaying"));
        // The payment is confirmed on the server before resuming, so the check on resume finds it
        // paid and opens the result screen.
        channelConfirms(orderNum);
        pay.pause().resume();
        await(() -> pay.get().isFinishing());
        OrderPayResultActivity paid = next(pay.get(), OrderPayResultActivity.class);
        assertEquals("支付成功", text(paid.getWindow().getDecorView(), R.id.tv_status));

        tap(paid.findViewById(R.id.tv_des));
        OrderDesActivity des = next(paid, OrderDesActivity.class);
        // The detail screen loads asynchronously; waiting on the order number makes sure it shows
        // this order before the good and pickup point are read.
        await(() -> orderNum.equals(text(des.getWindow().getDecorView(), R.id.tv_no)));
        assertEquals("玻璃水 2L", text(des.getWindow().getDecorView(), R.id.tv_shop));
        assertEquals("高新提货点", text(des.getWindow().getDecorView(), R.id.tv_d_company));
    }
}
