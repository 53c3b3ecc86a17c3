/*
 * Exercises the login and account endpoints end to end through post(), which sends one RequestUrl
 * request and blocks until its parsed Result arrives. The tests share the token stored in the
 * app's SharePreference. A login stores the returned token there, and requestToken, called with
 * null, is then accepted or refused depending on what was stored. SMS codes are read back with
 * server.lastSmsCode, so each check-code call must come after the matching requestgetSmsCode call.
 * The deletion test goes through HttpHelperUser and a ProgressSubscriber instead, collecting each
 * callback in a one-slot array that await polls.
 */
package com.cynono.fighting.net;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.http.exception.AuthenticationException;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.net.request.HttpHelperUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginNetworkTest extends NetworkTestBase {

    /**
     * Looked up again on each call, so every test reads and writes the same stored preferences for
     * BuddhismApp.context.
     */
    private static SharePreference prefs() {
        return SharePreference.getInstance(BuddhismApp.context);
    }

    @Test
    public void passwordLoginGivesATokenThatLoginByTokenAccepts() throws Exception {
        // Code 100 marks success in every answer these tests check, and a successful login must
        // also carry a token.
        Result login = post(RequestUrl.requestlogin(BuddhismApp.context, "13800000001", "123456"));
        assertEquals(100, login.code);
        assertNotNull(login.token);

        // requestToken gets null here, so its 100 depends on the token just stored; the base
        // details that follow must name the same phone number, which ties the token to that
        // account.
        prefs().setToken(login.token);
        assertEquals(100, post(RequestUrl.requestToken(BuddhismApp.context, null)).code);
        Result base = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        assertEquals("13800000001", base.user.tel);

        // An unrecognised token is refused with 102, the same code the deletion test expects once
        // the account is gone.
        prefs().setToken("unknown");
        assertEquals(102, post(RequestUrl.requestToken(BuddhismApp.context, null)).code);
    }

    @Test
    public void wrongPasswordCountsFailuresAndUnknownAccountIsRefused() throws Exception {
        // Two identical wrong-password attempts. The first answers 202, and the second's time must
        // be exactly one higher, so the server counts failures between calls.
        Result first = post(RequestUrl.requestlogin(BuddhismApp.context, "13800000001", "wrong"));
        Result second = post(RequestUrl.requestlogin(BuddhismApp.context, "13800000001", "wrong"));
        assertEquals(202, first.code);
        assertEquals(first.time + 1, second.time);
        // A number with no account answers 201, not the 202 of a wrong password.
        assertEquals(201, post(RequestUrl.requestlogin(BuddhismApp.context, "13899999999", "123456")).code);
    }

    @Test
    public void registerBySmsCodeThenLogInBySmsCode() throws Exception {
        String tel = "13912345678";
        // userExist is "1" for this number before registration and "0" after it, as the two checks
        // in this test show.
        assertEquals("1", post(RequestUrl.requestcheckLoginParam(BuddhismApp.context, tel, "0")).userExist);
        // Type 1 asks for a registration code. A malformed code is refused with 101 before the
        // code read back from the server registers the number.
        post(RequestUrl.requestgetSmsCode(BuddhismApp.context, tel, 1));
        assertEquals(101, post(RequestUrl.requestcheckRegistCode(BuddhismApp.context, "000000x", tel, 0)).code);
        Result registered = post(RequestUrl.requestcheckRegistCode(BuddhismApp.context, server.lastSmsCode(tel, "register"), tel, 0));
        assertEquals(100, registered.code);

        // Once registered, the same check reports the account as existing with userType "1".
        Result param = post(RequestUrl.requestcheckLoginParam(BuddhismApp.context, tel, "0"));
        assertEquals("0", param.userExist);
        assertEquals("1", param.userType);
        // Type 0 asks for a login code. A wrong login code answers 202, where a wrong registration
        // code answered 101.
        post(RequestUrl.requestgetSmsCode(BuddhismApp.context, tel, 0));
        assertEquals(202, post(RequestUrl.requestcheckLoginCode(BuddhismApp.context, "000000x", tel)).code);
        Result login = post(RequestUrl.requestcheckLoginCode(BuddhismApp.context, server.lastSmsCode(tel, "login"), tel));
        assertEquals(100, login.code);
        assertNotNull(login.token);
    }

    @Test
    public void accountDeletionThroughHttpHelperUserEndsTheToken() throws Exception {
        String tel = "13800000002";
        // Clearing the token first means the token stored next comes only from this SMS login.
        prefs().setToken(null);
        post(RequestUrl.requestgetSmsCode(BuddhismApp.context, tel, 0));
        prefs().setToken(post(RequestUrl.requestcheckLoginCode(BuddhismApp.context, server.lastSmsCode(tel, "login"), tel)).token);

        // One slot filled by the subscriber's callbacks. It is set back to null before each call
        // so that await waits for that call's own answer and not the one left by the previous
        // call.
        final Object[] answer = new Object[1];
        HttpHelperUser.getInstance().getLogoutCode(subscriber(answer), tel);
        await(() -> answer[0] != null);
        answer[0] = null;
        // A wrong code comes back through onError as an AuthenticationException, not as a Result
        // with an error code.
        HttpHelperUser.getInstance().logoutUser(subscriber(answer), tel, "wrong");
        await(() -> answer[0] != null);
        assertTrue(answer[0] instanceof AuthenticationException);
        answer[0] = null;
        HttpHelperUser.getInstance().logoutUser(subscriber(answer), tel, server.lastSmsCode(tel, "logout"));
        await(() -> answer[0] != null);
        assertEquals(100, ((Result) answer[0]).code);

        // After deletion the stored token is refused with 102, and the number no longer has a
        // userType.
        assertEquals(102, post(RequestUrl.requestToken(BuddhismApp.context, null)).code);
        assertNull(post(RequestUrl.requestcheckLoginParam(BuddhismApp.context, tel, "0")).userType);
    }

    /**
     * Both callbacks write to the same slot, so the caller tells success from failure by the type
     * of the stored object.
     */
    private static ProgressSubscriber<Result> subscriber(final Object[] answer) {
        return new ProgressSubscriber<>(BuddhismApp.context, false, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                answer[0] = result;
            }

            @Override
            public void onError(Throwable e) {
                answer[0] = e;
            }
        });
    }
}
