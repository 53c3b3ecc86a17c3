package com.cynono.fighting.login.qqLogin;

/**
 * QQ 登录的返回: ret 为 0 时成功
 */
public class QqResult {
    public int ret;
    public String msg;
    public String openid;
    public String access_token;
    public String expires_in;
}
