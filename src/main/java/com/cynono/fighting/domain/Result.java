/*
 * Catch-all reply body: one class with public fields for every kind of answer, from login tokens
 * and payment parameters to store lists, donation data, coupons and shop carts. Fields a reply
 * does not fill stay null for reference and boxed types and 0 for int, long and double, so a
 * primitive 0 cannot be told apart from an absent value. Several names appear in two spellings as
 * separate fields. The field donationProject shares its name with its type, and inside this class
 * the bare name means the field, because Java prefers a variable over a type. toString dumps most
 * of the fields, not all of them, for logging.
 */
package com.cynono.fighting.domain;

import com.cynono.fighting.activity.activitynew.PrivacyAgree;
import com.cynono.fighting.activity.activitynew.update253.myclass.CouponPack;
import com.cynono.fighting.activity.activitynew.update253.myclass.MessagePack;
import com.cynono.fighting.activity.activitynew.update253.myclass.PointsRecordsPack;
import com.cynono.fighting.domain.request.IntegralShopOrder;

import java.io.Serializable;
import java.util.List;

/**
 * Extends the empty Response, so it fits wherever a Response is expected; Java serialization of an
 * instance also walks every object its fields reference.
 */
public class Result extends Response implements Serializable {

    /**
     * Primitive int, so an absent count reads 0, the same as a real zero.
     */
    public int discountNum;

    /**
     * code : 200
     * cacheId : 79
     * imageURL
     */
    public int code;

    public Long cacheId;
    public String imageURL;
    /**
     * 商家编码
     */
    public String scode;
    public String token;
    /**
     * userId : 66
     */
    public Long userId;
    /**
     * status : 0
     */
    public int status;
    public PrivacyAgree agree1;
    public PrivacyAgree agree2;
    /**
     * version : 1.5.2
     * packageValue : Sign=WXPay
     * userType : 0:普通;1:出租车服务;2:司机;
     */

