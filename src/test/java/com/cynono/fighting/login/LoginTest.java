/*
 * Robolectric tests for login, registration, third-party login and password and account changes,
 * driven through the app's screens and checked against the BackendServer rows the base class
 * provides as server. The helpers handle the repeated steps. tap clears each login screen's
 * double-tap guard. started and pop skip the system's permission requests. table and find reach
 * the server's rows by reflection. sms waits for the code the server last recorded for a phone and
 * purpose. session sets up a logged-in state without the screens, and launcher and phoneStep walk
 * the first login screens. All tests share one server's data, so some add or remove rows first to
 * make their starting state hold.
 */
package com.cynono.fighting.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.NewCheckRegistCodeThirdActivity;
import com.cynono.fighting.activity.NewGetTelInThirdActivity;
import com.cynono.fighting.activity.NewLoginActivity;
import com.cynono.fighting.activity.NewLoginActivity2;
import com.cynono.fighting.activity.NewLoginByCaptchaActivity;
import com.cynono.fighting.activity.NewRegisterActivity;
import com.cynono.fighting.activity.NewSetMessageActivity;
import com.cynono.fighting.activity.RegisterActivity;
import com.cynono.fighting.activity.SetPwdActivity;
import com.cynono.fighting.activity.activitynew.NewMineSetActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.wxapi.WXEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration and account security, from the screens the program reaches them from. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTestBase {

    /** The phone's SMS inbox: its newest message is the one the gateway stand-in last sent. */
    public static class SmsInbox extends ContentProvider {
        /**
         * Set by the test before it signals the inbox URI; query hands back this value.
         */
        static String body;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and order and returns a single row in one
            // "body" column, so any reader gets this message as the newest.
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            cursor.addRow(new Object[]{body});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void locationGranted() throws Exception {
        // Granted up front so the login and avatar screens never stop at location or camera
        // requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // each test runs in a new Application with its own folders: FileProvider keeps the folders of the first
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field. If it were not found, getDeclaredField would throw,
        // and every test would fail in setup.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Taps as a user does, a while after the last tap: the screens' double-tap guards keep its time in static fields. */
    protected static void tap(View view) throws Exception {
        // Each of these screens keeps its last tap time in a static field named lastClickTime.
        // Setting each to 0 makes every tap look long after the previous one. Screens not in this
        // list keep their own value.
        for (Class<?> screen : new Class<?>[]{NewLoginActivity.class, NewLoginActivity2.class, NewLoginByCaptchaActivity.class,
                NewRegisterActivity.class, NewSetMessageActivity.class, NewGetTelInThirdActivity.class, NewCheckRegistCodeThirdActivity.class}) {
            java.lang.reflect.Field last = screen.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
        // A view with no click handler fails here at once, instead of the tap doing nothing and a
        // later await timing out.
        assertTrue(view.hasOnClickListeners());
        ScreenTestBase.tap(view);
        // Runs the work the click posted before the test looks at its results.
        idle();
    }

    /** The next screen started, passing over the system's permission requests. */
    private static Intent started(Activity from) {
        Intent next;
        // Peeks first, and consumes only intents whose action is the permission request, so the
        // first real screen start stays queued for next() or pop(). Returns null when nothing else
        // was started.
        while ((next = shadowOf(from).peekNextStartedActivity()) != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    private static Intent pop(Activity from) {
        // Skips permission requests, then consumes the intent it returns, for starts the test
        // answers itself (picker, crop, camera) instead of launching.
        Intent next = started(from);
        shadowOf(from).getNextStartedActivity();
        return next;
    }

    private static void tap(Activity screen, int id) throws Exception {
        tap(screen.findViewById(id));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The server's rows (its table and find are package-private to the server). */
    private static JsonArray table(String name) throws Exception {
        // The tests rely on getting the server's own array, so removing or adding rows here
        // changes what the server answers next.
        java.lang.reflect.Method table = BackendServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        return (JsonArray) table.invoke(server, name);
    }

    private static JsonObject find(String table, String field, String value) throws Exception {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            // Rows missing the field, or holding JSON null, are skipped. Values are compared as
            // strings, so the numeric id 1001 matches "1001". The first match is returned, or null
            // if there is none.
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return row.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject user(long id) throws Exception {
        return find("users", "id", String.valueOf(id));
    }

    private static String sms(String tel, String purpose) throws Exception {
        // The code is sent asynchronously, so this waits until the server has logged one for this
        // phone and purpose. The purposes used here are login, register, forget, payfind, bind and
        // logout.
        await(() -> server.lastSmsCode(tel, purpose) != null);
        return server.lastSmsCode(tel, purpose);
    }

    private <T extends Activity> T awaitNext(Activity from, Class<T> expected) throws Exception {
        // Permission requests alone don't end the wait, because started skips them. The base
        // class's next then checks the class and starts that screen.
        await(() -> started(from) != null);
        return next(from, expected);
    }

    /** A logged-in session as the login screens leave it: the token, the user's id and the saved user. */
    private static void session(String token) throws Exception {
        // The privacy consent flag and the token are stored before the base-data request, which
        // runs with the session as stored so far.
        prefs().setCustomUrl("ISAGREEPRIVATE", true);
        prefs().setToken(token);
        Result base = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        // The id and the stored user come from the server's answer, not from the test, so they
        // match the token's account.
        prefs().setId(base.user.id);
        UserDao.getInstance(BuddhismApp.context).saveOrUpdate(base.user);
    }

    /** The launcher after consent, its saved-token check answered. */
    private NewLoginActivity launcher() throws Exception {
        prefs().setCustomUrl("ISAGREEPRIVATE", true);
        NewLoginActivity launcher = start(NewLoginActivity.class, null);
        // The latest dialog right after start is the loading dialog shown during the saved-token
        // check; once it hides, that check has been answered.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        return launcher;
    }

    /** Launcher › privacy box › 登录 › phone number › 下一步. */
    private NewLoginActivity2 phoneStep(String tel) throws Exception {
        NewLoginActivity launcher = launcher();
        tap(launcher, R.id.rb_read);
        tap(launcher, R.id.bt_login);
        NewLoginActivity2 login = awaitNext(launcher, NewLoginActivity2.class);
        type(login, R.id.ed_view, tel);
        tap(login, R.id.bt_next1);
        return login;
    }

    private static Dialog awaitDialog(int viewId) throws Exception {
        // Several kinds of dialog appear on these screens, so this waits for a shown dialog that
        // contains the given view, not just any newest dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void enterPassword(NewLoginActivity2 login, String password) throws Exception {
        // After the phone step the same ed_view field takes the password, once bt_login has become
        // visible.
        await(() -> login.findViewById(R.id.bt_login).getVisibility() == View.VISIBLE);
        type(login, R.id.ed_view, password);
        tap(login, R.id.bt_login);
    }

    @Test
    public void passwordLoginNeedsThePrivacyBoxAndOpensMain() throws Exception {
        NewLoginActivity launcher = launcher();
        // Without the privacy box ticked, login only shows a toast and starts nothing.
        tap(launcher, R.id.bt_login);
        assertEquals("请阅读隐私政策", toast());
        assertNull(started(launcher));

        tap(launcher, R.id.rb_read);
        tap(launcher, R.id.bt_login);
        NewLoginActivity2 login = awaitNext(launcher, NewLoginActivity2.class);
        type(login, R.id.ed_view, "13901000001");
        tap(login, R.id.bt_next1);
        await(() -> login.findViewById(R.id.bt_login).getVisibility() == View.VISIBLE);
        // The number entered in the phone step is shown masked, keeping its first three and last
        // four digits.
        assertEquals("139****0001", text(login, R.id.tv_show_account));
        enterPassword(login, "abc123");
        awaitNext(login, MainActivity.class);
        // Reaching MainActivity also finishes the launcher underneath, and the stored id is that
        // of the seeded account.
        assertTrue(launcher.isFinishing());
        assertEquals(1001, prefs().getId());
    }

    @Test
    public void wrongPasswordsChangeTheDialogAndAnAccountRefusalShowsItsError() throws Exception {
        NewLoginActivity2 login = phoneStep("13901000007");
        // The tries left are 5 minus the try number, so the second try reads "还可尝试3次". Through the
        // fourth try the dialog offers "找回密码" plus cancel. On the fifth it offers only "确定".
        for (int time = 1; time <= 5; time++) {
            enterPassword(login, "wrong" + time);
            Dialog dialog = awaitDialog(R.id.tv_show_message_dialog);
            TextView ok = dialog.findViewById(R.id.tv_ok), cancel = dialog.findViewById(R.id.tv_cancel);
            String message = ((TextView) dialog.findViewById(R.id.tv_show_message_dialog)).getText().toString();
            if (time < 5) {
                assertEquals("密码错误，还可尝试" + (5 - time) + "次", message);
                assertEquals("找回密码", ok.getText().toString());
                assertEquals(View.VISIBLE, cancel.getVisibility());
                tap(cancel);
            } else {
                assertEquals("密码错误次数过多，请找回密码", message);
                assertEquals("确定", ok.getText().toString());
                assertEquals(View.GONE, cancel.getVisibility());
                tap(ok);
            }
            assertFalse(dialog.isShowing());
        }
        // the account is closed elsewhere while this screen waits for its password
        table("users").remove(user(1007));
        // Even the right password now meets the server's refusal, shown as "账号不存在" with no cancel
        // button, and no screen is started.
        enterPassword(login, "abc123");
        Dialog refused = awaitDialog(R.id.tv_show_message_dialog);
        assertEquals("账号不存在", ((TextView) refused.findViewById(R.id.tv_show_message_dialog)).getText().toString());
        assertEquals(View.GONE, refused.findViewById(R.id.tv_cancel).getVisibility());
        assertNull(started(login));
    }

    @Test
    public void smsLoginFillsTheCodeFromTheIncomingSms() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        NewLoginActivity2 login = phoneStep("13901000006");
        NewLoginByCaptchaActivity captcha = awaitNext(login, NewLoginByCaptchaActivity.class);
        assertEquals("139****0006", text(captcha, R.id.tv_show_account_loginbycaptcha));
        SmsInbox.body = "您的验证码是" + sms("13901000006", "login");
        // Signals a change on the inbox URI; the test expects the code screen to observe it, read
        // the newest message and fill in the digits.
        captcha.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        idle();
        assertEquals(server.lastSmsCode("13901000006", "login"), text(captcha, R.id.ed_get_captcha_loginbycaptcha));
        tap(captcha, R.id.bt_next_loginbycaptcha);
        awaitNext(captcha, MainActivity.class);
        assertEquals(1006, prefs().getId());
    }

    @Test
    public void wrongAndStaleSmsCodesAreRefused() throws Exception {
        NewLoginActivity2 login = phoneStep("13901000009");
        NewLoginByCaptchaActivity captcha = awaitNext(login, NewLoginByCaptchaActivity.class);
        String first = sms("13901000009", "login");
        // Types a code that cannot be the one sent: "000001" if the server happened to send
        // "000000", otherwise "000000".
        type(captcha, R.id.ed_get_captcha_loginbycaptcha, first.equals("000000") ? "000001" : "000000");
        tap(captcha, R.id.bt_next_loginbycaptcha);
        // This toast uses a custom view, so its text is read from tv2 and not from
        // getTextOfLatestToast.
        await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("验证码错误！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv2)).getText().toString());

        // Clears the old toast so the wait below sees only the toast from the next attempt.
        ShadowToast.reset();
        tap(captcha, R.id.bt_get_pass_loginbycaptcha);
        // Waits until the server has issued a new code, so the first one is stale. Typing it again
        // must also be refused.
        await(() -> !first.equals(server.lastSmsCode("13901000009", "login")));
        type(captcha, R.id.ed_get_captcha_loginbycaptcha, first);
        tap(captcha, R.id.bt_next_loginbycaptcha);
        await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("验证码错误！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv2)).getText().toString());
        assertNull(started(captcha));
    }

    @Test
    public void registerANewPhoneThenSetAvatarAndNickname() throws Exception {
        String tel = "13901000100";
        NewLoginActivity2 login = phoneStep(tel);
        NewRegisterActivity register = awaitNext(login, NewRegisterActivity.class);
        type(register, R.id.ed_get_captcha_register, sms(tel, "register"));
        tap(register, R.id.bt_next_register);
        Dialog agreement = awaitDialog(R.id.my_text_view);
        // the user agreement opens in a browser
        String page = System.getProperty("fighting.server") + "/static/register.html";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(register.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        TextView links = agreement.findViewById(R.id.my_text_view);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[0].onClick(links);
        await(() -> started(register) != null);
        // The started intent wraps the page's view intent in EXTRA_INTENT, so the page address is
        // read from inside it.
        assertEquals(page, ((Intent) pop(register).getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertEquals("同意", ((TextView) agreement.findViewById(R.id.tv_ok)).getText().toString());
        tap(agreement.findViewById(R.id.tv_ok));
        // Accepting the agreement ticks the agree button, so the second tap on next goes on to the
        // profile screen.
        assertTrue(((RadioButton) register.findViewById(R.id.rb_agree_register)).isChecked());
        tap(register, R.id.bt_next_register);
        NewSetMessageActivity profile = awaitNext(register, NewSetMessageActivity.class);
        JsonObject created = find("users", "tel", tel);
        // The id stored on the device is the id of the row the server created for this phone.
        assertEquals(created.get("id").getAsLong(), prefs().getId());

        // avatar from the gallery, cropped, uploaded
        tap(profile, R.id.ll_image_head);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.chose_picture));
        Intent pick = pop(profile);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 64×64 photo is returned from the picker. Its width is checked again after cropping, to
        // show the crop output went elsewhere.
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = pop(profile);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop screen writes the cropped picture where it is asked to; the picked photo stays as it was
        try (OutputStream out = profile.getContentResolver().openOutputStream((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(64, ImageIO.read(photo).getWidth());
        // created is the server's own row, so the upload shows up on it, and the wait ends once
        // image is set to a non-null value.
        await(() -> created.has("image") && !created.get("image").isJsonNull());
        assertTrue(created.get("image").getAsString().contains("/upload/"));

        type(profile, R.id.ed_get_nickname, "新车主");
        tap(profile, R.id.bt_insert_message);
        awaitNext(profile, MainActivity.class);
        assertEquals("新车主", created.get("nickName").getAsString());
        // The nickname is saved on the server and in the local user store, read back by the stored
        // id.
        assertEquals("新车主", UserDao.getInstance(profile).getById(prefs().getId()).nickName);
    }

    @Test
    public void takingAPhotoForTheAvatarAsksTheCamera() throws Exception {
        session(logIn("13901000004", "abc123"));
        NewSetMessageActivity profile = start(NewSetMessageActivity.class, null);
        tap(profile, R.id.ll_image_head);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        Intent camera = pop(profile);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera output URI uses the app's FileProvider authority. This is why setup clears
        // FileProvider's cached folders for each test.
        assertEquals("com.cynono.fighting.FileProvider", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
    }

    @Test
    public void firstWeChatLoginEntersAndVerifiesAPhone() throws Exception {
        // the WeChat stand-in signs in one WeChat user; this test is that user's first login
        table("bindings").remove(find("bindings", "openId", "wx-" + Integer.toHexString("YOUR_WECHAT_APP_ID|snsapi_userinfo|login_state".hashCode())));
        NewLoginActivity launcher = launcher();
        assertEquals("微信登录", ((TextView) ((ViewGroup) launcher.findViewById(R.id.ll_WXlogin)).getChildAt(0)).getText().toString());
        tap(launcher, R.id.rb_read);
        tap(launcher, R.id.ll_WXlogin);
        // The WeChat entry screen is started first. The phone-entry screen is then started from
        // the launcher too, since no binding was found.
        awaitNext(launcher, WXEntryActivity.class);
        NewGetTelInThirdActivity getTel = awaitNext(launcher, NewGetTelInThirdActivity.class);

        // a phone that has an account can't register again
        type(getTel, R.id.ed_view_third, "13901000001");
        tap(getTel, R.id.bt_next_third);
        await(() -> "该手机号已注册".equals(toast()));
        // An already-registered phone gets a toast and no next screen.
        assertNull(started(getTel));

        String tel = "13901000200";
        type(getTel, R.id.ed_view_third, tel);
        tap(getTel, R.id.bt_next_third);
        NewCheckRegistCodeThirdActivity check = awaitNext(getTel, NewCheckRegistCodeThirdActivity.class);
        type(check, R.id.ed_get_captcha_loginbycaptcha, sms(tel, "register"));
        tap(check, R.id.bt_next_loginbycaptcha);
        // The first tap on next brings up the agreement dialog; after it is accepted, the second
        // tap completes registration.
        tap(awaitDialog(R.id.my_text_view).findViewById(R.id.tv_ok));
        tap(check, R.id.bt_next_loginbycaptcha);
        awaitNext(check, MainActivity.class);
        assertTrue(launcher.isFinishing());
        JsonObject created = find("users", "tel", tel);
        assertEquals(created.get("id").getAsLong(), prefs().getId());
        // The launcher's openId is now bound to the new user's id in the server's bindings.
        assertEquals(created.get("id"), find("bindings", "openId", launcher.openId).get("userId"));
    }

    @Test
    public void qqLoginOfABoundAccountOpensMain() throws Exception {
        String openId = "qq_" + Integer.toHexString("YOUR_QQ_APP_ID".hashCode());
        // Makes sure a QQ binding (thirdType "1") to user 1001 exists, adding one only if it is
        // missing, so the QQ login finds a bound account.
        if (find("bindings", "openId", openId) == null) {
            JsonObject binding = new JsonObject();
            binding.addProperty("thirdType", "1");
            binding.addProperty("openId", openId);
            binding.addProperty("userId", 1001);
            table("bindings").add(binding);
        }
        NewLoginActivity launcher = launcher();
        tap(launcher, R.id.rb_read);
        assertEquals("QQ登录", ((TextView) ((ViewGroup) launcher.findViewById(R.id.ll_QQlogin)).getChildAt(0)).getText().toString());
        tap(launcher, R.id.ll_QQlogin);
        awaitNext(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());
        assertEquals(1001, prefs().getId());
    }

    @Test
    public void forgottenLoginPasswordIsResetFromTheWrongPasswordDialog() throws Exception {
        String tel = "13901000002";
        NewLoginActivity2 login = phoneStep(tel);
        enterPassword(login, "wrong");
        // On a wrong password, the dialog's tv_ok reads "找回密码" and opens RegisterActivity in its
        // forgotten-password mode.
        tap(awaitDialog(R.id.tv_show_message_dialog).findViewById(R.id.tv_ok));
        RegisterActivity register = awaitNext(login, RegisterActivity.class);
        assertEquals("忘记密码", text(register, R.id.tv_left));
        type(register, R.id.et_phone, tel);
        tap(register, R.id.tv_code);
        type(register, R.id.et_code, sms(tel, "forget"));
        tap(register, R.id.tv_next);
        SetPwdActivity reset = awaitNext(register, SetPwdActivity.class);
        type(reset, R.id.et_pwd, "new456");
        type(reset, R.id.et_repwd, "new456");
        tap(reset, R.id.tv_register);
        await(() -> "修改成功!".equals(toast()));
        assertTrue(reset.isFinishing());

        // After the reset the old password gets 202 and the new one 100, the same codes the API
        // checks elsewhere use for refused and accepted logins.
        assertEquals(202, post(RequestUrl.requestlogin(BuddhismApp.context, tel, "abc123")).code);
        assertEquals(100, post(RequestUrl.requestlogin(BuddhismApp.context, tel, "new456")).code);
    }

    @Test
    public void loginAndPayPasswordsAreChangedFromSettings() throws Exception {
        session(logIn("13901000003", "abc123"));
        NewMineSetActivity settings = start(NewMineSetActivity.class, null);
        tap(settings, R.id.rl_changeps);
        SetPwdActivity login = awaitNext(settings, SetPwdActivity.class);
        // et_pwd takes the current password and et_repwd the new one; a wrong current password is
        // refused with "原密码错误".
        type(login, R.id.et_pwd, "nope12");
        type(login, R.id.et_repwd, "abc789");
        tap(login, R.id.tv_register);
        await(() -> "原密码错误".equals(toast()));
        // Only the current password is typed again; the new one in et_repwd is kept.
        type(login, R.id.et_pwd, "abc123");
        tap(login, R.id.tv_register);
        await(() -> "修改成功!".equals(toast()));
        assertTrue(login.isFinishing());
        assertEquals(202, post(RequestUrl.requestlogin(BuddhismApp.context, "13901000003", "abc123")).code);
        assertEquals(100, post(RequestUrl.requestlogin(BuddhismApp.context, "13901000003", "abc789")).code);

        // toast() reads the newest toast, so the earlier "修改成功!" would end the next wait at once
        // unless cleared here.
        ShadowToast.reset();
        tap(settings, R.id.rl_changepayps);
        SetPwdActivity pay = awaitNext(settings, SetPwdActivity.class);
        assertEquals("修改支付密码", text(pay, R.id.tv_left));
        type(pay, R.id.et_pwd, "123456");
        type(pay, R.id.et_repwd, "654321");
        tap(pay, R.id.tv_register);
        await(() -> "修改成功!".equals(toast()));
        // The server row holds the new pay password, so the change did not need a code.
        assertEquals("654321", user(1003).get("payPassword").getAsString());
    }

    @Test
    public void forgottenPayPasswordIsSetAgainAfterAnSmsCode() throws Exception {
        session(logIn("13901000010", "abc123"));
        Bundle bundle = new Bundle();
        // Type 5 opens the screen in the mode whose tv_right leads to the forgotten-pay-password
        // flow.
        bundle.putInt("type", 5);
        SetPwdActivity change = start(SetPwdActivity.class, new Intent().putExtra("bundle", bundle));
        tap(change, R.id.tv_right);
        RegisterActivity register = awaitNext(change, RegisterActivity.class);
        // The phone field comes filled in with the logged-in account's number.
        assertEquals("13901000010", text(register, R.id.et_phone));
        tap(register, R.id.tv_code);
        type(register, R.id.et_code, sms("13901000010", "payfind"));
        tap(register, R.id.tv_next);
        SetPwdActivity reset = awaitNext(register, SetPwdActivity.class);
        type(reset, R.id.et_pwd, "112233");
        type(reset, R.id.et_repwd, "112233");
        tap(reset, R.id.tv_register);
        await(() -> "设置成功!".equals(toast()));
        assertEquals("112233", user(1010).get("payPassword").getAsString());
    }

    @Test
    public void aPayPasswordIsSetBeforeTheFirstBalancePayment() throws Exception {
        session(logIn("13901000004", "abc123"));
        Bundle bundle = new Bundle();
        // Type 7 sets a pay password without asking for an old one; the screen closes once the
        // server accepts it.
        bundle.putInt("type", 7);
        SetPwdActivity set = start(SetPwdActivity.class, new Intent().putExtra("bundle", bundle));
        type(set, R.id.et_pwd, "246810");
        type(set, R.id.et_repwd, "246810");
        tap(set, R.id.tv_register);
        await(() -> "设置成功!".equals(toast()));
        assertTrue(set.isFinishing());
        assertEquals("246810", user(1004).get("payPassword").getAsString());
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneFromMain() throws Exception {
        // Logs in through the third-party check with the seeded open id of user 1005, an account
        // without a phone. Its token becomes the session.
        session(post(RequestUrl.requestcheckLoginParam(BuddhismApp.context, "wx-seed-user-1005", "2", "1")).token);
        MainActivity main = start(MainActivity.class, null);
        // Main opens with a dialog for an account without a phone; its tv_ok opens
        // RegisterActivity in bind mode.
        tap(awaitDialog(R.id.tv_show_message_dialog).findViewById(R.id.tv_ok));
        RegisterActivity bind = awaitNext(main, RegisterActivity.class);
        assertEquals("修改绑定手机号", text(bind, R.id.tv_left));

        type(bind, R.id.et_phone, "13901000001");
        tap(bind, R.id.tv_code);
        // A phone already bound to another account is refused when the code is requested, before
        // any code is sent.
        await(() -> "该手机号已被绑定".equals(toast()));

        String tel = "13901000300";
        type(bind, R.id.et_phone, tel);
        tap(bind, R.id.tv_code);
        type(bind, R.id.et_code, sms(tel, "bind"));
        tap(bind, R.id.tv_next);
        await(() -> "绑定手机成功!".equals(toast()));
        assertTrue(bind.isFinishing());
        assertEquals(tel, user(1005).get("tel").getAsString());
    }

    @Test
    public void cancellingTheAccountReturnsToLoginAndEndsTheToken() throws Exception {
        String token = logIn("13901000008", "abc123");
        session(token);
        NewMineSetActivity settings = start(NewMineSetActivity.class, null);
        tap(settings, R.id.rl_zx);
        RegisterActivity cancel = awaitNext(settings, RegisterActivity.class);
        assertEquals("13901000008", text(cancel, R.id.et_phone));
        tap(cancel, R.id.tv_code);
        type(cancel, R.id.et_code, sms("13901000008", "logout"));
        tap(cancel, R.id.tv_next);
        // Two dialogs in a row are confirmed with tv_d_ok2 before the account is cancelled.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_d_ok2));
        awaitNext(cancel, NewLoginActivity.class);
        assertTrue(cancel.isFinishing());
        // The session token is cleared locally.
        assertEquals("", prefs().getToken());

        prefs().setToken(token);
        // With the old token restored, the server answers 102 to the token check, and the user's
        // row no longer exists.
        assertEquals(102, post(RequestUrl.requestToken(BuddhismApp.context, null)).code);
        assertNull(user(1008));
    }

    @Test
    public void loggingOutReturnsToALoginScreenThatStays() throws Exception {
        session(logIn("13901000001", "abc123"));
        NewMineSetActivity settings = start(NewMineSetActivity.class, null);
        tap(settings, R.id.ll_login_out);
        // Logging out starts NewLoginActivity and finishes settings; the intent is consumed so it
        // can be replayed below.
        Intent login = pop(settings);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("", prefs().getToken());

        // Started with the logout intent and no token, the launcher's check starts no screen and
        // the launcher stays open.
        NewLoginActivity launcher = start(NewLoginActivity.class, login);
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertNull(started(launcher));
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void fromTheFifthWrongPasswordTheRightOneIsRefusedUntilThePasswordIsReset() throws Exception {
        String tel = "13901000001";
        // Five wrong logins are sent through the API; each answers 202.
        for (int time = 1; time <= 5; time++) assertEquals(202, post(RequestUrl.requestlogin(BuddhismApp.context, tel, "wrong")).code);
        NewLoginActivity2 login = phoneStep(tel);
        // From then on even the right password is refused, with the too-many-tries message.
        enterPassword(login, "abc123");
        Dialog refused = awaitDialog(R.id.tv_show_message_dialog);
        assertEquals("密码错误次数过多，请找回密码", ((TextView) refused.findViewById(R.id.tv_show_message_dialog)).getText().toString());
        assertNull(started(login));

        post(RequestUrl.requestforgetPasswordFirst(BuddhismApp.context, tel));
        // The second step swaps the SMS code for a token, which must be stored before the third
        // step sets the password. Setting the old password again is enough to lift the lock.
        prefs().setToken(post(RequestUrl.requestforgetPasswordSecond(BuddhismApp.context, sms(tel, "forget"))).token);
        assertEquals(100, post(RequestUrl.requestforgetPasswordThird(BuddhismApp.context, "abc123")).code);
        assertEquals(100, post(RequestUrl.requestlogin(BuddhismApp.context, tel, "abc123")).code);
    }
}
