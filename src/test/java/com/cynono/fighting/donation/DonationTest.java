/*
 * Robolectric tests for the donation screens, reached through the Mine tab's grid or started
 * directly with a project or user id. Each step reads the intent the previous screen recorded and
 * builds the next screen from it with open, so extras pass on as they would on a device. The tests
 * cover the project lists, a project's detail with the real-name and donation steps, search for
 * projects and users, records, the ranking, certificates and joining the ranking. Server state is
 * changed by posts such as requestsetRank and by the screens' own requests.
 */
package com.cynono.fighting.donation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.DonateRecordActivity;
import com.cynono.fighting.activity.HomeBenifitDonateActivity;
import com.cynono.fighting.activity.HomeCertificateActivity;
import com.cynono.fighting.activity.HomeCertificateZoomActivity;
import com.cynono.fighting.activity.HomeComfirmDonateActivity;
import com.cynono.fighting.activity.HomeDonateRankingActivity;
import com.cynono.fighting.activity.HomeDonateSearchActivity;
import com.cynono.fighting.activity.HomeProjectDetailActivity;
import com.cynono.fighting.activity.HomeUrgentDonateActivity;
import com.cynono.fighting.activity.HomeUserDonateActivity;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.activitynew.NewHomeDonateActivity;
import com.cynono.fighting.activity.dialog.EditTextAlertDialog;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.wallet.ScreenHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DonationTest extends ScreenHelpers {

    /** The donation home, as the Mine tab's grid opens it. */
    private NewHomeDonateActivity donationHome(String tel) throws Exception {
        // The menu tap and idle put the Mine tab in place before its grid item is tapped by label.
        // The donation home is built from the intent that tap recorded, and the method returns
        // only once a project title is shown.
        signIn(tel);
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_menu_mine));
        idle();
        tapMineGrid(main, "我爱捐");
        NewHomeDonateActivity home = start(NewHomeDonateActivity.class, started(main, NewHomeDonateActivity.class.getName()));
        await(() -> texts(content(home)).contains("山区儿童午餐"));
        return home;
    }

    /**
     * Builds the screen of the given class from the intent that the from screen started for it, so
     * the new screen gets the same extras.
     */
    private <T extends android.app.Activity> T open(android.app.Activity from, Class<T> screen) throws Exception {
        return start(screen, started(from, screen.getName()));
    }

    @Test
    public void browseBenefitAndUrgentProjects() throws Exception {
        NewHomeDonateActivity home = donationHome("13907000004");
        List<String> shown = texts(content(home));
        // Raised 800.0 of a 10000.0 target from two donations; the detail test shows the same
        // project at 8.0%.
        assertTrue(shown.contains("已筹￥800.0 / 目标￥10000.0　2人次"));
        assertTrue(shown.contains("大病救助：小明"));
        assertTrue(shown.contains("爱心小王"));

        tap(home.findViewById(R.id.tv_1more));
        HomeBenifitDonateActivity benefit = open(home, HomeBenifitDonateActivity.class);
        await(() -> texts(content(benefit)).contains("乡村图书角"));
        // The benefit list leaves out the urgent project, and the urgent list below leaves out the
        // benefit project.
        assertFalse(texts(content(benefit)).contains("大病救助：小明"));

        tap(home.findViewById(R.id.tv_2more));
        HomeUrgentDonateActivity urgent = open(home, HomeUrgentDonateActivity.class);
        await(() -> texts(content(urgent)).contains("大病救助：小明"));
        assertFalse(texts(content(urgent)).contains("乡村图书角"));
    }

    @Test
    public void projectDetailFeedRankingThenARealNameAndADonationLeftUnpaid() throws Exception {
        NewHomeDonateActivity home = donationHome("13907000006");
        tap(content(home), "山区儿童午餐");
        HomeProjectDetailActivity detail = open(home, HomeProjectDetailActivity.class);
        // 800.0 / 10000.0 × 100 = 8.0%. The wait also covers the donor feed, which arrives with
        // the detail.
        await(() -> "8.0%".equals(((TextView) detail.findViewById(R.id.tv_percent)).getText().toString())
                && texts(content(detail)).contains("善心老李"));
        assertEquals("800.0", ((TextView) detail.findViewById(R.id.tv_donate)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_donate_number)).getText().toString());
        assertTrue(texts(content(detail)).contains("　　为山区小学的孩子们提供营养午餐。"));

        tap(detail.findViewById(R.id.tv_ok));
        EditTextAlertDialog name = open(detail, EditTextAlertDialog.class);
        tap(content(name), "确定");
        // An empty name gives a toast and leaves the dialog screen open; a name given afterwards
        // lets it finish.
        assertEquals("请输入真实名字", ShadowToast.getTextOfLatestToast());
        ((TextView) name.findViewById(R.id.edit)).setText("赵七");
        tap(content(name), "确定");
        await(name::isFinishing);

        tap(detail.findViewById(R.id.tv_ok));
        HomeComfirmDonateActivity donate = open(detail, HomeComfirmDonateActivity.class);
        tap(content(donate), "捐赠");
        // Donating with no amount is refused with a toast before any payment starts.
        assertEquals("请输入捐款金额", ShadowToast.getTextOfLatestToast());
        ((TextView) donate.findViewById(R.id.et_number)).setText("50");
        tap(content(donate), "支付宝");
        tap(content(donate), "捐赠");
        // The payment does not complete here, so the donation stays unpaid.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        Bundle project = new Bundle();
        project.putLong("id", 7001);
        HomeProjectDetailActivity again = start(HomeProjectDetailActivity.class,
                new Intent(BuddhismApp.context, HomeProjectDetailActivity.class).putExtra("bundle", project));
        // A fresh detail screen for project 7001 still shows 800.0 raised, so the unpaid 50 is not
        // counted.
        await(() -> "800.0".equals(((TextView) again.findViewById(R.id.tv_donate)).getText().toString()));
    }

    @Test
    public void searchProjectsAndUsersAndFindNothing() throws Exception {
        HomeDonateSearchActivity search = lunchFound();
        TextView words = search.findViewById(R.id.et_search);

        words.setText("火星移民");
        tap(content(search), "搜索");
        // Waits until the earlier result is gone. The next check finds no row that starts with the
        // raised-amount prefix, so no project matched.
        await(() -> !texts(search.findViewById(R.id.lv)).contains("山区儿童午餐"));
        assertFalse(texts(search.findViewById(R.id.lv)).stream().anyMatch(t -> t.startsWith("已筹")));

        // The selector opens a popup, and its user entry switches the search from projects to
        // users.
        tap(search.findViewById(R.id.rl_select));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_search_user));
        words.setText("善心");
        tap(content(search), "搜索");
        await(() -> texts(search.findViewById(R.id.lv_user)).contains("善心老李"));
        tap(search.findViewById(R.id.lv_user), "善心老李");
        Intent page = started(search, HomeUserDonateActivity.class.getName());
        // The user page gets the tapped donor's id as a long in the bundle.
        assertEquals(7005, page.getBundleExtra("bundle").getLong("id"));
    }

    /**
     * Returns a search screen that already lists the lunch project. The keyboard test uses this to
     * check that project rows are cleared when it switches to users.
     */
    private HomeDonateSearchActivity lunchFound() throws Exception {
        NewHomeDonateActivity home = donationHome("13907000004");
        tap(content(home), "查询");
        HomeDonateSearchActivity search = open(home, HomeDonateSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("午餐");
        tap(content(search), "搜索");
        await(() -> texts(search.findViewById(R.id.lv)).contains("山区儿童午餐"));
        return search;
    }

    @Test
    public void myRecordsTheRankingBySumsAndAnotherUsersPage() throws Exception {
        NewHomeDonateActivity home = donationHome("13907000004");
        tap(content(home), "捐款记录");
        DonateRecordActivity records = open(home, DonateRecordActivity.class);
        await(() -> texts(content(records)).contains("￥300.0"));
        assertTrue(texts(content(records)).contains("山区儿童午餐"));

        tap(content(home), "爱心榜");
        HomeDonateRankingActivity ranking = open(home, HomeDonateRankingActivity.class);
        await(() -> texts(content(ranking)).contains("第2名"));
        List<String> shown = texts(content(ranking));
        // The donor with 600.0 comes before the one with 300.0, both by name and by amount, so the
        // ranking is ordered by sum, largest first.
        assertTrue(shown.indexOf("善心老李") < shown.lastIndexOf("爱心小王"));
        assertTrue(shown.indexOf("¥600.0") < shown.indexOf("¥300.0"));
        assertTrue(shown.contains("累计捐款¥300.0"));

        tap(content(ranking), "善心老李");
        HomeUserDonateActivity page = open(ranking, HomeUserDonateActivity.class);
        await(() -> texts(content(page)).contains("第1名"));
        assertTrue(texts(content(page)).contains("600.0"));
        assertTrue(texts(content(page)).contains("￥500.0"));
        assertFalse(texts(content(page)).contains("￥100.0"));
    }

    @Test
    public void certificatesShowZoomSaveToTheGalleryAndShareToQq() throws Exception {
        NewHomeDonateActivity home = donationHome("13907000004");
        tap(content(home), "奖状");
        HomeCertificateActivity certificates = open(home, HomeCertificateActivity.class);
        await(() -> texts(content(certificates)).contains("颁发原因：累计捐款300元"));
        assertTrue(texts(content(certificates)).contains("1/1"));

        tap(content(certificates), "下载");
        // String.valueOf keeps the wait from failing on a null before any toast has been shown.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到"));

        // The banner is found from the parent of the reason text, and the first page's image is
        // tapped to open the zoom screen.
        ViewGroup pages = (ViewGroup) ((ViewGroup) viewWithText(content(certificates), "颁发原因：累计捐款300元").getParent()).findViewById(R.id.banner);
        tap(((ViewGroup) pages.getChildAt(0)).getChildAt(0));
        HomeCertificateZoomActivity zoom = open(certificates, HomeCertificateZoomActivity.class);
        tap(zoom.findViewById(R.id.iv_share));
        // The share dialog's options are found by their labels in its decor view.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ");
        await(() -> "分享成功!".equals(ShadowToast.getTextOfLatestToast()));

        // once the page's picture is fetched, it goes to WeChat
        settle();
        tap(zoom.findViewById(R.id.iv_share));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        // Sharing to WeChat starts WXEntryActivity, which the test reads as the zoom screen's next
        // recorded start.
        assertEquals(com.cynono.fighting.wxapi.WXEntryActivity.class.getName(), shadowOf(zoom).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDonorOutOfTheRankingJoinsItFromTheRankingScreen() throws Exception {
        NewHomeDonateActivity home = donationHome("13907000004");
        // out of the ranking, as the settings toggle sends it
        post(RequestUrl.requestsetRank(BuddhismApp.context, 1));
        tap(content(home), "爱心榜");
        HomeDonateRankingActivity ranking = open(home, HomeDonateRankingActivity.class);
        // While out of the ranking, the screen shows the not-ranked text. iv_query opens a dialog
        // after idle, and confirming it brings back the 2nd place.
        await(() -> texts(content(ranking)).contains("暂未参加排名"));
        tap(ranking.findViewById(R.id.iv_query));
        idle();
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> texts(content(ranking)).contains("第2名"));
    }

    @Test
    public void anAmountThatIsNoNumberIsAskedForAgain() throws Exception {
        signIn("13907000006");
        Bundle project = new Bundle();
        project.putLong("id", 7001);
        // Opened directly with project id 7001, without passing through the donation home.
        HomeComfirmDonateActivity donate = start(HomeComfirmDonateActivity.class,
                new Intent(BuddhismApp.context, HomeComfirmDonateActivity.class).putExtra("bundle", project));
        ((TextView) donate.findViewById(R.id.et_number)).setText(".");
        tap(content(donate), "捐赠");
        assertEquals("请输入捐款金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDonorJoiningTheRankingOnTheirOwnPageSeesTheirRecordsOnce() throws Exception {
        signIn("13907000004");
        post(RequestUrl.requestsetRank(BuddhismApp.context, 1));
        Bundle me = new Bundle();
        // Opens the signed-in user's own page, using the id kept in the preferences.
        me.putLong("id", prefs().getId());
        HomeUserDonateActivity page = start(HomeUserDonateActivity.class,
                new Intent(BuddhismApp.context, HomeUserDonateActivity.class).putExtra("bundle", me));
        await(() -> texts(content(page)).contains("暂未参加排名"));
        tap(page.findViewById(R.id.iv_query));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> texts(content(page)).contains("第2名"));
        // After rejoining on the page, the 300.0 record is listed once, so the records are not
        // added a second time.
        assertEquals(1, Collections.frequency(texts(content(page)), "￥300.0"));
    }

    @Test
    public void aKeyboardSearchForUsersShowsNoProjectsLeftFromBefore() throws Exception {
        HomeDonateSearchActivity search = lunchFound();
        TextView words = search.findViewById(R.id.et_search);

        tap(search.findViewById(R.id.rl_select));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_search_user));
        words.setText("善心");
        // Sends the keyboard's search action instead of tapping the search button.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(content(search)).contains("善心老李"));
        // Switching to users with the keyboard removes the project rows from the earlier search.
        assertFalse(texts(content(search)).contains("山区儿童午餐"));
    }
}
