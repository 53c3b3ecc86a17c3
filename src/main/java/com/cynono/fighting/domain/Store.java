/*
 * Station record with location, contact, price, int service flags (0 or 1 per the sample) and four
 * Qoil lists. Stores are Comparable by pinyin, so sorting a list of them orders the entries by
 * that text, and toString prints a subset of the fields for logging.
 */
package com.cynono.fighting.domain;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 站点
 */
public class Store extends Response implements Serializable, Comparable<Store> {


    /**
     * id : 1
     * distance : 154.67
     * work_time : 19:00-21:00
     * intro : 点击可以查看详情
     * has_oil : 是否有油，0没有，1有
     * latit : 22.4444455
     * has_activity : 是否有活动，0没有，1有
     * longit : 34.4444134
     * has_fitment :
     * price : 5.88
     * has_gas : 1
     * index_image : 78e0329e78f6bebdcbe592ad8ba07df4.png
     */

    public Long id;
    public String name;
    public String image;
    public String location;
    public String workTime;
    /**
     * Boxed, so absent coordinates stay null, and reading them into a double without a check
     * throws NullPointerException.
     */
    public Double longit;
    public Double latit;
    public String tel;
    public Double price;//油价
    public String headImage;//站商头像
    public String intro;//商站描述
    public int hasOil;//是否有油
    public int hasGas;//是否有气
    public int hasPetrochina;//是否有中油
    public int hasSinopec;////是否有中石
    public int hasYahui;//是否有牙惠油
    public int hasElectricity;//是否有电
    public int hasPartner;//是否有配件
    public int hasActivity;//是否有活动
    /**
     * Text, not a number: the sample 154.67 arrives as a string, so sorting by distance needs
     * parsing, and compareTo does not use it.
     */
    public String distance;//距离
    public List<Qoil> qoilList;
    public List<Qoil> coilList;//充电集合
    public List<Qoil> gasList;//加气集合
    public List<Qoil> electricityList;//换电集合
    public String img;
    public String pinyin;
    public StoreCommentMessage storeCommentMessage;//评论的详情
    public List<StoreActivity> storeActivityList;//活动集合
    public StoreActivity storeActivity;// 暂时返回单个活动
    public int hasFitment;//是否是装饰店
    public String indexImage;//用户添加自己加油爱车界面站商的缩略图
    public int mapType;//地图类型0高德1百度
    public int isHasVipCard;//是否有vip

    /**
     * Leaves out hasPetrochina, hasSinopec, hasYahui, hasPartner, img, pinyin, hasFitment,
     * indexImage and isHasVipCard.
     */
    @Override
    public String toString() {
        return "Store{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", location='" + location + '\'' +
                ", workTime='" + workTime + '\'' +
                ", longit=" + longit +
                ", latit=" + latit +
                ", tel='" + tel + '\'' +
                ", price=" + price +
                ", headImage='" + headImage + '\'' +
                ", intro='" + intro + '\'' +
                ", hasOil=" + hasOil +
                ", hasGas=" + hasGas +
                ", hasElectricity=" + hasElectricity +
                ", hasActivity=" + hasActivity +
                ", distance='" + distance + '\'' +
                ", qoilList=" + qoilList +
                ", coilList=" + coilList +
                ", gasList=" + gasList +
                ", electricityList=" + electricityList +
                ", storeCommentMessage=" + storeCommentMessage +
                ", storeActivityList=" + storeActivityList +
                ", storeActivity=" + storeActivity +
                ", mapType=" + mapType +
                '}';
    }

    @Override
    public int compareTo(@NonNull Store another) {
        return pinyin.compareTo(another.pinyin);
    }
}