    public UserOilCard userOilCard;
    public OilStatus oilStatus;
    public String error;
    /**
     * Plain text, as in the sample above; compared as strings, "1.10.0" sorts before "1.5.2", so
     * ordering versions needs parsing.
     */
    public String version;
    public String functionChain;
    public String ruleChain;
    public String corporation;
    public String copyright;
    public String versionChain;
    /**
     * appid, noncestr, packageValue, partnerid, prepayid, timestamp and sign match the parameters
     * of a WeChat Pay app payment, which fits the Sign=WXPay sample in the comment above.
     */
    public String appid;
    /**
     * noncestar and noncestr are two separate fields with near-identical names; code reading the
     * nonce must use the one its reply sets, as neither falls back to the other.
     */
    public String noncestar;
    public String noncestr;
    /**
     * Cannot be named package, since that is a Java keyword.
     */
    public String packageValue;
    public String partnerid;
    public String prepayid;
    public String signContent;
    public Long timestamp;
    /**
     * price and oldPrice are boxed and stay null when absent, while payPrice is a primitive double
     * that reads 0.0 and is not printed by toString.
     */
    public Double price;
    public double payPrice;
    public Double oldPrice;
    /**
     * A Version object, separate from the version string above.
     */
    public Version edition;
    public Double count;
    public Long storeEnergyId;
    public List<String> indexList;
    /**
     * serviceManId, serviceManName, staffDis and serviceManImage carry staff details flat here,
     * while ServiceMan bundles id, image and name in one object.
     */
    public Long serviceManId;
    public String serviceManName;
    public Double staffDis;
    public String serviceManImage;
    public String energyTypeName;
    public String energyName;
    public Double unitPrice;
    public String unit;
    public int isNew;
    public int integral;
    public String payPassword;
    public String ptoken;
    public String tradeNo;
    public String sign;
    public String baoxianBaseUrl;
    public String announcerAccount;
    /**
     * Boolean rather than boolean: null when unset, and testing it directly in an if unboxes it
     * and throws NullPointerException; beyondTime, rechargeState and rechargeResult behave the
     * same.
     */
    public Boolean hasAnnouncer;
    public String shareTitle;
    public String shareContent;
    public String shareImage;
    public String shareChain;
    public User user;
    /**
     * pageMes and the pageBean field further down are separate paging holders; the pageBean sample
     * merges two pages, pageSize 5 with totalRow 2 and pageSize 20 with totalRow 0, each with
     * totalPage 1.
     */
    public PageMes pageMes;
    public List<New> news;
    public List<Ac> activities;
    public Protocol protocol;
    public Store store;
    /**
     * Two lists of the same type under two names; they are separate fields, so code reading one
     * sees nothing stored in the other.
     */
    public List<GoodsClass> goodsClass;
    public List<GoodsClass> goodsClasses;
    public StoreCommentMessage storeCommentMessage;
    public List<IntegralShopGood> integralShopGoodses;
    public List<Comment> comments;
    public List<GroupBuy> groupBuyList;
    public List<Energy> energies;
    /**
     * Brands arrive as Person objects, the same type motorbikeBrands uses further down.
     */
    public List<Person> brands;
    public List<CarStyle> carStyle;
    public List<MyCar> myCarList;
    public List<UserLocation> userLocations;
    public List<Integal> integals;
    public List<Carousel> carousel;
    public List<Good> goodsList;
    public List<Good> defaultStoreGoods;
    public Good goods;
    public List<Store> stores;
    public Order order;
    public List<Order> orders;
    public InvoiceUserInfo invoiceUserInfo;
    public List<InvoiceUserInfo> invoiceUserInfos;
    public String invoiceJPGUrl;
    public String invoicePDFUrl;
    public List<UserMessage> userMessage;
    public Cart cart;
    public List<IndexRecommend> indexRecommends;
    /**
     * Each entry is a Record holding a cause, postTime, price as text and an int type.
     */
    public List<Record> userOilMoneyRecords;
    public List<IntegalRecord> integalRecords;
    public List<ConsumeRecord> consumeRecords;
    public List<menu> menus;
    public IntegralRule integralRule;
    public Prize prize;
    public List<CarConfig> configs;
    public String NewsAmusementUrl;
    public IntegralShopOrder integralShopOrder;
    public DonationProjectsBean donationProjects;
    public donationRecordComfirm donationRecord;
    public OilMoneyRule oilMoneyRule;
    public List<DonationRecord> donationRecords;
    public List<DonationQueryProject> donationQueryProjects;
    public List<DonationMoreProject> donationMoreProjects;
    public List<CertificateRecord> certificateRecords;
    public List<TripGrade> tripGrades;
    public List<ProjectCertificateRecord> projectCertificateRecords;
    public List<MyVipCard> myVipCards;
    public List<VipCard> vipCards;
    public MyVipCard myVipCard;

    /**
     * List of RechargeCard entries, each of which is Serializable.
     */
    public List<RechargeCard> rechargeCards;

    public int apart;
    /**
     * pageNumber : 1
     * pageSize : 5
     * totalPage : 1
     * totalRow : 2
     * list : []
     * pageSize : 20
     * pageNumber : 1
     * totalPage : 1
     * totalRow : 0
     */

    public PageBean pageBean;


    //新增奖励活动信息返回
    public PrizeRecord prizerecord;


    /**
     * medal, nikeName and userimage sit apart from nickName, userImg and currNickName below; each
     * spelling is its own field.
     */
    public String medal;
    public String nikeName;
    public String userimage;

    /**
     * personalLove : 2
     * currentLev :  当前是几级司机
     * apart :  列表上一页下一页参数
     * pageBean
     * isExsit :
     */

    public int personalLove;
    /**
     * currentLev, like personalLove and isExsit beside it, is an int that reads 0 when absent
     * instead of null.
     */
    public int currentLev;
    public int isExsit;

    /**
     * message : 暂无上榜
     * totalMoney : 887998
     */

    public Data data;
    public String message;
    public String currUserImg;
    public String currNickName;
    public Double totalMoney;

