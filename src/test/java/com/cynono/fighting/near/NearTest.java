/*
 * Tests the Near tab of MainActivity under Robolectric, with the reported position fixed at HERE.
 * Before each test it grants location, logs in, waits until preferences hold HERE, opens the tab
 * and waits for at least four stations. Tests drive the tab by taps and read its state from
 * NewMenuNearFragment's fields and, by reflection, from private fields of the pull-to-refresh
 * puller and of BaiduMap. Expected order and row text are recomputed with DistanceUtil from HERE.
 * awaitList is the shared wait: loading over, the named stations present, every store passing a
 * filter, then the ListView's count checked against its adapter's.
 */
package com.cynono.fighting.near;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.HangGuideActivity;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.activitynew.NewMenuNearFragment;
import com.cynono.fighting.activity.activitynew.NewNearStoreActivity;
import com.cynono.fighting.activity.dialog.SelectDialog;
import com.cynono.fighting.domain.Store;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Near tab: stations around the reported position on the map and in the list, filters, sorting, navigation. */
@RunWith(RobolectricTestRunner.class)
public class NearTest extends ScreenTestBase {

    /** The position the location stand-in reports. */
    static final LatLng HERE = new LatLng(30.25, 120.16);

    /**
     * Both are set in openNearTab; JUnit makes a new instance for each test method, so nothing
     * carries over between tests through these fields.
     */
    private MainActivity main;
    private NewMenuNearFragment near;

