/*
 * Callback pair for a WeChat authorization call: either the parsed result or a failure status
 * code.
 */
package com.cynono.fighting.login.wxapi;

/**
 * 微信授权接口的回调
 */
public interface WxAccessTokenResp {
    void onSuccess(WxAccessToken result);

    void onFailed(int statusCode);
}