    /**
     * rank : 1
     * userRanks : []
     */

    public int rank;
    public List<UserRank> userRanks;

    /**
     * isRank : 2
     */

    public int isRank;
    /**
     * privacy : 2
     */

    public int privacy;

    /**
     * userImg :
     * nickName :
     * user_id : 181
     * totalChargeMoney :
     * totalConsumeMoney :
     * transactionRecords : []
     * total_score : 5
     * total_money : 100
     * historys : []
     */

    public String userImg;
    public String nickName;
    /**
     * Snake-case twin of userId above; each holds its own value and neither falls back to the
     * other.
     */
    public Long user_id;
    public Double totalChargeMoney;
    public Double totalConsumeMoney;
    public List<TransactionRecord> transactionRecords;
    /**
     * Plain int fields, unlike the Double totals above, so they hold whole numbers only and read 0
     * when absent.
     */
    public int total_score;
    public int total_money;
    public List<CarHistory> historys;

    /**
     * donationProject :
     */

    public donationProject donationProject;

    /**
     * projRanks :
     */

    public List<ProjRank> projRanks;

    /**
     * donationProjectProgresses :
     */

    public List<DonationProjectProgresse> donationProjectProgresses;

    /**
     * userBaseMessages :
     */

    public List<UserBaseMessage> userBaseMessages;


    public RechargeCardOrder rechargeCardOrder;

    /**
     * order_time : 1513564901000
     * status : -1
     * db_id : 10
     * amount : 1000.0
     * id : 2
     * out_trade_no : 334694089651183616_71_3
     * business_id : 71
     */

    public OilCardOrderPack oilCardOrderPack;
    /**
     * myVipCardId :
     */

    public int myVipCardId;
    /**
     * myOilCardId :
     * myOilCardIdMoney :
     */

    public int myOilCardId;
    /**
     * myOilCardId is an int that reads 0 when absent, while its amount myOilCardIdMoney is a boxed
     * Double that stays null.
     */
    public Double myOilCardIdMoney;
    /**
     * storeId :
     */

    public long storeId;

    public List<VehicleType> vehicleTypes;
    public List<Person> motorbikeBrands;

    /**
     * plateNumberName :
     * switchss : 1
     * realName :
     * IDcardBackImage :
     * address :
     * IDCard :
     * IDcardFrontImage :
     * IDCardName :
     */

    public String plateNumberName;
    public int switchss;
    public String realName;
    public String IDcardBackImage;
    public String address;
    public String IDCard;
    public String IDcardFrontImage;
    public String IDCardName;
    public LotteryActivities lotteryActivities;
    public ActivityDetail activityDetail;
    public int hasJoinActivity;
    public Boolean beyondTime;
    /**
     * rechargeState : false
     * rechargeResult : true
     */

    public Boolean rechargeState;
    public Boolean rechargeResult;

    public UserCard userCard;
    public VipCardRechagreInfo vipCardRechagreInfo;
    /**
     * num : 8
     */

    public String num;

    /**
     * IDcardImage :
     */

    public String IDcardImage;
    /**
     * userExist : 1
     */

    public String userExist;
    /**
     * userType and userExist above are Strings, so checks against codes like the sample 1 or the
     * 0/1/2 user types listed near version need equals("1"), not ==.
     */
    public String userType;
    public int time;
    /**
     * disclaimerProtocol, rechargeCardProtocol and registerProtocol are plain strings beside the
     * structured protocol object above.
     */
    public String disclaimerProtocol;
    public String rechargeCardProtocol;
    public String registerProtocol;
    /**
     * balance : 1.0
     * DieselOil : 1.8
     * totalPrice : 5.28
     * gasOil : 4.0
     * rechargePlans : []
     * points : 100.0
     * messageInfo : []
     */

