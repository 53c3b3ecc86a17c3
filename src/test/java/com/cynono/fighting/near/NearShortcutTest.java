/*
 * Checks that tapping the charging shortcut on the home fragment switches MainActivity to the Near
 * fragment and leaves its list holding only stations with electricity. The single test grants
 * location, logs in, starts the activity, finds the home fragment, taps the shortcut and waits for
 * the pull-to-refresh puller to stop before polling the store list. The helpers read the puller's
 * private refreshing flag by reflection, collect store names for the failure message and check
 * each store's hasElectricity flag.
 */
package com.cynono.fighting.near;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.activitynew.NewHomeFragment;
import com.cynono.fighting.activity.activitynew.NewMenuNearFragment;
import com.cynono.fighting.domain.Store;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's shortcuts arrive in the Near tab with their energy type chosen. */
@RunWith(RobolectricTestRunner.class)
public class NearShortcutTest extends ScreenTestBase {

    @Test
    public void theChargingShortcutShowsTheChargingStationsInTheNearTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn("13903000001", "123456");
        MainActivity main = start(MainActivity.class, null);
        // Runs 100 ms of queued main-looper work so the fragments are added before the loop below
        // searches for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment home = null;
        // Keeps the last NewHomeFragment found; if there is none, home stays null and the tap
        // below throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NewHomeFragment) home = f;
        Thread.sleep(1001); // home refuses a tap within a second of the last
        tap(home.getView().findViewById(R.id.ll_quchondian));
        // the Near tab starts when first shown and loads all stations; the shortcut tries again a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("NewMenuNearFragment", visibleFragment(main));
        NewMenuNearFragment near = NewMenuNearFragment.newMenuNearFragment;
        await(() -> !refreshing(near));
        // Advances the looper one more second after the first load ends, so the shortcut's delayed
        // second try has run before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The list reference is taken once and the wait re-reads its contents, so this relies on
        // the fragment changing this same list rather than assigning a new one.
        List<Store> stores = near.stores;
        try {
            // An empty list passes charging() but fails the name check, so the wait cannot succeed
            // on an empty list.
            await(() -> names(stores).contains("滨江充电站") && charging(stores));
        } catch (AssertionError e) {
            throw new AssertionError("shown: " + names(stores), e);
        }
    }

    private static boolean refreshing(NewMenuNearFragment near) throws Exception {
        // Reads a private field of the library's Puller class; if that field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field f = PullToRefreshBase.Puller.class.getDeclaredField("refreshing");
        f.setAccessible(true);
        return (Boolean) f.get(near.lv.getPuller());
    }

    private static List<String> names(List<Store> stores) {
        List<String> names = new ArrayList<>();
        for (Store s : stores) names.add(s.name);
        return names;
    }

    private static boolean charging(List<Store> stores) {
        // Any single store whose flag is not 1 fails the whole list.
        for (Store s : stores) if (s.hasElectricity != 1) return false;
        return true;
    }
}
