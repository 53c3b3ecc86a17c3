/*
 * Robolectric tests of the station membership screens, each logging in as one of the seeded users
 * and walking a path through them: claiming or registering for a station's card, recharging and
 * buying plans with oil coins and the pay password, real-name checks, station search, points
 * records and the older card lists. Helpers at the top build the intents those screens read, a
 * Bundle under the extra key bundle, clear the double-tap guards, and read balances straight from
 * the server with post. A test always taps first and then calls next on the screen that tap
 * starts. Payment tests read the server's balances before and after and compare the difference.
 */
package com.cynono.fighting.activity.activitynew.update253;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.mine.MineCardChangeActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;

import com.cynono.fighting.activity.MineConfirmRechargeActivity;
import com.cynono.fighting.activity.MineRegisterActivity;
import com.cynono.fighting.activity.NearOrderPayActivity;
import com.cynono.fighting.domain.MyVipCard;

import com.cynono.fighting.Code;
import com.cynono.fighting.activity.RegisterAddInfoActivity;
import com.cynono.fighting.activity.SetPwdActivity;
import com.cynono.fighting.activity.activitynew.ActivityMyYoukuPay;
import com.cynono.fighting.activity.activitynew.Activitygouyoufanganxiangqing;
import com.cynono.fighting.activity.activitynew.Activityquanbufangan;
import com.cynono.fighting.activity.activitynew.NewActivityPaySucces;
import com.cynono.fighting.activity.activitynew.update253.myclass.RechargePlanPack;

import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.MineApplyForCardActivity;
import com.cynono.fighting.activity.MineSearchCardActivity;
import com.cynono.fighting.activity.activitynew.ActivityNewBuyOilFromYouKu;
import com.cynono.fighting.wxapi.WXPayEntryActivity;

import com.cynono.fighting.activity.MineCardActivity;
import com.cynono.fighting.activity.MineCardBuyActivity;
import com.cynono.fighting.activity.MineRechargeCompletedActivity;
import com.cynono.fighting.activity.MineWaitGetCardActivity;
import com.cynono.fighting.activity.NearSelectCardPayActivity;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station membership 小油库, against the replacement server's seed-youku.json (users 13904000001-5). */
@RunWith(RobolectricTestRunner.class)
public class YoukuTest extends ScreenTestBase {

    /** Logs in as the login screen does, which also keeps the user's id and record for the pay screens. */
    static void logInAs(String tel) throws Exception {
        logIn(tel, "123456");
        // The base-message request is posted after logIn so the server answers it for the user
        // just logged in.
        Result result = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        prefs().setId(result.user.id);
        UserDao.getInstance(BuddhismApp.context).saveOrUpdate(result.user);
    }

    static Intent bundle(Bundle extras) {
        // The screens here read their arguments from a Bundle carried under the extra key bundle,
        // the same key the started intents are read with further down.
        return new Intent().putExtra("bundle", extras);
    }

    /** What the station page (ll_get_youku) hands to the 小油库 screen. */
    static Intent station(long storeId, String name) {
        Bundle b = new Bundle();
        b.putLong("storeId", storeId);
        b.putString("storeName", name);
        return bundle(b);
    }

    static View row(RecyclerView rv, int position) {
        // Returns the item view of the holder that shownItem gives for that adapter position, for
        // reading its texts or tapping it.
        return shownItem(rv, position).itemView;
    }

    static void tapRow(ListView list, int position) {
        // Forwards to the base class method with the same signature; being static here, it hides
        // the inherited one, so calls in this class resolve to it.
        ScreenTestBase.tapRow(list, position);
    }

