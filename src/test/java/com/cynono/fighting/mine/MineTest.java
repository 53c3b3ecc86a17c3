/*
 * Robolectric tests for the 我的 tab and the screens it opens: balances and QR code, settings,
 * profile, cars, collections, customer service and the about screen, run against the server object
 * held by the base class. mineTab logs in as the login screen would, keeps the user by id in prefs
 * and the local DAO, then opens MainActivity on that tab; each test uses its own seeded user.
 * Checks compare what the screens show with fresh posts to the server. Version tests add rows to
 * the server's versions table through reflection on its db field and remove them in a finally
 * block, so later tests see the table unchanged.
 */
package com.cynono.fighting.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.MineAboutActivity;
import com.cynono.fighting.activity.MineAddCarActivity;
import com.cynono.fighting.activity.MineAddCarNameActivity;
import com.cynono.fighting.activity.MineAddressActivity;
import com.cynono.fighting.activity.MineCollectActivity;
import com.cynono.fighting.activity.MineDetailActivity;
import com.cynono.fighting.activity.MineDetailCardActivity;
import com.cynono.fighting.activity.MineDetailNickActivity;
import com.cynono.fighting.activity.MineDetailSexActivity;
import com.cynono.fighting.activity.MineMyCarActivity;
import com.cynono.fighting.activity.MinePostCarTypeActivity;
import com.cynono.fighting.activity.MineServiceActivity;
import com.cynono.fighting.activity.NewLoginActivity;
import com.cynono.fighting.activity.RegisterActivity;
import com.cynono.fighting.activity.SetPwdActivity;
import com.cynono.fighting.activity.WebActivity;
import com.cynono.fighting.activity.activitynew.NewMineFragment;
import com.cynono.fighting.activity.activitynew.NewMineSetActivity;
import com.cynono.fighting.activity.mine.MineCouponChangeActivity;
import com.cynono.fighting.domain.MyCar;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.fragment.MineAcFragment;
import com.cynono.fighting.fragment.MineNewFragment;
import com.cynono.fighting.wallet.ScreenHelpers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab and the screens it opens, against the replacement server (users 8001-8006 of seed-mine.json). */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends ScreenHelpers {

    /** Logs in as the login screen does (token, then the user kept by id) and opens the 我的 tab. */
    private MainActivity mineTab(String tel) throws Exception {
        logIn(tel, "123456");
        Result me = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        // The screens read the current user by this id and from the local DAO, so both are filled
        // before MainActivity starts.
        prefs().setId(me.user.id);
        UserDao.getInstance(BuddhismApp.context).saveOrUpdate(me.user);
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_menu_mine));
        // Lets the tab switch attach NewMineFragment and run its first loads before the test looks
        // it up.
        idle();
        return main;
    }

    private static View mine(MainActivity main) {
        // Scans the fragments the manager currently holds; the tab must have been opened, or none
        // is a NewMineFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMineFragment) return f.getView();
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Taps the entry of the 我的 grid with this title and starts the screen it opens. */
    private <T extends Activity> T gridEntry(MainActivity main, String title, Class<T> screen) throws Exception {
        // Titles are read from freshly built cells, so the search doesn't depend on what is laid
        // out; the tap goes to the shown cell, and next returns the screen it started.
        GridView gv = (GridView) mine(main).findViewById(R.id.gv);
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            View cell = gv.getAdapter().getView(i, null, gv);
            if (title.equals(((TextView) cell.findViewById(R.id.tv)).getText().toString())) {
                tap(shownRow(gv, i));
                return next(main, screen);
            }
        }
        throw new AssertionError("no grid entry " + title);
    }

    private static List<String> plates() throws Exception {
        List<String> plates = new ArrayList<>();
        // Each plate from the server's car list, with "*" appended to the default car (acquiescent
        // == 1), so one contains() checks both the plate and whether it is the default.
        for (MyCar car : post(RequestUrl.requestmyCarList(BuddhismApp.context)).myCarList) {
            plates.add(car.plateNumber + (car.acquiescent == 1 ? "*" : ""));
        }
        return plates;
    }

    /**
     * Adapter index of the car with this plate; the list's order comes from the server, so
     * positions are looked up, not assumed.
     */
    private static int row(ListView lv, String plate) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (plate.equals(((MyCar) lv.getAdapter().getItem(i)).plateNumber)) return i;
        }
        throw new AssertionError("no car " + plate);
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails the test before the body is read; the body is decoded as
        // UTF-8.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonArray serverTable(String name) throws Exception {
        // Reads the server's private db field; getAsJsonArray returns the array held inside that
        // object, so adding to or removing from it changes what the server serves.
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JsonObject) db.get(server)).getAsJsonArray(name);
    }

    /** Taps the entry with this name in a picker dialog's list. */
    private static void choose(Dialog picker, int listId, String name) throws Exception {
        AdapterView<?> list = (AdapterView<?>) picker.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = shownRow(list, i);
            TextView tv = (TextView) row.findViewById(R.id.tv_name);
            if (name.equals(tv.getText().toString())) {
                // Some pickers put the click listener on the name view and others on the row, so
                // the tap goes where a listener is set.
                tap(tv.hasOnClickListeners() ? tv : row);
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** Whether a ToggleButton is drawn switched on. */
    private static boolean isOn(View toggle) throws Exception {
        // getDeclaredField only finds a field declared on the toggle's own runtime class, not one
        // it inherits.
        Field on = toggle.getClass().getDeclaredField("on");
        on.setAccessible(true);
        return on.getBoolean(toggle);
    }

    private static void tapRow(ListView lv, int position) throws Exception {
        tap(shownRow(lv, position));
    }

    @Test
    public void mineTabShowsTheUserBalancesAndTheDownloadQr() throws Exception {
        MainActivity main = mineTab("13908000001");
        View tab = mine(main);
        // Both balances load asynchronously, so the test waits for both before reading the
        // nickname.
        await(() -> "66.8".equals(text(tab, R.id.ll_OilMoneyVacancy_textview)) && "2".equals(text(tab, R.id.ll_Coupon_textview)));
        assertEquals("车主甲", text(tab, R.id.tv_nickname));

        tap(tab.findViewById(R.id.iv_left));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        // The QR dialog must hold an actual bitmap, not just be shown empty.
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable()).getBitmap());

        gridEntry(main, "收货地址", MineAddressActivity.class);

        // the coupon row lists the user's coupons by store
        tap(tab.findViewById(R.id.ll_Coupon));
        MineCouponChangeActivity coupons = next(main, MineCouponChangeActivity.class);
        // The list loads asynchronously, so the wait is for one coupon's text to appear before
        // checking its store.
        await(() -> texts(content(coupons)).contains("满200减30"));
        assertTrue(texts(content(coupons)).contains("东环加油站"));
        // the used one is not listed, as the tab's count leaves it out
        assertFalse(texts(content(coupons)).contains("满50减5"));
    }

    @Test
    public void settingsKeepPrivacyAndRankingOnTheServerAndLogOut() throws Exception {
        MainActivity main = mineTab("13908000006");
        tap(mine(main).findViewById(R.id.iv_right1));
        NewMineSetActivity set = next(main, NewMineSetActivity.class);
        // the toggles show what the server keeps: not hidden, ranked
        await(() -> isOn(set.findViewById(R.id.tb_rank)));
        assertFalse(isOn(set.findViewById(R.id.tb_privacy)));

        tap(set.findViewById(R.id.tb_privacy));
        // Each toggle is checked on the server itself, by polling until the stored value changes.
        await(() -> post(RequestUrl.requestgetPrivacy(BuddhismApp.context)).privacy == 1);
        tap(set.findViewById(R.id.tb_rank));
        await(() -> post(RequestUrl.requestgetRank(BuddhismApp.context)).isRank == 1);
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The push toggle only flips a local preference; no server value is checked for it.
        boolean push = prefs().getIsPushMsg();
        tap(set.findViewById(R.id.tb));
        assertEquals(!push, prefs().getIsPushMsg());

        tap(set.findViewById(R.id.rl_changeps));
        // Each row opens a screen carrying a type number in its "bundle" extra; the test checks
        // the numbers 4, 5 and 7 and the target screens.
        assertEquals(4, shadowOf(set).getNextStartedActivity().getBundleExtra("bundle").getInt("type"));
        tap(set.findViewById(R.id.rl_changepayps));
        Intent pay = shadowOf(set).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(5, pay.getBundleExtra("bundle").getInt("type"));
        tap(set.findViewById(R.id.rl_zx));
        Intent cancel = shadowOf(set).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(7, cancel.getBundleExtra("bundle").getInt("type"));

        tap(set.findViewById(R.id.ll_login_out));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the token to an empty string, opens the login screen and closes
        // settings.
        assertEquals("", prefs().getToken());
        assertTrue(set.isFinishing());
    }

    @Test
    public void theProfileChangesNicknameAndSex() throws Exception {
        MainActivity main = mineTab("13908000002");
        tap(mine(main).findViewById(R.id.iv_head1));
        MineDetailActivity detail = next(main, MineDetailActivity.class);
        assertEquals("车主乙", text(detail, R.id.tv_nick));
        assertEquals("男", text(detail, R.id.tv_sex));

        tap(detail.findViewById(R.id.ll_nick));
        MineDetailNickActivity nick = next(detail, MineDetailNickActivity.class);
        ((EditText) nick.findViewById(R.id.et_name)).setText("乙二号");
        tap(nick.findViewById(R.id.tv_ok));
        // The nickname is saved on the server once the screen finishes, and a fresh post reads it
        // back.
        await(nick::isFinishing);
        assertEquals("乙二号", post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.nickName);

        tap(detail.findViewById(R.id.ll_sex));
        MineDetailSexActivity sex = next(detail, MineDetailSexActivity.class);
        tap(sex.findViewById(R.id.ll_state2));
        tap(sex.findViewById(R.id.tv_ok));
        await(sex::isFinishing);
        // The second option is stored as sex 1, and a newly started profile screen shows the new
        // nickname and sex.
        assertEquals(1, post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.sex);

        MineDetailActivity again = start(MineDetailActivity.class, null);
        assertEquals("乙二号", text(again, R.id.tv_nick));
        assertEquals("女", text(again, R.id.tv_sex));

        tap(detail.findViewById(R.id.ll_card));
        MineDetailCardActivity card = next(detail, MineDetailCardActivity.class);
        // The card screen only answers with a toast; nothing is sent.
        tap(card.findViewById(R.id.tv_ok));
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNicknameIsNotSent() throws Exception {
        mineTab("13908000002");
        String before = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.nickName;
        MineDetailNickActivity nick = start(MineDetailNickActivity.class, null);
        ((EditText) nick.findViewById(R.id.et_name)).setText("");
        tap(nick.findViewById(R.id.tv_ok));
        // The empty nickname is refused locally with a toast, the screen stays open and the server
        // keeps the old value.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        assertEquals(before, post(RequestUrl.requestuserBaseMessage(BuddhismApp.context)).user.nickName);
    }

    @Test
    public void myCarsListAddByBrandModelAndEnergyAndSuggestABrand() throws Exception {
        MainActivity main = mineTab("13908000003");
        MineMyCarActivity cars = gridEntry(main, "车辆信息", MineMyCarActivity.class);
        ListView lv = (ListView) cars.findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() >= 1);

        tap(cars.findViewById(R.id.tv_right));
        MineAddCarActivity add = next(cars, MineAddCarActivity.class);
        // The add form opens with a loading dialog; rows are only tapped after it closes.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ListView form = (ListView) add.findViewById(R.id.lv);
        tapRow(form, 0);
        // The pickers are fields of the add screen, read directly; each choice lands in contents
        // at the row's index (0, 2, 3, 4).
        await(() -> add.dCarCategory.isShowing());
        choose(add.dCarCategory, R.id.lv, "汽车");
        tap(add.dCarCategory.findViewById(R.id.tv_ok));
        assertEquals("汽车", add.contents[0]);

        tapRow(form, 2);
        choose(add.dFight, R.id.gv_diesel_oil, "汽油");
        tap(add.dFight.findViewById(R.id.tv_ok));
        assertEquals("汽油", add.contents[2]);
        tapRow(form, 3);
        // Choosing the energy at row 2 makes row 3 open its own picker of fuel grades.
        assertTrue(add.dFightType.isShowing());
        choose(add.dFightType, R.id.gv_diesel_oil, "95#汽油");
        tap(add.dFightType.findViewById(R.id.tv_ok));
        assertEquals("95#汽油", add.contents[3]);

        tapRow(form, 4);
        MineAddCarNameActivity brands = next(add, MineAddCarNameActivity.class);
        ListView brandList = (ListView) brands.findViewById(R.id.lv);
        await(() -> brandList.getAdapter().getCount() >= 3);
        tap(brands.findViewById(R.id.tv_right));
        // A brand suggestion is sent from the brand list's right button; the list stays open
        // afterwards so a brand can still be picked.
        MinePostCarTypeActivity suggest = next(brands, MinePostCarTypeActivity.class);
        ((EditText) suggest.findViewById(R.id.et_content)).setText("比亚迪");
        tap(suggest.findViewById(R.id.tv_ok));
        await(suggest::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        TextView brand = (TextView) shownRow(brandList, 0).findViewById(R.id.tv_name);
        tap(brand);
        assertTrue(brands.isFinishing());
        // Picking a brand closes the list and copies its name into the form's row 4.
        assertEquals(brand.getText().toString(), add.contents[4]);

        ((EditText) add.findViewById(R.id.et_no)).setText("川A88888");
        tap(add.findViewById(R.id.tv_ok));
        await(add::isFinishing);
        assertTrue(plates().contains("川A88888"));
        // The car list reloads to the server's new count once the add screen finishes.
        await(() -> lv.getAdapter().getCount() == plates().size());
    }

    @Test
    public void theCarFormRefusesAnEmptyOrMalformedPlate() throws Exception {
        logIn("13908000003", "123456");
        int before = plates().size();
        Bundle add = new Bundle();
        add.putInt("type", 0);
        MineAddCarActivity form = start(MineAddCarActivity.class, new Intent().putExtra("bundle", add));
        // Each pair is a plate and the toast it must produce: first empty, then one that fails the
        // plate format.
        String[][] refused = {{"", "车牌号不能为空"}, {"AB12345", "请输入正确车牌号"}};
        for (String[] plate : refused) {
            ((EditText) form.findViewById(R.id.et_no)).setText(plate[0]);
            tap(form.findViewById(R.id.tv_ok));
            assertEquals(plate[1], ShadowToast.getTextOfLatestToast());
        }
        // Lets queued work run before checking that the form stayed open and no car was added.
        idle();
        assertFalse(form.isFinishing());
        assertEquals(before, plates().size());
    }

    @Test
    public void aPermissionAnswerAfterTheEnergiesStillClosesTheCarFormsDialog() throws Exception {
        logIn("13908000003", "123456");
        Bundle add = new Bundle();
        add.putInt("type", 0);
        MineAddCarActivity form = start(MineAddCarActivity.class, new Intent().putExtra("bundle", add));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A permission answer with empty arrays still reopens the loading dialog, and the test
        // checks it closes again rather than staying up.
        form.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewDefaultCarReplacesTheOldOneAndOnlyAnotherCarCanBeDeleted() throws Exception {
        MainActivity main = mineTab("13908000003");
        MineMyCarActivity cars = gridEntry(main, "车辆信息", MineMyCarActivity.class);
        ListView lv = (ListView) cars.findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() >= 2);
        // The default car carries the "*" suffix from plates().
        assertTrue(plates().contains("川A12345*"));

        int second = row(lv, "川A54321");
        tapRow(lv, second);
        tap(cars.dialog.findViewById(R.id.tv_edit));
        MineAddCarActivity edit = next(cars, MineAddCarActivity.class);
        // A car that isn't the default offers to become it through tv_right on its edit screen.
        assertEquals("设为默认爱车", text(edit, R.id.tv_right));
        tap(edit.findViewById(R.id.tv_right));
        await(edit::isFinishing);
        List<String> plates = plates();
        // Only one default is kept: the new one gains "*" and the old one loses it.
        assertTrue(plates.contains("川A54321*"));
        assertTrue(plates.contains("川A12345"));

        // the default car is refused locally, another one is deleted
        await(() -> ((MyCar) lv.getAdapter().getItem(second)).acquiescent == 1);
        tapRow(lv, second);
        tap(cars.dialog.findViewById(R.id.tv_del));
        assertEquals("不能删除默认爱车", ShadowToast.getTextOfLatestToast());
        tapRow(lv, row(lv, "川A12345"));
        tap(cars.dialog.findViewById(R.id.tv_del));
        // Deleting the other car removes it on the server, and the list reloads to match.
        await(() -> !plates().contains("川A12345"));
        await(() -> lv.getAdapter().getCount() == plates().size());
    }

    @Test
    public void aRemovedCollectionLeavesTheList() throws Exception {
        MainActivity main = mineTab("13908000004");
        gridEntry(main, "我的收藏", MineCollectActivity.class);
        // The two collection fragments are read through their static instances, and each is waited
        // on until it shows its two seeded rows.
        ListView news = (ListView) MineNewFragment.mineNewFragment.getView().findViewById(R.id.lv);
        ListView acs = (ListView) MineAcFragment.mineAcFragment.getView().findViewById(R.id.lv);
        await(() -> news.getAdapter().getCount() == 2 && acs.getAdapter().getCount() == 2);

        tap(shownRow(news, 0).findViewById(R.id.tv_cancel));
        // Removing needs confirming in the fragment's dCollect dialog before the row leaves the
        // list.
        tap(MineNewFragment.mineNewFragment.dCollect.findViewById(R.id.tv_ok));
        await(() -> news.getAdapter().getCount() == 1);
        tap(shownRow(acs, 1).findViewById(R.id.tv_cancel));
        tap(MineAcFragment.mineAcFragment.dCollect.findViewById(R.id.tv_ok));
        await(() -> acs.getAdapter().getCount() == 1);

        // The server lists one of each kind afterwards, so the removals were sent, not only shown.
        assertEquals(1, post(RequestUrl.requestmyNewsCollection(BuddhismApp.context)).news.size());
        assertEquals(1, post(RequestUrl.requestmyActivitityCollection(BuddhismApp.context)).activities.size());
    }

    @Test
    public void customerServiceShowsThePhoneAndDialsIt() throws Exception {
        MainActivity main = mineTab("13908000001");
        MineServiceActivity service = gridEntry(main, "电话客服", MineServiceActivity.class);
        // The phone number is loaded asynchronously before the dial button is used.
        await(() -> text(service, R.id.tv_phone).contains("4000000000"));
        tap(service.findViewById(R.id.tv_right));
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialing opens the dialer with the number prefilled; it does not place the call.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void aboutShowsTermsPrivacyAndANewerVersionToDownload() throws Exception {
        MainActivity main = mineTab("13908000001");
        MineAboutActivity current = gridEntry(main, "关于我们", MineAboutActivity.class);
        // With no newer release the version shown is the current one, and tapping the update row
        // shows no dialog: either the latest dialog is the same one as before, or it isn't
        // showing.
        await(() -> text(current, R.id.tv_copyright).contains("趣加油") && "V.1.0".equals(text(current, R.id.tv_version)));
        Dialog before = ShadowDialog.getLatestDialog();
        tap(current.findViewById(R.id.ll_new));
        assertTrue(before == ShadowDialog.getLatestDialog() || !ShadowDialog.getLatestDialog().isShowing());

        // The added row is removed in finally, so a failed check can't leave a newer release for
        // other tests.
        JsonObject release = release(8001, "2.0");
        try {
            newerVersion();
        } finally {
            serverTable("versions").remove(release);
        }
    }

    @Test
    public void aThreePartVersionIsOfferedAsAnUpdate() throws Exception {
        logIn("13908000001", "123456");
        // A three-part number newer than the current one must still be offered, shown with its
        // full number.
        JsonObject release = release(8002, "1.0.1");
        try {
            MineAboutActivity about = start(MineAboutActivity.class, null);
            await(() -> "V.1.0.1".equals(text(about, R.id.tv_version)));
            tap(about.findViewById(R.id.ll_new));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            serverTable("versions").remove(release);
        }
    }

    /**
     * A release row of type 0; the same object is returned so the caller can remove exactly it
     * from the table.
     */
    private JsonObject release(long id, String num) throws Exception {
        JsonObject release = new JsonObject();
        release.addProperty("id", id);
        release.addProperty("type", 0);
        release.addProperty("num", num);
        release.addProperty("content", "修复已知问题");
        serverTable("versions").add(release);
        return release;
    }

    private void newerVersion() throws Exception {
        MineAboutActivity about = start(MineAboutActivity.class, null);
        // The about screen shows the added release's number.
        await(() -> text(about, R.id.tv_copyright).contains("趣加油") && "V.2.0".equals(text(about, R.id.tv_version)));

        tap(about.findViewById(R.id.ll_servive));
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getBundleExtra("bundle").getString("url").endsWith("/static/rule.html"));
        tap(about.findViewById(R.id.ll_yszc));
        // The privacy row opens the URL kept in Constant.protocol.
        assertEquals(Constant.protocol, shadowOf(about).getNextStartedActivity().getBundleExtra("bundle").getString("url"));

        tap(about.findViewById(R.id.ll_new));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        tap(update.findViewById(R.id.tv_ok));
        // The download is started from the application context, so it is read from the
        // application's started activities, not from the about screen.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Constant.appDwonUrl, download.getDataString());
        // the browser finds the download page, and the package it links to, on this machine
        assertTrue(fetch(Constant.appDwonUrl).contains("fighting.apk"));
        assertTrue(prefs().getDownAppUrl().endsWith("/static/fighting.apk"));
        // fetch asserts a 200 answer, so this only checks that the package is served.
        fetch(prefs().getDownAppUrl());
        tap(update.findViewById(R.id.tv_cancel));
        // Cancelling the update dialog opens the app's store page instead.
        assertEquals("market://details?id=com.cynono.fighting", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
