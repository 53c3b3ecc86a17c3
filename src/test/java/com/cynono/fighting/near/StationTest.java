/*
 * Tests the new station page, its promotions and recharge, and the older station page with its
 * share and live-stream buttons, under Robolectric. New pages are started directly with a Store
 * from the detail request, nested in a Bundle under "bundle"; older pages are reached by tapping
 * "去加油站" on MineRechargeCompletedActivity. Child fragments are found by simple class name among
 * the visible ones, and checks read view text, toasts or started intents after waiting for
 * replies. One test edits the goodsClasses table from MallTest in place and restores it in a
 * finally block; share tests compare the oil coin balance before and after.
 */
package com.cynono.fighting.near;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.MineRechargeCompletedActivity;
import com.cynono.fighting.activity.NearStoreActivity;
import com.cynono.fighting.activity.PromotionRechargeActivity;
import com.cynono.fighting.activity.PromotionsActivity;
import com.cynono.fighting.activity.activitynew.NewMakeOrderActivity;
import com.cynono.fighting.activity.activitynew.NewNearStoreActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.mall.MallTest;
import com.cynono.fighting.wxapi.WXEntryActivity;
import com.cynono.fighting.zxing2.CaptureActivity;
import com.cynono.seritasdk.activity.CynonoUploadActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A station's page, its promotions and the older page with the live stream. */
@RunWith(RobolectricTestRunner.class)
public class StationTest extends ScreenTestBase {

    /** The station page as the Near tab opens it, with the station the server lists. */
    private NewNearStoreActivity openStation(String tel, long id) throws Exception {
        logIn(tel, "123456");
        // Takes the Store from the detail reply for this id and account; the page gets it as a
        // Serializable under "store" inside the Bundle under "bundle".
        Store store = post(RequestUrl.requeststoreDetail(BuddhismApp.context, id)).store;
        Bundle bundle = new Bundle();
        bundle.putSerializable("store", store);
        return start(NewNearStoreActivity.class, new Intent().putExtra("bundle", bundle));
    }

