/*
 * Drives the app's message screens, the push intent service and the spoken-amount playback under
 * Robolectric, as one seeded user, checking what the screens show against the shared server
 * object's data. Most tests start from main(), which logs in, stores the user in preferences and
 * in UserDao, then starts MainActivity; push events go straight into GtIntentService through
 * Robolectric's intent-service controller rather than through a real push client. The @Before step
 * gives every media clip a one-second length and clears the player's busy flag, so playback
 * assertions start from a known state.
 */
package com.cynono.fighting.getui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.HomeMsgActivity;
import com.cynono.fighting.activity.HomeMsgDetailActivity;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.activitynew.NewActivityFragment;
import com.cynono.fighting.activity.activitynew.NewHomeFragment;
import com.cynono.fighting.activity.activitynew.update253.DetailedMessageActivity;
import com.cynono.fighting.activity.activitynew.update253.MessageActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.MediaPlayUtils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, the push client and the voice broadcast (user 8005 of seed-messages.json / seed-mine.json). */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ScreenTestBase {

    /** The host's media player plays any clip for a second; no clip plays when a test starts. */
    @Before
    public void player() {
        // MediaInfo takes a duration and a preparation delay in milliseconds, so each clip
        // prepares at once and lasts 1000 ms; the timing checks at the end of the playback test
        // count on that second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // MediaPlayUtils is a singleton, so without this reset a busy flag left over from an
        // earlier playback could make getIsPlay true before any message arrives.
        MediaPlayUtils.getInstance(BuddhismApp.context).setIsPlay(false);
    }

    /**
     * The user's base record is fetched after logIn, and its id and record are written to
     * preferences and UserDao before MainActivity starts, so screens that read the current user
     * locally find it on their first load.
     */
    private MainActivity main() throws Exception {
        logIn("13908000005", "123456");
        Result me = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        prefs().setId(me.user.id);
        UserDao.getInstance(BuddhismApp.context).saveOrUpdate(me.user);
        return start(MainActivity.class, null);
    }

    /**
     * Returns the view of the first attached fragment of the given type; if none is attached yet
     * the test fails with the type's name, which is why callers idle after switching tabs.
     */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Hands GtIntentService one event as the push service would, and returns the service. */
    private static GtIntentService push(Intent event) {
        // create() followed by handleIntent() runs the service's work synchronously on the test
        // thread, so fields such as unitPath and the stored client id are already set when this
        // returns.
        return Robolectric.buildIntentService(GtIntentService.class, event).create().handleIntent().get();
    }

    /**
     * The payload travels as UTF-8 bytes in the same extra layout as the push event, with fixed
     * short task and message ids that no assertion reads.
     */
    private static GtIntentService message(String payload) {
        return push(new Intent().putExtra("action", 10001).putExtra("taskid", "t").putExtra("messageid", "m")
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Reads the server's private db field by reflection and scans its users array for the given
     * id, returning the live JSON object or null when no user matches.
     */
    private static JsonObject serverUser(long id) throws Exception {
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        for (JsonElement e : ((JsonObject) db.get(server)).getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The message centre's row of this kind (下单成功 / 支付成功). */
    private static View row(ListView lv, String kind) {
        // Each row is built fresh with getView(i, null, lv) only to read its kind; rows without
        // tv_type, such as headers, are skipped. The match is returned through shownRow so the
        // caller gets the row as laid out, and null means the list has not loaded it yet, which
        // lets await poll on it.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (row.findViewById(R.id.tv_type) != null && kind.equals(text(row, R.id.tv_type))) return shownRow(lv, i);
        }
        return null;
    }

    @Test
    public void paymentAndPointsMessagesOpenTheirDetail() throws Exception {
        MainActivity main = main();
        tap(tab(main, NewHomeFragment.class).findViewById(R.id.iv_message));
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView rv = ((JRecyclerView) messages.findViewById(R.id.jrv)).getRecyclerView();
        // Waits for exactly two items, this user's seeded messages; the points item is expected
        // first and the payment item second.
        await(() -> rv.getAdapter().getItemCount() == 2);

        RecyclerView.ViewHolder points = shownItem(rv, 0);
        assertEquals("兑换积分", text(points.itemView, R.id.tv_type));
        RecyclerView.ViewHolder paid = shownItem(rv, 1);
        assertEquals("付款金额", text(paid.itemView, R.id.tv_type));
        assertEquals("2026年12月01日", text(paid.itemView, R.id.tv_time));

        // Tapping the payment item must open DetailedMessageActivity, whose store, amount and
        // order number come from that message.
        tap(paid.itemView);
        DetailedMessageActivity detail = next(messages, DetailedMessageActivity.class);
        assertEquals("城南加油站", text(detail.getWindow().getDecorView(), R.id.tv_store_name));
        assertEquals("220.0", text(detail.getWindow().getDecorView(), R.id.tv_pay_money));
        assertEquals("20261201093000001", text(detail.getWindow().getDecorView(), R.id.tv_order_number));
    }

    @Test
    public void theMessageCentreListsMessagesAndOpensOne() throws Exception {
        MainActivity main = main();
        // This menu entry switches to the tab holding NewActivityFragment; idle lets that fragment
        // attach before tab() looks for it.
        tap(main.findViewById(R.id.ll_menu_ac));
        idle();
        tap(tab(main, NewActivityFragment.class).findViewById(R.id.iv_right));
        HomeMsgActivity centre = next(main, HomeMsgActivity.class);
        ListView lv = ((PullToRefreshListView) centre.findViewById(R.id.lv_msg)).getRefreshableView();
        // Both kinds are awaited together because the list loads asynchronously and may show one
        // before the other.
        await(() -> row(lv, "下单成功") != null && row(lv, "支付成功") != null);

        View order = row(lv, "下单成功");
        assertEquals("订单通知", text(order, R.id.tv_name));
        tap(order);
        HomeMsgDetailActivity detail = next(centre, HomeMsgDetailActivity.class);
        assertEquals("您在城南加油站的订单已提交", text(detail.getWindow().getDecorView(), R.id.tv_detail));
        assertEquals("20261201093000001", text(detail.getWindow().getDecorView(), R.id.tv_order_number));
    }

    @Test
    public void aPushedMessageMarksTheDotUnreadUntilTheCentreIsOpened() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.ll_menu_ac));
        idle();
        // A two-amount payload is pushed while the main screen is showing, and idle lets the
        // service's effect on the unread dot reach the screen.
        message("[1, 2]");
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_unread).getVisibility());

        tap(tab(main, NewActivityFragment.class).findViewById(R.id.iv_right));
        idle();
        // Opening the centre from the activity tab's icon hides the dot again; next then confirms
        // the centre really started.
        assertEquals(View.GONE, main.findViewById(R.id.v_unread).getVisibility());
        next(main, HomeMsgActivity.class);
    }

    @Test
    public void theClientIdIsRegisteredWithTheServer() throws Exception {
        logIn("13908000005", "123456");
        // The client id is in preferences as soon as push returns, because the service ran
        // synchronously, but its registration with the server is a request, so that part is
        // awaited.
        push(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-8005"));
        assertEquals("cid-8005", SharePreference.getInstance(BuddhismApp.context).getClientId());
        // String.valueOf on the JSON element gives its JSON form, quotes included, hence the
        // quoted expected value; it stays false while the field is missing.
        await(() -> "\"cid-8005\"".equals(String.valueOf(serverUser(8005).get("clientId"))));
    }

    @Test
    public void aPayloadsAmountBecomesTheClipsThatAreMergedAndPlayed() throws Exception {
        MainActivity main = main();
        // The activity's storage request is answered with a grant, since the clips below are read
        // from and merged into folders on external storage.
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        String raw = "/sdcard/趣加油/raw/";

        GtIntentService spoken = message("[3, 5]");
        // For the amounts 3 and 5 the service queues three clips: a leading clip, then one clip
        // per amount in payload order.
        assertEquals(Arrays.asList(raw + "16.mp3", raw + "3.mp3", raw + "5.mp3"), spoken.unitPath);
        File newest = null;
        // The merged file picked is the one whose name sorts last, which the test takes to be the
        // one just written.
        for (File f : new File("/sdcard/趣加油/append/").listFiles()) {
            if (newest == null || f.getName().compareTo(newest.getName()) > 0) newest = f;
        }
        // the first clip whole, the others without their 6-byte header
        assertEquals(3 * new File(raw + "3.mp3").length() - 2 * 6, newest.length());
        assertTrue(MediaPlayUtils.getInstance(BuddhismApp.context).getIsPlay());

        // one amount alone is not spoken
        int before = new File("/sdcard/趣加油/append/").listFiles().length;
        // A single amount still yields two clip paths, a leading clip and one amount, yet the
        // append folder's file count must stay as it was.
        assertEquals(2, message("[7]").unitPath.size());
        assertEquals(before, new File("/sdcard/趣加油/append/").listFiles().length);

        // the clip ends after its second; the player counts as busy one second more, without holding the screen
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue(MediaPlayUtils.getInstance(BuddhismApp.context).getIsPlay());
        // After 1100 ms the one-second clip has ended but the flag is still set; 1000 ms more,
        // 2100 ms in all, passes the extra second and the flag clears.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertFalse(MediaPlayUtils.getInstance(BuddhismApp.context).getIsPlay());
    }
}
