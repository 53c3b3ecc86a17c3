package com.cynono.fighting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.net.NetworkTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Screens started as the program starts them, against the replacement server; each test begins logged out. */
public abstract class ScreenTestBase extends NetworkTestBase {

    private final List<ActivityController<?>> started = new ArrayList<>();

    protected static SharePreference prefs() {
        return SharePreference.getInstance(BuddhismApp.context);
    }

    @Before
    public void firstRun() throws Exception {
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
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; quiet = server.busy() ? 0 : quiet + 1) {
            idle();
            Thread.sleep(20);
        }
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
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

    /** Starts the screen that the last one started, and checks it is the one expected. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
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
