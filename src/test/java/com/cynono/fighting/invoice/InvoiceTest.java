/*
 * Drives the invoice screens in Robolectric against the server at Constant.orderInvoiceUrl, signed
 * in as one seeded account. invoices() walks from MainActivity's mine tab to the invoice list, and
 * each test starts from there or from a screen that list opens. invoiceState reads an order's
 * state straight from the server, so the UI steps can be checked against it. The first test needs
 * order QJY70010001 not yet at state 100, so it passes once against a given server state. The last
 * test drives a title list's failure callback by hand after destroying its screen.
 */
package com.cynono.fighting.invoice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.InsertNewReceiptNamePrivateActivity;
import com.cynono.fighting.activity.InsertNewReceiptNamePublicActivity;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.ReceiptNameGontroActivity;
import com.cynono.fighting.activity.SetReceiptNameActivity;
import com.cynono.fighting.activity.mine.MineReceiptChangeActivity;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.wallet.ScreenHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest extends ScreenHelpers {

    /**
     * Starts MineReceiptChangeActivity with the exact intent that MainActivity launched, so the
     * screen gets whatever extras the grid tap put on it.
     */
    private MineReceiptChangeActivity invoices() throws Exception {
        signIn("13907000003");
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_menu_mine));
        // Lets the tab switch finish so the mine grid exists before it is searched for "发票管理".
        idle();
        tapMineGrid(main, "发票管理");
        return start(MineReceiptChangeActivity.class, started(main, MineReceiptChangeActivity.class.getName()));
    }

    /**
     * Builds a separate Retrofit client with Gson and makes a blocking call, returning the body's
     * code. If the response is not a success, body() is null and this throws, which fails the
     * test.
     */
    private static int invoiceState(String orderNum) throws Exception {
        GetRequest_Interface api = new Retrofit.Builder().baseUrl(Constant.orderInvoiceUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(GetRequest_Interface.class);
        return api.getCanHaveReceipt(orderNum).execute().body().code;
    }

    @Test
    public void issueAnInvoiceToATitleOnceThenOpenItsPdf() throws Exception {
        // The order must not already be at 100, the state this test expects after the request, so
        // the list below starts from an unrequested order.
        assertNotEquals(100, invoiceState("QJY70010001"));
        MineReceiptChangeActivity screen = invoices();
        // The order list loads asynchronously; "92#" in its text shows the rows have arrived.
        await(() -> texts(content(screen)).contains("92#"));
        // Finds the row through its station text, goes up to the row view, and reads that row's
        // tv_ok button. Before any request it offers "申请开票".
        assertEquals("申请开票", ((TextView) ((View) viewWithText(content(screen), "东环加油站").getParent()).findViewById(R.id.tv_ok)).getText().toString());

        tap(content(screen), "申请开票");
        // the title dialog opens 100 ms after the notice arrives
        await(() -> {
            // The dialog is posted with a delay, so each poll moves the main looper's clock 100 ms
            // until the delayed task has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发票抬头：张三");
        });
        Dialog titles = ShadowDialog.getLatestDialog();
        // The tick is tapped inside the row that holds the chosen title, so with several titles
        // listed the right one is picked.
        tap(((View) viewWithText(titles.getWindow().getDecorView(), "发票抬头：张三").getParent()).findViewById(R.id.iv_ok));
        await(() -> texts(content(screen)).contains("正在开票"));
        // The server now reports 100 for the order, which matches "正在开票" in the list.
        assertEquals(100, invoiceState("QJY70010001"));

        // A new screen instance fetches the list again, which now shows the issued state.
        MineReceiptChangeActivity again = start(MineReceiptChangeActivity.class, null);
        await(() -> texts(content(again)).contains("开票成功"));
        assertTrue(texts(content(again)).contains("申请开票"));
        tap(content(again), "查看/下载开票");
        Intent pdf = started(again, Intent.ACTION_VIEW);
        // The PDF address is the fighting.server system property plus /invoice/pdf/ and the order
        // number.
        assertEquals(System.getProperty("fighting.server") + "/invoice/pdf/QJY70010001.pdf", pdf.getDataString());
    }

    @Test
    public void addPersonalAndCompanyTitlesThenDeleteOne() throws Exception {
        MineReceiptChangeActivity screen = invoices();
        // tv_right in the invoice list's title bar opens title management.
        tap(screen.findViewById(R.id.tv_right));
        ReceiptNameGontroActivity manage = start(ReceiptNameGontroActivity.class, started(screen, ReceiptNameGontroActivity.class.getName()));
        // Both seeded titles must be loaded before a new one is added, so the later checks see the
        // list grow.
        await(() -> texts(content(manage)).contains("张三") && texts(content(manage)).contains("广州油途科技有限公司"));

        tap(content(manage), "新建抬头");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "个人抬头");
        InsertNewReceiptNamePrivateActivity person = start(InsertNewReceiptNamePrivateActivity.class, started(manage, InsertNewReceiptNamePrivateActivity.class.getName()));
        ((TextView) person.findViewById(R.id.et_get_name)).setText("李四");
        tap(content(person), "保存");
        // The personal-title screen closes itself once the save succeeds; only then is its toast
        // checked.
        await(person::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        tap(content(manage), "新建抬头");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "单位抬头");
        InsertNewReceiptNamePublicActivity company = start(InsertNewReceiptNamePublicActivity.class, started(manage, InsertNewReceiptNamePublicActivity.class.getName()));
        ((TextView) company.findViewById(R.id.ed_company_name)).setText("佛山加油有限公司");
        tap(content(company), "保存");
        // An empty tax number is checked before its length, so this message comes first.
        assertEquals("单位税号不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) company.findViewById(R.id.ed_people_num)).setText("91440604");
        tap(content(company), "保存");
        // "91440604" has 8 characters, under the 10-character minimum. Both refusals leave the
        // screen open.
        assertEquals("税号至少10位！", ShadowToast.getTextOfLatestToast());
        assertFalse(company.isFinishing());
        ((TextView) company.findViewById(R.id.ed_people_num)).setText("91440604MA4UXXXX7K");
        tap(content(company), "保存");
        await(company::isFinishing);

        // A fresh management screen reloads the list from the server, showing both new titles.
        ReceiptNameGontroActivity shown = start(ReceiptNameGontroActivity.class, null);
        await(() -> texts(content(shown)).contains("李四") && texts(content(shown)).contains("佛山加油有限公司"));
        tap(shown.findViewById(R.id.gc_tv_right));
        SetReceiptNameActivity edit = start(SetReceiptNameActivity.class, started(shown, SetReceiptNameActivity.class.getName()));
        await(() -> texts(content(edit)).contains("李四"));
        // Ticks the row's selection box found from the name's parent row, then deletes.
        tap(((View) viewWithText(content(edit), "李四").getParent()).findViewById(R.id.cb_ll_name));
        tap(content(edit), "删除");
        await(() -> !texts(content(edit)).contains("李四"));
        // Only the ticked title goes; the seeded personal title stays.
        assertTrue(texts(content(edit)).contains("张三"));
    }

    @Test
    public void aTitleListThatFailsAfterItsScreenClosedOnlySaysSo() throws Exception {
        signIn("13907000003");
        // An ActivityController is used so the test can push the screen through pause, stop and
        // destroy itself.
        org.robolectric.android.controller.ActivityController<ReceiptNameGontroActivity> manage = org.robolectric.Robolectric.buildActivity(ReceiptNameGontroActivity.class).setup();
        // Reads the fragment from its static field, which the screen's setup has filled in, so it
        // can still be reached after the screen is gone.
        com.cynono.fighting.fragment.PrivateReceiptNameFragment titles = com.cynono.fighting.fragment.PrivateReceiptNameFragment.privateReceiptNameFragment;
        // Lets the first list request finish before the screen is destroyed.
        settle();
        manage.pause().stop().destroy();
        // Calls the failure callback directly, with a null call, as a network failure arriving
        // after the screen has closed. The test expects only the net_fail toast.
        titles.onFailure(null, new java.io.IOException("offline"));
        assertEquals(manage.get().getString(R.string.net_fail), ShadowToast.getTextOfLatestToast());
    }
}
