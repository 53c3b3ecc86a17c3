/*
 * Exercises the home tab and the screens reached from it: recommended goods, nearby stations with
 * paging, the energy shortcut, scanning from the camera or an album image, both search screens,
 * messages and the version update dialog. Each test logs in, grants the permissions the main
 * screen would ask for, starts MainActivity and then taps views, reading started intents through
 * Robolectric's shadow activity and dialogs through ShadowDialog. Server data is changed or read
 * through reflection into BackendServer's db, and two tests set location system properties that
 * the @After step clears. The overridden tap sleeps past home's one-second tap guard, so every tap
 * here costs real time.
 */
package com.cynono.fighting.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.HomeSearchActivity;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.activitynew.NewHomeFragment;
import com.cynono.fighting.activity.activitynew.NewHomeSearchActivity;
import com.cynono.fighting.activity.activitynew.NewHomeShopActivity;
import com.cynono.fighting.activity.activitynew.NewMenuNearFragment;
import com.cynono.fighting.activity.activitynew.NewNearStoreActivity;
import com.cynono.fighting.activity.activitynew.update253.MessageActivity;
import com.cynono.fighting.activity.activitynew.update253.PayActivity;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.zxing2.CaptureActivity;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, from the main screen after login, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenTestBase {

    /**
     * Runs even when a test fails, so a position set by one test never carries over to the next.
     */
    @After
    public void defaultPosition() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    /**
     * Permissions are granted before MainActivity starts, because a request raised at start would
     * come before the screens a test waits for; layOut then lets the first lists show.
     */
    private MainActivity main(String tel) throws Exception {
        logIn(tel, "123456");
        // granted as the user would at first start, so no permission request comes before the screens a test awaits
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_SMS);
        MainActivity main = start(MainActivity.class, null);
        layOut();
        return main;
    }

    /** Lets the screen lay out its lists, which shows their rows and the home header. */
    private static void layOut() {
        // Advancing the main looper's clock by 100 ms runs delayed posts as well as queued ones,
        // which plain idling would not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static NewHomeFragment home(MainActivity main) {
        // Takes the first attached NewHomeFragment and fails the test if the home tab is not
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NewHomeFragment) return (NewHomeFragment) f;
        throw new AssertionError("no home tab");
    }

    /** Home's taps ignore a tap within a second of the last one, so each tap here waits that out. */
    protected static void tap(View v) throws Exception {
        // The wait is a real Thread.sleep of just over a second rather than a looper advance, and
        // idle afterwards runs whatever the tap posted.
        Thread.sleep(1001);
        ScreenTestBase.tap(v);
        idle();
    }

    /** The showing dialog of layout dialog_version_update whose title starts so. */
    private static Dialog dialogTitled(String start) {
        // ShadowDialog returns dialogs shown at any time, so isShowing filters out dismissed ones,
        // and the iv_get_out view marks the dialog_version_update layout. A null result means no
        // such dialog yet, which lets await poll.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.tv_title);
            if (d.isShowing() && d.findViewById(R.id.iv_get_out) != null && title.getText().toString().startsWith(start)) return d;
        }
        return null;
    }

    @Test
    public void recommendedGoodsOpenTheirShopPage() throws Exception {
        MainActivity main = main("13902000001");
        ViewPager pager = home(main).getView().findViewById(R.id.viewPager);
        // The pager's adapter is set only after its data arrives, so both a non-null adapter and
        // at least one page are awaited.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        layOut();
        // After layOut the pager's first child is the first page's grid.
        GridView grid = (GridView) pager.getChildAt(0);
        ShopEntity first = (ShopEntity) grid.getAdapter().getItem(0);
        // A fresh cell is built from the adapter to read the name, so the check does not depend on
        // which cells are laid out.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(first.name, ((TextView) cell.findViewById(R.id.proName)).getText().toString());
        tapRow(grid, 0);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(NewHomeShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop page receives the item's id as a long inside the bundle extra named bundle.
        assertEquals((long) first.id, shop.getBundleExtra("bundle").getLong("id"));
    }

    private RecyclerView stationsNear(MainActivity main) throws Exception {
        // More than one item is awaited because position 0 is the header row, so a count of one
        // means no station has loaded yet.
        RecyclerView list = ((JRecyclerView) home(main).getView().findViewById(R.id.jrv)).getRecyclerView();
        await(() -> list.getAdapter().getItemCount() > 1);
        layOut();
        return list;
    }

    @Test
    public void nearbyStationsOpenTheStationPageAndPagingStopsAtTheLast() throws Exception {
        // The position is set before main() so the first station query uses it; the nearest
        // station then shows a distance of 0.0km.
        System.setProperty("baidu.location.lat", "29.65");
        System.setProperty("baidu.location.lng", "91.10");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = main("13902000001");
        RecyclerView list = stationsNear(main);
        // the header row takes the grid's whole width, so the nearest station below it has a size
        assertEquals(list.getWidth(), list.findViewHolderForAdapterPosition(0).itemView.getWidth());
        // Scrolling to position 1 makes the list bind the first station row so
        // findViewHolderForAdapterPosition can return it.
        list.scrollToPosition(1);
        layOut();
        // header + a page of 10 nearest first
        assertEquals(11, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("拉萨城关1号加油站", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0.0km", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
        tap(row);
        Intent station = shadowOf(main).getNextStartedActivity();
        assertEquals(NewNearStoreActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("拉萨城关1号加油站", ((Store) station.getBundleExtra("bundle").getSerializable("store")).name);

        // The first pull loads the remaining two stations, giving 13; on the second pull the await
        // passes at once and idle gives any further page the chance to arrive, so the final check
        // shows paging stopped at the last station.
        for (int pull = 0; pull < 2; pull++) {
            list.scrollBy(0, 100000);
            await(() -> list.getAdapter().getItemCount() == 13);
            idle();
        }
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void shortcutSwitchesToTheNearTabWithItsEnergyType() throws Exception {
        MainActivity main = main("13902000001");
        // The 1100 ms advance covers the shortcut's one-second retry when the Near tab was not
        // ready on the first try.
        tap(home(main).getView().findViewById(R.id.ll_qujiaqi));
        // the Near tab starts when first shown; the shortcut tries again a second later if it wasn't ready
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("NewMenuNearFragment", visibleFragment(main));
        // The Near tab's selected energy type is read from its static instance, indexing its types
        // array with indexType.
        assertEquals("加气", NewMenuNearFragment.newMenuNearFragment.types[NewMenuNearFragment.newMenuNearFragment.indexType]);
    }

    @Test
    public void scanOffersTheUnpaidOrderFirst() throws Exception {
        // This user has an unpaid order of 200.0, which the scan button offers before opening the
        // scanner.
        MainActivity main = main("13902000002");
        tap(home(main).getView().findViewById(R.id.ll_saoyisao));
        await(() -> dialogTitled("您有一笔金额为200.0的未支付订单") != null);
        // The dialog is looked up again because the await's lambda does not keep what it found.
        Dialog unpaid = dialogTitled("您有一笔金额为200.0的未支付订单");
        // Confirming the unpaid order opens PayActivity with that order's station and total.
        tap(unpaid.findViewById(R.id.tv_ok));
        PayActivity pay = next(main, PayActivity.class);
        assertEquals("西湖文三路加油站", ((TextView) pay.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("￥200.00", ((TextView) pay.findViewById(R.id.tv_order_total_money)).getText().toString());
    }

    @Test
    public void scanWithoutAnUnpaidOrderOpensTheScanner() throws Exception {
        MainActivity main = main("13902000001");
        tap(home(main).getView().findViewById(R.id.ll_saoyisao));
        // the main screen's storage permission request is already there; the scanner comes after the answer
        await(() -> shadowOf(main).peekNextStartedActivity() != null && shadowOf(main).peekNextStartedActivity().getComponent() != null);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is opened with type 0 in its bundle.
        assertEquals(0, scan.getBundleExtra("bundle").getInt("type"));
    }

    @Test
    public void aStationCodeFromTheAlbumOpensTheOrderItNames() throws Exception {
        MainActivity main = main("13902000001");
        tap(home(main).getView().findViewById(R.id.ll_saoyisao));
        // next then checks that the started activity is CaptureActivity and returns it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        CaptureActivity scan = next(main, CaptureActivity.class);
        // the station's code: its energy and the amount, as the scanner's order screen reads them
        String code = "{\"storeId\":5001,\"storeEnergyId\":5001,\"serviceManId\":5001,\"staffDis\":0,\"count\":20,\"price\":150,\"oldPrice\":150,"
                + "\"energyTypeName\":\"汽油\",\"energyName\":\"92#\",\"unitPrice\":7.5,\"unit\":\"元/L\"}";
        // The UTF-8 hint is needed because the code's JSON carries Chinese energy names; the image
        // is 300 by 300 pixels.
        BitMatrix bits = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300, java.util.Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Set bits become black pixels and clear bits white, giving a plain RGB image for ImageIO.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
        // The temporary file is removed when the JVM exits.
        File png = File.createTempFile("station", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);

        tap(scan.findViewById(R.id.tv_right));
        // tv_right starts the album picker; receiveResult answers that started intent with
        // RESULT_OK and the image's file URI, and the scanner decodes the code from it.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        PayActivity pay = next(scan, PayActivity.class);
        // The oil number and total come from the code's energyName and price fields, 150 shown as
        // ￥150.00.
        assertEquals("92#", ((TextView) pay.findViewById(R.id.tv_oil_number)).getText().toString());
        assertEquals("￥150.00", ((TextView) pay.findViewById(R.id.tv_order_total_money)).getText().toString());
    }

    @Test
    public void searchFindsStationsByTypedText() throws Exception {
        MainActivity main = main("13902000001");
        tap(home(main).getView().findViewById(R.id.ll_sousuo));
        NewHomeSearchActivity search = next(main, NewHomeSearchActivity.class);
        // The result list is the refreshable ListView inside the pull-to-refresh wrapper, so the
        // header and footer it adds count in its adapter.
        ListView list = ((com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView) search.findViewById(R.id.lv_search2)).getRefreshableView();
        // voice input goes to the speech service, which hears nothing here: no text, no search
        tap(search.findViewById(R.id.ll_voice_search));
        idle();
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        ((EditText) search.findViewById(R.id.et_search)).setText("文三路");
        // Results exist once the adapter holds more rows than its headers and footers.
        await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // other areas' stations may match too, and the order follows the stored position
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Reads only content rows, from the first position after the headers to the last before
        // the footers.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_shop_title)).getText().toString());
        }
        // The shown titles are the failure message, so a miss prints what the search returned.
        assertTrue(shown.toString(), shown.contains("西湖文三路加油站"));

        // Resetting the toasts makes the latest toast come from the second search only.
        ShadowToast.reset();
        ((EditText) search.findViewById(R.id.et_search)).setText("没有这个站");
        await(() -> "暂无结果！".equals(ShadowToast.getTextOfLatestToast()));
        // With no match the list falls back to its header and footer rows alone.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
    }

    @Test
    public void theOlderSearchScreenReloadsItsListByPullAndSwitchesListsFromItsSelector() throws Exception {
        logIn("13902000001", "123456");
        // The older search screen is started directly after login, without the main screen.
        HomeSearchActivity search = start(HomeSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.et_search)).setText("加");
        tap(search.findViewById(R.id.tv_search));
        PullToRefreshListView activities = search.findViewById(R.id.lv_search2);
        await(() -> activities.getAdapter().getCount() > activities.getHeaderViewsCount() + activities.getFooterViewsCount());
        // a pull asks again, and the answer ends the pull
        int top = activities.getPaddingTop();
        activities.setRefreshing();
        assertTrue(activities.getPaddingTop() > top);
        await(() -> activities.getPaddingTop() == top);

        // The selector opens a popup, and its news entry is taken from Robolectric's latest popup
        // window.
        tap(search.findViewById(R.id.rl_select));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_search_news));
        assertEquals("新闻", text(search, R.id.tv_select));
        PullToRefreshListView news = search.findViewById(R.id.lv_search);
        assertTrue(news.isShown());
        // a search made on the news list asks for news and keeps that list shown
        ((EditText) search.findViewById(R.id.et_search)).setText("油价");
        tap(search.findViewById(R.id.tv_search));
        // The news list must fill from the new query while staying the visible list, with the
        // activity list hidden.
        await(() -> news.getAdapter().getCount() > news.getHeaderViewsCount() + news.getFooterViewsCount());
        assertTrue(news.isShown());
        assertFalse(activities.isShown());
    }

    @Test
    public void messageIconOpensMessages() throws Exception {
        MainActivity main = main("13902000001");
        tap(home(main).getView().findViewById(R.id.iv_message));
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A table of the replacement server, to add a release for a while. */
    private static com.google.gson.JsonArray serverTable(String name) throws Exception {
        java.lang.reflect.Field db = backend.BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((com.google.gson.JsonObject) db.get(server)).getAsJsonArray(name);
    }

    @Test
    public void newerVersionOffersTheUpdateWhoseButtonsOpenDownloadAndMarket() throws Exception {
        // A release with num 1.1 is added, which the test expects the app to treat as newer than
        // its own version.
        com.google.gson.JsonObject release = new com.google.gson.JsonObject();
        release.addProperty("id", 2099);
        release.addProperty("type", 0);
        release.addProperty("num", "1.1");
        release.addProperty("content", "修复已知问题");
        serverTable("versions").add(release);
        try {
            MainActivity main = main("13902000001");
            await(() -> dialogTitled("最新版本V.1.1已经发布") != null);
            Dialog update = dialogTitled("最新版本V.1.1已经发布");
            assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tv_new_message)).getText().toString());
            tap(update.findViewById(R.id.tv_ok));
            // The confirm button starts an ACTION_VIEW intent on an http address for the download.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertTrue(download.getData().toString().startsWith("http"));
            tap(update.findViewById(R.id.tv_cancel));
            // The cancel button starts an intent whose data is the app's market details page.
            Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("market://details?id=com.cynono.fighting", market.getData().toString());
        } finally {
            // The added release is removed in finally so later tests see the original versions
            // table.
            serverTable("versions").remove(release);
        }
    }

    @Test
    public void sameVersionOffersNoUpdate() throws Exception {
        main("13902000001");
        // the check runs after two answers; give it the time the newer-version case needs
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // No showing update dialog may have a title starting with the latest-version prefix.
        assertNull(dialogTitled("最新版本"));
    }

    @Test
    public void theGoodsPagerShowsTheMallsGoodsOnItsLastPage() throws Exception {
        MainActivity main = main("13902000001");
        ViewPager pager = home(main).getView().findViewById(R.id.viewPager);
        // More than one page is awaited so the last page differs from the first.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        // Passing false jumps straight to the last page without a smooth scroll.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        layOut();
        // After layout the pager's last child is the last page's grid, and its second cell is
        // checked.
        GridView last = (GridView) pager.getChildAt(pager.getChildCount() - 1);
        assertEquals("车载吸尘器", text(last.getChildAt(1), R.id.proName));
    }
}
