/*
 * Singleton wrapper around one IWXAPI, registered at construction, for WeChat login, web-page
 * sharing and payment. Login is two steps that must run in order: getAccessToken sends the
 * authorization code to the app's own server and, on success, keeps the returned token in
 * accessToken; getWxUserInfo then reads its access_token and openid. Both requests go through the
 * private get(), which parses each body into WxAccessToken and calls either onSuccess or onFailed
 * on the given WxAccessTokenResp. Sharing and payment only build a request and hand it to WeChat
 * through api.sendReq.
 */
package com.cynono.fighting.login.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Constant;
import com.cynono.fighting.login.qqLogin.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cz.msebera.android.httpclient.Header;

/**
 * 微信: 登录授权、分享与支付. access_token 与用户信息经本应用服务器(Constant.server)取自微信开放平台的 OAuth 接口,
 * AppSecret 只存于服务器
 */
public class WXManager {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WXManager wxManager;
    /**
     * One client shared by every request made through get().
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    private static Gson gson = new Gson();
    private IWXAPI api;
    private WxAccessToken accessToken;

    private WXManager() {
        api = WXAPIFactory.createWXAPI(BuddhismApp.context, APP_ID);
        api.registerApp(APP_ID);
    }

    public static synchronized WXManager instance() {
        if (wxManager == null) {
            wxManager = new WXManager();
        }
        return wxManager;
    }

    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    public void sendReq(BaseReq req) {
        api.sendReq(req);
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        api.handleIntent(intent, handler);
    }

    /**
     * 调起微信支付, 结果回到 WXPayEntryActivity
     */
    public void payOrder(Context context, PayInfo payInfo) {
        PayReq req = new PayReq();
        req.appId = payInfo.appid;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        req.packageValue = payInfo.packageValue;
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        // Registers under the appid the server returned for this order before the pay request is
        // sent.
        api.registerApp(payInfo.appid);
        api.sendReq(req);
    }

    /**
     * 分享网页
     *
     * @param isTimeline 朋友圈, 否则为会话
     * @param thumbId    缩略图资源
     */
    public void sendWebPageToWX(boolean isTimeline, String url, int thumbId, String title, String description) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXWebpageObject(url);
        msg.title = title;
        msg.description = description;
        // Decoded at full size, then scaled to 100x100; only the scaled copy is recycled, after
        // its PNG bytes are taken.
        Bitmap bmp = BitmapFactory.decodeResource(BuddhismApp.context.getResources(), thumbId);
        msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bmp, 100, 100, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each share request a distinct transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        if (isTimeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * 用登录授权的 code 换 access_token, 服务器补上 AppSecret
     */
    public void getAccessToken(String code, final WxAccessTokenResp resp) {
        RequestParams params = new RequestParams();
        params.put("appid", APP_ID);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        get("/sns/oauth2/access_token", params, resp, true);
    }

    /**
     * 用 access_token 取用户信息(openid, nickname, headimgurl)
     */
    public void getWxUserInfo(WxAccessTokenResp resp) {
        RequestParams params = new RequestParams();
        // Requires an earlier successful getAccessToken, because accessToken stays null until
        // then.
        params.put("access_token", accessToken.access_token);
        params.put("openid", accessToken.openid);
        get("/sns/userinfo", params, resp, false);
    }

    private void get(String path, RequestParams params, final WxAccessTokenResp resp, final boolean isToken) {
        client.get(Constant.server + path, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                WxAccessToken result;
                try {
                    // Both responses are read as WxAccessToken, so errcode is checked the same way
                    // for the token and for the profile.
                    result = gson.fromJson(body, WxAccessToken.class);
                } catch (Exception e) {
                    result = null;
                }
                // Example: a 200 response with an empty body makes Gson return null, so onFailed
                // receives 200; a parsed body with errcode 1 passes 1 instead.
                if (result == null || result.errcode != 0) {
                    resp.onFailed(result == null ? statusCode : result.errcode);
                    return;
                }
                // Only the token step overwrites accessToken, so the profile response never
                // replaces the stored token.
                if (isToken) {
                    accessToken = result;
                }
                resp.onSuccess(result);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                // Transport or HTTP failures report only the status code.
                resp.onFailed(statusCode);
            }
        });
    }
}
