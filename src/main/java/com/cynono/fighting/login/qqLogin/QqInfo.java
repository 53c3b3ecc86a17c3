package com.cynono.fighting.login.qqLogin;

/**
 * QQ 用户信息: ret 为 0 时成功, figureurl_qq_2 为 100x100 头像
 */
public class QqInfo {
    public int ret;
    public String msg;
    public String nickname;
    public String figureurl_qq_2;
}
