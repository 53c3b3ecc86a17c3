// Stand-in for the old WeChat SDK's IWXAPI implementation, playing an installed WeChat. As WeChat does, each
// request is answered by opening the app's <package>.wxapi.WXEntryActivity (WXPayEntryActivity for pay) with the
// answer in the intent, which handleIntent hands to the app's IWXAPIEventHandler. Sign-in answers as for a user who
// agrees, with an auth code made from the request; a share answers sent; pay answers cancelled (unpaid).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class WXApiImplementation implements IWXAPI {
    private static final int ERR_OK = 0, ERR_USER_CANCEL = -2;
    /** The pay answer; only tests change it. */
    static int payErrCode = ERR_USER_CANCEL;
    private final Context context;
    private final String appId;

    WXApiImplementation(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        BaseResp resp;
        String activity = ".wxapi.WXEntryActivity";
        if (req instanceof SendAuth.Req) {
            SendAuth.Req auth = (SendAuth.Req) req;
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.errCode = ERR_OK;
            authResp.state = auth.state;
            authResp.code = "wxcode_" + Integer.toHexString((appId + "|" + auth.scope + "|" + auth.state).hashCode());
            resp = authResp;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
            resp.errCode = ERR_OK;
        } else if (req instanceof PayReq) {
            resp = new PayResp();
            resp.errCode = payErrCode;
            activity = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + activity).putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("_wxresp_type")) return false;
        int type = extras.getInt("_wxresp_type");
        BaseResp resp = type == SendAuth.TYPE ? new SendAuth.Resp()
                : type == SendMessageToWX.TYPE ? new SendMessageToWX.Resp()
                : type == PayReq.TYPE ? new PayResp() : null;
        if (resp == null) return false;
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
