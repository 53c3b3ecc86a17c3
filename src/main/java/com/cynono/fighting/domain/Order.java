/*
 * Carries one order as public fields: identity and store, status codes, payment amounts split by
 * channel, delivery contact, the ServiceMan, and four item lists for group buys, energy, goods and
 * store goods. Money is held in boxed Doubles that stay null when absent, while the status flags
 * are ints that read 0 when absent. toString writes every field, and each list prints through its
 * items' own toString.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class Order extends Response implements Serializable {
    /**
     * id is an int here, while storeId is a boxed Long that may be null.
     */
    public int id;
    public String orderNum;
    /**
     * postTime, payTime and loseTime are kept as Strings, so no date parsing or ordering is done
     * here.
     */
    public String postTime;
    public String palateNum;
    public Long storeId;
    public String storeName;
    public int status;
    public int orderType;
    public String payTime;
    public String loseTime;
    /**
     * 应付(能源)
     */
    public Double payOilMoney;
    /**
     * 总油价
     */
    public Double oldPrice;
    /**
     * 总仓价
     */
    public Double payMoney;
    /**
     * 1为支付宝，2为微信
     */
    public Double payType;

    /**
     * staffDis, like the other amounts, is a boxed Double and prints as null when unset.
     */
    public Double staffDis;
    /**
     * 总价
     */
    public Double totlePrice;

    /**
     * sendName, sendTel, sendMailCode and sendLocation hold delivery contact details as free
     * Strings.
     */
    public String sendName;
    public String sendTel;
    public String sendMailCode;
    public String sendLocation;

    /**
     * serviceMan prints through its own toString inside Order.toString; a null prints as the text
     * null.
     */
    public ServiceMan serviceMan;
    /**
     * 终极支付＝（支付宝＋微信＋账户）＋优惠卷
     * 支付宝＝zhifubaoPay95Money + zhifubaoPayDiscountMoney
     * 微信＝weixinPay95Money + weixinPayDiscountMoney
     * <p>
     * 账户余额抵扣
     */
    public Double payUserCardMoney;
    /**
     * 支付宝真实支付金额
     */
    public Double zhifubaoPay95Money;
    /**
     * 支付宝优惠券支付金额
     */
    public Double zhifubaoPayDiscountMoney;
    /**
     * 微信真实支付金额
     */
    public Double weixinPay95Money;
    /**
     * 微信优惠券支付金额
     */
    public Double weixinPayDiscountMoney;
    /**
     * 会员卡抵额
     */
    public Double payVipCardMoney;
    /**
     * status 是否已评论
     * 0.没评论  1.已评论
     */
    public int commentStatus;
    /**
     * draw_status 是否抽过奖
     * 0.没抽	1.已抽
     */
    public int drawStatus;
    /**
     * need_Invoice 是否需要发票。
     * 0.不需要	1.需要
     */
    public int needInvoice;
    /**
     * invoice_status 开票状态
     * 0.未开票	1.已开	2.开票失败	3.开票中
     */
    public int invoiceStatus;
    /**
     * discount_status 是否优惠
     * empty."":没用优惠	1:优惠
     */
    public int discountStatus;


    /**
     * 团购
     */
    public List<GroupBuyItem> groupBuyItems;
    /**
     * Each list field may be null when absent. String concatenation in toString prints a null list
     * as null instead of throwing.
     */
    public List<OrderEnergyItem> orderEnergyItems;

    /**
     * orderGoodsItems holds OrderGoodsItem entries, each an int count and a Double price with a
     * Good.
     */
    public List<OrderGoodsItem> orderGoodsItems;
    /**
     * 服务和精品
     */
    public List<OrderDefaultStoreGoodsItem> orderDefaultStoreGoodsItems;

    /**
     * Printing an Order walks all four lists, and each GroupBuyItem also prints its nested
     * GroupBuy, so a large order yields a long string.
     */
    @Override
    public String toString() {
        return "Order{" +
                "id=" + id +
                ", orderNum='" + orderNum + '\'' +
                ", postTime='" + postTime + '\'' +
                ", palateNum='" + palateNum + '\'' +
                ", storeId=" + storeId +
                ", storeName='" + storeName + '\'' +
                ", status=" + status +
                ", orderType=" + orderType +
                ", payTime='" + payTime + '\'' +
                ", loseTime='" + loseTime + '\'' +
                ", payOilMoney=" + payOilMoney +
                ", oldPrice=" + oldPrice +
                ", payMoney=" + payMoney +
                ", payType=" + payType +
                ", staffDis=" + staffDis +
                ", totlePrice=" + totlePrice +
                ", sendName='" + sendName + '\'' +
                ", sendTel='" + sendTel + '\'' +
                ", sendMailCode='" + sendMailCode + '\'' +
                ", sendLocation='" + sendLocation + '\'' +
                ", serviceMan=" + serviceMan +
                ", payUserCardMoney=" + payUserCardMoney +
                ", zhifubaoPay95Money=" + zhifubaoPay95Money +
                ", zhifubaoPayDiscountMoney=" + zhifubaoPayDiscountMoney +
                ", weixinPay95Money=" + weixinPay95Money +
                ", weixinPayDiscountMoney=" + weixinPayDiscountMoney +
                ", payVipCardMoney=" + payVipCardMoney +
                ", commentStatus=" + commentStatus +
                ", drawStatus=" + drawStatus +
                ", needInvoice=" + needInvoice +
                ", invoiceStatus=" + invoiceStatus +
                ", discountStatus=" + discountStatus +
                ", groupBuyItems=" + groupBuyItems +
                ", orderEnergyItems=" + orderEnergyItems +
                ", orderGoodsItems=" + orderGoodsItems +
                ", orderDefaultStoreGoodsItems=" + orderDefaultStoreGoodsItems +
                '}';
    }
}
