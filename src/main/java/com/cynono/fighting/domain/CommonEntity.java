/*
 * Generic item with an int type, name, image, optional payloads (oil card details, coupons, a car
 * or shop entity, any Object) and a selection flag.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;
import java.util.List;

public class CommonEntity implements Serializable {
    public int type;//通用类型
    public String name;

    public String image;

    public List<OilCardDetail> oilCardDetails;
    public List<Coupon> coupons;

    public CarEntity carEntity;
    public ShopEntity shopEntity;

    public Object content;

    public boolean isSelect;
}
