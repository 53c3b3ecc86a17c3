package com.cynono.fighting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.net.NetworkTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens started as the program starts them, against the replacement server; each test begins logged out. */
public abstract class ScreenTestBase extends NetworkTestBase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    protected static SharePreference prefs() {
        return SharePreference.getInstance(BuddhismApp.context);
    }

    @Before
    public void firstRun() throws Exception {
        StartApp.asDevice();
        prefs().setCustomUrl("ISAGREEPRIVATE", false);
        prefs().setToken(null);
        // each test runs in a new Application: WeChat's manager keeps the one it was made with
        Field wx = WXManager.class.getDeclaredField("wxManager");
        wx.setAccessible(true);
        wx.set(null, null);
    }

    /**
     * Answers still on their way reach the screens that asked for them before the screens close, so
     * none reaches the next test; closing the screens cancels the requests that are left.
     */
    @After
    public void closeScreens() throws Exception {
        settle();
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    /** Lets the answers still on their way reach the screens, as a user who waits between taps. */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; quiet = server.busy() ? 0 : quiet + 1) {
            idle();
            Thread.sleep(20);
        }
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Logs in as the login screen does, keeping the consent and the token the app keeps. */
    protected static String logIn(String tel, String password) throws Exception {
        prefs().setCustomUrl("ISAGREEPRIVATE", true);
        String token = post(RequestUrl.requestlogin(BuddhismApp.context, tel, password)).token;
        assertNotNull(token);
        prefs().setToken(token);
        return token;
    }

    /**
     * Starts the next screen that the last one started, past the host's permission requests (started
     * intents with no component), and checks it is the one expected.
     */
    protected <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent[] screen = new Intent[1];
        await(() -> {
            for (Intent i; screen[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) screen[0] = i;
            }
            return screen[0] != null;
        });
        assertEquals(expected.getName(), screen[0].getComponent().getClassName());
        return start(expected, screen[0]);
    }

    /**
     * Taps a control as a user would, once the screen has drawn what was last shown (a dialog, say): it
     * fails when the control is not shown or has no width or height.
     */
    protected static void tap(View control) throws Exception {
        idle();
        assertTrue(control + " is not shown", control.isShown());
        assertTrue(control + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
    }

    /** Row i of a list or grid as the screen lays it out, scrolled into view as a user would. */
    protected static View shownRow(AdapterView<?> list, int i) {
        if (i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition()) list.setSelection(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(i - list.getFirstVisiblePosition());
        assertNotNull(list + " shows no row " + i, row);
        return row;
    }

    /** Item i of a RecyclerView as the screen lays it out, scrolled into view as a user would. */
    protected static RecyclerView.ViewHolder shownItem(RecyclerView list, int i) {
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull(list + " shows no item " + i, holder);
        return holder;
    }

    /** Taps row i of a list or grid as a user would: it fails when the row is not shown or has no size. */
    protected static void tapRow(AdapterView<?> list, int i) {
        View row = shownRow(list, i);
        assertTrue(row + " is not shown", row.isShown());
        assertTrue(row + " has no size", row.getWidth() > 0 && row.getHeight() > 0);
        list.performItemClick(row, i, list.getItemIdAtPosition(i));
    }

    /** The text shown in the TextView with this id, within a view or on a screen. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String visibleFragment(FragmentActivity activity) {
        String visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(visible);
                visible = f.getClass().getSimpleName();
            }
        }
        return visible;
    }
}
