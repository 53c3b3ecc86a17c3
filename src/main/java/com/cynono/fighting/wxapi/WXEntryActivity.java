/*
 * Receives WeChat SDK callbacks after WXManager handles the launching intent, then routes them by
 * result type. A successful auth response starts a token fetch through WXManager, with this
 * activity as the WxAccessTokenResp callback. onSuccess then either stores the token and asks for
 * user info, or passes the user details to the login screen. Successful share responses notify
 * whichever share screen is registered in a static field. The activity finishes on its first
 * resume.
 */
package com.cynono.fighting.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.AcNewDetailActivity;
import com.cynono.fighting.activity.NearStoreActivity;
import com.cynono.fighting.activity.NewLoginActivity;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.login.wxapi.WxAccessToken;
import com.cynono.fighting.login.wxapi.WxAccessTokenResp;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.T;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements WxAccessTokenResp,IWXAPIEventHandler {
	public static WXEntryActivity wxEntryActivity;
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static handle to the most recently created instance; nothing here clears it.
		wxEntryActivity = this;
		WXManager.instance().handleIntent(getIntent(), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		finish();
	}

	// 微信回调（登录、支付、分享）
	@Override
	public void onResp(BaseResp resp) {
		Log.i("登录结果", "开始");
		// Only errCode 0 is handled; failures and cancels fall through to the closing log without
		// finishing here.
		switch (resp.errCode) {
			// 发送成功
			case 0:
				if (resp instanceof SendAuth.Resp) {
					SendAuth.Resp aures = (SendAuth.Resp) resp;
					// 登录凭证，根据code获取access_token
					String code = aures.code;
					WXManager.instance().getAccessToken(code, this);
				} else if (resp.getType() == 5) {
					// 5: 微信支付回调类型
					T.showShort(getApplicationContext(), "支付返回的结果" + resp.errCode + "错误信息" + resp.errStr);
				} else {
					try {
						// The detail screen takes priority; if its call throws, the near-store
						// screen is tried instead, and the share message still shows.
						if (AcNewDetailActivity.acNewDetailActivity != null) {
							AcNewDetailActivity.acNewDetailActivity.requestshare();
						} else if (NearStoreActivity.nearStoreActivity != null) {
							NearStoreActivity.nearStoreActivity.requestshare();
						}
					} catch (Exception e) {
						if (NearStoreActivity.nearStoreActivity != null) {
							NearStoreActivity.nearStoreActivity.requestshare();
						}
					}
					Tools.isStrEmptyShow(this, "分享成功!");
					finish();
				}

				break;

			default:
				break;
		}
		Log.i("登录结果", "结束");
	}

	@Override
	public void onSuccess(WxAccessToken result) {
		// A result without an access token is treated as the user-info reply, whose openid,
		// nickname and avatar drive the third-party login on NewLoginActivity.
		if (result.getAccess_token() != null) {
			BuddhismApp.getInstance().setWxAccessToken(result);
			WXManager.instance().getWxUserInfo(this);
		} else {
			try {
				NewLoginActivity.newLoginActivity.openId = result.openid;
				NewLoginActivity.newLoginActivity.nickName = result.nickname;
				NewLoginActivity.newLoginActivity.image = result.headimgurl;
				NewLoginActivity.newLoginActivity.requestloginByThird();
			} catch (Exception e) {

			}
			finish();
		}
	}

	@Override
	public void onFailed(int statusCode) {
		T.showShort(getApplicationContext(), R.string.net_fail);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

}
