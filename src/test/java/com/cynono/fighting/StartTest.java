/*
 * Robolectric tests of the app's launch path: the privacy consent dialog on the login screen, the
 * hand-off from a saved token to the main screen, the main screen's bottom tabs, and the work the
 * main screen does when it starts. Each test prepares stored state through the base class helpers
 * (prefs, logIn, post), starts a screen with start, and drives it with tap and idle. Dialogs are
 * checked through ShadowDialog's latest dialog and started screens through the activity shadow's
 * queue of started intents. The first two tests store no consent beforehand, so the consent dialog
 * is the latest dialog when they look.
 */
package com.cynono.fighting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.NewLoginActivity;
import com.cynono.fighting.activity.RegisterActivity;
import com.cynono.fighting.domain.GeTuiRecord;
import com.cynono.fighting.domain.dao.GeTuiRecordDao;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.net.NetworkTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ScreenTestBase {

    @Test
    public void firstRunAsksForPrivacyConsent() throws Exception {
        NewLoginActivity login = start(NewLoginActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.iv_d_ok1));
        // Accepting stores ISAGREEPRIVATE as true, read back through the same prefs helper, and
        // closes only the dialog, not the login screen behind it.
        assertTrue(prefs().getCustomUrlBool("ISAGREEPRIVATE"));
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void decliningPrivacyClosesTheLauncher() throws Exception {
        NewLoginActivity login = start(NewLoginActivity.class, null);
        // tv_d_ok2 is the decline button of the same consent dialog; declining finishes the
        // launcher and leaves the flag false.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok2));
        assertTrue(login.isFinishing());
        assertFalse(prefs().getCustomUrlBool("ISAGREEPRIVATE"));
    }

    @Test
    public void savedTokenOpensMainWhoseTabsSwitch() throws Exception {
        // logIn runs before the login screen starts, so a token is already stored when the screen
        // checks for one and it moves on to MainActivity by itself.
        logIn("13800000001", "123456");
        NewLoginActivity login = start(NewLoginActivity.class, null);
        // peekNextStartedActivity leaves the intent queued; the following getNextStartedActivity
        // removes and returns it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // MainActivity is started with the exact intent the login screen produced, so any extras
        // it set reach the main screen.
        MainActivity main = start(MainActivity.class, next);
        assertEquals("NewHomeFragment", visibleFragment(main));
        // Tabs are tapped in the order near, activity, mine and back to home, so the last step
        // checks that returning to the first tab shows NewHomeFragment again; shown[i] is the
        // fragment expected after tapping tabs[i].
        int[] tabs = {R.id.ll_menu_near, R.id.ll_menu_ac, R.id.ll_menu_mine, R.id.ll_menu_home};
        String[] shown = {"NewMenuNearFragment", "NewActivityFragment", "NewMineFragment", "NewHomeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            idle();
            assertEquals(shown[i], visibleFragment(main));
        }
    }

    @Test
    public void afterTheStorageGrantEachTabShowsItsOneFragment() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = start(MainActivity.class, null);
        // The storage answer is fed straight to the activity with request code 101 and a granted
        // result, with no system permission dialog involved.
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        int[] tabs = {R.id.ll_menu_near, R.id.ll_menu_ac, R.id.ll_menu_mine, R.id.ll_menu_home};
        String[] shown = {"NewMenuNearFragment", "NewActivityFragment", "NewMineFragment", "NewHomeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            tap(main.findViewById(tabs[i]));
            idle();
            assertEquals(shown[i], visibleFragment(main));
        }
    }

    @Test
    public void unknownTokenStaysOnTheLoginScreen() throws Exception {
        // Consent is stored first so no consent dialog opens, which leaves the loading dialog as
        // the latest one.
        prefs().setCustomUrl("ISAGREEPRIVATE", true);
        prefs().setToken("not-a-token");
        NewLoginActivity login = start(NewLoginActivity.class, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closing marks the end of the token check; the server does not accept
        // this token, so no screen is started and the login screen stays open.
        await(() -> !loading.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void mainStartWorkOffersToBindAPhoneAndShowsTheUnreadDot() throws Exception {
        // The token comes from a login request posted straight to the server for the seed user
        // wx-seed-user-3 rather than through logIn, giving a user whom the main screen offers to
        // bind a phone.
        prefs().setToken(post(RequestUrl.requestcheckLoginParam(BuddhismApp.context, "wx-seed-user-3", "2", "1")).token);
        GeTuiRecord record = new GeTuiRecord();
        record.id = 1L;
        record.isUnread = true;
        // The unread push record is saved before the main screen starts, so the unread dot already
        // reflects it when the screen is created.
        GeTuiRecordDao.getInstance(BuddhismApp.context).saveOrUpdate(record);

        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_unread).getVisibility());
        // The wait matches on a dialog holding tv_show_message_dialog rather than on any dialog,
        // so another dialog being latest does not end it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_show_message_dialog) != null);
        Dialog bind = ShadowDialog.getLatestDialog();
        tap(bind.findViewById(R.id.tv_ok));
        Intent register = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The register screen receives its mode as int type 3 inside the Bundle extra named
        // bundle.
        assertEquals(3, register.getBundleExtra("bundle").getInt("type"));

        // A denied storage answer leaves a dialog showing; the check accepts whichever dialog is
        // latest.
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
