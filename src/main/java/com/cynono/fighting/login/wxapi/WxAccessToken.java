package com.cynono.fighting.login.wxapi;

/**
 * 微信 access_token 接口与 userinfo 接口的返回(两者共用); errcode 非 0 为失败
 */
public class WxAccessToken {
    public int errcode;
    public String access_token;
    public String openid;
    public String nickname;
    public String headimgurl;

    public String getAccess_token() {
        return access_token;
    }
}