    private static View fragmentView(NewNearStoreActivity page, String name) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Only visible fragments count, so a fragment that is added but hidden is passed over;
            // matching is on the simple class name.
            if (f.isVisible() && f.getClass().getSimpleName().equals(name)) return f.getView();
        }
        // Failing with the fragment's name gives a clearer message than returning null to the
        // caller.
        throw new AssertionError(name + " is not shown");
    }

    @Test
    public void theStationPageShowsItsServicesAndItsCommentsFilteredAllGoodOrBad() throws Exception {
        NewNearStoreActivity page = openStation("13903000001", 3001);
        assertEquals("西湖加油站", text(page.getWindow().getDecorView(), R.id.tv_store));
        View service = fragmentView(page, "NewNearStoreServiceFragment");
        ListView oils = service.findViewById(R.id.lv_qoil);
        // The service fragment lists two entries in lv_qoil and one in lv_coil for this station.
        assertEquals(2, oils.getAdapter().getCount());
        assertEquals(1, ((ListView) service.findViewById(R.id.lv_coil)).getAdapter().getCount());

        tap(page.findViewById(R.id.ll_store_comment));
        // Lets the fragment switch finish before fragmentView, which needs the comment fragment
        // visible, searches for it.
        idle();
        View comments = fragmentView(page, "NewNearStoreCommentFragment");
        // All counts three comments while good and bad count one each, so one comment is in
        // neither filter.
        assertEquals("全部 (3)", text(comments, R.id.tv_all));
        assertEquals("好评 (1)", text(comments, R.id.tv_good));
        assertEquals("差评 (1)", text(comments, R.id.tv_bad));
        ListView list = comments.findViewById(R.id.lv_comment);
        await(() -> list.getAdapter().getCount() == 3);
        tap(comments.findViewById(R.id.ll_good));
        await(() -> list.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row for position 0, so its text comes
        // from the adapter's data, not from a laid-out row.
        assertEquals("加油快，服务好", text(list.getAdapter().getView(0, null, list), R.id.tv_content));
        tap(comments.findViewById(R.id.ll_bad));
        await(() -> list.getAdapter().getCount() == 1 && text(list.getAdapter().getView(0, null, list), R.id.tv_content).equals("排队太久了"));

        // a filter left before its reply came shows none of it
        comments.findViewById(R.id.ll_good).performClick();
        // The two clicks run back to back with nothing processed between them, so the good
        // filter's reply arrives after bad is chosen; the checks below require that reply to be
        // dropped.
        comments.findViewById(R.id.ll_bad).performClick();
        settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("排队太久了", text(list.getAdapter().getView(0, null, list), R.id.tv_content));
    }

    @Test
    public void aRunningPromotionOnTheStationPageOpensWithMyOilCardAndLeadsToItsRecharge() throws Exception {
        // Uses a different account, one for which the station shows a running promotion.
        NewNearStoreActivity page = openStation("13909600001", 3001);
        tap(page.findViewById(R.id.ll_store_activity));
        idle();
        RecyclerView list = fragmentView(page, "NewNearStoreActivityFragment").findViewById(R.id.recyclerview_promotion_fragment);
        await(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder holder = shownItem(list, 0);
        View row = holder.itemView;
        assertEquals("充值加油卡送油币", text(row, R.id.tv_promotions_title));
        assertEquals("活动进行中", text(row, R.id.tv_validity_period));
        tap(row);
        PromotionsActivity promotion = next(page, PromotionsActivity.class);
        // The oil card price must read exactly "260.0", the text of the loaded amount.
        await(() -> "260.0".equals(text(promotion.getWindow().getDecorView(), R.id.tv_oil_card_price)));
        tap(promotion.findViewById(R.id.btn_oilcard_recharge));
        next(promotion, PromotionRechargeActivity.class);
    }

    @Test
    public void goingThereOffersMyUnpaidOrderFirstElseTheScanner() throws Exception {
        NewNearStoreActivity page = openStation("13909600001", 3001);
        Thread.sleep(1001); // taps within a second of the last are refused
        tap(page.findViewById(R.id.tv_quzheli));
        // Waits for a dialog that has a tv_ok button, not just for any latest dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        Dialog unpaid = ShadowDialog.getLatestDialog();
        // The amount 147.0 in this message is the same order's total shown as "￥147.0" on the
        // order page.
        assertEquals("您有一笔金额为147.0的未支付订单，请前往支付", text(unpaid.getWindow().getDecorView(), R.id.tv_title));
        tap(unpaid.findViewById(R.id.tv_ok));
        NewMakeOrderActivity order = next(page, NewMakeOrderActivity.class);
        assertEquals("西湖加油站", text(order.getWindow().getDecorView(), R.id.tv_store_name));
        assertEquals("￥147.0", text(order.getWindow().getDecorView(), R.id.tv_total_money));

        // The other account opens the same station; with no unpaid order there, the tap starts the
        // scanner instead of a dialog.
        NewNearStoreActivity other = openStation("13903000001", 3001);
        Thread.sleep(1001);
        tap(other.findViewById(R.id.tv_quzheli));
        // peekNextStartedActivity waits without consuming the intent, which getNextStartedActivity
        // then takes.
        await(() -> shadowOf(other).peekNextStartedActivity() != null);
        assertEquals(CaptureActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachGoodsClassTappedInTheShopShowsItsGoodsOrThatItHasNone() throws Exception {
        // classes is the table itself, edited in place; kept is a deep copy used to rebuild it
        // with the empty class first and the rest in their old order.
        JsonArray classes = MallTest.table("goodsClasses"), kept = classes.deepCopy();
        JsonObject empty = new JsonObject();
        empty.addProperty("id", 3009);
        empty.addProperty("name", "洗车用品");
        empty.addProperty("storeId", 3001);
        empty.add("goods", new JsonArray());
        while (classes.size() > 0) classes.remove(0);
        classes.add(empty); // a class with nothing in it yet comes first
        // After this the table holds the empty class followed by every kept class.
        classes.addAll(kept);
        try {
            NewNearStoreActivity page = openStation("13903000001", 3001);
            tap(page.findViewById(R.id.ll_store_shop));
            idle();
            View shop = fragmentView(page, "NewNearStoreShopFragment");
            ListView types = shop.findViewById(R.id.lv_type), goods = shop.findViewById(R.id.lv_goods);
            // Three classes are expected in the list, the added empty one among them.
            await(() -> types.getAdapter().getCount() == 3);
            // Row 1 is the first of the kept classes, which has goods.
            tap(shownRow(types, 1));
            assertEquals(View.VISIBLE, goods.getVisibility());
            assertEquals("矿泉水", text(shownRow(goods, 0), R.id.tv_name));
            // Row 0 is the empty class, so the list gives way to tv_show_nothing.
            tap(shownRow(types, 0));
            assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_show_nothing).getVisibility());
        } finally {
            while (classes.size() > 0) classes.remove(0);
            // Restores the kept copy even when the test fails, so later tests read the classes as
            // they were.
            classes.addAll(kept);
        }
    }

    @Test
    public void aRechargeForARunningPromotionStaysUnpaidWhenAlipayDoesNotPay() throws Exception {
        logIn("13903000001", "123456");
        Bundle bundle = new Bundle();
        // The amount and station go in the Bundle as longs under "money" and "storeId", nested
        // under "bundle".
        bundle.putLong("money", 3000);
        bundle.putLong("storeId", 3001);
        PromotionRechargeActivity recharge = start(PromotionRechargeActivity.class, new Intent().putExtra("bundle", bundle));
        // Chooses the ll_payoff payment, then pays; the failure toast must appear and no activity
        // may start.
        tap(recharge.findViewById(R.id.ll_payoff));
        tap(recharge.findViewById(R.id.tv_now_pay));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(recharge).getNextStartedActivity() == null);
    }

    @Test
    public void aPromotionThatHasEndedCantBeRecharged() throws Exception {
        logIn("13903000001", "123456");
        Bundle bundle = new Bundle();
        bundle.putLong("money", 3000);
        // The same recharge at station 3004, whose promotion the server reports as ended.
        bundle.putLong("storeId", 3004);
        PromotionRechargeActivity recharge = start(PromotionRechargeActivity.class, new Intent().putExtra("bundle", bundle));
        tap(recharge.findViewById(R.id.ll_wechat));
        tap(recharge.findViewById(R.id.tv_now_pay));
        await(() -> "活动已结束，不能充值".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The live app, as if installed, so the SDK goes on to authorise. */
    private static void installLiveApp() {
        PackageInfo live = new PackageInfo();
        live.packageName = "com.cynono.live";
        // Registers the package with Robolectric's package manager so it reports the app as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(live);
    }

    private static String notice(CynonoUploadActivity sdk) {
        // Takes the first child of the content frame as the SDK's root layout and reads its child
        // at index 4 as the notice; this follows the SDK's view order.
        ViewGroup root = (ViewGroup) ((ViewGroup) sdk.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) root.getChildAt(4)).getText().toString();
    }

    /** The older station page, as a recharge's "去加油站" opens it. */
    private NearStoreActivity openOlderStation(String tel) throws Exception {
        logIn(tel, "123456");
        Bundle bundle = new Bundle();
        // promotionRechargeActivity set to 1 with storeId 3001 is the extra the completed screen
        // is opened with, after which its tv_go_gas_station tap leads to the older page.
        bundle.putInt("promotionRechargeActivity", 1);
        bundle.putLong("storeId", 3001);
        MineRechargeCompletedActivity done = start(MineRechargeCompletedActivity.class, new Intent().putExtra("bundle", bundle));
        tap(done.findViewById(R.id.tv_go_gas_station));
        await(() -> shadowOf(done).peekNextStartedActivity() != null);
        return next(done, NearStoreActivity.class);
    }

    private static double oilMoney() throws Exception {
        return post(RequestUrl.requestmyOilMoney(BuddhismApp.context)).oilMoney;
    }

    /** Taps share, then QQ or WeChat in the share dialog. */
    private static void share(Activity page, int share, int to) throws Exception {
        tap(page.findViewById(share));
        // The share dialog is taken as the latest dialog right after the tap, so it must already
        // be shown when the tap returns.
        tap(ShadowDialog.getLatestDialog().findViewById(to));
    }

    @Test
    public void theOlderStationPagesQqShareEarnsTheOilCoinsOnceADay() throws Exception {
        NearStoreActivity store = openOlderStation("13909800001");
        // Baseline balance; the check below expects exactly one coin more after the first QQ
        // share.
        double before = oilMoney();
        share(store, R.id.tv_right, R.id.ll_qq);
        await(() -> "分享成功!您成功领取油币!".equals(ShadowToast.getTextOfLatestToast()));
        // The 0.001 delta absorbs floating-point error in the balance.
        assertEquals(before + 1, oilMoney(), 0.001);

        // A second QQ share on the same day gives the already-claimed toast and leaves the balance
        // at one coin above the baseline.
        share(store, R.id.tv_right, R.id.ll_qq);
        await(() -> "今天已领取过分享奖励".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, oilMoney(), 0.001);
    }

    @Test
    public void theOlderStationPagesWeChatShareEarnsTheOilCoins() throws Exception {
        NearStoreActivity store = openOlderStation("13909800002");
        double before = oilMoney();
        share(store, R.id.tv_right, R.id.ll_we_chat);
        await(() -> shadowOf(store).peekNextStartedActivity() != null);
        // The reward toast comes after WXEntryActivity has started, so it is awaited after next().
        next(store, WXEntryActivity.class);
        await(() -> "分享成功!您成功领取油币!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, oilMoney(), 0.001);
    }

    @Test
    public void theStationPagesWeChatShareGoesThroughWeChat() throws Exception {
        NearStoreActivity.nearStoreActivity = null; // a new run: the older page was never opened
        NewNearStoreActivity page = openStation("13909800001", 3001);
        share(page, R.id.iv_share, R.id.ll_we_chat);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        next(page, WXEntryActivity.class);
        // On the new page the toast is only the success text, without the reward part.
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOlderStationPagesLiveButtonSaysAStationWithoutAStreamHasNoneAndLetsGo() throws Exception {
        logIn("13903000001", "123456");
        Bundle bundle = new Bundle();
        bundle.putInt("promotionRechargeActivity", 1);
        // Station 3002 is used instead of 3001: it is the one expected to have no live number
        // bound.
        bundle.putLong("storeId", 3002);
        MineRechargeCompletedActivity done = start(MineRechargeCompletedActivity.class, new Intent().putExtra("bundle", bundle));
        tap(done.findViewById(R.id.tv_go_gas_station));
        await(() -> shadowOf(done).peekNextStartedActivity() != null);
        NearStoreActivity store = next(done, NearStoreActivity.class);
        tap(store.findViewById(R.id.iv_right2));
        await(() -> "该商户没有绑定直播号".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog must exist here or this throws; the check needs it closed after the
        // toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOlderStationPagesLiveStreamAsksTheSdkWhichFindsNoAppKey() throws Exception {
        // Installing the live app first lets the SDK go on past its check for it.
        installLiveApp();
        NearStoreActivity store = openOlderStation("13903000001");

        tap(store.findViewById(R.id.iv_right2));
        await(() -> shadowOf(store).peekNextStartedActivity() != null);
        CynonoUploadActivity sdk = next(store, CynonoUploadActivity.class);
        // The tapped view is the root layout's child at index 6, the same position used in the
        // next test.
        tap(((ViewGroup) ((ViewGroup) sdk.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(6));
        assertEquals("未配置appID", notice(sdk));
    }

    @Test
    public void theLiveSdkServerRefusesAndMissingFieldsAreNamed() throws Exception {
        installLiveApp();
        // Each case holds appId, key, live number and the expected notice; null means the fields
        // are complete, so the server's refusal is awaited instead.
        String[][] cases = {{"app-1", "secret-1", "live-3001", null}, {"app-1", "", "live-3001", "未配置appSecret"}, {"app-1", "secret-1", "", "未配置直播号"}};
        for (String[] c : cases) {
            // Empty values still send the parameter, as in key= for the second case, and the
            // notice must name the empty field.
            Uri uri = Uri.parse("cynono://live?appId=" + c[0] + "&key=" + c[1] + "&zhiboNo=" + c[2]);
            CynonoUploadActivity sdk = start(CynonoUploadActivity.class, new Intent(Intent.ACTION_VIEW, uri));
            tap(((ViewGroup) ((ViewGroup) sdk.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(6));
            if (c[3] != null) {
                assertEquals(c[3], notice(sdk));
            } else {
                // Waits for the refusal to arrive, then checks its whole text including the error
                // code.
                await(() -> notice(sdk).startsWith("该应用未获得直播授权"));
                assertEquals("该应用未获得直播授权(错误码：60001)", notice(sdk));
            }
        }
    }
}
