/*
 * Payment fields that WXManager.payOrder copies one by one into a PayReq.
 */
package com.cynono.fighting.login.wxapi;

/**
 * 微信支付参数(服务器下单后返回)
 */
public class PayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
