/*
 * Static helper around the QQ SDK for login and sharing, with all of its state in static fields.
 * Login needs this order: init stores a weak reference to the activity and creates mTencent;
 * setQLoginSuccess registers the receiver; QQLogin starts the flow; and the activity's
 * onActivityResult must pass its arguments to comeBackLogin. loginListener then stores the openid
 * and token and requests the user's profile, and either stage ends in getQLoginSuccess or
 * getQLoginfail. Sharing does not depend on init: shareToQQ makes its own Tencent instance, and
 * results come back through comeBackShare to the optional QShareSuccess.
 */
package com.cynono.fighting.login.qqLogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.jsonparser.JsonParser;
import com.tencent.connect.UserInfo;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ 登录与分享: 先 init, 结果回调到 setQLoginSuccess / setQShareSuccess 注册的页面
 */
public class QqLoginUtils {
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static Tencent mTencent;
    /**
     * Weak, so the static field does not keep a finished activity alive; QQLogin passes whatever
     * get() returns at that moment.
     */
    private static WeakReference<Activity> activity;
    /**
     * Must be set before QQLogin, because every login callback calls it directly; a later call
     * replaces the previous receiver.
     */
    private static QLoginSuccess qLoginSuccess;
    private static QShareSuccess qShareSuccess;

    public static void init(Activity activity) {
        QqLoginUtils.activity = new WeakReference<>(activity);
        mTencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
    }

    public static void setQLoginSuccess(QLoginSuccess qLoginSuccess) {
        QqLoginUtils.qLoginSuccess = qLoginSuccess;
    }

    public static void setQShareSuccess(QShareSuccess qShareSuccess) {
        QqLoginUtils.qShareSuccess = qShareSuccess;
    }

    public static void QQLogin() {
        mTencent.login(activity.get(), "all", loginListener);
    }

    public static void comeBackLogin(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    public static void qqLoginOut() {
        if (mTencent != null) {
            mTencent.logout(BuddhismApp.context);
        }
    }

    public static void shareToQQ(Activity activity, String title, String summary, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        // A new Tencent instance is created for each share, so sharing works even if init never
        // ran.
        Tencent.createInstance(APP_ID, activity.getApplicationContext()).shareToQQ(activity, params, shareListener);
    }

    public static void comeBackShare(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    /**
     * 登录与取用户信息失败或取消时回调 getQLoginfail
     */
    private abstract static class LoginListener implements IUiListener {
        @Override
        public void onError(UiError e) {
            qLoginSuccess.getQLoginfail(e.errorMessage);
        }

        @Override
        public void onCancel() {
            qLoginSuccess.getQLoginfail("取消登录");
        }
    }

    /**
     * 登录成功后保存 token, 再取用户信息
     */
    private static IUiListener loginListener = new LoginListener() {
        @Override
        public void onComplete(Object response) {
            final QqResult result = JsonParser.ParserQqResult(response.toString());
            // A nonzero ret ends the flow before any token is stored.
            if (result.ret != 0) {
                qLoginSuccess.getQLoginfail(result.msg);
                return;
            }
            // The openid and token are set on mTencent first, so the QQToken handed to UserInfo
            // below carries them.
            mTencent.setOpenId(result.openid);
            mTencent.setAccessToken(result.access_token, result.expires_in);
            new UserInfo(BuddhismApp.context, mTencent.getQQToken()).getUserInfo(new LoginListener() {
                @Override
                public void onComplete(Object response) {
                    QqInfo qqInfo = JsonParser.ParserQqInfo(response.toString());
                    if (qqInfo.ret != 0) {
                        qLoginSuccess.getQLoginfail(qqInfo.msg);
                    } else {
                        // Success reports the openid from the login step, the avatar URL
                        // figureurl_qq_2 and the nickname; account is always null for QQ.
                        qLoginSuccess.getQLoginSuccess(result.openid, qqInfo.figureurl_qq_2, qqInfo.nickname, null);
                    }
                }
            });
        }
    };

    /**
     * Every callback checks for a null receiver, so a share made without setQShareSuccess simply
     * drops its result.
     */
    private static IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (qShareSuccess != null) {
                qShareSuccess.getQShareSuccess();
            }
        }

        @Override
        public void onError(UiError e) {
            if (qShareSuccess != null) {
                qShareSuccess.getQShareFail(e.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (qShareSuccess != null) {
                qShareSuccess.getQShareFail("取消分享");
            }
        }
    };

    public interface QLoginSuccess {
        void getQLoginSuccess(String openId, String image, String nickName, String account);

        void getQLoginfail(String error);
    }

    public interface QShareSuccess {
        void getQShareSuccess();

        void getQShareFail(String error);
    }
}
