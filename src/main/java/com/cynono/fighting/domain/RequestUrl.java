/*
 * Builds one request object per server endpoint. Each static builder creates a BaseObjectRequest
 * from the Android Context, takes its RequestParams, and puts the caller's values under fixed wire
 * keys. It then hands that same params object back through setParams, together with the endpoint's
 * int code. The builders keep no state of their own beyond the static code fields and the url
 * array, and every call makes a fresh request, so they can be called in any order and any number
 * of times. The code handed to setParams is read from its static field at call time, so the number
 * sent is whatever that field holds at that moment. Nothing here sends, retries or parses a
 * response: apart from one builder that compresses an image and logs, each builder only assembles
 * values and returns the request, typed either as BaseObjectRequest or as the IRequest it
 * implements.
 */
package com.cynono.fighting.domain;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.nanchen.compresshelper.CompressHelper;
import com.cynono.fighting.domain.request.BaseObjectRequest;
import com.cynono.fighting.net.IRequest;
import com.cynono.gclibrary.utils.L;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Every endpoint has an int code, and url holds its path at index code minus one. For example,
 * code 1 (regiestFirst) is url[0] and code 237 (recommendRed) is url[236], the last of 237 slots.
 * Codes 44, 78, 188 and 201 have no constant. Slots 44 and 78 hold empty strings so that every
 * later entry stays in line. Inserting or removing a string in the middle of url moves every later
 * code onto its neighbour's path. A new endpoint therefore takes the next free number, 238, and
 * its path goes at the end of url. The codes are public static but not final, so they are not
 * compile-time constants: they cannot be switch case labels, and any class can reassign them.
 */
public class RequestUrl {


    /**
     * Negative, so it falls outside the numbering that url covers: code minus one gives -2, below
     * index 0, so under that rule this endpoint has no slot at all. requestgetCarCity is the only
     * builder here that sends it.
     */
    public static int getCarCity = -1;
    /**
     * Also negative: -2 minus one is -3, again no url slot. requestgetCarDetail is the only
     * builder that sends it, together with a caller-supplied sign, timestamp and app_id.
     */
    public static int getCarDetail = -2;
    /**
     * 注册第一步发送验证码
     */
    public static int regiestFirst = 1;
    /**
     * 注册第二步验证验证码
     */
    public static int regiestSecond = 2;
    /**
     * 注册第三步提交数据
     */
    public static int regiestThird = 3;

    /**
     * 登录
     */
    public static int login = 4;

    /**
     * 注销
     */
    public static int loginOut = 5;



    /**
     * 获取用户的基本信息
     */
    public static int userBaseMessage = 6;


    /**
     *  修改登录密码
     */
    public static int changePassword = 7;


    /**
     * 上传图片
     */
    public static int uploadImage = 8;

    /**
     * 更换头像
     */
    public static int changeUserImage = 9;


    /**
     * 更换昵称
     */
    public static int changeNickName = 10;

    /**
     * 获取车吧列表
     */
    public static int newsList = 11;


    /**
     *  添加车吧收藏
     */
    public static int addNewsCollection = 12;


    /**
     *  我的收藏
     */
    public static int myNewsCollection = 13;


    /**
     *  取消车吧收藏
     */
    public static int delMyNewsCollection = 14;



    /**
     *  车秘列表
     */
    public static int activities = 15;

    /**
     *  添加活动收藏
     */
    public static int  addActivityCollection = 16;


    /**
     *  我的活动收藏列表
     */
    public static int myActivitityCollection = 17;


    /**
     * 取消活动收藏
     */
    public static  int delActivityCollection = 18;


    /**
     *  所有的能源
     */
    public static int energyType  =  19;


    /**
     *  附近的油站 EE 汽油柴油
     */
    public static int newNearStore  = 20;


    /**
     *  油站详情
     */
    public static int storeDetail = 21;


    /**
     *  油站商品详情
     */
    public static int storeGoods = 22;


    /**
     *  油站评论基本信息
     */
    public static int storeCommentBaseMessage = 23;


    /**
     *  查询油站评论
     */
    public static int storeComments = 24;


    /**
     *  团购列表
     */
    public static int groupBuyList = 25;


    /**
     *  添加默认商品到购物车
     */
    public static int addGoods = 26;

    /**
     *  清除购物车的选中商品
     */
    public static int removeGoods = 27;


    /**
     *  系统所有的能源种类
     */
    public static int allEnergies = 28;


    /**
     *  所有的汽车品牌
     */
    public static int allCarBrand = 29;


    /**
     *  所有的车型
     */
    public static int allCarStyle = 30;


    /**
     *  添加我的爱车
     */
    public static int addMyCar = 31;
    /**
     * 我的所有的爱车
     */
    public static int myCarList = 32;


    /**
     * 删除我的爱车
     */
    public static int deleteMyCar = 33;


    /**
     * 添加我的位置
     */
    public static int addMyLocation = 34;


    /**
     * 删除我的位置
     */
    public static int delLocation = 35;


    /***
     * 我的所有的位置
     */
    public static int myLocation = 36;

    /**
     * 管理系统发送过来的消息
     */
    public static int managerMessage =37;

    /**
     * 提交意见
     */
    public static int addOption = 38;

    /**
     * 关于我们
     */
    public static int about = 39;


    /**
     * 获取我的积分
     */
    public static int myIntegal = 40;

    /**
     * 获取轮播图
     */
    public static int carousel = 41;


    /**
     * 获取我的油币明细
     */
    public static int oilMoneyDetail = 42;


    /**
     * 修改支付方式状态
     */
    public static int changePayNoPasswordStatus = 43;


    /**
     * 通过三方满恩登陆
     */
    public static int loginByThird = 45;


    /**
     * 获取按照油站的分类信息
     */
    public static int goodsClassByStore = 46;


    /**
     * 获取油站的默认商品
     */
    public static int defaultStoreGoodsList  = 47;
    /**
     * 获取我的油币详情
     */
    public static int myOilMoney = 48;

    /**
     * 仅仅使用油币付款
     */
    public static  int payOnlyOilMoneny = 49;

    /**
     * 商品详情
     */
    public static int defaultGoodsDetail = 50;


    /**
     * 获取我的购物车
     */
    public static int myCart = 51;

    /**
     * 添加默认商品到购物车
     */
    public static int addDefaultGoods = 52;

    /**
     * 删除购物车的内容
     */
    public static int removeDefaultGoods = 53;


    /**
     * 根据团购生成订单
     */
    public static int makeOrderByGroupBuy = 54;


    /**
     * 根据默认商品生成订单
     */
    public static int makeOrderByDefaultStore = 55;

    /**
     * 根据普通油站生产订单
     */
    public static int makeOrderByCommonStore = 56;

    /**
     * 设置油站的默认地址
     */
    public static int setOrderLocation = 57;

    /**
     * 我的油站购物车
     */
    public static int myDefaultStoreCart = 58;


    /**
     * 我的订单
     */
    public static int myOrders1= 59;

    /**
     * 通过订单查询订单
     */
    public static int getOrder = 60;

    /**
     * 用户消息
     */
    public static int userMessage = 61;


    /**
     * 添加油站的评论
     */
    public static int addStoreComment = 62;

    /**
     *  兑奖的接口
     */
    public static int makePrize = 63;


    /**
     *  首页的推荐列表
     */
    public static int indexRecommend = 64;

    /**
     *
     * 初始化第三方支付
     */
    public static int initThirdPay = 65;


    /**
     * 微信支付
     */
    public static int payByWechat =66;


    /**
     *订单查询
     */
    public static  int orderquery = 67;


    /**
     *  取消支付
     */
    public static int cancelInitThirdPay = 68;


    /**
     *对应的忘记密码的地址
     */
    public static int forgetPasswordFirst = 69;


    /**
     * 忘记密码的第二步
     */
    public static int forgetPasswordSecond = 70;


    /**
     * 忘记密码的第三步
     */
    public static int forgetPasswordThird = 71;


    /**
     *useroilMoneyStatistic
     */
    public static int useroilMoneyStatistic = 72;


    /**
     * integalStatictics
     */
    public static int integalStatictics = 73;


    /**
     * 消费的记录
     */
    public static int consumeRecord = 74;




    /**
     * 上传用户的clientId
     */
    public static int setUserClientId = 75;


    /**
     * 改变用户的性别
     */
    public static int changeUserSex = 76;


    /**
     *用油币支付
     */
    public static int makeOrderByPayOilMoney = 77;


    /**
     * 获取所有的城区数据
     */
    public static int getAllProSet = 79;


    /**
     * 通过价格近距离排序
     */
    public static int nearStoreOrderByPrice = 80;


    /**
     * 通过活动进行近距离排序
     */
    public static int nearStoreFindByStoreActivity = 81;


    /**
     * 通过评价的高低进行排序
     */
    public static int nearStoreOrderByComment = 82;


    /**
     *修改用户的是否有限使用油币支付的
     */
    public static int changeUserOilPayStatus = 83;


    /**
     *  修改支付密码
     */
    public static int changePayPassword = 84;

    /**
     *  清空购物车
     */
    public static int clearCart = 85;

    /**
     *  搜索附近的油站
     */
    public static int searchStore = 86;


    /**
     *  搜索附近的车讯
     */
    public static  int searchNews = 87;


    /**
     * 搜索活动
     */
    public static int searchStoreActivity = 88;

    /**
     * 修改个人的手机号,原来的手机号发送验证码
     */
    public static int changeUserTelFirst = 89;

    /**
     *修改个人的手机号的第二步
     */
    public static int changeUserTelSecond = 90;


    /**
     *找回支付密码的第一步
     */
    public static int findPayPasswordFirst = 91;


    /**
     *找回支付密码的第二步
     */
    public static int findPayPasswordSecond = 92;


    /**
     *找回支付密码的第三步
     */
    public static int findPayPasswordThird = 93;


    /**
     *  通过商品名称搜索商品
     */
    public static int searchMerchandise = 94;

    /**
     *  支付宝支付
     */
    public static int payByAli = 95;


    /**
     *  根据订单号查询支付的信息获取订单
     */
    public static int alipayOrderQuery = 96;


    /**
     *  获取支付宝支付的sign
     */
    public static int getAlipaySign = 97;


    /**
     *  分享
     */
    public static int share = 98;


    /**
     *  消息,发送给我朋友的消息即是分享的消息
     */
    public static int shareMes = 99;

    /**
     *  获取云广播的账户信息
     */
    public static int getStoreCloudAnnouncerAccount = 100;


    /**
     *  获取保险基本数据
     */
    public static int getBaoxianBaseUrl = 101;


    /**
     *  获取娱乐新闻的url
     */
    public static int getNewsAmusementUrl = 102;

    /**
     *  积分兑换
     */
    public static int integralExchange = 103;


    /**
     * 积分兑换油币--- url
     */
    public static  int integralExchangeOilMoney = 104;


    /**
     * 积分商城商品列表--- url
     */
    public static int getIntegralShopGoodsList = 105;


    /**
     * 我的积分商城购物车---url
     */
    public static int myIntegralShopCart = 106;


    /**
     * 添加积分商城商品到购物车---url
     */
    public static int addIntegralShopGoods = 107;


    /**
     * 根据积分商城生成订单---url
     */
    public static int makeOrderByIntegralShop = 108;


    /**
     * 设置积分商城订单的地址---url
     */
    public static int setIntegralShopOrderLocation = 109;


    /**
     * 积分支付 参数orderNum
     */
    public static int integralPay =110;


    /**
     *给首页提供各类公益数据 url
     */
    public static int getHomeMenus = 111;


    /**
     *爱心捐赠--所有公益数据列表
     */
    public static int getDonationProject = 112;


    /**
     * 爱心捐赠记录
     */
    public static int getDonationRecord = 113;


    /**
     * 捐赠项目历时详情
     */
    public static int getDonationProjectProgress = 114;


    /**
     *爱心动态  params: int pageNum
     */
    public static int getLoveDynamic =  115;


    /**
     * 公益项目详情 id
     */
    public static int getDonationDetail= 116;


    /**
     * 公益项目搜索 params：keyWord,pageNum
     */
    public static int donationProjectSearch  = 117;


    /**
     *查询公益项目进度 参数 id, pageNum
     */
    public static int queryProject = 118;


    /**
     * 捐赠项目 params: double money
     */
    public static int donation = 119;


    /**
     *
     * 支付宝捐赠订单查询 :params :num
     */
    public static int alipayQuery = 120;


    /**
     * 爱心捐赠-荣誉证书展示--公益满天星：params  Long id;//用户id 查询他人用传
     */
    public static int honorCertificateExhibition = 121;


    /**
     * 余油润星-三次元众筹等级勋章详情
     */
    public static int tripGradeMedalDetails = 122;


    /**
     *爱心捐赠-项目证书展示
     */
    public static int projectCertificateExhibition =123;


    /**
     *获取用户真实姓名
     */
    public static int queryUserRealName = 124;


    /**
     *提交用户真实姓名
     */

    public static int setUserRealName =125;


    /**
     *油币充值规则
     */
    public static int oilMoneyChargeRule = 126;


    /**
     *查询项目捐赠榜
     */
    public static int donationRankInProject = 127;


    /**
     *开启关闭排行榜
     */
    public static int setRank = 128;


    /**
     *查询开启关闭排行榜
     */
    public static int getRank = 129;


    /**
     *爱心捐赠榜
     */
    public static int donationRank = 130;


    /**
     *开启不开启隐私
     */
    public static int setPrivacy = 131;


    /**
     *查询是否开启隐私
     */
    public static int getPrivacy = 132;


    /**
     *搜索用户
     */
    public static int searchUser = 133;


    /**
     *查看用户捐赠记录
     */
    public static int findDonationRecordByUser = 134;


    /**
     *我的VIP卡消费卡包
     */
    public static int myVipCardPackage = 135;


    /**
     *vip消费卡列表
     */
    public static int vipCardList = 136;

    /**
     *充值卡列表
     */
    public static int rechargeCardList = 137;


    /**
     *发送验证码
     */
    public static int getVIPCardFirst = 138;


    /**
     *认证
     */
    public static int getVIPCardSecond = 139;


    /**
     *开卡
     */
    public static int getVIPCardThird = 140;


    /**
     *卡详情
     */
    public static int vipCardDetail = 141;


    /**
     *交易明细
     */
    public static int transactionDetails = 142;


    /**
     *搜索油站
     */
    public static int searchStorebyName = 143;


    /**
     *生成充值订单
     */
    public static int makeOrderbyRechargeCard = 144;


    /**
     *   阿里支付sign
     */

    public static int getAliSign = 145;



    /**
     *查询阿里支付结果
     */
    public static int aliOrderQuery = 146;

    /**
     *微信支付
     */
    public static int weChatSign = 147;


    /**
     *查询微信支付结果
     */
    public static int weChatOrderQuery = 148;


    /**
     * 查询充值支付方式
     */
    public static int queryPayType = 149;


    /**
     *潜油宝支付
     */
    public static int payOnlyMyVipCard = 150;


    /**
     *查询我的vip卡
     */
    public static int queryMyVipCard = 151;


    /**
     *申请添加卡种
     */
    public static int applyAddCardBrand = 152;


    /**
     *开启,关闭爱车
     */
    public static int myCarDefaultSet = 153;

    /**
     *获取车型
     */
    public static int getCarType = 154;

    /**
     *获取摩托车品牌
     */
    public static int getMotorbikeBrand = 155;


    /**
     *获取跳转地址包括充值vip 接口
     */
    public static int switchss = 156;


    /**
     *获取积分商城开始状态
     */
    public static int integralShopSwitch = 157;


    /**
     *获取v2主页面查询油站或者车讯
     */
    public static int getStores = 158;

    /**
     *获取附近油站
     */
    public static int getNearStore = 159;


    /**
     *上传身份证图片
     */
    public static int idCardImgUpload = 160;