    public Double balance;
    public Double DieselOil;
    public Double totalPrice;
    public Double gasOil;
    /**
     * Fully qualified: this list holds the RechargePlanPack from the update253.myclass package,
     * not com.cynono.fighting.domain.RechargePlanPack.
     */
    public List<com.cynono.fighting.activity.activitynew.update253.myclass.RechargePlanPack> rechargePlans;
    /**
     * messageInfo is a list of MessagePack and messagePack a single one; toString prints
     * messagePack last.
     */
    public List<MessagePack> messageInfo;
    public MessagePack messagePack;

    public Double points;

    /**
     * storeName :门店信息
     */

    public String storeName;

    /**
     * oilCard, oilCoin and oilDepot are boxed amounts that stay null, while oilDepotId below is a
     * primitive int that reads 0 when absent.
     */
    public Double oilCard;
    /**
     * oil_coin : 油币
     */

    public Double oilCoin;

    public Double oilDepot;
    public List<CouponPack> couponList;
    public String couponInstructions;
    /**
     * Nested list in which each inner list is one group of Coupon objects, so an empty outer list
     * and an outer list of empty inner lists both leave nothing to read but need separate checks.
     */
    public List<List<Coupon>> OilDiscountInfoListList;
    public int oilDepotId;

    /**
     * isSartpayOilMoneyNoPassword : 是否设置免密支付开关0不开启1开启
     * payOilMoneyNoPassword : 存储免密支付金额，小于该额度不需要输入支付密码，不输入默认-1
     */

    public int isSartpayOilMoneyNoPassword;
    /**
     * Boxed Double that stays null when absent rather than taking the -1 default the comment above
     * describes, so that -1 is not supplied by this class; the int switch above it reads 0 when
     * absent.
     */
    public Double payOilMoneyNoPassword;
    /**
     * oilMoney : 油气卡余额
     */

    public Double oilMoney;
    /**
     * oilFallMoney : 优惠信息
     */

    public Double oilFallMoney;

    /**
     * From isWine through content, no field is printed by toString; serverTel, serverWorkTime and
     * pointsRecords below are printed.
     */
    public int isWine;
    public List<ShopEntity> merchandises;

    public ShopEntity merchandise;
    public List<CarEntity> merchandiseCartList;
    /**
     * List of lists of CarEntity, alongside the flat merchandiseCartList and the single
     * merchandiseCart.
     */
    public List<List<CarEntity>> merchandiseCartListList;
    public CarEntity merchandiseCart;
    /**
     * userOrderVOList holds OrderReceiptEntity items, while orderDetail and ordersVO use
     * OrderVOEntity.
     */
    public List<OrderReceiptEntity> userOrderVOList;
    public OrderVOEntity orderDetail;
    public List<OrderVOEntity> ordersVO;

    /**
     * Text, so order numbers keep any leading zeros; RechargeCardOrder.orderNum does the same.
     */
    public String orderNumber;
    public List<MerchandiseStorePack> mechandiseStores;


    /**
     * display : 是否有左上角叉叉按钮
     * content
     */

    public int display;
    public String content;
    public String serverTel;
    public String serverWorkTime;

    public List<OrderLocationEntity> pickUpPoints;

    public List<PointsRecordsPack> pointsRecords;

