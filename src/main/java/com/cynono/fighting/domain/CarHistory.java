package com.cynono.fighting.domain;

import com.cynono.gclibrary.utils.TimeUtil;

import java.io.Serializable;

/**
 * 违章信息表
 */
public class CarHistory extends Response implements Serializable,Comparable<CarHistory> {

    public Long id; //主键
    public Long car_id; //车牌id
    public String status; //状态
    public int fen; //扣分
    public String officer; //执罚机关
    public String occur_date; //违章时间
    public String occur_area; //违章地点
    public Long city_id; // 车牌城市id
    public Long province_id;//车牌省份id
    public String code; //违章代码
    public String info; // 违章内容
    public int money; //罚款
    public String city_name; //车牌城市名称

    @Override
    public String toString() {
        return "CarHistory{" +
                "id=" + id +
                ", car_id=" + car_id +
                ", status='" + status + '\'' +
                ", fen=" + fen +
                ", officer='" + officer + '\'' +
                ", occur_date='" + occur_date + '\'' +
                ", occur_area='" + occur_area + '\'' +
                ", city_id=" + city_id +
                ", province_id=" + province_id +
                ", code='" + code + '\'' +
                ", info='" + info + '\'' +
                ", money=" + money +
                ", city_name='" + city_name + '\'' +
                '}';
    }

    /**
     * Sorts newest occur_date first: a later time gives -1. Equal times give 0. Each call
     * converts both strings again through TimeUtil.stringToLongAll.
     */
    @Override
    public int compareTo(CarHistory another) {
        long mine = TimeUtil.stringToLongAll(occur_date);
        long other = TimeUtil.stringToLongAll(another.occur_date);
        return mine > other ? -1 : (mine == other ? 0 : 1);
    }
}