    /**
     *验证含有身份证方式的验证通用接口接口
     */
    public static int checkIDCard = 161;


     /**
     *身份证
     */
    public static int queryIDCard = 162;


    /**
     *完善信息
     */
    public static int completeIDCard = 163;


    /**
     *获取附近油站分页
     */
    public static int  getStoresPage = 164;


    /**
     *获取推荐油站
     */
    public static int getRecommendStore = 165;


    /**
     *获取更新
     */
    public static int getVersion = 166;


    /**
     *获取活动列表
     */
    public static int activtyList = 167;


    /**
     *获取活动详情
     */
    public static int activtyDetail = 168;


    /**
     *提交抽奖信息
     */
    public static int validateAndAddUser = 169;


    /**
     *获取获奖列表
     */
    public static int  prizeList = 170;


    /**
     *判断是否开启抽奖
     */
    public static int activitySwitch = 171;



    /**
     * 绑定加油站卡
     */
    public static int bindingGasStation = 172;


    /**
     * 验证密码返回token值
     */
    public static int queryPrePay = 173;


    /**
     * 油卡支付
     */
    public static int payOilByWechat = 174;


    /**
     * 油卡余额支付
     */
    public static int payUserOilCard = 175;


    /**
     * 创建油卡对应的订单接口
     */
    public static int makeOrderbyUserOilCard = 176;


    /**
     * 获取油卡阿里支付的支持信息
     */
    public static int    getOilCardAliSign = 177;


    /**
     * 阿里油卡订单查询
     */
    public static int aliOilOrderQuery = 178;



    /**
     * 微信支付签名
     */
    public static int weChatOilCardSign = 179;


    /**
     * 微信订单查询
     */
    public static int weChatOilCardOrderQuery = 180;


 /**
     * 查询余额
     */
    public static int queryUserOilCardMoney = 181;

    /**
     * 是否需要输入密码
     */
    public static int getOilCardStatus = 182;


    /**
     *注册第三方
     */
    public static int regiestNewThird =183;



    /**
     *获取用户身份证
     */
    public static int queryNewIDCard = 184;


    /**
     *获取用户支付密码
     */
    public static int queryPayPassword = 185;


    /**
     *设置用户的支付密码
     */
    public static int setNewPayPassword = 186;


    /**
     *测试
     */
    public static int test =  187;



    
    /**
     *领取油卡大礼包
     */
    public static int makeNewPrize = 189;


    /**
     *查询领取大礼包标准
     */
    public static int getPrizeCondition = 190;


    /**
     *电子认证
     */
    public static int getProtocolByUserId = 191;


    /**
     *更新电子认证协议
     */
    public static int updateProtocolByUserId = 192;


    /**
     *卡验证
     */
    public static int getCardByNum = 193;


    /**
     *油充值
     */
    public static int rechargeCard = 194;


    /**
     *充值金额列表
     */
    public static int getRedioIndex = 195;


    /**
     *存储设备信息
     */
    public static int setStoreDeviceInfo = 196;


    /**
     *使用油卡充值云账户
     */
    public static int rechageVipCardByOilMoney = 197;


    /**
     *优惠券
     */
    public static int getDicountNumByUserId = 198;


    /**
     *获取开票人发票信息
     */
    public static int getInvoiceUserInfo = 199;


    /**
     *添加/编辑/删除发票人信息
     */
    public static int updateInvoiceUserInfo = 200;


    /**
     *查询/添加发票
     */
    public static int toinvoice = 202;



    /**
     *
     * 登入提交token
     */
    public static int loginByToken = 203;


    /**
     *登入接口统一返回
     */
    public static int checkLoginParam = 204;

    /**
     *获取验证码
     */
    public static int getSmsCode = 205;

    /**
     *身份认证通用注册
     */
    public static int checkRegistCode = 206;


    /**
     *身份登入
     */
    public static int checkLoginCode = 207;

    /**
     *千净油地址
     */
    public static int getQjyProtocol = 208;


    /**
     *通过商品订单查询信息
     */
    public static int getOrderByOrderNum = 209;


    /**
     *通过订单查询支付状态
     */
    public static int checkPayment = 210;


    /**
     *通过加油订单q生成加油
     */
    public static int makeOrderByCommonStoreNew = 211;



    /**
     *协议更新
     */
    public static int getAgreePrivacy = 212;



    /**
     *我的vip卡详情1
     */
    public static int vipCardDetail1 = 213;


    /**
     *充值卡列表
     */
    public static int rechargeCardList1 = 214;


    /**
     *潜加油优惠
     */
    public static int queryOilDicountByUserId = 215;


    /**
     *根据id获取油站
     */
    public static int getStoreById = 216;


    /**
     *根据普通油站生成订单
     */
    public static int makeOrderByCommonStore2 = 217;


    /**
     *获取云账户充值订单信息
     */
    public static int makeOrderbyRechargeCard2 = 218;


    /**
     *搜索api接口
     */
    public static int homeSearch = 219;


    /**
     *全部充值列表,云账户充值
     */
    public static int rechargePlanCommon = 220;


    /**
     *油壶,汽油充值列表
     */
    public static int rechargePlanGas = 221;


    /**
     *柴油充值列表
     */
    public static int rechargePlanDiesel = 222;


    /**
     *充值套餐列表
     */
    public static int rechargePlanLists = 223;


    /**
     *用户的云积分
     */
    public static int pointsInfo = 224;


    /**
     *用户云信息
     */
    public static int messageInfo = 225;

    /**
     *查询余额
     */
    public static int queryBalance = 226;

    /**
     *优惠券列表
     */
    public static int couponList = 227;

    /**
     *云积分流水
     */
    public static int queryPointsRecords = 228;

    /**
     *根据订单查询消息
     */
    public static int messageByOrder = 229;

    /**
     * 查询潜石展示套餐类型
     */
    public static int display = 230;

    /**
     * 商品详情
     */
    public static int merchandiseDetails = 231;

    /**
     * 商品的店铺列表
     */
    public static int storeList = 232;

    /**
     * 商品下单
     */
    public static int mechandiseOrder = 233;

    /**
     * 推荐的商品列表
     */
    public static int recommendedMerchandise = 234;

    /**
     * 全部商品列表
     */
    public static int allMerchandise = 235;

    /**
     * recommendWhite 列表
     */
    public static int recommendWhite = 236;

    /**
     * recommendRed 列表
     */
    public static int recommendRed = 237;


    /**
     * 接口地址,下标为接口编号减一
     */
    public static String[] url = new String[]{
        "regiestFirst",
            "regiestSecond",
            "regiestThird",
            "login",
            "loginOut",
            "userBaseMessage",
            "changePassword",
            "uploadImage",
            "changeUserImage",
            "changeNickName",
            "newsList",
            "addNewsCollection",
            "myNewsCollection",
            "delMyNewsCollection",
            "activities",
            "addActivityCollection",
            "myActivitityCollection",
            "delActivityCollection",
            "energyType",
            "newNearStore",
            "storeDetail",
            "storeGoods",
            "storeCommentBaseMessage",
            "storeComments",
            "groupBuyList",
            "addGoods",
            "removeGoods",
            "allEnergies",
            "allCarBrand",
            "allCarStyle",
            "addNewMyCar",
            "myNewCarList",
            "deleteMyCar",
            "addMyLocation",
            "delLocation",
            "myLocation",
            "managerMessage",
            "addOption",
            "about",
            "myIntegal",
            "carousel",
            "oilMoneyDetail",
            "changePayNoPasswordStatus",
        "",
            "loginByThird",
            "goodsClassByStore",
            "defaultStoreGoodsList",
            "myOilMoney",
            "payOnlyOilMoneny",
        "defaultGoodsDetail",
        "myCart",
        "addDefaultGoods",
        "removeDefaultGoods",
        "makeOrderByGroupBuy",
        "makeOrderByDefaultStore",
        "makeOrderByCommonStore",
        "setOrderLocation",
        "myDefaultStoreCart",
        "myOrders1",
        "getOrder",
        "userMessage",
        "addStoreComment",
        "makePrize",
        "indexRecommend",
        "initThirdPay",
        "payByWechat",
        "orderquery",
        "cancelInitThirdPay",
        "forgetPasswordFirst",
        "forgetPasswordSecond",
        "forgetPasswordThird",
        "useroilMoneyStatistic",
        "integalStatictics",
        "consumeRecord",
        "setUserClientId",
        "changeUserSex",
        "makeOrderByPayOilMoney",
        "",
        "getAllProSet",
        "nearStoreOrderByPrice",
        "nearStoreFindByStoreActivity",
        "nearStoreOrderByComment",
        "changeUserOilPayStatus",
        "changePayPassword",
        "clearCart",
        "searchStore",
        "searchNews",
        "searchStoreActivity",
        "changeUserTelFirst",
        "changeUserTelSecond",
        "findPayPasswordFirst",
        "findPayPasswordSecond",
        "findPayPasswordThird",
        "searchMerchandise",
        "payByAli",
        "alipayOrderQuery",
        "getAlipaySign",
                "share",
        "shareMes",
        "getStoreCloudAnnouncerAccount",
        "getBaoxianBaseUrl",
        "getNewsAmusementUrl",
        "integralExchange",
        "integralExchangeOilMoney",
        "getIntegralShopGoodsList",
        "myIntegralShopCart",
        "addIntegralShopGoods",
        "makeOrderByIntegralShop",
        "setIntegralShopOrderLocation",
        "integralPay",
        "getHomeMenus",
        "getDonationProject",
        "getDonationRecord",
        "getDonationProjectProgress",
        "getLoveDynamic",
        "getDonationDetail",
        "donationProjectSearch",
        "queryProject",
        "donation",
        "alipayQuery",
        "honorCertificateExhibition",
        "tripGradeMedalDetails",
        "projectCertificateExhibition",
        "queryUserRealName",
        "setUserRealName",
        "oilMoneyChargeRule",
        "donationRankInProject",
        "setRank",
        "getRank",
        "donationRank",
        "setPrivacy",
        "getPrivacy",
        "searchUser",
        "findDonationRecordByUser",
        "myVipCardPackage",
        "vipCardList",
        "rechargeCardList",
        "getVIPCardFirst",
        "getVIPCardSecond",
        "getVIPCardThird",
        "vipCardDetail",
        "transactionDetails",
        "searchStorebyName",
        "makeOrderbyRechargeCard",
        "getAliSign",
        "aliOrderQuery",
        "weChatSign",
        "weChatOrderQuery",
        "queryPayType",
        "payOnlyMyVipCard",
        "queryMyVipCard",
        "applyAddCardBrand",
        "myCarDefaultSet",
        "getCarType",
        "getMotorbikeBrand",
                "switchss",
                "integralShopSwitch",
                "getStores",
                "getNearStore",
                "idCardImgUpload",
                "checkIDCard",
                "queryIDCard",
                "completeIDCard",
                "getStoresPage",
                "getRecommendStore",
                "getVersion",
                "activtyList",
                "activtyDetail",
                "validateAndAddUser",
                "prizeList",
                "activitySwitch",
                "bindingGasStation",
                "queryPrePay",
                "payOilByWechat",
                "payUserOilCard",
                "makeOrderbyUserOilCard",
                "getOilCardAliSign",
                "aliOilOrderQuery",
                "weChatOilCardSign",
                "weChatOilCardOrderQuery",
                "queryUserOilCardMoney",
                "getOilCardStatus",
                "regiestNewThird",
                "queryNewIDCard",
                "queryPayPassword",
                "setNewPayPassword",
                "test",
                "myNewCarList",
                "makeNewPrize",
                "getPrizeCondition",
                "getProtocolByUserId",
                "updateProtocolByUserId",
                "getCardByNum",
                "rechargeCard",
                "getRedioIndex",
                "setStoreDeviceInfo",
                "rechageVipCardByOilMoney",
                "getDicountNumByUserId",
                "getInvoiceUserInfo",
                "updateInvoiceUserInfo",
                "queryInvoiceState",
                "toinvoice",
                "loginByToken",
                "checkLoginParam",
                "getSmsCode",
                "checkRegistCode",
                "checkLoginCode",
                "getQjyProtocol",
                "getOrderByOrderNum",
                "checkPayment",
                "makeOrderByCommonStore",
                "getAgreePrivacy",
                "vipCardDetail1",
                "rechargeCardList1",
                "queryOilDicountByUserId",
                "getStoreById",
                "makeOrderByCommonStore2",
                "makeOrderbyRechargeCard2",
                "homeSearch",
                "rechargePlanCommon",
                "rechargePlanGas",
                "rechargePlanDiesel",
                "rechargePlanLists",
                "pointsInfo",
                "messageInfo",
                "queryBalance",
                "couponList",
                "queryPointsRecords",
                "messageByOrder",
                "display",
                "merchandiseDetails",
                "storeList",
                "mechandiseOrder",
                "recommendedMerchandise",
                "allMerchandise",
                "recommendWhite",
                "recommendRed"
                };




    /**
     *  获取城市信息
     * @param context
     * @return
     */
    public static BaseObjectRequest requestgetCarCity(Context context){
        // Adds no values to params, so the request carries code getCarCity (-1) and whatever the
        // fresh params object already held.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getCarCity, params);
        return request;
    }


    /**
     *  获取车辆信息的url		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestgetCarDetail(Context context,String car_info,
                                                        String  sign,Long timestamp,String app_id){
        // The signature values are taken as given. This builder neither computes sign nor checks
        // it against car_info, timestamp or app_id, so the caller must pass a sign that matches
        // the other three values it passes.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("car_info", car_info);
        params.put("sign", sign);
        // timestamp is a boxed Long and is passed through unchanged; this method supplies no
        // default when the caller has none.
        params.put("timestamp", timestamp);
        params.put("app_id", app_id);
        request.setParams(getCarDetail, params);
        return request;
    }







    /**
     * 验证注册手机号		1
     * @param context
     * @return
     */
   public static BaseObjectRequest requestregiestFirst(Context context,String tel ){
        // First of three registration steps: the phone number goes under key tel with code
        // regiestFirst (1), which is url slot 0. Neither requestregiestSecond nor
        // requestregiestThird repeats the phone number, so nothing in the later requests ties them
        // back to this one.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("tel", tel);
        request.setParams(regiestFirst, params);
        return request;
    }


    /**
     * 验证验证码		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestregiestSecond(Context context,String scode){
        // Step two sends only the verification code under scode, with code 2 (slot 1). It names
        // neither the phone number nor the earlier request.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("scode", scode);
        request.setParams(regiestSecond, params);
        return request;
    }


    /**
     * 提交注册		1
     * @param context
     * @return
     */

    public static BaseObjectRequest requestregiestThird(Context context,String password,String payPassword,long storeId){
        // This overload adds storeId as a primitive long, so a caller cannot omit it by passing
        // null. The two-argument overload below sends the same code 3 with no storeId key at all.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("password", password);
        params.put("payPassword", payPassword);
        params.put("storeId", storeId);
        request.setParams(regiestThird, params);
        return request;
    }


    /**
     * 提交注册		1
     * @param context
     * @return
     */

    public static BaseObjectRequest requestregiestThird(Context context,String password,String payPassword){
        // Same code regiestThird (3) as the overload above, but with only password and
        // payPassword. Use this one when no store applies: passing 0 to the other overload still
        // sends a storeId key, with value 0.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("password", password);
        params.put("payPassword", payPassword);
        request.setParams(regiestThird, params);
        return request;
    }

    /**
     * 登录
     * @param context
     * @return
     */
    public static BaseObjectRequest requestlogin(Context context,String tel,String password){
        // Phone and password go out as plain params under tel and password, with code 4 (slot 3,
        // "login"). No hashing or encoding happens in this builder.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("tel", tel);
        params.put("password", password);
        request.setParams(login, params);
        return request;
    }