    /**
     * Builds one long string by concatenation, in an order that differs from the declaration order
     * in places (serverTel and IDcardImage appear early, messagePack last). payPrice,
     * invoiceJPGUrl, invoicePDFUrl, num, couponInstructions, OilDiscountInfoListList, oilFallMoney
     * and pickUpPoints are also not printed, so a new field shows up in logs only if it is
     * appended here. Lists and nested objects print through their own toString, and nulls print as
     * null.
     */
    @Override
    public String toString() {
        return "Result{" +
                "discountNum=" + discountNum +
                ", code=" + code +
                ", cacheId=" + cacheId +
                ", imageURL='" + imageURL + '\'' +
                ", scode='" + scode + '\'' +
                ", token='" + token + '\'' +
                ", userId=" + userId +
                ", status=" + status +
                ", agree1=" + agree1 +
                ", agree2=" + agree2 +
                ", userOilCard=" + userOilCard +
                ", oilStatus=" + oilStatus +
                ", error='" + error + '\'' +
                ", serverTel='" + serverTel + '\'' +
                ", serverWorkTime='" + serverWorkTime + '\'' +
                ", IDcardImage='" + IDcardImage + '\'' +
                ", version='" + version + '\'' +
                ", functionChain='" + functionChain + '\'' +
                ", ruleChain='" + ruleChain + '\'' +
                ", corporation='" + corporation + '\'' +
                ", copyright='" + copyright + '\'' +
                ", versionChain='" + versionChain + '\'' +
                ", oilMoney=" + oilMoney +
                ", isSartpayOilMoneyNoPassword=" + isSartpayOilMoneyNoPassword +
                ", payOilMoneyNoPassword=" + payOilMoneyNoPassword +
                ", appid='" + appid + '\'' +
                ", noncestar='" + noncestar + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", signContent='" + signContent + '\'' +
                ", timestamp=" + timestamp +
                ", price=" + price +
                ", oldPrice=" + oldPrice +
                ", edition=" + edition +
                ", count=" + count +
                ", storeEnergyId=" + storeEnergyId +
                ", indexList=" + indexList +
                ", serviceManId=" + serviceManId +
                ", serviceManName='" + serviceManName + '\'' +
                ", staffDis=" + staffDis +
                ", serviceManImage='" + serviceManImage + '\'' +
                ", energyTypeName='" + energyTypeName + '\'' +
                ", energyName='" + energyName + '\'' +
                ", unitPrice=" + unitPrice +
                ", unit='" + unit + '\'' +
                ", isNew=" + isNew +
                ", integral=" + integral +
                ", payPassword='" + payPassword + '\'' +
                ", ptoken='" + ptoken + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", sign='" + sign + '\'' +
                ", baoxianBaseUrl='" + baoxianBaseUrl + '\'' +
                ", announcerAccount='" + announcerAccount + '\'' +
                ", hasAnnouncer=" + hasAnnouncer +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareImage='" + shareImage + '\'' +
                ", shareChain='" + shareChain + '\'' +
                ", user=" + user +
                ", pageMes=" + pageMes +
                ", news=" + news +
                ", activities=" + activities +
                ", protocol=" + protocol +
                ", store=" + store +
                ", goodsClass=" + goodsClass +
                ", goodsClasses=" + goodsClasses +
                ", storeCommentMessage=" + storeCommentMessage +
                ", integralShopGoodses=" + integralShopGoodses +
                ", comments=" + comments +
                ", groupBuyList=" + groupBuyList +
                ", energies=" + energies +
                ", brands=" + brands +
                ", carStyle=" + carStyle +
                ", myCarList=" + myCarList +
                ", userLocations=" + userLocations +
                ", integals=" + integals +
                ", carousel=" + carousel +
                ", goodsList=" + goodsList +
                ", defaultStoreGoods=" + defaultStoreGoods +
                ", goods=" + goods +
                ", stores=" + stores +
                ", order=" + order +
                ", orders=" + orders +
                ", invoiceUserInfo=" + invoiceUserInfo +
                ", invoiceUserInfos=" + invoiceUserInfos +
                ", userMessage=" + userMessage +
                ", cart=" + cart +
                ", indexRecommends=" + indexRecommends +
                ", userOilMoneyRecords=" + userOilMoneyRecords +
                ", integalRecords=" + integalRecords +
                ", consumeRecords=" + consumeRecords +
                ", menus=" + menus +
                ", integralRule=" + integralRule +
                ", prize=" + prize +
                ", configs=" + configs +
                ", NewsAmusementUrl='" + NewsAmusementUrl + '\'' +
                ", integralShopOrder=" + integralShopOrder +
                ", donationProjects=" + donationProjects +
                ", donationRecord=" + donationRecord +
                ", oilMoneyRule=" + oilMoneyRule +
                ", donationRecords=" + donationRecords +
                ", donationQueryProjects=" + donationQueryProjects +
                ", donationMoreProjects=" + donationMoreProjects +
                ", certificateRecords=" + certificateRecords +
                ", tripGrades=" + tripGrades +
                ", projectCertificateRecords=" + projectCertificateRecords +
                ", myVipCards=" + myVipCards +
                ", vipCards=" + vipCards +
                ", myVipCard=" + myVipCard +
                ", rechargeCards=" + rechargeCards +
                ", apart=" + apart +
                ", pageBean=" + pageBean +
                ", prizerecord=" + prizerecord +
                ", medal='" + medal + '\'' +
                ", nikeName='" + nikeName + '\'' +
                ", userimage='" + userimage + '\'' +
                ", personalLove=" + personalLove +
                ", currentLev=" + currentLev +
                ", isExsit=" + isExsit +
                ", data=" + data +
                ", message='" + message + '\'' +
                ", currUserImg='" + currUserImg + '\'' +
                ", currNickName='" + currNickName + '\'' +
                ", totalMoney=" + totalMoney +
                ", rank=" + rank +
                ", userRanks=" + userRanks +
                ", isRank=" + isRank +
                ", privacy=" + privacy +
                ", userImg='" + userImg + '\'' +
                ", nickName='" + nickName + '\'' +
                ", user_id=" + user_id +
                ", totalChargeMoney=" + totalChargeMoney +
                ", totalConsumeMoney=" + totalConsumeMoney +
                ", transactionRecords=" + transactionRecords +
                ", total_score=" + total_score +
                ", total_money=" + total_money +
                ", historys=" + historys +
                ", donationProject=" + donationProject +
                ", projRanks=" + projRanks +
                ", donationProjectProgresses=" + donationProjectProgresses +
                ", userBaseMessages=" + userBaseMessages +
                ", rechargeCardOrder=" + rechargeCardOrder +
                ", oilCardOrderPack=" + oilCardOrderPack +
                ", myVipCardId=" + myVipCardId +
                ", myOilCardId=" + myOilCardId +
                ", myOilCardIdMoney=" + myOilCardIdMoney +
                ", storeId=" + storeId +
                ", vehicleTypes=" + vehicleTypes +
                ", motorbikeBrands=" + motorbikeBrands +
                ", plateNumberName='" + plateNumberName + '\'' +
                ", switchss=" + switchss +
                ", realName='" + realName + '\'' +
                ", IDcardBackImage='" + IDcardBackImage + '\'' +
                ", address='" + address + '\'' +
                ", IDCard='" + IDCard + '\'' +
                ", IDcardFrontImage='" + IDcardFrontImage + '\'' +
                ", IDCardName='" + IDCardName + '\'' +
                ", lotteryActivities=" + lotteryActivities +
                ", activityDetail=" + activityDetail +
                ", hasJoinActivity=" + hasJoinActivity +
                ", beyondTime=" + beyondTime +
                ", rechargeState=" + rechargeState +
                ", rechargeResult=" + rechargeResult +
                ", userCard=" + userCard +
                ", vipCardRechagreInfo=" + vipCardRechagreInfo +
                ", storeName='" + storeName + '\'' +
                ", userExist='" + userExist + '\'' +
                ", userType='" + userType + '\'' +
                ", time=" + time +
                ", disclaimerProtocol='" + disclaimerProtocol + '\'' +
                ", rechargeCardProtocol='" + rechargeCardProtocol + '\'' +
                ", registerProtocol='" + registerProtocol + '\'' +
                ", balance=" + balance +
                ", DieselOil=" + DieselOil +
                ", totalPrice=" + totalPrice +
                ", gasOil=" + gasOil +
                ", rechargePlans=" + rechargePlans +
                ", points=" + points +
                ", messageInfo=" + messageInfo +
                ", oilCard=" + oilCard +
                ", oilCoin=" + oilCoin +
                ", oilDepot=" + oilDepot +
                ", couponList=" + couponList +
                ", oilDepotId=" + oilDepotId +
                ", pointsRecords=" + pointsRecords +
                ", messagePack=" + messagePack +
                '}';
    }
}