    @Before
    public void openNearTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn("13903000001", "123456");
        main = start(MainActivity.class, null);
        // Waits until the activity has stored the position in preferences, so the tab opens with
        // HERE already known; exact double equality works because the stored value is expected to
        // be this same constant.
        await(() -> prefs().getLat() == HERE.latitude);
        tap(main.findViewById(R.id.ll_menu_near));
        // the tab's own location fix comes 100 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The fragment is read from its static instance field, not looked up in the fragment
        // manager.
        near = NewMenuNearFragment.newMenuNearFragment;
        // Fails here, before any test body runs, if the first load ends with fewer than four
        // stations.
        await(() -> !refreshing() && near.stores.size() >= 4);
    }

    /** Whether the list is still loading. */
    private boolean refreshing() throws Exception {
        Field f = PullToRefreshBase.Puller.class.getDeclaredField("refreshing");
        f.setAccessible(true);
        return (Boolean) f.get(near.lv.getPuller());
    }

    private static List<String> names(List<Store> stores) {
        List<String> names = new ArrayList<>();
        for (Store s : stores) names.add(s.name);
        return names;
    }

    private static double metres(Store s) {
        // Straight-line distance in metres from HERE to the store's latit and longit, the measure
        // the sort order and row text are checked against.
        return DistanceUtil.getDistance(HERE, new LatLng(s.latit, s.longit));
    }

    /** The row a user sees for position i of the list. */
    private View row(int i) {
        ListView lv = near.lv;
        // A ListView numbers its header views before the data rows, so data position i is at
        // header count plus i; with one header, row(0) is position 1.
        return shownRow(lv, lv.getHeaderViewsCount() + i);
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private void tap(int id) throws Exception {
        tap(near.getView().findViewById(id));
    }

    private void awaitList(String... expected) throws Exception {
        // The default filter admits only the named stations, so any extra station keeps the wait
        // from succeeding.
        awaitList(s -> java.util.Arrays.asList(expected).contains(s.name), expected);
    }

    /** Waits until the list shows the stations named and no station the filter leaves out. */
    private void awaitList(java.util.function.Predicate<Store> only, String... expected) throws Exception {
        List<String> want = java.util.Arrays.asList(expected);
        try {
            // containsAll allows stations beyond those named as long as each passes the filter;
            // order is not checked here.
            await(() -> !refreshing() && names(near.stores).containsAll(want) && near.stores.stream().allMatch(only));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + names(near.stores), e);
        }
        settle();
        // ListView.getCount is the count the list last took from its adapter; it lags behind the
        // adapter's own count when the data changed and the list was not notified.
        assertEquals("rows the list was told of", near.lv.getRefreshableView().getAdapter().getCount(), near.lv.getRefreshableView().getCount());
    }

    @SuppressWarnings("unchecked")
    private List<Marker> markers() throws Exception {
        BaiduMap map = ((MapView) near.getView().findViewById(R.id.bmapView)).getMap();
        // BaiduMap keeps its markers in a private list; the unchecked cast below takes it to hold
        // Marker objects.
        Field f = BaiduMap.class.getDeclaredField("markers");
        f.setAccessible(true);
        return (List<Marker>) f.get(map);
    }

    @Test
    public void stationsAroundMeShowOnTheMapAndInTheListNearestFirst() throws Exception {
        // the list is sorted by the real distance from the reported position
        List<Store> stores = near.stores;
        // Checks distances pairwise as non-decreasing; stations at equal distance may come in
        // either order.
        for (int i = 1; i < stores.size(); i++) assertTrue(metres(stores.get(i - 1)) <= metres(stores.get(i)));
        assertEquals("西湖加油站", stores.get(0).name);

        // every station has its marker, and the card shows the nearest one
        List<String> marked = new ArrayList<>();
        // Positions are compared as LatLng.toString() text, so a marker must carry the store's
        // coordinates exactly as formatted, not merely close to them.
        for (Marker m : markers()) marked.add(m.getPosition().toString());
        for (Store s : stores) assertTrue(s.name, marked.contains(new LatLng(s.latit, s.longit).toString()));
        assertEquals(View.VISIBLE, near.getView().findViewById(R.id.v_shop).getVisibility());
        assertEquals("西湖加油站", ((TextView) near.getView().findViewById(R.id.tv_shop_title)).getText().toString());

        // re-centre on my position
        MapView mapView = near.getView().findViewById(R.id.bmapView);
        // Moves the map away to (31, 121) first, so a target equal to HERE afterwards shows that
        // the location tap re-centred it.
        mapView.getMap().animateMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng(new LatLng(31, 121)));
        tap(R.id.ll_location);
        // mapStatus is a private field of BaiduMap, read to get the map's current target.
        Field status = BaiduMap.class.getDeclaredField("mapStatus");
        status.setAccessible(true);
        assertEquals(HERE.toString(), ((com.baidu.mapapi.map.MapStatus) status.get(mapView.getMap())).target.toString());

        // a double tap on the tab switches to the list, whose rows give name and distance
        View tab = main.findViewById(R.id.ll_menu_near);
        // Two hand-built ACTION_DOWN events 100 ms apart make the double tap; no ACTION_UP is
        // sent, and both timestamps lie ten seconds past the current uptime.
        long t = SystemClock.uptimeMillis() + 10000;
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, near.getView().findViewById(R.id.rell).getVisibility());
        assertEquals(View.GONE, near.getView().findViewById(R.id.rl_map).getVisibility());
        assertEquals("西湖加油站", rowText(0, R.id.tv_shop_title));
        // Expected text is the distance rounded half-up to one decimal, then Double's text plus
        // "m": 1234.56 m gives "1234.6m", and 500 m gives "500.0m".
        assertEquals(new java.math.BigDecimal(metres(stores.get(0))).setScale(1, java.math.RoundingMode.HALF_UP).doubleValue() + "m", rowText(0, R.id.tv_shop_sort));
    }

    @Test
    public void eachFilterShowsOnlyItsStationsAndAnEmptyTypeShowsTheEmptyState() throws Exception {
        // 充电: the charging stations (other areas' among them) and no other
        tap(R.id.ll_4);
        awaitList(s -> s.hasElectricity == 1, "滨江充电站");

        // 加油: the dialog offers petrol and diesel; 92# is sold at the oil stations
        tap(R.id.ll_2);
        // Waits for the fuel dialog to show with its lists loaded: two entries in lFight and one
        // in lOil.
        await(() -> near.dFight != null && near.dFight.isShowing() && near.lFight.size() == 2 && near.lOil.size() == 1);
        assertEquals("92#汽油", near.lFight.get(0).name);
        // Picks the first grid cell by tapping its name view, then confirms with tv_ok, which
        // starts the filtered load.
        tap(shownRow(near.dFight.findViewById(R.id.gv_fight), 0).findViewById(R.id.tv_name));
        tap(near.dFight.findViewById(R.id.tv_ok));
        awaitList(s -> s.hasOil == 1, "西湖加油站", "西湖文三路加油站", "城北加油站");

        // 加气: LNG is sold nowhere
        tap(R.id.ll_3);
        // The row is located by LNG's index in near.list, so the tap does not depend on where the
        // type sits in the popup.
        await(() -> near.popupWindow != null && near.list.contains("LNG"));
        ListView types = near.popupWindow.getContentView().findViewById(R.id.lv);
        tapRow(types, near.list.indexOf("LNG"));
        // The empty hint becoming visible marks the end of the LNG load; the list must then hold
        // no station.
        await(() -> near.getView().findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
        assertTrue(near.stores.isEmpty());

        // 92# again, sorted by price: the cheaper comes first
        tap(R.id.ll_2);
        await(() -> near.dFight.isShowing());
        tap(shownRow(near.dFight.findViewById(R.id.gv_fight), 0).findViewById(R.id.tv_name));
        tap(near.dFight.findViewById(R.id.tv_ok));
        awaitList(s -> s.hasOil == 1, "西湖加油站", "西湖文三路加油站", "城北加油站");
        assertEquals(View.GONE, near.getView().findViewById(R.id.tv_hint).getVisibility());
        tap(R.id.tv22);
        // The null branch avoids get(0) on an empty list while the price sort is still loading.
        await(() -> "城北加油站".equals(near.stores.isEmpty() ? null : near.stores.get(0).name));
        // Double.valueOf makes assertEquals compare with equals, so prices must match exactly:
        // 7.25 first, then 7.35.
        assertEquals(Double.valueOf(7.25), near.stores.get(0).price);
        assertEquals(Double.valueOf(7.35), near.stores.get(1).price);
    }

    @Test
    public void aFilterChosenAfterAnotherSortListsByTheDistanceItShows() throws Exception {
        // Picks another sort and waits until the first station is no longer the nearest, so the
        // next filter starts from an order that is not by distance.
        tap(near.getView().findViewById(R.id.tv44));
        await(() -> !refreshing() && !near.stores.isEmpty() && !"西湖加油站".equals(near.stores.get(0).name));
        tap(near.getView().findViewById(R.id.ll_1));
        // A filter that admits every store; only the nearest station's presence is required before
        // the order is checked below.
        awaitList(s -> true, "西湖加油站");
        List<Store> stores = near.stores;
        assertEquals("西湖加油站", stores.get(0).name);
        for (int i = 1; i < stores.size(); i++) assertTrue(metres(stores.get(i - 1)) <= metres(stores.get(i)));
        // A set of names as large as the list means no station is listed twice after the change of
        // filter.
        assertEquals(stores.size(), new java.util.HashSet<>(names(stores)).size());
    }

    @Test
    public void priceSortNeedsAnEnergyType() throws Exception {
        tap(R.id.tv22);
        // The toast is expected at once, with no energy type chosen in this test.
        assertEquals("价格排序，必须要选择类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMarkerCardAndARowOpenTheStationPage() throws Exception {
        // With the map shown after setup, the card holds the nearest station, so the page must
        // name it.
        tap(R.id.v_shop);
        NewNearStoreActivity page = next(main, NewNearStoreActivity.class);
        assertEquals("西湖加油站", ((TextView) page.findViewById(R.id.tv_store)).getText().toString());

        tap(R.id.iv_right); // the list, as a user switches to it
        // Row 1 is the second station, so the page opened must carry stores.get(1)'s name.
        tap(row(1));
        page = next(main, NewNearStoreActivity.class);
        assertEquals(near.stores.get(1).name, ((TextView) page.findViewById(R.id.tv_store)).getText().toString());
    }

    @Test
    public void goingThereOffersTheWaysAndNavigatesInTheApp() throws Exception {
        tap(R.id.tv_shop_go);
        SelectDialog select = next(main, SelectDialog.class);
        // Runs 100 ms of queued work on the dialog before its four option labels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int id : new int[]{R.id.tv_navi, R.id.tv_baidu, R.id.tv_gaode, R.id.tv_cancel}) {
            assertFalse(((TextView) select.findViewById(id)).getText().toString().isEmpty());
        }
        tap(select.findViewById(R.id.tv_navi));
        idle();
        // Choosing in-app navigation must close the choice dialog as well as start the guide.
        assertTrue(select.isFinishing());
        Intent guide;
        // Skips started intents with no component; if none has one, getNextStartedActivity returns
        // null and the loop ends in NullPointerException.
        do guide = shadowOf(select).getNextStartedActivity(); while (guide.getComponent() == null); // the permission request comes first
        assertEquals(HangGuideActivity.class.getName(), guide.getComponent().getClassName());
    }
}
