// Stand-in for the QQ open SDK Tencent: the app's handle on QQ, playing an installed QQ. There is no QQ app here, so
// each call is answered on the main thread straight to the listener (nothing comes back through onActivityResult):
// login answers as for a user who agrees (ret 0, an openid made from the app id, a token), a share answers sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private static Tencent instance;
    private final String appId;
    private final QQToken token = new QQToken();

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("ret", 0);
        answer.put("openid", "qq_" + Integer.toHexString(appId.hashCode()));
        answer.put("access_token", "qqtoken_" + Integer.toHexString((appId + "|" + scope).hashCode()));
        answer.put("expires_in", 7776000);
        complete(listener, new JSONObject(answer));
        return 0;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, null);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("ret", 0);
        complete(listener, new JSONObject(answer));
    }

    /** The stand-in starts no QQ screen, so no result is ever its own. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void complete(final IUiListener listener, final Object response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
