package com.cynono.fighting.activity.activitynew.update253;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.mine.MineCardChangeActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The station membership 小油库, against the replacement server's seed-youku.json (users 13904000001-5). */
@RunWith(RobolectricTestRunner.class)
public class YoukuTest extends ScreenTestBase {

    /** Logs in as the login screen does, which also keeps the user's id and record for the pay screens. */
    static void logInAs(String tel) throws Exception {
        logIn(tel, "123456");
        Result result = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        prefs().setId(result.user.id);
        UserDao.getInstance(BuddhismApp.context).saveOrUpdate(result.user);
    }

    static Intent bundle(Bundle extras) {
        return new Intent().putExtra("bundle", extras);
    }

    /** What the station page (ll_get_youku) hands to the 小油库 screen. */
    static Intent station(long storeId, String name) {
        Bundle b = new Bundle();
        b.putLong("storeId", storeId);
        b.putString("storeName", name);
        return bundle(b);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void myCardsOpenTheStationsBalances() throws Exception {
        logInAs("13904000001");
        MineCardChangeActivity cards = start(MineCardChangeActivity.class, null);
        RecyclerView rv = ((com.cynono.gclibrary.rvlist.view.JRecyclerView) cards.findViewById(R.id.jrv)).getRecyclerView();
        await(() -> rv.getAdapter().getItemCount() > 0);
        View first = row(rv, 0);
        assertEquals("小油库示范加油站", ((TextView) first.findViewById(R.id.tv)).getText().toString());
        first.performClick();

        MyYouKuActivity youku = next(cards, MyYouKuActivity.class);
        await(() -> text(youku, R.id.tv_total_money).equals("50.00"));
        assertEquals(View.VISIBLE, youku.findViewById(R.id.ll_open_card).getVisibility());
        youku.findViewById(R.id.ll2).performClick();
        await(() -> text(youku, R.id.tv_total_money).equals("20.00"));
        youku.findViewById(R.id.ll3).performClick();
        await(() -> text(youku, R.id.tv_total_money).equals("100.00"));
        ListView plans = youku.findViewById(R.id.lv_plan);
        await(() -> plans.getAdapter().getCount() == 1);
    }
}