    /**
     * 注销
     * @param context
     * @return
     */
    public static BaseObjectRequest requestloginOut(Context context){
        // No params are added, so the request is code loginOut (5, slot 4) alone, plus whatever a
        // fresh params object holds.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(loginOut, params);
        return request;
    }



    /**
     *  获取用户的主要信息
     * @param context
     * @return
     */
    public static BaseObjectRequest requestuserBaseMessage(Context context){
        // No arguments besides context; sends code 6 (slot 5) with an untouched params object.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(userBaseMessage, params);
        return request;
    }


    /**
     *  修改密码
     * @param context
     * @return
     */
    public static BaseObjectRequest requestchangePassword(Context context,String oldPassword,String newPassword){
        // Both passwords are Strings, so swapping the two arguments compiles and sends each value
        // under the other's key. Code 7 (slot 6).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        request.setParams(changePassword, params);
        return request;
    }


    /**
     *  上传图片,先压缩
     * @param context
     * @param file
     * @return
     */
    public static BaseObjectRequest requestuploadImage(Context context,File file){
        // The log line is written before any work, so it appears even when compression or
        // attaching the file fails.
        L.i("发送图片");
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        // Compression and the put share one try block. If either throws FileNotFoundException, the
        // stack trace is printed, the file key is left out, and the method still returns a request
        // with code uploadImage (8) but no file.
        try {
            // The file placed under key file is the one compressToFile returns, not the caller's
            // argument, so the server receives the compressed copy.
            File newFile = CompressHelper.getDefault(context).compressToFile(file);
            params.put("file", newFile );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        request.setParams(uploadImage, params);
        return request;
    }

    /**
     *  上传图片
     * @param context
     * @param file
     * @return
     */
    public static BaseObjectRequest requestuploadImage(Context context,String file){
        // This overload takes a path string and attaches that file without the compression the
        // File overload applies. Both overloads log the same line and send code 8.
        L.i("发送图片");
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        // A missing file shows up only as a printed stack trace. The request is still built with
        // code 8 and no file key, so the returned value gives the caller no sign that the file was
        // dropped.
        try {
            params.put("file", new File(file) );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        request.setParams(uploadImage, params);
        return request;
    }
    /**
     * 修改用户的头像
     * @param context
     * @param cacheId
     * @return
     */
    public static BaseObjectRequest requestchangeUserImage(Context context,Long cacheId){
        // Only cacheId, a boxed Long, is sent with code 9; no image data is attached by this
        // builder.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("cacheId", cacheId);
        request.setParams(changeUserImage, params);
        return request;
    }


    /**
     * 修改用户的昵称		1
     * @param context
     * @param nickName
     * @return
     */
    public static BaseObjectRequest requestchangeNickName(Context context,String nickName){
        // Sends the new nickname under nickName with code 10 (slot 9). Length and content are not
        // checked here.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("nickName", nickName);
        request.setParams(changeNickName, params);
        return request;
    }

    /**
     *  车吧列表			1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestnewsList(Context context,int pageNum,Long timestamp){
        // Paged list: pageNum and timestamp go in side by side, the pair most list builders in
        // this class use. Sends code 11 (slot 10).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(newsList, params);
        return request;
    }


    /**
     *  添加车吧收藏		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestaddNewsCollection(Context context,Long newsId){
        // Adding a collection entry takes the news id. Removal, in requestdelMyNewsCollection,
        // takes a different key, newsCollectionId, so the two builders do not expect the same kind
        // of id.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("newsId", newsId);
        request.setParams(addNewsCollection, params);
        return request;
    }

    /**
     *  获取我的收藏		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmyNewsCollection(Context context){
        // Unlike requestnewsList, this collection list sends no pageNum or timestamp, only code
        // 13.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(myNewsCollection, params);
        return request;
    }

    /**
     *  删除我的收藏		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestdelMyNewsCollection(Context context,Long newsCollectionId){
        // Takes the collection record id under newsCollectionId with code 14, not the news id used
        // when adding.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("newsCollectionId", newsCollectionId);
        request.setParams(delMyNewsCollection, params);
        return request;
    }

    /**
     * 车秘列表			1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestactivities(Context context,int pageNum,Long timestamp){
        // Same paged shape as requestnewsList (pageNum plus timestamp), sent with code activities
        // (15).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(activities, params);
        return request;
    }

    /**
     * 添加车秘收藏		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestaddActivityCollection(Context context,Long acitivityId){
        // The wire key acitivityId is sent exactly as spelled. Changing its spelling would change
        // the key the server receives. Code 16.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("acitivityId", acitivityId);
        request.setParams(addActivityCollection, params);
        return request;
    }

    /**
     * 获取我的车秘收藏		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmyActivitityCollection(Context context){
        // Builder and field share the spelling myActivitityCollection; it sends code 17 with no
        // paging values.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(myActivitityCollection, params);
        return request;
    }


    /**
     * 删除车秘收藏		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestdelActivityCollection(Context context,Long activityCollectionId){
        // Removal takes activityCollectionId, the collection record id, under that key with code
        // 18. This mirrors the news collection pair.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("activityCollectionId", activityCollectionId);
        request.setParams(delActivityCollection, params);
        return request;
    }

    /**
     * 获取所有的能源
     * @param context
     * @return
     */
    public static BaseObjectRequest requestenergyType(Context context,int type){
        // The only value sent is the int argument type. Code energyType (19) is this builder's
        // endpoint number and is unrelated to the energyType parameter of the nearby-store
        // builders.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
       params.put("type", type);
        request.setParams(energyType, params);
        return request;
    }


    /**
     * 新版本获取附近的油站		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestnearStore(Context context,
                                                     Double myLatit,
                                                     Double myLongit,
                                                     Long energyId,
                                                     int energyType
                                                        ){
        // Latitude comes before longitude in this signature. Several other location builders here
        // take longitude first, so arguments copied between them must be swapped.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("myLatit", myLatit);
        params.put("myLongit", myLongit);
        params.put("energyId", energyId);
        // Here energyType is the int parameter, which hides the static field energyType (19)
        // inside this method. The value put is therefore the caller's int, not 19.
        params.put("energyType",energyType);
        request.setParams(newNearStore, params);
        return request;
    }


    /**
     * 加油站详情		1
     * @param context
     * @param storeId
     * @return
     */
    public static BaseObjectRequest requeststoreDetail(Context context,Long storeId){
        // Sends the store id under storeId with code 21 (slot 20).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeId", storeId);
        request.setParams(storeDetail, params);
        return request;
    }


    /**
     * 加油站商品		1
     * @param context
     * @param storeId
     * @return
     */
    public static BaseObjectRequest requeststoreGoods(Context context,Long storeId){
        // Same single storeId key as requeststoreDetail, but with code storeGoods (22).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeId", storeId);
        request.setParams(storeGoods, params);
        return request;
    }

    /**
     *获取油站的评论基本信息		1
     * @param context
     * @param storeId
     * @return
     */
    public static BaseObjectRequest requeststoreCommentBaseMessage(Context context,Long storeId){
        // Sends only storeId, with code 23. The comments themselves are fetched by
        // requeststoreComments, which adds paging and a type.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeId", storeId);
        request.setParams(storeCommentBaseMessage, params);
        return request;
    }


    /**
     * 获取油站的评论		1
     * @param context
     * @param storeId
     * @param pageNum
     * @param timestamp
     * @return
     */
    public static BaseObjectRequest requeststoreComments(Context context, Long storeId,
                                                         int pageNum,Long timestamp,int type){
        // Adds a caller-chosen int type to the usual storeId, pageNum and timestamp. Code 24 (slot
        // 23).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeId", storeId);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        params.put("type", type);
        request.setParams(storeComments, params);
        return request;
    }


    /**
     * 获取团购列表	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestgroupBuyList(Context context,int pageNum,Long timestamp){
        // Paged with pageNum and timestamp, code groupBuyList (25).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(groupBuyList, params);
        return request;
    }



    /**
     *添加商品到默认的购物		1
     * @param context
     * @param goodsId
     * @return
     */
    public static BaseObjectRequest requestaddGoods(Context context,Long goodsId,int type,int count){
        // goodsId, type and count are passed through unchecked; a zero or negative count is sent
        // as given. Code 26.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("goodsId", goodsId);
        params.put("type", type);
        params.put("count", count);
        request.setParams(addGoods, params);
        return request;
    }

    /**
     *清楚选中的商品		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestremoveGoods(Context context,Long goodsId){
        // Removal names only goodsId, with no type or count, unlike requestaddGoods. Code 27.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("goodsId", goodsId);
        request.setParams(removeGoods, params);
        return request;
    }

    /**
     *  获取所有的油的种类	1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestallEnergies(Context context){
        // No params; code allEnergies (28, slot 27).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(allEnergies, params);
        return request;
    }


    /**
     * 获取所有的汽车品牌	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestallCarBrand(Context context){
        // No params; code allCarBrand (29, slot 28).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(allCarBrand, params);
        return request;
    }

    /**
     * 获取所有的车型		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestallCarStyle(Context context){
        // No params; code allCarStyle (30, slot 29).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(allCarStyle, params);
        return request;
    }


    /**
     *  添加我的车	1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestaddMyCar(Context context, Long myCarId, Long energyId,String plateNumber,String brandName,String carStyleName,String color,String vehicleTypeName){
        // Code addMyCar is 31, so by the url rule it maps to slot 30. That slot holds
        // "addNewMyCar", not a string equal to the field name. All seven values are passed
        // through, with myCarId and energyId as boxed Longs.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("myCarId", myCarId);
        params.put("energyId", energyId);
        params.put("plateNumber", plateNumber);
        params.put("brandName", brandName);
        params.put("carStyleName", carStyleName);
        params.put("color", color);
        params.put("vehicleTypeName", vehicleTypeName);
        request.setParams(addMyCar, params);
        return request;
    }

    /**
     * 获取我的车辆	1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmyCarList(Context context){
        // Code myCarList is 32, slot 31, which holds "myNewCarList". requestmyNewCarList further
        // down sends this same code.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(myCarList, params);
        return request;
    }





    /**
     * 删除我的爱车	1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestdeleteMyCar(Context context,Long id){
        // The car id goes under the plain key id with code 33.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("id", id);
        request.setParams(deleteMyCar, params);
        return request;
    }
    /**
     * 添加我的位置 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestaddMyLocation(Context context, Long locationId, String name, String tel, String mailCode, String location){
        // locationId travels with the address fields, and the same code 34 serves this builder.
        // Whether a given id means insert or update is decided outside this class.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("locationId", locationId);
        params.put("name", name);
        params.put("tel", tel);
        params.put("mailCode", mailCode);
        params.put("location", location);
        request.setParams(addMyLocation, params);
        return request;
    }

    /**
     * 删除我的位置	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestdelLocation(Context context,Long locationId){
        // Sends only locationId, with code 35 (slot 34).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("locationId", locationId);
        request.setParams(delLocation, params);
        return request;
    }
    /**
     * 我的所有的地址	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmyLocation(Context context){
        // No params; code myLocation (36).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(myLocation, params);
        return request;
    }


    /**
     * 管理后台的消息	1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmanagerMessage(Context context){
        // No params; code managerMessage (37, slot 36).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(managerMessage, params);
        return request;
    }


    /**
     *  提交意见	1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestaddOption(Context context,String content){
        // Sends the free-text content under key content with code 38; empty text is not rejected
        // here.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("content", content);
        request.setParams(addOption, params);
        return request;
    }


    /**
     * 关于我们	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestabout(Context context){
        // No params; code about (39).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(about, params);
        return request;
    }


    /**
     *获取我的积分	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmyIntegall(Context context){
        // The builder name has a doubled l (requestmyIntegall), while the field it sends is
        // myIntegal, code 40 (slot 39).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(myIntegal, params);
        return request;
    }

    /**
     *获取轮播图图片
     * @param context
     * @return
     */
    public static BaseObjectRequest requestcarousel(Context context, int type){
        // The int type is sent as is with code carousel (41).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("type", type);
        request.setParams(carousel, params);
        return request;
    }

    /**
     * 获取我的油币明细 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestoilMoneyDetail(Context context){
        // No params; code oilMoneyDetail (42).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(oilMoneyDetail, params);
        return request;
    }

    /**
     *修改支付方式状态
     * @param context
     * @return
     */
    public static BaseObjectRequest requestchangePayNoPasswordStatus(Context context){
        // No value for the new status is sent; only code 43 (slot 42) reaches setParams. The next
        // slot, 43, is the empty string for code 44.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(changePayNoPasswordStatus, params);
        return request;
    }



    /**
     * 通过三方登录享受,token
     * @param context
     * @return
     */
    public static BaseObjectRequest requestloginByThird(Context context, int type, String openId, String image, String nickName, String account){
        // Code 45 comes just past the empty slot that belongs to code 44, so its path sits at slot
        // 44. All five third-party fields are sent as given, with type as an int.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("type", type);
        params.put("openId", openId);
        params.put("image", image);
        params.put("nickName", nickName);
        params.put("account", account);
        request.setParams(loginByThird, params);
        return request;
    }


    /**
     * 绑定加油站卡
     * @param context
     * @return
     */
    public static BaseObjectRequest bindingGasStation(Context context, long storeId, String token){
        // The method and the field share the name bindingGasStation. Java keeps methods and fields
        // in separate namespaces, so the argument on setParams is the int field, 172.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeId", storeId);
        params.put("token", token);
        request.setParams(bindingGasStation, params);
        return request;
    }


    /**
     * 根据商城分类商品
     * @param context
     * @return
     */
    public static BaseObjectRequest requestgoodsClassByStore(Context context){
        // No params; code goodsClassByStore (46).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(goodsClassByStore, params);
        return request;
    }


    /**
     * 获取油站的默认商品列表
     * @param context
     * @return
     */
    public static BaseObjectRequest requestdefaultStoreGoodsList(Context context, Long goodsClassId, int pageNum, Long timestamp){
        // goodsClassId selects the category, and the usual pageNum and timestamp page through it.
        // Code 47.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("goodsClassId", goodsClassId);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(defaultStoreGoodsList, params);
        return request;
    }


    /**
     *获取我的油币 	1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmyOilMoney(Context context){
        // No params; code myOilMoney (48).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(myOilMoney, params);
        return request;
    }




    /**
     *仅仅使用油币支付	1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestpayOnlyOilMoneny(Context context,String orderNum,String payOilMoneyPassword) {
        // orderNum goes in through add while the password goes through put. These are two
        // different RequestParams calls, so switching one to the other is a behaviour change, not
        // a rename. Code 49.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.add("orderNum", orderNum);
        params.put("payOilMoneyPassword", payOilMoneyPassword);
        request.setParams(payOnlyOilMoneny, params);
        return request;
    }

    /**
     *仅仅使用余额支付
     * @param context
     * @return
     */
    public static BaseObjectRequest requestpayUserOilCard(Context context,String orderNum,String userOilCardPassword) {
        // Same add-then-put pattern as requestpayOnlyOilMoneny, but the password key is
        // userOilCardPassword and the code is payUserOilCard (175).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.add("orderNum", orderNum);
        params.put("userOilCardPassword", userOilCardPassword);
        request.setParams(payUserOilCard, params);
        return request;
    }


    /**
     * 获取默认油站商品的信息		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestdefaultGoodsDetail(Context context,Long defaultStoreGoodsId){
        // Sends defaultStoreGoodsId with code 50. requestmerchandiseDetails later sends a similar
        // id under the key id instead.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("defaultStoreGoodsId", defaultStoreGoodsId);
        request.setParams(defaultGoodsDetail, params);
        return request;
    }

    /**
     *  获取我的购物车  1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmyCart(Context context,Long storeId){
        // The cart is scoped by storeId; code myCart (51).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeId", storeId);
        request.setParams(myCart, params);
        return request;
    }



    /**
     *  添加默认商品到购物车	接口地址	无	参数	defaultStoreGoodsId,type,count  1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestaddDefaultGoods(Context context,Long defaultStoreGoodsId,int type,int count){
        // Same type and count pair as requestaddGoods, but keyed by defaultStoreGoodsId and sent
        // with code 52.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("defaultStoreGoodsId", defaultStoreGoodsId);
        params.put("type", type);
        params.put("count", count);
        request.setParams(addDefaultGoods, params);
        return request;
    }

    /**
     *  删除已经选中的商品		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestremoveDefaultGoods(Context context,Long defaultStoreGoodsId){
        // Removal names only defaultStoreGoodsId; code 53.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("defaultStoreGoodsId", defaultStoreGoodsId);
        request.setParams(removeDefaultGoods, params);
        return request;
    }


    /**
     *  团购订单		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmakeOrderByGroupBuy(Context context,Long groupBuyId,int needInvoice){
        // needInvoice is an int taken from the caller, unlike requestmakeOrderByIntegralShop,
        // which fixes it at 0. Code 54.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("groupBuyId", groupBuyId);
        params.put("needInvoice", needInvoice);
        request.setParams(makeOrderByGroupBuy, params);
        return request;
    }


    /**
     *  根据默认的油站生成的购物车		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmakeOrderByDefaultStore(Context context,int needInvoice){
        // No goods ids are sent, only needInvoice, with code 55.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("needInvoice", needInvoice);
        request.setParams(makeOrderByDefaultStore, params);
        return request;
    }



    /**
     *  根据普通油站加油交易生成订单		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmakeOrderByCommonStore(Context context,Long storeEnergyId,
                                                                  Double count,Double energyPrice,
                                                                  double oldEnergyPrice,Long storeId,Long serviceManId,Long carId,int needInvoice){
        // Several arguments share a type. count and energyPrice are both Double, and storeId,
        // serviceManId and carId are all Long, so swapping any two of them compiles and sends each
        // value under the wrong key. Code 56 (slot 55, "makeOrderByCommonStore").
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeEnergyId", storeEnergyId);
        params.put("count", count);
        params.put("energyPrice", energyPrice);
        // oldEnergyPrice is a primitive double, so unlike count and energyPrice it cannot be null.
        params.put("oldEnergyPrice", oldEnergyPrice);
        params.put("storeId", storeId);
        params.put("serviceManId", serviceManId);
        params.put("carId", carId);
        params.put("needInvoice", needInvoice);
        request.setParams(makeOrderByCommonStore, params);
        return request;
    }

    /**
     *  根据普通油站加油交易生成订单		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmakeOrderByCommonStore2(Context context,Long storeEnergyId,
                                                                  Double count,Double energyPrice,
                                                                  double oldEnergyPrice, Long storeId, Long serviceManId, int needInvoice, Double staffDis, String orderNum, int type, String oilDiscountId){
        // Drops carId and adds staffDis, orderNum, type and oilDiscountId compared with
        // requestmakeOrderByCommonStore. It sends code 217, not 56.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeEnergyId", storeEnergyId);
        params.put("count", count);
        params.put("energyPrice", energyPrice);
        params.put("oldEnergyPrice", oldEnergyPrice);
        params.put("storeId", storeId);
        params.put("serviceManId", serviceManId);
        params.put("needInvoice", needInvoice);
        params.put("staffDis", staffDis);
        params.put("orderNum", orderNum);
        params.put("type",type);
        // oilDiscountId is a String here, while the other ids in this builder are Longs.
        params.put("oilDiscountId",oilDiscountId);
        request.setParams(makeOrderByCommonStore2, params);
        return request;
    }


    /**
     * 设置油站的默认地址
     * @param context
     * @param orderNum
     * @param userLocationId
     * @return
     */
    public static BaseObjectRequest requestsetOrderLocation(Context context,String orderNum,
                                                            Long userLocationId){
        // Ties an order number to a saved location through userLocationId.
        // requestsetIntegralShopOrderLocation uses the same key with code 109 instead of 57.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("userLocationId", userLocationId);
        request.setParams(setOrderLocation, params);
        return request;
    }

    /**
     *  我的油站购物车
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmyDefaultStoreCart(Context context){
        // No params; code myDefaultStoreCart (58).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(myDefaultStoreCart, params);
        return request;
    }


    /**
     *  我的订单		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmyOrders(Context context,int type,int pageNum,Long timestamp){
        // The builder is named requestmyOrders, but the code it sends is myOrders1, 59, whose slot
        // 58 holds "myOrders1". type filters the list, and pageNum and timestamp page through it.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("type", type);
        params.put("pageNum",pageNum);
        params.put("timestamp",timestamp);
        request.setParams(myOrders1, params);
        return request;
    }



    /**
     * 通过订单号发现订单
     * @param context
     * @return
     */
    public static BaseObjectRequest requestgetOrder(Context context,String orderNum){
        // Sends only orderNum, with code getOrder (60).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        request.setParams(getOrder, params);
        return request;
    }

    /**
     * 获取用户的信息	1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestuserMessage(Context context,int pageNum,Long timestamp){
        // Paged with pageNum and timestamp, code userMessage (61).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(userMessage, params);
        return request;
    }

    /**
     * addStoreComment
     * @param context
     * @return
     */
    public static BaseObjectRequest requestaddStoreComment(Context context, String orderNum,
                                                           String content, int scoreA, int scoreB, int scoreC){
        // The three scores are sent exactly as given; no range is enforced here. Code 62.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("content", content);
        params.put("scoreA", scoreA);
        params.put("scoreB", scoreB);
        params.put("scoreC", scoreC);
        request.setParams(addStoreComment, params);
        return request;
    }

    /**
     * 兑奖接口	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmakePrize(Context context,String orderNum){
        // Sends orderNum with code makePrize (63). requestmakenewPrize also needs a token and
        // sends code 189.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        request.setParams(makePrize, params);
        return request;
    }

    /**
     *  首页面的推荐列表		1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestindexRecommend(Context context){
        // No params; code indexRecommend (64).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(indexRecommend, params);
        return request;
    }

    /**
     *  油卡支付之前进行 token验证密码		1
     * @param context
     * @return
     */
    public static BaseObjectRequest queryPrePay(Context context,String token){
        // Builder and field share the name queryPrePay; the int passed to setParams is the field,
        // 173.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("token", token);
        request.setParams(queryPrePay, params);
        return request;
    }


    /**
     *  初始化第三方支付接口地址	无	参数	orderNum,payOilMoneyPassword,oilMoney
     * @param context
     * @return
     */
    public static BaseObjectRequest requestinitThirdPay(Context context,String orderNum,String payOilMoneyPassword,Double oilMoney){
        // orderNum, the oil-money password and the amount to draw from oil money go together with
        // code 65. oilMoney is a boxed Double.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("payOilMoneyPassword", payOilMoneyPassword);
        params.put("oilMoney", oilMoney);
        request.setParams(initThirdPay, params);
        return request;
    }


    /**
     *  微信支付	接口地址	无	参数	orderNum,type
     * @param context
     * @return
     */
    public static BaseObjectRequest requestpayByWechat(Context context,String orderNum){
        // Base overload: orderNum only, with code payByWechat (66).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        // type is fixed at 0 in all four requestpayByWechat overloads, so callers cannot set it.
        // An int argument in the (String, int) overload goes under wechatType instead.
        params.put("type", 0);
        request.setParams(payByWechat, params);
        return request;
    }


    /**
     *  微信支付	接口地址
     * @param context
     * @return
     */
    public static BaseObjectRequest requestpayByWechat(Context context,String orderNum, Double price){
        // Overload pitfall: requestpayByWechat(ctx, num, 5) with an int literal binds to the
        // (String, int) overload and sends wechatType 5, not price. To reach this overload, pass a
        // Double or a double such as 5.0.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("type", 0);
        params.put("price", price);
        request.setParams(payByWechat, params);
        return request;
    }

    /**
     * Adds discountStatus on top of the price overload, with the same code 66 and the same fixed
     * type 0.
     */
    public static BaseObjectRequest requestpayByWechat(Context context,String orderNum, Double price, int discountStatus ){
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("type", 0);
        params.put("price", price);
        params.put("discountStatus", discountStatus);
        request.setParams(payByWechat, params);
        return request;
    }


    /**
     *  微信支付	接口地址
     * @param context
     * @return
     */
    public static BaseObjectRequest requestpayOilByWechat(Context context,String orderNum, double totalPrice){
        // The key is spelled totlePrice on the wire although the parameter is totalPrice; renaming
        // the key would change what the server receives. Code 174, with type fixed at 0.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("type", 0);
        params.put("totlePrice", totalPrice);
        request.setParams(payOilByWechat, params);
        return request;
    }


    /**
     * 微信支付
     * @param context
     * @return
     */
    public static BaseObjectRequest requestpayByWechat(Context context,String orderNum,int wechatType){
        // The caller's int goes under wechatType, while type stays 0. Any plain int third argument
        // lands here rather than in the price overload.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("type", 0);
        params.put("wechatType", wechatType);
        request.setParams(payByWechat, params);
        return request;
    }

    /**
     * 订单查询	接口地址	无	参数	orderNum
     * @param context
     * @return
     */
    public static BaseObjectRequest requestorderquery(Context context,String orderNum){
        // Sends orderNum with code orderquery (67).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        request.setParams(orderquery, params);
        return request;
    }

    /**
     * 订单查询	接口地址	无	参数	orderNum
     * @param context
     * @return
     */
    public static BaseObjectRequest requestorderquery(Context context,String orderNum,int wechatType){
        // Same code 67, plus wechatType, mirroring the (String, int) requestpayByWechat overload.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("wechatType", wechatType);
        request.setParams(orderquery, params);
        return request;
    }

    /**
     *  取消支付接口地址	无	参数	orderNum
     * @param context
     * @return
     */
    public static BaseObjectRequest requestcancelInitThirdPay(Context context,String orderNum){
        // Sends orderNum with code cancelInitThirdPay (68).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        request.setParams(cancelInitThirdPay, params);
        return request;
    }

    /**
     *  第一步验证手机接口地址：	无	参数	tel
     * @param context
     * @return
     */
    public static BaseObjectRequest requestforgetPasswordFirst(Context context,String tel){
        // First step of password recovery, sending the phone under tel with code 69. The later
        // steps do not repeat the phone number.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("tel", tel);
        request.setParams(forgetPasswordFirst, params);
        return request;
    }


    /**
     *  第二步验证验证码：	参数	scode
     * @param context
     * @return
     */
    public static BaseObjectRequest requestforgetPasswordSecond(Context context,String scode){
        // Sends only the verification code under scode, with code 70.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("scode", scode);
        request.setParams(forgetPasswordSecond, params);
        return request;
    }


    /**
     *  第三步提交新密码：	参数	password
     * @param context
     * @return
     */
    public static BaseObjectRequest requestforgetPasswordThird(Context context,String password){
        // Only the new password is sent, with code 71; neither the phone nor the code from the
        // earlier steps is included.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("password", password);
        request.setParams(forgetPasswordThird, params);
        return request;
    }


    /**
     * 获取或者使用油币的详情接口地址：	无	参数	pageNum,timestamp
     * @param context
     * @return
     */
    public static BaseObjectRequest requestuseroilMoneyStatistic(Context context,int pageNum,Long timestamp){
        // Paged with pageNum and timestamp, code 72 (slot 71).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(useroilMoneyStatistic, params);
        return request;
    }


    /**
     * 积分明细接口地址：	无	参数	pageNum,timestamp
     * @param context
     * @return
     */
    public static BaseObjectRequest requestintegalStatictics(Context context,int pageNum,Long timestamp){
        // Paged with pageNum and timestamp, code integalStatictics (73).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(integalStatictics, params);
        return request;
    }


    /**
     * 消费记录接口地址：	无	参数	pageNum,timestamp
     * @param context
     * @return
     */
    public static BaseObjectRequest requestconsumeRecord(Context context,int pageNum,Long timestamp){
        // Paged with pageNum and timestamp, code consumeRecord (74).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(consumeRecord, params);
        return request;
    }


    /**
     *上传用户的clientId
     * @param context
     * @param clientId
     * @return
     */
    public static BaseObjectRequest requestsetUserClientId(Context context,String clientId){
        // type is fixed at 0 and the caller supplies only clientId. requestsetStoreDeviceInfo
        // sends a clientId as well, under code 196.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("clientId", clientId);
        params.put("type", 0);
        request.setParams(setUserClientId, params);
        return request;
    }



    /**
     * changeUserSex
     * @param context
     * @param type
     * @return
     */
    public static BaseObjectRequest requestchangeUserSex(Context context,int type){
        // The int is sent as is under key type with code 76; no mapping is applied here.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("type", type);
        request.setParams(changeUserSex, params);
        return request;
    }


    /**
     * makeOrderByPayOilMoney
     * @param context
     * @param pay
     * @return
     */
    public static BaseObjectRequest requestmakeOrderByPayOilMoney(Context context,Double pay){
        // pay is a boxed Double, sent with code 77. The next slot, 77, is the empty string for
        // code 78.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pay", pay);
        request.setParams(makeOrderByPayOilMoney, params);
        return request;
    }

    /**
     *获取所有的城区的数据
     * @param context
     * @return
     */
    public static BaseObjectRequest requestgetAllProSet(Context context){
        // Code 79 minus one is 78, the slot just past the second empty string, so this is the
        // first code served after that gap.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getAllProSet, params);
        return request;
    }


    /**
     *通过价格的进行近距离搜索
     * @param context
     * @param myLongit
     * @param myLatit
     * @param energyType
     * @param energyId
     * @return
     */
    public static BaseObjectRequest requestnearStoreOrderByPrice(Context context, Double myLongit, double myLatit, int energyType, Long energyId){
        // Longitude comes first here, the reverse of requestnearStore. myLongit is boxed and can
        // be null, but myLatit is a primitive double and cannot be. Code 80.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("myLongit", myLongit);
        params.put("myLatit", myLatit);
        params.put("energyType", energyType);
        params.put("energyId", energyId);
        request.setParams(nearStoreOrderByPrice, params);
        return request;
    }


    /**
     *通过活动进行近距离搜索
     * @param context
     * @param myLongit
     * @param myLatit
     * @return
     */
    public static BaseObjectRequest requestnearStoreFindByStoreActivity(Context context, Double myLongit, Double myLatit){
        // Only the two coordinates, longitude first, with no energy filters. Code 81.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("myLongit", myLongit);
        params.put("myLatit", myLatit);
        request.setParams(nearStoreFindByStoreActivity, params);
        return request;
    }

    /**
     *通过评论进行进排序
     * @param context
     * @param myLongit
     * @param myLatit
     * @param energyType
     * @param energyId
     * @return
     */
    public static BaseObjectRequest requestnearStoreOrderByComment(Context context, Double myLongit, Double myLatit, int energyType, Long energyId){
        // Same argument order as requestnearStoreOrderByPrice, but both coordinates are boxed
        // Doubles. Code 82.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("myLongit", myLongit);
        params.put("myLatit", myLatit);
        params.put("energyType", energyType);
        params.put("energyId", energyId);
        request.setParams(nearStoreOrderByComment, params);
        return request;
    }


    /**
     * 设置用户的是否可以使用油币支付的状态
     * @param context
     * @param type
     * @param price
     * @param payPassword
     * @return
     */
    public static BaseObjectRequest requestchangeUserOilPayStatus(Context context,int type,Double price,String payPassword){
        // The int type, a boxed price and the pay password go together with code 83. The password
        // is sent as given.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("type", type);
        params.put("price", price);
        params.put("payPassword", payPassword);
        request.setParams(changeUserOilPayStatus, params);
        return request;
    }


    /**
     *修改支付密码
     * @param context
     * @param oldPassword
     * @return
     */
    public static BaseObjectRequest requestchangePayPassword(Context context,String oldPassword,String newPassword){
        // Same two-String order as requestchangePassword, but with code changePayPassword (84);
        // swapping the arguments compiles.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        request.setParams(changePayPassword, params);
        return request;
    }

    /**
     * 清空购物车
     * @param context
     * @return
     */
    public static BaseObjectRequest requestclearCart(Context context){
        // No params; code clearCart (85).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(clearCart, params);
        return request;
    }


    /**
     *搜索附近的油站
     * @param context
     * @param keyWord
     * @return
     */
    public static BaseObjectRequest requestsearchStore(Context context,String keyWord,int pageNum,Long timestamp){
        // Keyword search paged with pageNum and timestamp. The key is the singular keyWord here,
        // while some other search builders use keyWords. Code 86.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("keyWord", keyWord);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(searchStore, params);
        return request;
    }


    /**
     *搜索车讯
     * @param context
     * @param keyWord
     * @return
     */
    public static BaseObjectRequest requestsearchNews(Context context,String keyWord,int pageNum,Long timestamp){
        // Same keys as requestsearchStore, code searchNews (87).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("keyWord", keyWord);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(searchNews, params);
        return request;
    }


    /**
     *搜索活动
     * @param context
     * @param keyWord
     * @return
     */
    public static BaseObjectRequest requestsearchStoreActivity(Context context,String keyWord,int pageNum,Long timestamp){
        // Same keys as requestsearchStore, code searchStoreActivity (88).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("keyWord", keyWord);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(searchStoreActivity, params);
        return request;
    }


    /**
     *changeUserTelFirst
     * @param context
     * @param tel
     * @return
     */
    public static BaseObjectRequest requestchangeUserTelFirst(Context context,String tel){
        // First step of the phone change, sending the phone under tel with code 89.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("tel", tel);
        request.setParams(changeUserTelFirst, params);
        return request;
    }


    /**
     *requestchangeUserTelSecond
     * @param context
     * @param scode
     * @return
     */
    public static BaseObjectRequest requestchangeUserTelSecond(Context context,String scode){
        // Sends only scode, with code 90.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("scode", scode);
        request.setParams(changeUserTelSecond, params);
        return request;
    }


    /**
     *findPayPasswordFirst
     * @param context
     * @param tel
     * @return
     */
    public static BaseObjectRequest requestfindPayPasswordFirst(Context context,String tel){
        // Starts pay-password recovery with the phone under tel; code 91.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("tel", tel);
        request.setParams(findPayPasswordFirst, params);
        return request;
    }

    /**
     *findPayPasswordSecond
     * @param context
     * @param scode
     * @return
     */
    public static BaseObjectRequest requestfindPayPasswordSecond(Context context,String scode){
        // Sends only scode, with code 92.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("scode", scode);
        request.setParams(findPayPasswordSecond, params);
        return request;
    }


    /**
     *findPayPasswordThird
     * @param context
     * @param ptoken
     * @return
     */
    public static BaseObjectRequest requestfindPayPasswordThird(Context context,String ptoken,String payPassword){
        // The ptoken argument is passed through as given next to the new payPassword; nothing here
        // obtains or checks it. Code 93.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("ptoken", ptoken);
        params.put("payPassword", payPassword);
        request.setParams(findPayPasswordThird, params);
        return request;
    }

    /**
     * 通过商品名称搜索商品
     * @param context
     * @param keyWord
     * @param pageNum
     * @param timestamp
     * @return
     */
    public static BaseObjectRequest requestSearchMerchandise(Context context,String keyWord,int pageNum, Long timestamp){
        // Sends keyWord and pageNum with code 94 (slot 93, "searchMerchandise").
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("keyWord",keyWord);
        params.put("pageNum",pageNum);
        request.setParams(searchMerchandise,params);
        return request;
    }

    /**
     *
     * 支付宝支付接口
     *  orderNum  商品订单
     *  buyer_id    买家身份的id
     */
    public static  BaseObjectRequest  requestpayByAli(Context context,String orderNum,String buyer_id){
        // Uses snake_case buyer_id next to camelCase orderNum; keep both keys exactly as spelled.
        // Code payByAli (95).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("orderNum",orderNum);
        params.put("buyer_id",buyer_id);
        baseObjectRequest.setParams(payByAli,params);
        return  baseObjectRequest;
    }

    /**
     * 支付宝订单查询   orderNum  商品
     */
    public static BaseObjectRequest requestalipayOrderQuery(Context context,String orderNum){
        // Sends orderNum with code alipayOrderQuery (96).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("orderNum",orderNum);
        baseObjectRequest.setParams(alipayOrderQuery,params);
        return baseObjectRequest;
    }


    /**
     * 返回支付的sign     1
     */
    public static  BaseObjectRequest requestgetAlipaySign(Context context,String out_trade_no){
        // Base sign request: the caller supplies only out_trade_no, and the other keys are fixed
        // literals. Code getAlipaySign (97).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        // timeout_express, product_code and seller_id are the same three literals in all six sign
        // builders: four requestgetAlipaySign overloads, requestgetAliSign and
        // requestgetOilCardAliSign. Changing one without the others makes the builders disagree.
        params.put("timeout_express","15d");
        params.put("product_code","QUICK_MSECURITY_PAY");
        params.put("seller_id","YOUR_ALIPAY_SELLER_ID");
        // out_trade_no carries the caller's order number under the snake_case key used by the
        // payment params above.
        params.put("out_trade_no",out_trade_no);
        baseObjectRequest.setParams(getAlipaySign,params);
        return baseObjectRequest;
    }


    /**
     * 返回支付的sign     1
     */
    public static  BaseObjectRequest requestgetAlipaySign(Context context,String out_trade_no,Double price){
        // Overload pitfall: requestgetAlipaySign(ctx, no, 3) with an int literal binds to the
        // aliType overload, not this one. A Double or a double literal such as 3.0 reaches price.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timeout_express","15d");
        params.put("product_code","QUICK_MSECURITY_PAY");
        params.put("seller_id","YOUR_ALIPAY_SELLER_ID");
        params.put("out_trade_no",out_trade_no);
        params.put("price",price);
        baseObjectRequest.setParams(getAlipaySign,params);
        return baseObjectRequest;
    }


    /**
     * 返回支付的sign     1
     */
    public static  BaseObjectRequest requestgetAlipaySign(Context context,String out_trade_no,Double price,int discountStatus){
        // Adds discountStatus to the price overload, with the same code 97 and the same three
        // literals.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timeout_express","15d");
        params.put("product_code","QUICK_MSECURITY_PAY");
        params.put("seller_id","YOUR_ALIPAY_SELLER_ID");
        params.put("out_trade_no",out_trade_no);
        params.put("price",price);
        params.put("discountStatus",discountStatus);
        baseObjectRequest.setParams(getAlipaySign,params);
        return baseObjectRequest;
    }

    /**
     * 返回支付的sign     1  ，aliType
     */
    public static  BaseObjectRequest requestgetAlipaySign(Context context,String out_trade_no,int aliType){
        // The int goes under aliType; any plain int third argument selects this overload. Code 97.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timeout_express","15d");
        params.put("product_code","QUICK_MSECURITY_PAY");
        params.put("seller_id","YOUR_ALIPAY_SELLER_ID");
        params.put("out_trade_no",out_trade_no);
        params.put("aliType",aliType);
        baseObjectRequest.setParams(getAlipaySign,params);
        return baseObjectRequest;
    }

    /**
     *   分享
     */
    public static BaseObjectRequest requestshare(Context context){
        // No params; code share (98).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(share, params);
        return request;
    }

    /**
     *   分享消息
     */
    public static BaseObjectRequest requestshareMes(Context context){
        // No params; code shareMes (99).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(shareMes, params);
        return request;
    }


    /**
     * 获取云广播的账户信息
     * @param context
     * @param storeId
     * @return
     */
    public static BaseObjectRequest requestgetStoreCloudAnnouncerAccount(Context context, Long storeId){
        // Sends storeId with code getStoreCloudAnnouncerAccount (100).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeId",storeId);
        request.setParams(getStoreCloudAnnouncerAccount, params);
        return request;
    }



    /**
     *  获取保险基本数据
     * @param context
     * @return
     */
    public static BaseObjectRequest requestgetStoreCloudAnnouncerAccount(Context context){
        // Despite sharing its name with the storeId overload above, this builder sends code
        // getBaoxianBaseUrl (101), with no parameters.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getBaoxianBaseUrl, params);
        return request;
    }



    /**
     * 获取娱乐新闻的url
     * @param context
     * @return
     */
    public static IRequest requestgetNewsAmusementUrl(Context context){
        // Returns the request typed as IRequest, so a caller needs a cast to reach
        // BaseObjectRequest members. No params; code 102.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams mparams = request.getParams();
        request.setParams(getNewsAmusementUrl, mparams);
        return request;
    }


    /**
     * 积分兑换
     */
    public static IRequest requestintegralExchange(Context context){
        // No params; code integralExchange (103).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams mparams = request.getParams();
        request.setParams(integralExchange, mparams);
        return request;
    }

    /**
     * 积分兑换油币
     * @param context
     * @param tempOilCount
     * @return
     */
    public static IRequest requestintegralExchangeOilMoney(Context context,int tempOilCount){
        // The caller's count goes under the key integral, not under a name derived from
        // tempOilCount. Code 104.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams mparams = request.getParams();
        mparams.put("integral",tempOilCount);
        request.setParams(integralExchangeOilMoney, mparams);
        return request;
    }

    /**
     * 积分商城商品列表
     * @param context
     * @return
     */
    public static IRequest requestgetIntegralShopGoodsList(Context context){
        // No params; code getIntegralShopGoodsList (105).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams mparams = request.getParams();
        request.setParams(getIntegralShopGoodsList, mparams);
        return request;
    }


    /**
     * 我的积分商城购物车
     * @param context
     * @return
     */
    public static IRequest requestmyIntegralShopCart(Context context){
        // No params; code myIntegralShopCart (106).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams mparams = request.getParams();
        request.setParams(myIntegralShopCart, mparams);
        return request;
    }

    /**
     * 添加积分商城商品到购物车
     * @param context
     * @param IntegralShopGoodsId
     * @param type
     * @param count
     * @return
     */

    public static IRequest requestaddIntegralShopGoods(Context context,Long IntegralShopGoodsId,
                                                       int type,
                                                       int count
    ){
        // The parameter starts with a capital I, but the wire key is integralShopGoodsId in lower
        // camel case. type and count are passed unchecked. Code 107.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("integralShopGoodsId",IntegralShopGoodsId);
        params.put("type",type);
        params.put("count",count);
        request.setParams(addIntegralShopGoods, params);
        return request;
    }

    /**
     * 根据积分商城生成订单
     * @param context
     * @return
     */
    public static IRequest requestmakeOrderByIntegralShop(Context context){
        // needInvoice is fixed at 0, so callers cannot ask for an invoice through this builder,
        // unlike requestmakeOrderByGroupBuy. Code 108.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("needInvoice",0);
        request.setParams(makeOrderByIntegralShop, params);
        return request;
    }

    /**
     * 设置积分商城订单的地址
     * @param context
     * @param orderNum
     * @return
     */
    public static IRequest requestsetIntegralShopOrderLocation(Context context,String orderNum,
                                                               Long id){
        // The location argument is named id but goes under userLocationId, the same key
        // requestsetOrderLocation uses. Code 109.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum",orderNum);
        params.put("userLocationId",id);
        request.setParams(setIntegralShopOrderLocation, params);
        return request;
    }

    /**
     * 积分支付
     * @param context
     * @param orderNum
     * @param pwd
     * @return
     */
    public static IRequest requestintegralPay(Context context,String orderNum,String pwd){
        // The pwd argument goes under payPassword with code integralPay (110).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum",orderNum);
        params.put("payPassword",pwd);
        request.setParams(integralPay, params);
        return request;
    }

    /**
     * 获取首页公益数据
     * @param context
     * @return
     */
    public static IRequest requestgetHomeMenus(Context context){
        // No params; code getHomeMenus (111).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getHomeMenus, params);
        return request;
    }

    /**
     * 获取公益项目列表
     */
    public static IRequest requestgetDonationProject(Context context){
        // Unpaged form: sends code 112 with no pageNum or timestamp.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getDonationProject, params);
        return request;
    }

    /**
     * Paged overload of requestgetDonationProject: same code 112, plus pageNum and timestamp.
     */
    public static IRequest requestgetDonationProject(Context context, int pageNum, Long timestamp){
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(getDonationProject, params);
        return request;
    }

    /**
     * 获取爱心捐赠记录
     */
    public static IRequest requestgetDonationRecord(Context context, int pageNum, Long timestamp){
        // Paged with pageNum and timestamp, code getDonationRecord (113).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(getDonationRecord, params);
        return request;
    }

    /**
     * 捐赠项目历史详情
     */
    public static IRequest requestgetDonationProjectProgress(Context context, Long id){
        // Sends the project id under id with code 114.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("id", id);
        request.setParams(getDonationProjectProgress, params);
        return request;
    }

    /**
     * 爱心动态
     */
    public static IRequest requestgetLoveDynamic(Context context, Long timestamp, Long id, int pageNum){
        // Takes timestamp before id and pageNum, unlike the usual pageNum-then-timestamp order.
        // timestamp and id are both Long, so swapping them compiles. Code 115.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("id", id);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(getLoveDynamic, params);
        return request;
    }

    /**
     * 公益项目详情
     */
    public static IRequest requestgetDonationDetail(Context context, Long id){
        // Sends the project id under id with code 116.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("id", id);
        request.setParams(getDonationDetail, params);
        return request;
    }

    /**
     * 公益项目搜索
     * @param context
     * @return
     */
    public static IRequest requestdonationProjectSearch(Context context, String keyWord, int pageNum, Long timestamp){
        // The argument keyWord is sent under the plural key keyWords, together with the paging
        // pair. Code 117.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("keyWords", keyWord);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(donationProjectSearch, params);
        return request;
    }

    /**
     * 查询公益项目进度 参数 id, pageNum
     * @param context
     * @return
     */
    public static IRequest requestqueryProject(Context context, int id, int pageNum, Long timestamp){
        // The project id is a primitive int here, while requestgetDonationDetail takes a Long.
        // Code 118.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("id", id);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(queryProject, params);
        return request;
    }

    /**
     * 捐赠
     */
    public static IRequest requestdonation(Context context, Double money, long id, int anonymous){
        // money is a boxed Double, id a primitive long, and anonymous an int passed as given. Code
        // donation (119).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("money", money);
        params.put("id", id);
        //匿名
        params.put("anonymous", anonymous);
        request.setParams(donation, params);
        return request;
    }

    /**
     * 支付宝捐赠订单查询 :params :num
     */
    public static IRequest requestalipayQuery(Context context, String orderNum){
        // The order number goes under the short key num, not orderNum. Code alipayQuery (120).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("num", orderNum);
        request.setParams(alipayQuery, params);
        return request;
    }

    /** honorCertificateExhibition
     * 爱心捐赠-荣誉证书展示，当前用户
     */
    public static IRequest requesthonorCertificateExhibition(Context context){
        // Without user_id the request names no user; the overload below adds user_id for someone
        // else's certificate. Code 121.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(honorCertificateExhibition, params);
        return request;
    }

    /**
     * 爱心捐赠-荣誉证书展示（公益满天星），他人
     */
    public static IRequest requesthonorCertificateExhibition(Context context, Long user_id){
        // Same code 121, plus user_id as a boxed Long.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("user_id", user_id);
        request.setParams(honorCertificateExhibition, params);
        return request;
    }



    /**
     * tripGradeMedalDetails
     * 余油润星-三次元众筹等级勋章详情
     * @param context
     * @return
     */
    public static IRequest requesttripGradeMedalDetails(Context context){
        // No params; code tripGradeMedalDetails (122).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(tripGradeMedalDetails, params);
        return request;
    }


    /**
     * 爱心捐赠-项目证书展示
     * @param context
     * @return
     */
    public static IRequest requestprojectCertificateExhibition(Context context){
        // No user_id, with code 123; the overload below adds one.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(projectCertificateExhibition, params);
        return request;
    }

    /**
     * 爱心捐赠-项目证书展示
     * @param context
     * @return
     */
    public static IRequest requestprojectCertificateExhibition(Context context, Long user_id){
        // Same code 123, plus user_id, mirroring the honor-certificate pair.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("user_id", user_id);
        request.setParams(projectCertificateExhibition, params);
        return request;
    }

    /**
     * 获取用户真实姓名
     * @param context
     * @return
     */
    public static IRequest requestqueryUserRealName(Context context){
        // No params; code queryUserRealName (124).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(queryUserRealName, params);
        return request;
    }

    /**
     * 提交用户真实姓名
     * @param context
     * @return
     */
    public static IRequest requestsetUserRealName(Context context, String realName){
        // Sends realName as given with code 125.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("realName",realName);
        request.setParams(setUserRealName, params);
        return request;
    }

    /**
     * 充值规则
     * @param context
     * @return
     */
    public static IRequest requestoilMoneyChargeRule(Context context){
        // No params; code oilMoneyChargeRule (126).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        baseObjectRequest.setParams(oilMoneyChargeRule, params);
        return baseObjectRequest;
    }

    /**
     * 项目捐赠榜
     * @param context
     * @param project_id
     * @return
     */
    public static IRequest requestdonationRankInProject(Context context, Long project_id){
        // The project id goes under snake_case project_id with code 127.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("project_id",project_id);
        baseObjectRequest.setParams(donationRankInProject, params);
        return baseObjectRequest;
    }

    /**
     * 开启关闭排行榜
     * @param context
     * @param isRank
     * @return
     */
    public static IRequest requestsetRank(Context context, int isRank){
        // The int goes under isRank with code setRank (128); no range is enforced here.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("isRank", isRank);
        baseObjectRequest.setParams(setRank, params);
        return baseObjectRequest;
    }

    /**
     * 查询是否开启排行榜
     * @param context
     * @return
     */
    public static IRequest requestgetRank(Context context){
        // No params; code getRank (129).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        baseObjectRequest.setParams(getRank, params);
        return baseObjectRequest;
    }

    /**
     * 捐赠榜
     * @param context
     * @return
     */
    public static IRequest requestdonationRank(Context context){
        // No params; code donationRank (130).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(donationRank, params);
        return request;
    }

    /**
     * 开启关闭隐私
     * @param context
     * @param isPrivate
     * @return
     */
    public static IRequest requestsetPrivacy(Context context, int isPrivate){
        // The argument isPrivate goes under the key privacy. Code setPrivacy (131).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("privacy", isPrivate);
        baseObjectRequest.setParams(setPrivacy, params);
        return baseObjectRequest;
    }

    /**
     * 查询是否开启隐私
     * @param context
     * @return
     */
    public static IRequest requestgetPrivacy(Context context){
        // No params; code getPrivacy (132).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        baseObjectRequest.setParams(getPrivacy, params);
        return baseObjectRequest;
    }

    /**
     * 搜索用户
     */
    public static IRequest requestsearchUser(Context context, String keyWord, int pageNum, Long timestamp){
        // Same plural keyWords key as requestdonationProjectSearch, with pageNum and timestamp.
        // Code 133.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("timestamp", timestamp);
        params.put("keyWords", keyWord);
        params.put("pageNum", pageNum);
        request.setParams(searchUser, params);
        return request;
    }

    /**
     * findDonationRecordByUser
     * 查看用户捐赠记录
     * @param context
     * @return
     */
    public static IRequest requestfindDonationRecordByUser(Context context,int pageNum, Long timestamp, long user_id){
        // user_id is a primitive long here, so a user must be named. Code 134.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timestamp", timestamp);
        params.put("user_id", user_id);
        params.put("pageNum", pageNum);
        baseObjectRequest.setParams(findDonationRecordByUser, params);
        return baseObjectRequest;
    }

    /**
     * 我的VIP消费卡包列表
     * @param context
     * @param pageNum
     * @param timestamp
     * @return
     */
    public static IRequest requestmyVipCardPackage(Context context, int pageNum, Long timestamp,int state){
        // Paged with pageNum and timestamp, plus the int state filter. Code 135.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timestamp", timestamp);
        params.put("state", state);
        params.put("pageNum", pageNum);
        baseObjectRequest.setParams(myVipCardPackage, params);
        return baseObjectRequest;
    }


    /**
     * vip消费卡列表
     * @param context
     * @param storeId
     * @return
     */
    public static IRequest requestvipCardList(Context context, long storeId){
        // storeId is a primitive long here, while many other builders take a boxed Long. Code 136.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("storeId", storeId);
        baseObjectRequest.setParams(vipCardList, params);
        return baseObjectRequest;
    }


    /**
     * rechargeCardList
     * @param context
     * @param pageNum
     * @param timestamp
     * @param storeId
     * @return
     */
    public static IRequest requestrechargeCardList(Context context, int pageNum, Long timestamp,long storeId){
        // Paged and scoped by storeId. Code 137; requestrechargeCardList1 adds oilType and sends
        // code 214.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timestamp", timestamp);
        params.put("storeId", storeId);
        params.put("pageNum", pageNum);
        baseObjectRequest.setParams(rechargeCardList, params);
        return baseObjectRequest;
    }


    /**
     * getVIPCardFirst
     * @param context
     * @param vipCardId
     * @return
     */
    public static IRequest requestgetVIPCardFirst(Context context,long vipCardId){
        // Card opening starts from vipCardId with code 138.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("vipCardId", vipCardId);
        baseObjectRequest.setParams(getVIPCardFirst, params);
        return baseObjectRequest;
    }


    /**
     * Second
     * @param context
     * @param tel
     * @return
     */
    public static IRequest requestgetVIPCardSecond(Context context,String tel){
        // The second step sends only tel, with code 139; the card id is not repeated.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("tel", tel);
        baseObjectRequest.setParams(getVIPCardSecond, params);
        return baseObjectRequest;
    }


    /**
     * getVIPCardThird
     * @param context
     * @param scode
     * @return
     */
    public static IRequest requestgetVIPCardThird(Context context,String scode,long vipCardId){
        // The third step sends scode together with vipCardId again, with code 140.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("scode", scode);
        params.put("vipCardId", vipCardId);
        baseObjectRequest.setParams(getVIPCardThird, params);
        return baseObjectRequest;
    }


    /**
     * vipCardDetail
     * @param context
     * @param myVipCardId
     * @return
     */
    public static IRequest requestvipCardDetail(Context context,long myVipCardId){
        // myVipCardId alone, with code 141. requestvipCardDetail1 adds storeId and sends code 213.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("myVipCardId", myVipCardId);
        baseObjectRequest.setParams(vipCardDetail, params);
        return baseObjectRequest;
    }


    /**
     * transactionDetails
     * @param context
     * @param pageNum
     * @param timestamp
     * @param myVipCardId
     * @return
     */
    public static IRequest requesttransactionDetails(Context context,int pageNum,Long timestamp,long myVipCardId){
        // Paged transaction list for one card, keyed by myVipCardId. Code 142.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timestamp", timestamp);
        params.put("myVipCardId", myVipCardId);
        params.put("pageNum", pageNum);
        baseObjectRequest.setParams(transactionDetails, params);
        return baseObjectRequest;
    }


    /**
     * searchStorebyName
     * @param context
     * @param pageNum
     * @param timestamp
     * @param keyWords
     * @return
     */
    public static IRequest requestsearchStorebyName(Context context,int pageNum,Long timestamp,String keyWords){
        // The keyword comes last in this signature and goes under keyWords. Code 143.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timestamp", timestamp);
        params.put("keyWords", keyWords);
        params.put("pageNum", pageNum);
        baseObjectRequest.setParams(searchStorebyName, params);
        return baseObjectRequest;
    }


    /**
     * makeOrderbyRechargeCard
     * @param context
     * @param money
     * @param rechargeCardId
     * @param myVipCardId
     * @param storeId
     * @param payType
     * @param orderType
     * @return
     */
    public static IRequest  requestmakeOrderbyRechargeCard(Context context,double money,
                                                         long rechargeCardId,long myVipCardId,
                                                         long storeId,int payType,
                                                         int orderType, int oilType){
        // Eight-argument form with no vipCardId. rechargeCardId, myVipCardId and storeId are all
        // longs, so swapping them compiles. Code makeOrderbyRechargeCard (144).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("money", money);
        params.put("rechargeCardId", rechargeCardId);
        params.put("myVipCardId", myVipCardId);
        params.put("storeId", storeId);
        params.put("payType", payType);
        params.put("orderType", orderType);
        params.put("oilType", oilType);

        baseObjectRequest.setParams(makeOrderbyRechargeCard, params);
        return baseObjectRequest;
    }


    /**
     * requestmakeOrderbyRechargeCard
     * @param context
     * @param money
     * @param rechargeCardId
     * @param vipCardId
     * @param myVipCardId
     * @param storeId
     * @param payType
     * @param orderType
     * @return
     */
    public static IRequest  requestmakeOrderbyRechargeCard(Context context,double money,
                                                           long rechargeCardId,long vipCardId,long myVipCardId,
                                                           long storeId,int payType,
                                                           int orderType, int oilType){
        // The nine-argument overload inserts vipCardId before myVipCardId. Adding one long to a
        // call written for the eight-argument form shifts every later long by one key: the old
        // myVipCardId value lands under vipCardId, and so on. Same code 144.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("money", money);
        params.put("rechargeCardId", rechargeCardId);
        params.put("vipCardId", vipCardId);
        params.put("myVipCardId", myVipCardId);
        params.put("storeId", storeId);
        params.put("payType", payType);
        params.put("orderType", orderType);
        params.put("oilType", oilType);

        baseObjectRequest.setParams(makeOrderbyRechargeCard, params);
        return baseObjectRequest;
    }


    /**
     * requestmakeOrderbyRechargeCard2
     * @param context
     * @param money
     * @param rechargeCardId
     * @param myVipCardId
     * @param storeId
     * @param payType
     * @param orderType
     * @return
     */
    public static IRequest  requestmakeOrderbyRechargeCard2(Context context,double money,
                                                           long rechargeCardId,long myVipCardId,
                                                           long storeId,int payType,
                                                           int orderType, int oilType){
        // Same keys as the eight-argument requestmakeOrderbyRechargeCard, but sends code
        // makeOrderbyRechargeCard2 (218).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("money", money);
        params.put("rechargeCardId", rechargeCardId);
        params.put("myVipCardId", myVipCardId);
        params.put("storeId", storeId);
        params.put("payType", payType);
        params.put("orderType", orderType);
        params.put("oilType", oilType);

        baseObjectRequest.setParams(makeOrderbyRechargeCard2, params);
        return baseObjectRequest;
    }


    /**
     * requestmakeOrderbyRechargeCard2
     * @param context
     * @param money
     * @param rechargeCardId
     * @param vipCardId
     * @param myVipCardId
     * @param storeId
     * @param payType
     * @param orderType
     * @return
     */
    public static IRequest  requestmakeOrderbyRechargeCard2(Context context,double money,
                                                           long rechargeCardId,long vipCardId,long myVipCardId,
                                                           long storeId,int payType,
                                                           int orderType, int oilType){
        // Nine-argument form with vipCardId, with the same positional caution as the code 144
        // pair. Code 218.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("money", money);
        params.put("rechargeCardId", rechargeCardId);
        params.put("vipCardId", vipCardId);
        params.put("myVipCardId", myVipCardId);
        params.put("storeId", storeId);
        params.put("payType", payType);
        params.put("orderType", orderType);
        params.put("oilType", oilType);

        baseObjectRequest.setParams(makeOrderbyRechargeCard2, params);
        return baseObjectRequest;
    }



    /**
     *  获取支付宝支付的sign
     */
    public static  BaseObjectRequest requestgetAliSign(Context context,String out_trade_no){
        // Same three fixed literals as the requestgetAlipaySign builders, but with code getAliSign
        // (145).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timeout_express","15d");
        params.put("product_code","QUICK_MSECURITY_PAY");
        params.put("seller_id","YOUR_ALIPAY_SELLER_ID");
        params.put("out_trade_no",out_trade_no);
        baseObjectRequest.setParams(getAliSign,params);
        return baseObjectRequest;
    }

    /**
     * aliOrderQuery
     * @param context
     * @param orderNum
     * @return
     */
    public static IRequest requestaliOrderQuery(Context context,String orderNum){
        // Sends orderNum with code aliOrderQuery (146).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        request.setParams(aliOrderQuery, params);
        return request;
    }


    /**
     * weChatSign
     * @param context
     * @param orderNum
     * @return
     */
    public static IRequest requestweChatSign(Context context,String orderNum){
        // type is fixed at 0, as in requestpayByWechat. Code weChatSign (147).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("type", 0);
        request.setParams(weChatSign, params);
        return request;
    }


    /**
     *weChatOrderQuery
     * @param context
     * @param orderNum
     * @return
     */
    public static IRequest requestweChatOrderQuery(Context context,String orderNum){
        // Sends orderNum with code weChatOrderQuery (148).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        request.setParams(weChatOrderQuery, params);
        return request;
    }


    /**
     * queryPayType
     * @param context
     * @param storeId
     * @return
     */
    public static IRequest requestqueryPayType(Context context,Long storeId){
        // Sends storeId with code queryPayType (149).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeId", storeId);
        request.setParams(queryPayType, params);
        return request;
    }

    /**
     * payOnlyMyVipCard
     * @param context
     * @param orderNum
     * @param payMyVipCardPassword
     * @param myVipCardId
     * @return
     */
    public static IRequest requestpayOnlyMyVipCard(Context context,String orderNum,String payMyVipCardPassword,int myVipCardId){
        // myVipCardId is an int here but a long in the card builders above. A caller holding a
        // long must cast it, and values above 2147483647 wrap: for example, (int) 2147483648L is
        // -2147483648. Code 150.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("payMyVipCardPassword", payMyVipCardPassword);
        params.put("myVipCardId", myVipCardId);
        request.setParams(payOnlyMyVipCard, params);
        return request;
    }

    /**
     * requestqueryMyVipCard
     * @param context
     * @param state
     * @param storeId
     * @return
     */
    public static IRequest requestqueryMyVipCard(Context context,int state,long storeId){
        // state and a primitive long storeId, with code 151.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("state", state);
        params.put("storeId", storeId);
        request.setParams(queryMyVipCard, params);
        return request;
    }

    /**
     * applyAddCardBrand
     * @param context
     * @param name
     * @return
     */
    public static IRequest requestapplyAddCardBrand(Context context,String name){
        // Sends the requested brand name under name with code 152.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("name", name);
        request.setParams(applyAddCardBrand, params);
        return request;
    }

    /**
     * myCarDefaultSet
     * @param context
     * @param setDefaultCarId
     * @return
     */
    public static IRequest requestmyCarDefaultSet(Context context,Long setDefaultCarId){
        // The id goes under setDefaultCarId with code 153.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("setDefaultCarId", setDefaultCarId);
        request.setParams(myCarDefaultSet, params);
        return request;
    }


    /**
     * getCarType
     * @param context
     * @param cityName
     * @return
     */
    public static IRequest requestgetCarType(Context context, String cityName){
        // Sends cityName with code getCarType (154).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("cityName", cityName);
        request.setParams(getCarType, params);
        return request;
    }

    /**
     *getMotorbikeBrand
     * @param context
     * @return
     */
    public static IRequest requestgetMotorbikeBrand(Context context){
        // No params; code getMotorbikeBrand (155).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getMotorbikeBrand, params);
        return request;
    }

    /**
     *switchss
     * @param context
     * @return
     */
    public static IRequest requestswitchss(Context context){
        // No params; code switchss (156).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(switchss, params);
        return request;
    }

    /**
     *getIntegralShopSwitchStatus
     * @param context
     * @return
     */
    public static IRequest requestintegralShopSwitch(Context context){
        // No params; code integralShopSwitch (157).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(integralShopSwitch, params);
        return request;
    }

    /**
     * getStores
     * @param context
     * @param keyWord
     * @return
     */
    public static IRequest requestgetStores(Context context, String keyWord){
        // Sends keyWord with code getStores (158); the overload below sends the same code with no
        // keyword.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("keyWord", keyWord);
        request.setParams(getStores, params);
        return request;
    }


    /**
     * getStores
     * @param context
     * @return
     */
    public static IRequest requestgetStores(Context context){
        // Same code 158 with no keyWord key, as opposed to sending an empty keyword.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getStores, params);
        return request;
    }


    /**
     * getNearStore
     * @param context
     * @param myLongit
     * @param myLatit
     * @return
     */
    public static IRequest requestgetNearStore(Context context, double myLongit, double  myLatit){
        // Longitude first, both as primitive doubles, so neither can be null. Code 159.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("myLongit", myLongit);
        params.put("myLatit", myLatit);
        request.setParams(getNearStore, params);
        return request;
    }


    /**
     * idCardImgUpload
     * @param context
     * @param file
     * @return
     */
    public static IRequest requestidCardImgUpload(Context context,String file){
        // Same failure path as the String requestuploadImage: a FileNotFoundException is printed
        // and the request is built without a file. There is no compression and no log line here.
        // Code 160.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        try {
            params.put("file", new File(file) );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        request.setParams(idCardImgUpload, params);
        return request;
    }


    /**
     * checkIDCard
     * @param context
     * @param name
     * @param idCardNumber
     * @param address
     * @param iDcardFrontImage
     * @param iDcardBacksideImage
     * @return
     */
    public static IRequest requestcheckIDCard(Context context, String name, String idCardNumber, String address, String iDcardFrontImage, String iDcardBacksideImage){
        // The images travel as Strings, not files; this builder attaches no file. Code checkIDCard
        // (161).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("name", name);
        // Wire keys differ from the parameter names: idCardNumber goes under IDCardNum and
        // iDcardBacksideImage under IDcardBackImage. requestcompleteIDCard uses the same keys.
        params.put("IDCardNum", idCardNumber);
        params.put("address", address);
        params.put("IDcardFrontImage", iDcardFrontImage);
        params.put("IDcardBackImage", iDcardBacksideImage);
        request.setParams(checkIDCard, params);
        return request;
    }

    /**
     * queryIDCard
     * @param context
     * @return
     */
    public static IRequest requestqueryIDCard(Context context){
        // No params; code queryIDCard (162).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(queryIDCard, params);
        return request;
    }


    /**
     * completeIDCard
     * @param context
     * @param name
     * @param idCardNumber
     * @param address
     * @param iDcardFrontImage
     * @param iDcardBacksideImage
     * @return
     */
    public static IRequest requestcompleteIDCard(Context context, String name, String idCardNumber, String address, String iDcardFrontImage, String iDcardBacksideImage){
        // Same keys as requestcheckIDCard; only the code differs (completeIDCard, 163).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("name", name);
        params.put("IDCardNum", idCardNumber);
        params.put("address", address);
        params.put("IDcardFrontImage", iDcardFrontImage);
        params.put("IDcardBackImage", iDcardBacksideImage);
        request.setParams(completeIDCard, params);
        return request;
    }

    /**
     * 获取附近油站
     * @param context
     * @return
     */
    public static IRequest requestnearStore(Context context,
                                                     Double myLatit,
                                                     Double myLongit,
                                                     Long energyId,
                                                     int energyType,
                                            int pageNum,
                                            Long timestamp
                                            ){
        // Paged overload of requestnearStore: same code newNearStore (20), but it returns IRequest
        // where the five-argument form returns BaseObjectRequest. The energyType parameter again
        // hides the static field.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("myLatit", myLatit);
        params.put("myLongit", myLongit);
        params.put("energyId", energyId);
        params.put("energyType",energyType);
        params.put("pageNum",pageNum);
        params.put("timestamp",timestamp);
        request.setParams(newNearStore, params);
        return request;
    }


    /**
     * getStoresPage
     * @param context
     * @param myLatit
     * @param myLongit
     * @param keyWord
     * @param pageNum
     * @param timestamp
     * @return
     */
    public static IRequest requestgetStoresPage(Context context, Double myLatit,
                                                Double myLongit, String keyWord,
                                                int pageNum, Long timestamp ){
        // Latitude first, then keyWord and the paging pair. requesthomeSearch uses the same five
        // keys with code 219. Code 164.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("myLatit", myLatit);
        params.put("myLongit", myLongit);
        params.put("keyWord", keyWord);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(getStoresPage, params);
        return request;
    }

    /**
     * getRecommendStore
     * @param context
     * @param myLatit
     * @param myLongit
     * @param pageNum
     * @param timestamp
     * @return
     */
    public static IRequest requestgetRecommendStore(Context context,
                                                Double myLatit,
                                                Double myLongit,
                                                int pageNum,
                                                Long timestamp ){
        // Coordinates, latitude first, plus the paging pair, with code getRecommendStore (165).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("myLatit", myLatit);
        params.put("myLongit", myLongit);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        request.setParams(getRecommendStore, params);
        return request;
    }

    /**
     * getVersion
     * @param context
     * @param type
     * @return
     */
    public static IRequest requestgetVersion(Context context, int type ){
        // The int type is sent as is with code getVersion (166).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("type", type);
        request.setParams(getVersion, params);
        return request;
    }

    /**
     * activtyList
     * @param context
     * @param currentPage
     * @param pageSize
     * @param type
     * @return
     */
    public static IRequest requestactivtyList(Context context,int currentPage,int pageSize,int type){
        // Pages with currentPage and pageSize rather than pageNum and timestamp. Code 167.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("type", type);
        request.setParams(activtyList, params);
        return request;
    }

    /**
     * activtyDetail
     * @param context
     * @param activityId
     * @param tel
     * @return
     */
    public static IRequest requestactivtyDetail(Context context, String  activityId,String tel){
        // activityId is a String here and goes in with tel, code 168.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("activityId", activityId);
        params.put("tel", tel);
        request.setParams(activtyDetail, params);
        return request;
    }


    /**
     * validateAndAddUser
     * @param context
     * @param code
     * @param activityId
     * @param userId
     * @param name
     * @param tel
     * @param img
     * @return
     */
    public static IRequest requestvalidateAndAddUser(Context context,String code,String activityId,String userId,String name,String tel,String img){
        // The userId argument is sent under the key id, not userId. Code 169.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("code", code);
        params.put("activityId", activityId);
        params.put("id", userId);
        params.put("name", name);
        params.put("tel", tel);
        params.put("img", img);
        request.setParams(validateAndAddUser, params);
        return request;
    }



    /**
     * prizeList
     * @param context
     * @param activityId
     * @param currentPage
     * @param pageSize
     * @param tel
     * @return
     */
    public static IRequest requestprizeList(Context context,String activityId,String currentPage,String pageSize,String tel){
        // Every value, including currentPage and pageSize, is a String here, so the caller formats
        // the numbers. Code 170.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("activityId", activityId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("tel", tel);
        request.setParams(prizeList, params);
        return request;
    }



    /**
     * activitySwitch
     * @param context
     * @return
     */
    public static IRequest requestactivitySwitch(Context context){
        // No params; code activitySwitch (171).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(activitySwitch, params);
        return request;
    }

    /**
     * makeOrderbyUserOilCard
     * @param context
     * @param money
     * @param storeId
     * @param payType
     * @param orderType
     * @return
     */
    public static IRequest  requestmakeOrderbyUserOilCard(Context context,Double money,
                                                           Long storeId,
                                                           Integer payType,
                                                           Integer orderType){
        // payType and orderType are boxed Integer here, unlike the int forms in
        // requestmakeOrderbyRechargeCard. Code 176.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("money", money);
        params.put("storeId", storeId);
        params.put("payType", payType);
        params.put("orderType", orderType);
        baseObjectRequest.setParams(makeOrderbyUserOilCard, params);
        return baseObjectRequest;
    }

    /**
     *  获取支付宝支付的sign
     */
    public static  IRequest requestgetOilCardAliSign(Context context,String out_trade_no){
        // Same three fixed literals as the other sign builders, with code getOilCardAliSign (177).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timeout_express","15d");
        params.put("product_code","QUICK_MSECURITY_PAY");
        params.put("seller_id","YOUR_ALIPAY_SELLER_ID");
        params.put("out_trade_no",out_trade_no);
        baseObjectRequest.setParams(getOilCardAliSign,params);
        return baseObjectRequest;
    }


    /**
     * aliOilOrderQuery
     * @param context
     * @param orderNum
     * @return
     */
    public static IRequest requestaliOilOrderQuery(Context context,String orderNum){
        // Sends orderNum with code aliOilOrderQuery (178).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        request.setParams(aliOilOrderQuery, params);
        return request;
    }


    /**
     * weChatOilCardSign
     * @param context
     * @param orderNum
     * @return
     */
    public static IRequest requestweChatOilCardSign(Context context,String orderNum){
        // type is fixed at 0, matching requestweChatSign. Code 179.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("type", 0);
        request.setParams(weChatOilCardSign, params);
        return request;
    }


    /**
     * weChatOilCardOrderQuery
     * @param context
     * @param orderNum
     * @return
     */
    public static IRequest requestweChatOilCardOrderQuery(Context context,String orderNum){
        // Sends orderNum with code weChatOilCardOrderQuery (180).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        request.setParams(weChatOilCardOrderQuery, params);
        return request;
    }

    /**
     * queryUserOilCardMoney
     * @param context
     * @param storeId
     * @return
     */
    public static IRequest requestqueryUserOilCardMoney(Context context,Long storeId){
        // Sends storeId with code queryUserOilCardMoney (181).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("storeId", storeId);
        request.setParams(queryUserOilCardMoney, params);
        return request;
    }
    /**
     * getOilCardStatus
     * @param context
     * @return
     */

    public static IRequest requestgetOilCardStatus(Context context){
        // No params; code getOilCardStatus (182).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getOilCardStatus, params);
        return request;
    }



    /**
     * 注册第三方
     *  @param context
     * @param userName
     * @param userIDCardNum
     * @param password
     * @param storeId
     * @return
     */
    public static BaseObjectRequest requestregiestNewThird(Context context,String userName,String userIDCardNum,String password,long storeId){
        // userIDCardNum and storeId, the latter a primitive long, go in with the name and
        // password. Code regiestNewThird (183).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("userName", userName);
        params.put("userIDCardNum", userIDCardNum);
        params.put("password", password);
        params.put("storeId", storeId);
        request.setParams(regiestNewThird, params);
        return request;
    }


    /**
     *queryNewIDCard
     * @param context
     * @return
     */
    public static IRequest requestqueryNewIDCard(Context context){
        // No params; code queryNewIDCard (184).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(queryNewIDCard, params);
        return request;
    }


    /**
     * queryPayPassword
     * @param context
     * @param token
     * @return
     */
    public static IRequest requestqueryPayPassword(Context context, String token){
        // Sends the caller's token with code queryPayPassword (185).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("token", token);
        request.setParams(queryPayPassword, params);
        return request;
    }


    /**
     *setNewPayPassword
     * @param context
     * @param token
     * @param payPassword
     * @return
     */
    public static IRequest requestsetNewPayPassword(Context context, String token,String payPassword){
        // token and payPassword, both Strings, so swapping them compiles. Code 186.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("token", token);
        params.put("payPassword", payPassword);
        request.setParams(setNewPayPassword, params);
        return request;
    }


    /**
     * 获取我的爱车	1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmyNewCarList(Context context){
        // Sends myCarList (32), the same code as requestmyCarList. The url slot 187, also
        // "myNewCarList", belongs to code 188, which this builder does not use.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(myCarList, params);
        return request;
    }




    /**
     *getTest
     * @param context
     * @return
     */
    public static IRequest getTest(Context context){
        // The builder is named getTest, without the request prefix, and sends code test (187, slot
        // 186).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(test, params);
        return request;
    }



    /**
     * 领取油卡大礼包	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmakenewPrize(Context context,String orderNum,String token){
        // Code 189 is the first code after 188; its slot 188 holds "makeNewPrize". orderNum and
        // token are sent as given.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("token", token);
        request.setParams(makeNewPrize, params);
        return request;
    }


    /**
     *查询领取大礼包标准	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestgetPrizeCondition(Context context){
        // No params; code getPrizeCondition (190).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getPrizeCondition, params);
        return request;
    }



    /**
     * 验证用户是否需要电子认证	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestgetProtocolByUserId(Context context,long userId){
        // userId is a primitive long, sent with code 191.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("userId", userId);
        request.setParams(getProtocolByUserId, params);
        return request;
    }


    /**
     * 更新用户的电子认证协议	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestupdateProtocolByUserId(Context context,long userId){
        // Same single userId key as requestgetProtocolByUserId, code 192.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("userId", userId);
        request.setParams(updateProtocolByUserId, params);
        return request;
    }


    /**
     *油券充值验证	 1
     * @param context
     * @return
     */
    public static BaseObjectRequest requestgetCardByNum(Context context,String cardNum){
        // Sends cardNum with code getCardByNum (193) before any recharge.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("cardNum", cardNum);
        request.setParams(getCardByNum, params);
        return request;
    }

    /**
     *油券充值
     */
    public static BaseObjectRequest requestrechargeCard(Context context,String cardNum,String cardPassword,String userId,String token){
        // userId is a String here, while the protocol builders take a long. All four values are
        // sent as given. Code 194.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("cardNum", cardNum);
        params.put("cardPassword", cardPassword);
        params.put("userId", userId);
        params.put("token", token);
        request.setParams(rechargeCard, params);
        return request;
    }

    /**
     *充值金额列表
     */
    public static BaseObjectRequest requestgetRadioIndex(Context context,String price){
        // The builder is spelled requestgetRadioIndex, but the field it sends is getRedioIndex
        // (195). price is a String.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("price", price);
        request.setParams(getRedioIndex, params);
        return request;
    }


    /**
     *存储设备信息
     */
    public static BaseObjectRequest requestsetStoreDeviceInfo(Context context,String tel,String clientId,String deviceName,String deviceVersion){
        // Four device strings with code 196, including clientId, which requestsetUserClientId also
        // sends, under code 75.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("tel", tel);
        params.put("clientId", clientId);
        params.put("deviceName", deviceName);
        params.put("deviceVersion", deviceVersion);
        request.setParams(setStoreDeviceInfo, params);
        return request;
    }

    /**
     *使用油卡充值云账户
     */
    public static BaseObjectRequest requestrechageVipCardByOilMoney(Context context,String orderNum,String payOilMoneyPassword){
        // orderNum and payOilMoneyPassword, the same keys as requestpayOnlyOilMoneny, but both go
        // in through put and the code is 197.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("payOilMoneyPassword", payOilMoneyPassword);
        request.setParams(rechageVipCardByOilMoney, params);
        return request;
    }



    /**
     *优惠券
     */
    public static BaseObjectRequest requestcoupontailnum(Context context){
        // The builder name gives no hint of its code: it sends getDicountNumByUserId (198) with no
        // params.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getDicountNumByUserId, params);
        return request;
    }


    /**
     *添加抬头
     */
    public static BaseObjectRequest inserReceiptNameMessage(Context context,int type,int requestType,long userId,String buyerName){
        // One of three invoice-holder builders that share code updateInvoiceUserInfo (200). They
        // differ only in which keys they add, and type and requestType come from the caller.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("type", type);
        params.put("requestType", requestType);
        params.put("userId", userId);
        params.put("buyerName", buyerName);
        request.setParams(updateInvoiceUserInfo, params);
        return request;
    }

    /**
     *添加单位
     */
    public static BaseObjectRequest insertReceiptNameMessage(Context context,int type,int requestType,long userId,String unitName,String taxNum,String bankAccount,String address){
        // Adds the company fields (unitName, taxNum, bankAccount, address) under the same code 200
        // as the other two builders.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("type", type);
        params.put("requestType", requestType);
        params.put("userId", userId);
        params.put("unitName", unitName);
        params.put("taxNum", taxNum);
        params.put("bankAccount", bankAccount);
        params.put("address", address);
        request.setParams(updateInvoiceUserInfo, params);
        return request;
    }

    /**
     *删除开票信息
     */
    public static BaseObjectRequest deleteReceiptNameMessage(Context context,int type,int requestType,long Id,long userId){
        // The argument Id goes under lower-case id, beside userId. Same code 200.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("type", type);
        params.put("requestType", requestType);
        params.put("userId", userId);
        params.put("id", Id);
        request.setParams(updateInvoiceUserInfo, params);
        return request;
    }


    /**
     *申请
     */
    public static BaseObjectRequest  putReceipt(Context context, String orderNum, long user_info_id, long id, int type){
        // Sends code toinvoice, 202, slot 201. Slot 200, "queryInvoiceState", belongs to code 201,
        // which has no constant, so no builder here reaches it.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        params.put("user_info_id", user_info_id);
        params.put("id", id);
        params.put("type",type);
        request.setParams(toinvoice, params);
        return request;
    }


    /**
     * 提交token
     */
    public static BaseObjectRequest requestToken(Context context,String token){
        // The builder name is requestToken, but it sends code loginByToken (203).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("token", token);
        request.setParams(loginByToken, params);
        return request;
    }

    /**
     * 活的手机号标记
     * @param context
     * @param tel
     * @return
     */
    public static BaseObjectRequest requestcheckLoginParam(Context context,String tel,String type){
        // Overloads are told apart only by how many Strings follow the context. Two (tel, type)
        // select this one; three select the openId form below. Code 204.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("tel", tel);
        params.put("type", type);
        request.setParams(checkLoginParam, params);
        return request;
    }

    /**
     * 活的手机号标记
     * @param context
     * @param openId
     * @return
     */
    public static BaseObjectRequest requestcheckLoginParam(Context context,
                                                           String openId,
                                                           String thirdType,
                                                           String type
                                                           ){
        // Three Strings select this third-party form, with the same code 204 and the same type
        // key.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("openId", openId);
        params.put("thirdType", thirdType);
        params.put("type", type);
        request.setParams(checkLoginParam, params);
        return request;
    }

    /**
     * 获取验证码
     * @param context
     * @param tel
     * @return
     */
    public static BaseObjectRequest requestgetSmsCode(Context context, String tel, int type){
        // The int type is sent with tel, code getSmsCode (205).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("tel", tel);
        params.put("type", type);
        request.setParams(getSmsCode, params);
        return request;
    }

    /**
     * 提交验证码
     * @param context
     * @param scode
     * @return
     */
    public static BaseObjectRequest requestcheckRegistCode(Context context, String scode, String tel, int regisType){
        // Phone-only form: scode, tel and regisType, code 206.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("scode", scode);
        params.put("tel", tel);
        params.put("regisType", regisType);
        request.setParams(checkRegistCode, params);
        return request;
    }

    /**
     * 提交验证码
     * @param context
     * @param scode
     * @return
     */
    public static BaseObjectRequest requestcheckRegistCode(Context context, String scode, String tel, int regisType,
                                                           String openId, String image, String nickName){
        // Same code 206, plus openId, nickName and image; the extra Strings all follow regisType
        // in the signature.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("scode", scode);
        params.put("openId", openId);
        params.put("nickName", nickName);
        params.put("regisType", regisType);
        params.put("tel", tel);
        params.put("image", image);
        request.setParams(checkRegistCode, params);
        return request;
    }

    /**
     * 验证码登陆
     * @param context
     * @param scode
     * @param tel
     * @return
     */
    public static BaseObjectRequest requestcheckLoginCode(Context context, String scode, String tel){
        // scode comes before tel in the signature; both are Strings, so swapping them compiles.
        // Code 207.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("tel", tel);
        params.put("scode", scode);
        request.setParams(checkLoginCode, params);
        return request;
    }

    /**
     * 通过加油订单生成加油
     */
    public static BaseObjectRequest requestmakeOrderByCommonStore(Context context, String count, String oldPrice, String energyPrice, String needInvoice, String storEnergyId, String storeId, String serviceManId){
        // All eight arguments are Strings, which is how Java tells this overload apart from the
        // Long/Double one. It sends code 211, whose slot 210 holds "makeOrderByCommonStore", the
        // same string slot 55 holds for code 56.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("count", count);
        params.put("oldPrice", oldPrice);
        params.put("energyPrice", energyPrice);
        params.put("needInvoice", needInvoice);
        // Keys differ from the other overload: storEnergyId (no e) and oldPrice here, against
        // storeEnergyId and oldEnergyPrice there.
        params.put("storEnergyId", storEnergyId);
        params.put("storeId", storeId);
        params.put("serviceManId", serviceManId);
        request.setParams(makeOrderByCommonStoreNew, params);
        return request;
    }

    /**
     *通过商品订单查询信息
     */
    public static BaseObjectRequest requestgetOrderByOrderNum(Context context,String orderNum){
        // Sends orderNum with code getOrderByOrderNum (209).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        request.setParams(getOrderByOrderNum, params);
        return request;
    }

    /**
     *通过订单查询支付状态
     */
    public static BaseObjectRequest requestcheckPayment(Context context, String orderNum){
        // Sends orderNum with code checkPayment (210).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("orderNum", orderNum);
        request.setParams(checkPayment, params);
        return request;
    }


    /**
     *千净油协议
     */
    public static BaseObjectRequest requestgetQjyProtocol(Context context){
        // No params; code getQjyProtocol (208).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getQjyProtocol, params);
        return request;
    }


    /**
     * 查倪数据有没有更新
     */
    public static BaseObjectRequest requestgetAgreePrivacy(Context context){
        // No params; code getAgreePrivacy (212).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        request.setParams(getAgreePrivacy, params);
        return request;
    }

    /**
     *vip卡详情
     */
    public static IRequest requestvipCardDetail1(Context context,long myVipCardId,long storeId){
        // Adds storeId, a primitive long, to the myVipCardId that requestvipCardDetail sends. Code
        // 213.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("myVipCardId", myVipCardId);
        params.put("storeId", storeId);


        baseObjectRequest.setParams(vipCardDetail1, params);
        return baseObjectRequest;
    }


    /**
     * rechargeCardList1
     * @param context
     * @param pageNum
     * @param timestamp
     * @param storeId
     * @return
     */
    public static IRequest requestrechargeCardList1(Context context, int pageNum,
                                                    Long timestamp,long storeId,
                                                    int oilType){
        // Adds oilType to the requestrechargeCardList keys and sends code rechargeCardList1 (214).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("timestamp", timestamp);
        params.put("storeId", storeId);
        params.put("pageNum", pageNum);
        params.put("oilType", oilType);
        baseObjectRequest.setParams(rechargeCardList1, params);
        return baseObjectRequest;
    }



    /**
     *查询加油优惠
     */
    public static IRequest requestqueryOilDicountByUserId(Context context, int pageNum){
        // pageNum only, with no timestamp, code 215.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("pageNum", pageNum);

        baseObjectRequest.setParams(queryOilDicountByUserId, params);
        return baseObjectRequest;
    }


    /**
     *根据id获取油站
     */
    public static IRequest requestGetStoreById(Context context, long storeId){
        // storeId is a primitive long; code getStoreById (216).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("storeId", storeId);

        baseObjectRequest.setParams(getStoreById, params);
        return baseObjectRequest;
    }


    /**
     * 首页搜索
     * @param context
     * @param myLatit
     * @param myLongit
     * @param keyWord
     * @param pageNum
     * @param timestamp
     * @return
     */
    public static IRequest requesthomeSearch(Context context, Double myLatit,
                                                Double myLongit, String keyWord,
                                                int pageNum, Long timestamp ){
        // Same five keys as requestgetStoresPage, latitude first, but sends code homeSearch (219).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("myLatit", myLatit);
        params.put("myLongit", myLongit);
        params.put("keyWord", keyWord);
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        baseObjectRequest.setParams(homeSearch, params);
        return baseObjectRequest;
    }

    /**
     * 充值列表
     * @param context
     * @return
     */
    public static IRequest rechargePlanCommon(Context context, int pageNum,
                                              Long storeId,
                                              Long timestamp){
        // The builder shares its name with the field rechargePlanCommon, which is the int on
        // setParams (220). storeId and timestamp are both Long, so swapping them compiles.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("pageNum", pageNum);
        params.put("storeId", storeId);
        params.put("timestamp", timestamp);
        baseObjectRequest.setParams(rechargePlanCommon, params);
        return baseObjectRequest;
    }

    /**
     *  油壶,汽油充值列表
     * @param context
     * @return
     */
    public static IRequest rechargePlanGas(Context context,
                                           int pageNum,
                                           Long storeId,
                                           Long timestamp){
        // Same argument order and keys as rechargePlanCommon, code 221.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("pageNum", pageNum);
        params.put("storeId", storeId);
        params.put("timestamp", timestamp);
        baseObjectRequest.setParams(rechargePlanGas, params);
        return baseObjectRequest;
    }

    /**
     *  柴油充值列表
     * @param context
     * @return
     */
    public static IRequest rechargePlanDiesel(Context context,
                                                int pageNum,
                                                Long storeId,
                                                Long timestamp){
        // Same keys again, code rechargePlanDiesel (222).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("pageNum", pageNum);
        params.put("storeId", storeId);
        params.put("timestamp", timestamp);
        baseObjectRequest.setParams(rechargePlanDiesel, params);
        return baseObjectRequest;
    }


    /**
     *充值套餐列表
     * @param context
     * @return
     */
    public static IRequest rechargePlanLists(Context context,
                                              int pageNum,
                                              Long storeId,
                                              Long timestamp){
        // Same keys again, code rechargePlanLists (223).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("pageNum", pageNum);
        params.put("storeId", storeId);
        params.put("timestamp", timestamp);
        baseObjectRequest.setParams(rechargePlanLists, params);
        return baseObjectRequest;
    }

    /**
     * 获取云积分
     *  @param context
     * @return
     */
    public static IRequest pointsInfo(Context context,Long storeId){
        // The builder pointsInfo shares its name with the field; setParams receives code 224.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("storeId", storeId);
        baseObjectRequest.setParams(pointsInfo, params);
        return baseObjectRequest;
    }

    /**
     * 个人云消息
     *  @param context
     * @return
     */
    public static IRequest messageInfo(Context context,
                                       int pageNum,
                                       Long timestamp){
        // Paged with pageNum and timestamp, code messageInfo (225).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("pageNum", pageNum);
        params.put("timestamp", timestamp);
        baseObjectRequest.setParams(messageInfo, params);
        return baseObjectRequest;
    }

    /**
     * 获取所有种类的余额
     *  @param context
     * @return
     */
    public static IRequest queryBalance(Context context,
                                        Long storeId,
                                        int type){
        // storeId and the int type, code queryBalance (226).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("storeId", storeId);
        params.put("type", type);
        baseObjectRequest.setParams(queryBalance, params);
        return baseObjectRequest;
    }

    /**
     * 获取优惠券
     *  @param context
     * @return
     */
    public static IRequest couponList(Context context,
                                        Long storeId,
                                      Double tempStaffDis,
                                      Double tempOldPrice,
                                      int tempDiscountType,
                                        int type){
        // Parameter names differ from the wire keys: tempStaffDis goes under staffDis,
        // tempOldPrice under oldTotalPrice, and tempDiscountType under oilType. Code 227.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("storeId", storeId);
        params.put("staffDis", tempStaffDis);
        params.put("oldTotalPrice", tempOldPrice);
        params.put("oilType", tempDiscountType);
        params.put("type", type);
        baseObjectRequest.setParams(couponList, params);
        return baseObjectRequest;
    }

    /**
     * 获取云积分的流水信息
     *  @param context
     * @return
     */
    public static IRequest queryPointsRecords(Context context,
                                              int pageNum,
                                              Long storeId){
        // pageNum and storeId, with no timestamp, code 228.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("pageNum", pageNum);
        params.put("storeId",storeId);
        baseObjectRequest.setParams(queryPointsRecords, params);
        return baseObjectRequest;
    }

    /**
     * 根据订单查询消息
     * @param context
     * @return
     */
    public static IRequest messageByOrder(Context context,
                                              String orderNum){
        // Sends orderNum with code messageByOrder (229).
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        params.put("orderNum", orderNum);
        baseObjectRequest.setParams(messageByOrder, params);
        return baseObjectRequest;
    }
    
    /**
     * 查询潜石展示套餐类型
     *  @param context
     * @return
     */
    public static IRequest vivoCanUsePlan(Context context){
        // The builder is named vivoCanUsePlan, but it sends code display (230, slot 229), with no
        // params.
        BaseObjectRequest baseObjectRequest = new BaseObjectRequest(context);
        RequestParams params = baseObjectRequest.getParams();
        baseObjectRequest.setParams(display, params);
        return baseObjectRequest;
    }

    /**
     * 获取商品详情
     *
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmerchandiseDetails(Context context, Long defaultStoreGoodsId) {
        // The defaultStoreGoodsId argument goes under the plain key id, unlike
        // requestdefaultGoodsDetail. Code 231.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("id", defaultStoreGoodsId);
        request.setParams(merchandiseDetails, params);
        return request;
    }

    /**
     * 获取商品的店铺列表
     *
     * @param context
     * @return
     */
    public static BaseObjectRequest requeststoreList(Context context, Long merchandiseId,double longitude,double latitude) {
        // Longitude comes before latitude, and the keys are longitude and latitude rather than the
        // myLongit and myLatit used elsewhere. Code storeList (232).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("merchandiseId", merchandiseId);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        request.setParams(storeList, params);
        return request;
    }
    /**
     * 选择的店铺下单
     *
     * @param context
     * @return
     */
    public static BaseObjectRequest requestmechandiseOrder(Context context, Long userId,Long merchandiseId, Long storeId, float price, int num) {
        // userId comes first in the signature but is put second. price is a float, the only float
        // parameter in this class, and num is an int count. Code 233.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("merchandiseId", merchandiseId);
        params.put("userId", userId);
        params.put("storeId", storeId);
        params.put("price", price);
        params.put("num", num);

        request.setParams(mechandiseOrder, params);
        return request;
    }

    /** 推荐的潜石商品列表
     * @param context
     * @return
     */
    public static BaseObjectRequest requestrecommendedMerchandise(Context context,int pageNum){
        // pageNum only, with code recommendedMerchandise (234).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum",pageNum);
        request.setParams(recommendedMerchandise,params);
        return request;
    }

    /** 全部的潜石商品列表
     * @param context
     * @return
     */
    public static BaseObjectRequest requestallMerchandise(Context context,int pageNum){
        // pageNum only, with code allMerchandise (235).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum",pageNum);
        request.setParams(allMerchandise,params);
        return request;
    }

    /** recommendWhite 列表
     * @param context
     * @return
     */
    public static BaseObjectRequest requestrecommendWhite(Context context,int pageNum){
        // pageNum only, with code recommendWhite (236).
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum",pageNum);
        request.setParams(recommendWhite,params);
        return request;
    }
    /** recommendRed 列表
     * @param context
     * @return
     */
    public static BaseObjectRequest requestrecommendRed(Context context,int pageNum){
        // pageNum only, with code recommendRed (237), whose path is the final entry in url.
        BaseObjectRequest request = new BaseObjectRequest(context);
        RequestParams params = request.getParams();
        params.put("pageNum",pageNum);
        request.setParams(recommendRed,params);
        return request;
    }
}
