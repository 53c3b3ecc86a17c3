/*
 * Carries one order record: who placed it and who serves it, the store and car, status flags, and
 * invoice delivery details. It also records how the total was split across payment sources. It is
 * a plain field holder, and its only method builds a one-line text dump of every field.
 */
package com.cynono.fighting.domain;

public class UserOrder {


    /**
     * Flags and codes are primitive ints, so an unset one reads 0 rather than null.
     */
    public int isdeal;
    public String ordernum;
    public String losetime;
    public String posttime;
    public int userId; //下单人id
    public int servicemanId; //洗车人id
    public int status;
    public int id;
    public String sendlocation;
    public String platenumber;
    public String ip;
    public int isaccount;
    /**
     * storeId is a nullable Long, while userId, servicemanId and mycarId are plain ints.
     */
    public Long storeId;
    public int needinvoice;// 是否需要发票 1是 ; 0否
     /**
      * Amount fields are Double, so each can be null, and toString then prints null for it.
      */
     public Double oldtotalprice;// 原总价(支出的)
     public Double payvipcardmoney;// 支付的会员卡金额
     public Double productoilmoney;// 消费产品的储值卡金额
    public Double paymoney;// 支付金额
    public Double payoilmoney;// 支付金额
    public String sendname;// 发票发送至: xx
    public String sendtel;// 发票发送至: 电话号码
    public String remarks;// 备注
     public String paytime;// 支付时间
     public int ordertype;// 1.支出；2.代充收入；3购买油卡；4 充值钱包；5 充值VIP卡；6 洗车；
     public int paytype;// 支付类型 1.支付宝；2.微信；3 易宝支付；4.银联在线
    public Double totleprice;// 总金额
    public String sendmailcode;//邮编

    /**
     * servicecharge and rate are held as text rather than numbers.
     */
    public String servicecharge;//服务费
    public String state;
    public String rate;//下单人评论对应人评分


    public Double payusercardmoney;//支付现金钱包金额
    
    public Double zhifubaopay95money;//支付宝搜车类实际支付金额
    
    public Double zhifubaopaydiscountmoney;//支付宝搜车类支付券金额

    public Double weixinpay95money;//微信搜车类实际支付金额
    
    public Double weixinpaydiscountmoney;//微信搜车类支付券金额

    public int discountstatus;//是否选择购买优惠券 1 优惠 0 未优惠

    public int invoicestatus;//是否现在发票处理 1 发票已处理 0未处理

    public int mycarId;//车id


    @Override
    public String toString() {
        // The output is labelled Order{ and lists every field. Some values are wrapped in single
        // quotes: ordernum, posttime, platenumber, isaccount, payoilmoney, paymoney, sendtel,
        // sendmailcode, sendlocation and isdeal. For example, isaccount 1 prints isaccount='1'.
        // The rest print bare, so a null sendname appears as sendname=null.
        return "Order{" +
                "id=" + id +
                ",ordernum='" + ordernum + '\'' +
                ", posttime='" + posttime + '\'' +
                ", platenumber='" + platenumber + '\'' +
                ", paytime=" + paytime +
                ", isaccount='" + isaccount + '\'' +
                ", ordertype=" + ordertype +
                ", paytype=" + paytype +
                ", payoilmoney='" + payoilmoney + '\'' +
                ", paymoney='" + paymoney + '\'' +
                ", payvipcardmoney=" + payvipcardmoney +
                ", totleprice=" + totleprice +
                ", oldtotalprice=" + oldtotalprice +
                ", status=" + status +
                ", sendname=" + sendname +
                ", sendtel='" + sendtel + '\'' +
                ", sendmailcode='" + sendmailcode + '\'' +
                ", sendlocation='" + sendlocation + '\'' +
                ", isdeal='" + isdeal + '\'' +
                ", needinvoice=" + needinvoice +
                ", productoilmoney=" + productoilmoney +
                ", mycarId=" + mycarId +
                ", storeId=" + storeId +
                ", userId=" + userId +
                ", servicemanId=" + servicemanId +
                ", losetime=" + losetime +
                ", ip=" + ip +
                ", remarks=" + remarks +
                ", state=" + state +
                ", servicecharge=" + servicecharge +
                ", rate=" + rate +
                ", payusercardmoney=" + payusercardmoney +
                ", zhifubaopay95money=" + zhifubaopay95money +
                ", zhifubaopaydiscountmoney=" + zhifubaopaydiscountmoney +
                ", weixinpay95money=" + weixinpay95money +
                ", weixinpaydiscountmoney=" + weixinpaydiscountmoney +
                ", discountstatus=" + discountstatus +
                ", invoicestatus=" + invoicestatus +
                '}';
    }
}
