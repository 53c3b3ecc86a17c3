package com.cynono.fighting.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.NearOrderPayActivity;
import com.cynono.fighting.activity.activitynew.NewActivityPay;
import com.cynono.fighting.activity.activitynew.NewActivityPaySucces;
import com.cynono.fighting.activity.activitynew.NewMakeOrderActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fuel order and its checkout, as user 5001 (13905000001, pay password 666666) at station 5001. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends ScreenTestBase {

    static final String PAY_PASSWORD = "666666";

    /** Logs in and keeps the user as the login screen does. */
    @Before
    public void logInAsBuyer() throws Exception {
        logIn("13905000001", "123456");
        Result me = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        prefs().setId(me.user.id);
        UserDao.getInstance(BuddhismApp.context).saveOrUpdate(me.user);
    }

    /** A new unpaid order for litres of 92# at 7.50. */
    static Order newOrder(double litres) throws Exception {
        return post(RequestUrl.requestmakeOrderByCommonStore(BuddhismApp.context, 5001L, litres, 7.5 * litres, 7.5 * litres, 5001L, 5001L, null, 0)).order;
    }

    static double oilMoney() throws Exception {
        return post(RequestUrl.requestmyOilMoney(BuddhismApp.context)).oilMoney;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the next tap through the screens' guard against taps within a second. */
    static void slowTap(View v) throws Exception {
        Field last = BaseActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        v.performClick();
    }

    <T extends Activity> T awaitNext(Activity from, Class<T> expected) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    @Test
    public void confirmAnUnpaidOrderChooseItsCouponAndPayWithOilCoins() throws Exception {
        Order order = newOrder(40);
        double before = oilMoney();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        bundle.putInt("fromWhere", 1);
        bundle.putInt("fromActivity", 1);
        NewMakeOrderActivity confirm = start(NewMakeOrderActivity.class, new Intent().putExtra("bundle", bundle));
        assertEquals("城东加油站", text(confirm, R.id.tv_store_name));
        assertEquals("优惠券100元", text(confirm, R.id.tv_yhj_use));
        confirm.findViewById(R.id.ll_youhuijuan).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        shadowOf((ListView) coupons.findViewById(R.id.lv_yhj)).performItemClick(0);
        coupons.findViewById(R.id.tv_ok).performClick();
        assertEquals("已选中", text(confirm, R.id.tv_yhj_use));

        slowTap(confirm.findViewById(R.id.tv_make_order));
        NewActivityPay pay = next(confirm, NewActivityPay.class);
        await(() -> text(pay, R.id.tv_yb_balance).equals(String.valueOf(before)));
        pay.findViewById(R.id.iv_yb_select).performClick();
        slowTap(pay.findViewById(R.id.tv_pay_button));
        NearOrderPayActivity password = awaitNext(pay, NearOrderPayActivity.class);
        ((EditText) password.findViewById(R.id.gpv_pwd)).setText(PAY_PASSWORD);
        password.findViewById(R.id.tv_pay).performClick();

        NewActivityPaySucces done = awaitNext(pay, NewActivityPaySucces.class);
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_choujiang).getVisibility());
        assertEquals(before - 300, oilMoney(), 0.001);
    }
}
