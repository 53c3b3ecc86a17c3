/*
 * Plain data holder for a server reply tied to a code scan, with public mutable fields and no
 * logic. One class covers several reply shapes: vending goods, user and login totals, app links
 * and version, store status, payment values and share content.
 */
package com.cynono.fighting.zxing2;

/**
 * 二维码扫描返回的数据
 */
public class ScanResult {

	/**
	 * 扫码返回的内容
	 */
	public String scode;

	/**
	 * 服务器返回的状态码
	 */
	public int code;

	public String userImg;

	public String nickName;

//------------------------贩卖机----------------------------
	/**
	 * 商品标识
	 */
	public String energyTypeName;

	/**
	 * 商品名称
	 */
	public String energyName;

	/**
	 * 商品标价
	 */
	public Double price;

	/**
	 * 商品在门店使用次数 （油品是剩余升数）
	 */
	public Double count;

	/**
	 * 单位（油：升，其他：次）
	 */
	public String unit;

	/**
	 * 商品在门店的原价
	 */
	public Double unitPrice;

	/**
	 * 储能卡表id
	 */
	public Long storeEnergyId;

	/**
	 * 会员id
	 */
	public Long userId;

	/**
	 * Boxed Double, like price and count above, stays null when unset, so unboxing it into a
	 * double throws NullPointerException.
	 */
	public Double oilMoney;

	/**
	 * 商家储能等id
	 */
	public Long cacheId;
	//--------------------------------------------------------

	public Long user_id;

	public String userimage;

	/**
	 * Primitive int fields such as this default to 0 when unset, so an absent value cannot be told
	 * apart from a real 0.
	 */
	public int isExsit;

	public int currentLev;

	public int isNew;

	public String currNickName;
	public String currUserImg;

	/**
	 * -------------------登陆状态下------------
	 */

	/**
	 * 当前用户团购卡总面值
	 */
	public Double totalMoney;
	public Double totalChargeMoney;
	public Double totalConsumeMoney;
	public Double payOilMoneyNoPassword;
	public int isSartpayOilMoneyNoPassword;

	/**
	 * 总囤油量
	 */
	public int personalLove;

	/**
	 * 囤油量排名
	 */
	public int rank;

	/**
	 * isRank=1表示未开始，isRank=0为未排名
	 */
	public int isRank;

	/**
	 * 总积分
	 */
	public int integral;

	public int total_score;

	public int total_money;

	public String version;

	/**
	 * 公司名
	 */
	public String corporation;

	/**
	 * 版权
	 */
	public String copyright;

	/**
	 * 固定连接--加油（礼品）备用地址
	 */
	public String ruleChain;

	/**
	 * 服务器---加油（礼品）地址
	 */
	public String versionChain;

	/**
	 * 固定连接---现场购买
	 */
	public String functionChain;

	/**
	 * 现场购买地址
	 */
	public String shareChain;
	/**
	 * Boxed Long, so it is null rather than 0 when unset.
	 */
	public Long timestamp;
	public String packageValue;
	public String nikeName;
	public String ptoken;

	public String sign;
	public String partnerid;
	public String prepayid;
	public String noncestar;
	/**
	 * noncestar and noncestr are separate fields; setting one leaves the other untouched.
	 */
	public String noncestr;

	// 保险的基础url
	public String baoxianBaseUrl;

	public String shareImage;
	public String shareTitle;
	public String shareContent;

	public String appid;

	/**
	 * 服务端返回的token
	 */
	public String token;

	public String serverTel;

	// 状态 0: 关门未开 1: 开门 2: 正在关门
	public int status;
	public String serviceManImage;
	/**
	 * 商家开门时间，该值是字符串
	 */
	public String serverWorkTime;

	// 是否只对会员开放，0：所有人，1：会员
	public int privacy;

	public String medal;

	public String signContent;

	/**
	 * 服务端返回的提示信息
	 */
	public String error;

	/**
	 * 导购相关
	 */
	public Long serviceManId;
	public String serviceManName;

	public String imageURL;

	public String message;

	/**
	 * Primitive long defaults to 0, unlike the boxed Long ids above such as storeEnergyId and
	 * serviceManId.
	 */
	public long storeId;

	//代言人
	public Boolean hasAnnouncer;
	public String announcerAccount;

	/**
	 * 支付密码
	 */
	public String payPassword;

	/**
	 * 我的储能卡Id
	 */
	public int myVipCardId;

	public String tradeNo;

}