    static String toast() {
        // The waits put the expected literal first, as in "x".equals(toast()), so if this returns
        // null the check reads as false rather than throwing.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void myCardsOpenTheStationsBalances() throws Exception {
        logInAs("13904000001");
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_menu_mine));
        idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop just before empties the queue of started activities, including any started
        // while the mine tab opened, so the next call finds the intent this tap starts.
        tap(main.findViewById(R.id.ll_OilDepotMoneyVacancy));
        MineCardChangeActivity cards = next(main, MineCardChangeActivity.class);
        // jrv is a JRecyclerView; its inner RecyclerView holds the adapter whose rows are read.
        RecyclerView rv = ((com.cynono.gclibrary.rvlist.view.JRecyclerView) cards.findViewById(R.id.jrv)).getRecyclerView();
        await(() -> rv.getAdapter().getItemCount() > 0);
        View first = row(rv, 0);
        assertEquals("小油库示范加油站", ((TextView) first.findViewById(R.id.tv)).getText().toString());
        tap(first);

        MyYouKuActivity youku = next(cards, MyYouKuActivity.class);
        // The screen opens on 50.00; ll2 and ll3 switch it to 20.00 and 100.00, the gasOil,
        // dieselOil and balance figures of the one card held, shown with two decimals.
        await(() -> text(youku, R.id.tv_total_money).equals("50.00"));
        assertEquals(View.VISIBLE, youku.findViewById(R.id.ll_open_card).getVisibility());
        tap(youku.findViewById(R.id.ll2));
        await(() -> text(youku, R.id.tv_total_money).equals("20.00"));
        tap(youku.findViewById(R.id.ll3));
        await(() -> text(youku, R.id.tv_total_money).equals("100.00"));
        ListView plans = youku.findViewById(R.id.lv_plan);
        // With the ll3 tab chosen, the plan list for this station holds one plan.
        await(() -> plans.getAdapter().getCount() == 1);
    }

    @Test
    public void theMineTabTotalsTheDepotOfMyCards() throws Exception {
        logInAs("13904000001");
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_menu_mine));
        // The expected total 170.0 is 100 + 50 + 20, shown as a double with one decimal, unlike
        // the two-decimal figures on the station screen.
        idle();
        // balance 100, gasOil 50 and dieselOil 20 of the one card held
        await(() -> "170.0".equals(text(main, R.id.ll_OilDepotMoneyVacancy_textview)));
    }

    /** The screens' one-second guard against double taps is shared by all screens; a user's taps here are seconds apart. */
    static void slowTaps() throws Exception {
        // lastClickTime is a static field of BaseActivity, so it is set with a null receiver;
        // setting it to 0 puts the last click far in the past, so the next tap on any screen
        // clears the one-second check.
        java.lang.reflect.Field last = com.cynono.fighting.activity.base.BaseActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    static double oilMoney() throws Exception {
        // Reads the user's oil-coin balance from the server, not from a screen, so payment tests
        // compare amounts without depending on how a screen formats them.
        return post(RequestUrl.requestmyOilMoney(BuddhismApp.context)).oilMoney;
    }

    /** The pay-password screen that the pay screens open, with the password typed and paid. */
    void payWithPassword(Activity payScreen, String password) throws Exception {
        // Waits until the pay screen has queued an intent, then takes it as the password screen.
        await(() -> shadowOf(payScreen).peekNextStartedActivity() != null);
        NearOrderPayActivity pwd = next(payScreen, NearOrderPayActivity.class);
        ((EditText) pwd.findViewById(R.id.gpv_pwd)).setText(password);
        // The password screen finishes after this tap whether or not the password is right; the
        // wrong-password case sees its outcome as a toast on the pay screen instead.
        tap(pwd.findViewById(R.id.tv_pay));
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void aFreeCardIsClaimedOnce() throws Exception {
        // User 13904000003 has no card at station 4001, so the claim button shows the claim label
        // and the card there is granted straight away, with no payment.
        logInAs("13904000003");
        MyYouKuActivity youku = start(MyYouKuActivity.class, station(4001, "小油库示范加油站"));
        Button claim = youku.findViewById(R.id.bt_buy_by_self);
        await(() -> claim.getText().toString().equals("领取小油库"));
        tap(claim);
        await(() -> "领取成功".equals(toast()));
        assertEquals("自定义充值", claim.getText().toString());
        // A second start of the screen loads the card afresh, so the VIP mark shows the claim was
        // stored, not just that the button was relabelled.
        MyYouKuActivity again = start(MyYouKuActivity.class, station(4001, "小油库示范加油站"));
        await(() -> again.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE);

        // Claiming again straight at the server answers code 201 and adds no card: the query for
        // station 4001 still lists one.
        Result twice = post(RequestUrl.requestgetVIPCardFirst(BuddhismApp.context, 4001));
        assertEquals(201, twice.code);
        assertEquals(1, post(RequestUrl.requestqueryMyVipCard(BuddhismApp.context, 1, 4001)).myVipCards.size());
    }

    @Test
    public void aNonMemberRegistersWithAnSmsCodeAndGetsTheCard() throws Exception {
        // User 13904000002 is not yet a member, so claiming opens MineRegisterActivity instead of
        // granting the card.
        logInAs("13904000002");
        MyYouKuActivity youku = start(MyYouKuActivity.class, station(4001, "小油库示范加油站"));
        Button claim = youku.findViewById(R.id.bt_buy_by_self);
        await(() -> claim.getText().toString().equals("领取小油库"));
        tap(claim);
        await(() -> shadowOf(youku).peekNextStartedActivity() != null);
        MineRegisterActivity register = next(youku, MineRegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_phone)).setText("13904000002");
        tap(register.findViewById(R.id.tv_code));
        // lastSmsCode gives the code the server recorded for this phone under the vip purpose,
        // once the tv_code tap has asked for one.
        await(() -> server.lastSmsCode("13904000002", "vip") != null);
        ((EditText) register.findViewById(R.id.et_code)).setText("000000".equals(server.lastSmsCode("13904000002", "vip")) ? "111111" : "000000");
        // The code typed just before is wrong in every case: 000000, or 111111 when 000000 is the
        // code sent; the failed try must leave the register screen open.
        tap(register.findViewById(R.id.tv_next));
        await(() -> "注册失败".equals(toast()));
        assertFalse(register.isFinishing());

        ((EditText) register.findViewById(R.id.et_code)).setText(server.lastSmsCode("13904000002", "vip"));
        // Retyping the real code on the same screen succeeds, so a failed try does not spoil the
        // code already sent.
        tap(register.findViewById(R.id.tv_next));
        await(() -> "领取成功".equals(toast()));
        assertTrue(register.isFinishing());
        MyYouKuActivity again = start(MyYouKuActivity.class, station(4001, "小油库示范加油站"));
        await(() -> again.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMemberRechargesWithOilCoinsToQualifyForACard() throws Exception {
        logInAs("13904000003");
        double before = oilMoney();
        // Station 4002 grants its card only through a recharge, so claiming opens the confirm
        // screen with 300.0元 due.
        MyYouKuActivity youku = start(MyYouKuActivity.class, station(4002, "会员充值加油站"));
        Button claim = youku.findViewById(R.id.bt_buy_by_self);
        await(() -> claim.getText().toString().equals("领取小油库"));
        tap(claim);
        await(() -> shadowOf(youku).peekNextStartedActivity() != null);
        MineConfirmRechargeActivity confirm = next(youku, MineConfirmRechargeActivity.class);
        assertEquals("300.0元", text(confirm, R.id.tv_buy_money));
        tap(confirm.findViewById(R.id.tv_now_pay));
        // 654321 is this user's pay password, so the recharge goes through.
        payWithPassword(confirm, "654321");
        await(() -> "充值成功".equals(toast()));
        assertTrue(confirm.isFinishing());
        // Coins drop by exactly the 300 recharged and the first card at station 4002 holds that
        // 300: for example 1000.0 coins before leave 700.0.
        assertEquals(before - 300, oilMoney(), 0.001);
        List<MyVipCard> cards = post(RequestUrl.requestqueryMyVipCard(BuddhismApp.context, 1, 4002)).myVipCards;
        assertEquals(300, cards.get(0).balance, 0.001);
        // back on the station's screen, the card now held is the one it shows
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(youku);
        // Pausing and resuming the same youku instance runs its resume path without a new start,
        // so the check is on the screen that was already open.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(youku);
        await(() -> youku.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE);
    }

    /** The 小油库 screen of a station, with its recommended plans loaded; taps the plan named. */
    <T extends Activity> T openPlan(long storeId, String storeName, String planName) throws Exception {
        // Waits for both the plan list and the VIP mark, switches to ll3, then waits until the
        // first plan's type reads 0, which marks the reloaded list before searching it.
        MyYouKuActivity youku = start(MyYouKuActivity.class, station(storeId, storeName));
        ListView plans = youku.findViewById(R.id.lv_plan);
        await(() -> plans.getAdapter().getCount() > 0 && youku.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE);
        tap(youku.findViewById(R.id.ll3));
        await(() -> plans.getAdapter().getCount() > 0 && ((RechargePlanPack) plans.getAdapter().getItem(0)).getType() == 0);
        // Linear search from row 0 by plan name; the index found is the row tapRow taps.
        int i = 0;
        while (!((RechargePlanPack) plans.getAdapter().getItem(i)).getPlanName().equals(planName)) i++;
        tapRow(plans, i);
        // T is inferred from the caller's variable; the screen returned is the plan detail screen.
        return (T) next(youku, Activitygouyoufanganxiangqing.class);
    }

    @Test
    public void allPlansAreListedAndOneOpens() throws Exception {
        logInAs("13904000001");
        MyYouKuActivity youku = start(MyYouKuActivity.class, station(4001, "小油库示范加油站"));
        // User 13904000001 holds the card at 4001, so the VIP mark shows before the all-plans link
        // is used.
        await(() -> youku.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE);
        tap(youku.findViewById(R.id.ll_all_plan));
        Activityquanbufangan all = next(youku, Activityquanbufangan.class);
        ListView list = all.findViewById(R.id.lv_card);
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Plans are found by name, so the test does not rely on the order in which the server
        // lists the three.
        int i = 0;
        while (!((RechargePlanPack) list.getAdapter().getItem(i)).getPlanName().equals("通用购200得210")) i++;
        tapRow(list, i);
        Activitygouyoufanganxiangqing plan = next(all, Activitygouyoufanganxiangqing.class);
        assertEquals("通用类", text(plan, R.id.tv_title));
        assertEquals("购油200得210", text(plan, R.id.tv_name_of_way));
        // The gifts are listed one per line, joined by a newline.
        assertEquals("洗车一次\n玻璃水一瓶", text(plan, R.id.tv_message_of_gift));
    }

    @Test
    public void buyingAPlanAsksForTheRealNameCheckFirst() throws Exception {
        // User 13904000004 has no real-name record, so buying first opens a dialog whose tv_d_ok1
        // leads to RegisterAddInfoActivity.
        logInAs("13904000004");
        Activitygouyoufanganxiangqing plan = openPlan(4001, "小油库示范加油站", "通用购200得210");
        tap(plan.findViewById(R.id.tv_buy_now));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok1) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok1));
        RegisterAddInfoActivity realName = next(plan, RegisterAddInfoActivity.class);

        ((EditText) realName.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) realName.findViewById(R.id.et_id_card_number)).setText("110105194912310021");
        // The first ID number differs from the accepted one only in its last character; the screen
        // rejects it with a toast, and the server still answers NEED_IDCARD, so no record was
        // stored.
        tap(realName.findViewById(R.id.tv_next));
        assertEquals("请输入正确的二代身份证号码", toast());
        assertEquals(Code.NEED_IDCARD, post(RequestUrl.requestqueryIDCard(BuddhismApp.context)).code);

        tap(realName.findViewById(R.id.ll_address));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The address picker's positive button keeps its initial choice; the screen shows the
        // parts separated by spaces, while the server stores them joined, as the later check
        // shows.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertEquals("贵州省 毕节市 纳雍县", text(realName, R.id.tv_address));
        ((EditText) realName.findViewById(R.id.et_id_card_number)).setText("11010519491231002X");
        tap(realName.findViewById(R.id.tv_next));
        await(() -> "身份认证成功".equals(toast()));
        assertTrue(realName.isFinishing());
        assertEquals("贵州省毕节市纳雍县", post(RequestUrl.requestqueryIDCard(BuddhismApp.context)).address);

        // The plan screen keeps its own double-tap guard in the instance field lastTime, apart
        // from BaseActivity's static one, so it is cleared on this plan object before the second
        // buy tap.
        java.lang.reflect.Field last = Activitygouyoufanganxiangqing.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(plan, 0);
        tap(plan.findViewById(R.id.tv_buy_now));
        await(() -> shadowOf(plan).peekNextStartedActivity() != null);
        ActivityMyYoukuPay pay = next(plan, ActivityMyYoukuPay.class);
        assertEquals("￥200.0", text(pay, R.id.tv_need_pay));
        // This user has 0.0 coins, so paying the 200.0 due with coins ends in a toast, and no
        // screen is started.
        await(() -> text(pay, R.id.tv_yb_balance).equals("0.0"));
        tap(pay.findViewById(R.id.iv_yb_select));
        // slowTaps clears the shared guard before the pay tap, which comes straight after the
        // select tap.
        slowTaps();
        tap(pay.findViewById(R.id.tv_pay_button));
        assertEquals("油币不足", toast());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void aPlanIsPaidWithOilCoinsAndThePayPassword() throws Exception {
        // User 13904000005 has coins and a card; both balances are read first so the test checks
        // only their changes.
        logInAs("13904000005");
        double coins = oilMoney();
        // vipCardDetail1 is queried with 4003 and 4001 here and again after paying, so both
        // readings come from the same card.
        double card = post(RequestUrl.requestvipCardDetail1(BuddhismApp.context, 4003, 4001)).balance;
        Activitygouyoufanganxiangqing plan = openPlan(4001, "小油库示范加油站", "通用购200得210");
        tap(plan.findViewById(R.id.tv_buy_now));
        await(() -> shadowOf(plan).peekNextStartedActivity() != null);
        ActivityMyYoukuPay pay = next(plan, ActivityMyYoukuPay.class);
        // The pay screen shows the coin balance as String.valueOf of the double, for example
        // 500.0, so the wait compares against that same format.
        await(() -> text(pay, R.id.tv_yb_balance).equals(String.valueOf(coins)));
        tap(pay.findViewById(R.id.iv_yb_select));
        // With coins selected, the pay button text joins the 200.0 amount and the pay label.
        assertEquals("￥200.0立即支付", text(pay, R.id.tv_pay_button));

        slowTaps();
        tap(pay.findViewById(R.id.tv_pay_button));
        payWithPassword(pay, "000000");
        await(() -> "支付密码错误".equals(toast()));
        // A wrong password closes the password screen, but the payment fails with a toast and the
        // coins stay as they were.
        assertEquals(coins, oilMoney(), 0.001);

        slowTaps();
        tap(pay.findViewById(R.id.tv_pay_button));
        payWithPassword(pay, "123456");
        // The right password leads to the success screen; coins fall by 200 while the card rises
        // by 210, the plan's buy-200-get-210 terms: 500.0 coins and 0.0 on the card become 300.0
        // and 210.0.
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        NewActivityPaySucces done = next(pay, NewActivityPaySucces.class);
        assertEquals("确定", text(done, R.id.tv_pingjia));
        assertEquals(coins - 200, oilMoney(), 0.001);
        assertEquals(card + 210, post(RequestUrl.requestvipCardDetail1(BuddhismApp.context, 4003, 4001)).balance, 0.001);
    }

    @Test
    public void oilCoinsCannotPayMoreThanTheBalance() throws Exception {
        logInAs("13904000005");
        double coins = oilMoney();
        // An order for one coin more than the balance is made straight at the server, for example
        // 301.0 against 300.0 coins, then paid with coins and the right password.
        String orderNum = post(RequestUrl.requestmakeOrderbyRechargeCard2(BuddhismApp.context, coins + 1, 4001, 4003, 4001, 0, 0, 1)).rechargeCardOrder.orderNum;
        Result paid = post(RequestUrl.requestrechageVipCardByOilMoney(BuddhismApp.context, orderNum, "123456"));
        // The server reports status 2 for this payment and takes no coins.
        assertEquals(2, paid.vipCardRechagreInfo.getStatus());
        assertEquals(coins, oilMoney(), 0.001);
    }

    @Test
    public void oilOfACustomAmountIsOrderedAndWeChatOrAlipayLeaveItUnpaid() throws Exception {
        logInAs("13904000001");
        MyYouKuActivity youku = start(MyYouKuActivity.class, station(4001, "小油库示范加油站"));
        // The wait also requires ll_close_card to be gone before bt_buy_by_self is tapped, the
        // state in which the tap opens the custom-amount buy screen.
        await(() -> youku.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE && youku.findViewById(R.id.ll_close_card).getVisibility() == View.GONE);
        tap(youku.findViewById(R.id.bt_buy_by_self));
        ActivityNewBuyOilFromYouKu buy = next(youku, ActivityNewBuyOilFromYouKu.class);
        tap(buy.findViewById(R.id.ll_chaiyou));
        ((EditText) buy.findViewById(R.id.et_buy_with_self)).setText("150");
        // With ll_chaiyou chosen and 150 typed, the buy tap makes an order and opens the pay
        // screen with ￥150.0 due.
        slowTaps();
        tap(buy.findViewById(R.id.tv_buy_with_self));
        await(() -> shadowOf(buy).peekNextStartedActivity() != null);
        ActivityMyYoukuPay pay = next(buy, ActivityMyYoukuPay.class);
        assertEquals("￥150.0", text(pay, R.id.tv_need_pay));

        slowTaps();
        // The WeChat route opens WXPayEntryActivity, which reports a cancelled payment in a toast
        // and finishes; the pay screen stays for the next try.
        tap(pay.findViewById(R.id.ll_pay_by_wechat));
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayEntryActivity wx = next(pay, WXPayEntryActivity.class);
        assertEquals("取消支付", toast());
        assertTrue(wx.isFinishing());

        slowTaps();
        // The Alipay route starts no screen and ends in a failure toast.
        tap(pay.findViewById(R.id.ll_pay_by_alipay));
        await(() -> "支付失败".equals(toast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Neither route paid, so the card's DieselOil stays at the 20 it started with.
        assertEquals(20, post(RequestUrl.requestvipCardDetail1(BuddhismApp.context, 4001, 4001)).DieselOil, 0.001);
    }

    @Test
    public void stationsAreFoundByNameToApplyForTheirCard() throws Exception {
        logInAs("13904000001");
        MineCardChangeActivity cards = start(MineCardChangeActivity.class, null);
        // tv_right on the cards screen opens the station search.
        tap(cards.findViewById(R.id.tv_right));
        MineSearchCardActivity search = next(cards, MineSearchCardActivity.class);
        tap(search.findViewById(R.id.ll_voice_search));
        // A voice-search tap leaves the search field empty; idle runs any posted work before the
        // field is read.
        idle();
        assertEquals("", text(search, R.id.et_search));
        ((EditText) search.findViewById(R.id.et_search)).setText("会员");
        // Typing into the field is enough to search, with no submit tapped; one station matches.
        RecyclerView rv = search.findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() == 1);
        tap(row(rv, 0));
        MineApplyForCardActivity apply = next(search, MineApplyForCardActivity.class);
        ListView vipCards = apply.findViewById(R.id.lv_apply_for_card);
        await(() -> vipCards.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row from the adapter's data, so the texts
        // are read without the list being laid out.
        View card = vipCards.getAdapter().getView(0, null, vipCards);
        assertEquals("充值会员卡", ((TextView) card.findViewById(R.id.tv_grade)).getText().toString());
        assertEquals("立即领取", ((TextView) card.findViewById(R.id.tv_get_now)).getText().toString());
    }

    @Test
    public void searchedStationsPastTheFirstPageAreAddedBelowIt() throws Exception {
        logInAs("13904000001");
        MineCardChangeActivity cards = start(MineCardChangeActivity.class, null);
        tap(cards.findViewById(R.id.tv_right));
        MineSearchCardActivity search = next(cards, MineSearchCardActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("拉萨城关");
        // The first page of results holds 10 stations.
        com.jcodecraeer.xrecyclerview.XRecyclerView rv = search.findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() == 10);
        rv.scrollToPosition(9);
        idle();
        // Scrolling to the last row, index 9, and reporting the idle scroll state by hand asks for
        // the next page, whose 2 stations are added below: 10 + 2 = 12.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void theStationsPointsAndTheOrderBehindARecord() throws Exception {
        logInAs("13904000001");
        MyYouKuActivity youku = start(MyYouKuActivity.class, station(4001, "小油库示范加油站"));
        // The wait needs the first tab's 50.00 before ll4 is tapped, so the points figure 36.50
        // cannot be taken for a late first load.
        await(() -> youku.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE && text(youku, R.id.tv_total_money).equals("50.00"));
        tap(youku.findViewById(R.id.ll4));
        await(() -> text(youku, R.id.tv_total_money).equals("36.50"));
        tap(youku.findViewById(R.id.ll_list_jifen));
        jifenListActivity points = next(youku, jifenListActivity.class);
        ListView months = points.findViewById(R.id.lv_list);
        // Points records are grouped by month, each group with its own inner list lv_lv_jifen; the
        // record checked is the first of group 0.
        await(() -> months.getAdapter().getCount() == 2);
        View february = months.getAdapter().getView(0, null, months);
        assertEquals("2024年02月", ((TextView) february.findViewById(R.id.tv_time)).getText().toString());
        ListView records = february.findViewById(R.id.lv_lv_jifen);
        View record = records.getAdapter().getView(0, null, records);
        assertEquals("-3.50", ((TextView) record.findViewById(R.id.tv_point_num)).getText().toString());
        assertEquals("扣除积分", ((TextView) record.findViewById(R.id.tv_reason)).getText().toString());
        // The tap goes through shownRow on the inner list of the first shown month row, because
        // the rows built with getView above are not the ones on screen.
        tap(shownRow((ListView) shownRow(months, 0).findViewById(R.id.lv_lv_jifen), 0));
        await(() -> shadowOf(points).peekNextStartedActivity() != null);
        DetailedMessageActivity message = next(points, DetailedMessageActivity.class);
        assertEquals("202402011200004002", text(message, R.id.tv_order_number));
        assertEquals("小油库示范加油站", text(message, R.id.tv_store_name));
        assertEquals("71.5", text(message, R.id.tv_pay_money));
        // The order behind the record was paid 71.5 with a discount of 3.5, the same amount as the
        // 3.50 points taken.
        assertEquals("3.5", text(message, R.id.tv_discount_num));
    }

    @Test
    public void aStationWithoutPointsSaysSo() throws Exception {
        logInAs("13904000001");
        MyYouKuActivity youku = start(MyYouKuActivity.class, station(4002, "会员充值加油站"));
        // both rows show until the card's detail answers; a station without the split keeps only the combined one
        await(() -> youku.findViewById(R.id.ll_open_card).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, youku.findViewById(R.id.ll_close_card).getVisibility());
        // ll22 is the tab within the combined row; this station has no points, so the total field
        // shows a text in place of a number.
        tap(youku.findViewById(R.id.ll22));
        await(() -> text(youku, R.id.tv_total_money).equals("暂未开通积分"));
    }

    @Test
    public void aRechargeCardIsBoughtFromTheStationsApplyScreen() throws Exception {
        logInAs("13904000005");
        double coins = oilMoney();
        // Both the card balance, via vipCardDetail1(4003, 4001), and the coins are read before
        // buying.
        double card = post(RequestUrl.requestvipCardDetail1(BuddhismApp.context, 4003, 4001)).balance;
        Bundle b = new Bundle();
        b.putLong("storeId", 4001);
        // Opened straight with storeId 4001; this user already holds that station's VIP card, so
        // its row is marked claimed and tapping it only shows a toast.
        MineApplyForCardActivity apply = start(MineApplyForCardActivity.class, bundle(b));
        ListView vipCards = apply.findViewById(R.id.lv_apply_for_card);
        await(() -> vipCards.getAdapter().getCount() == 1);
        View held = vipCards.getAdapter().getView(0, null, vipCards);
        assertEquals("已领取", ((TextView) held.findViewById(R.id.tv_get_now)).getText().toString());
        tap(shownRow(vipCards, 0));
        assertEquals("你已领取", toast());
        GridView rechargeCards = apply.findViewById(R.id.gv_apply_for_card);
        await(() -> rechargeCards.getAdapter().getCount() == 1);
        idle();
        // The grid holds one recharge card; tapping it opens MineCardBuyActivity priced ¥100.0,
        // with the plain yen sign here rather than the fullwidth ￥ of the pay screens, and the
        // asserts match each character exactly.
        tap(shownRow(rechargeCards, 0));

        MineCardBuyActivity buy = next(apply, MineCardBuyActivity.class);
        assertEquals("¥100.0", text(buy, R.id.tv_money));
        tap(buy.findViewById(R.id.tv_buy_now));
        await(() -> shadowOf(buy).peekNextStartedActivity() != null);
        NearSelectCardPayActivity select = next(buy, NearSelectCardPayActivity.class);
        ListView mine = ((PullToRefreshListView) select.findViewById(R.id.lv_select_card)).getRefreshableView();
        // The refreshable list has header and footer rows around its data, so the wait asks for
        // more rows than those, and the tap uses the first data row at index
        // getHeaderViewsCount().
        await(() -> mine.getAdapter().getCount() > mine.getHeaderViewsCount() + mine.getFooterViewsCount());
        tap(shownRow(mine, mine.getHeaderViewsCount()));
        MineConfirmRechargeActivity confirm = next(select, MineConfirmRechargeActivity.class);
        assertEquals("100.0元", text(confirm, R.id.tv_buy_money));
        tap(confirm.findViewById(R.id.tv_now_pay));
        payWithPassword(confirm, "123456");
        await(() -> "充值成功".equals(toast()));
        // Buying the 100 card takes 100 coins and adds 105 to the held card: 500.0 and 210.0
        // become 400.0 and 315.0.
        assertEquals(coins - 100, oilMoney(), 0.001);
        assertEquals(card + 105, post(RequestUrl.requestvipCardDetail1(BuddhismApp.context, 4003, 4001)).balance, 0.001);
    }

    @Test
    public void myCardsAndPendingCardsOfTheOlderScreens() throws Exception {
        logInAs("13904000001");
        MineRechargeCompletedActivity completed = start(MineRechargeCompletedActivity.class, null);
        tap(completed.findViewById(R.id.tv_back_card));
        MineCardActivity cards = next(completed, MineCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_card);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 of the two is the station card checked; slowTaps lets the ll_root tap through the
        // shared guard right after the earlier tap.
        View first = row(list, 1);
        assertEquals("小油库示范加油站", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        slowTaps();
        tap(first.findViewById(R.id.ll_root));
        next(cards, MyYouKuActivity.class);

        // The pending list holds one card, the station 4002 one this user has not claimed, and it
        // opens the apply screen still offering it.
        MineWaitGetCardActivity pending = start(MineWaitGetCardActivity.class, null);
        RecyclerView waiting = pending.findViewById(R.id.rv_get_card);
        await(() -> waiting.getAdapter().getItemCount() == 1);
        View card = row(waiting, 0);
        assertEquals("会员充值加油站", ((TextView) card.findViewById(R.id.tv_num)).getText().toString());
        tap(card.findViewById(R.id.ll_root));
        MineApplyForCardActivity apply = next(pending, MineApplyForCardActivity.class);
        ListView vipCards = apply.findViewById(R.id.lv_apply_for_card);
        await(() -> vipCards.getAdapter().getCount() == 1);
        assertEquals("立即领取", ((TextView) vipCards.getAdapter().getView(0, null, vipCards).findViewById(R.id.tv_get_now)).getText().toString());
    }

    @Test
    public void anIdPhotoFromTheAlbumIsUploadedWithTheRealNameRecord() throws Exception {
        logInAs("13904000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(BuddhismApp.context.getCacheDir(), "id-front.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 80x50 PNG written to the cache dir gives the album result a real file to decode
            // and upload.
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle b = new Bundle();
        b.putInt("noID", 1);
        RegisterAddInfoActivity realName = start(RegisterAddInfoActivity.class, bundle(b));
        tap(realName.findViewById(R.id.ll_id_front));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_photo));
        Intent album = shadowOf(realName).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // receiveResult delivers the pick to the screen as the result of the intent just taken,
        // with the photo's file URI as its data.
        shadowOf(realName).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_d_photo) != null);
        // A preview dialog holding iv_d_photo appears; tv_d_ok confirms it, after which the front
        // image view shows.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok));
        assertEquals(View.VISIBLE, realName.findViewById(R.id.iv_id_front).getVisibility());

        ((EditText) realName.findViewById(R.id.et_name)).setText("钱七");
        ((EditText) realName.findViewById(R.id.et_id_card_number)).setText("11010519491231002X");
        // The submit waits until the latest dialog is no longer showing, so the tap reaches the
        // screen itself.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(realName.findViewById(R.id.tv_next));
        await(() -> "身份认证成功".equals(toast()));
        // The server stores the uploaded front image under a path beginning uploads/.
        assertTrue(post(RequestUrl.requestqueryIDCard(BuddhismApp.context)).IDcardFrontImage.startsWith("uploads/"));
    }

    @Test
    public void withoutAPayPasswordOilCoinsAskForOneFirst() throws Exception {
        // User 13904000004 has no pay password, so paying the 300.0 at station 4002 shows a toast
        // and opens SetPwdActivity with type 7 in its bundle instead of the password screen.
        logInAs("13904000004");
        Bundle b = new Bundle();
        b.putLong("storeId", 4002);
        MineApplyForCardActivity apply = start(MineApplyForCardActivity.class, bundle(b));
        ListView vipCards = apply.findViewById(R.id.lv_apply_for_card);
        await(() -> vipCards.getAdapter().getCount() == 1);
        tap(shownRow(vipCards, 0));
        await(() -> shadowOf(apply).peekNextStartedActivity() != null);
        MineConfirmRechargeActivity confirm = next(apply, MineConfirmRechargeActivity.class);
        assertEquals("300.0元", text(confirm, R.id.tv_buy_money));
        tap(confirm.findViewById(R.id.tv_now_pay));
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals("没有支付密码!", toast());
        Intent setPwd = shadowOf(confirm).getNextStartedActivity();
        assertEquals(SetPwdActivity.class.getName(), setPwd.getComponent().getClassName());
        assertEquals(7, setPwd.getBundleExtra("bundle").getInt("type"));
    }
}
