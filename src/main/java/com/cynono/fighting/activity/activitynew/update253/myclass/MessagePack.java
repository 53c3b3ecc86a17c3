/*
 * Carries one message's fields with read-only access; type decides which kind of message it is,
 * and the getters are the only way to read the values.
 */
package com.cynono.fighting.activity.activitynew.update253.myclass;

import java.io.Serializable;

/**
 * A payment (type 1) or points-exchange message. payTime starts "yyyy-MM-dd".
 */
public class MessagePack implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive int, so an unset value reads as 0, which is not the payment value 1.
	 */
	private int type;
	private String storeName;
	private String orderNum;
	private String orderType;
	private String energyName;
	private String energyType;
	/**
	 * nums through points are boxed Double and may hold null; unboxing a null one into a double
	 * throws NullPointerException, so check each before arithmetic.
	 */
	private Double nums;
	private Double price;
	private Double payMoney;
	private Double discountNum;
	private Double points;
	private String postTime;
	private String payTime;
	private String payType;

	public int getType() {
		return type;
	}
	public String getStoreName() {
		return storeName;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getEnergyName() {
		return energyName;
	}
	public String getEnergyType() {
		return energyType;
	}
	public Double getNums() {
		return nums;
	}
	public Double getPrice() {
		return price;
	}
	public Double getPayMoney() {
		return payMoney;
	}
	public Double getDiscountNum() {
		return discountNum;
	}
	public Double getPoints() {
		return points;
	}
	public String getPostTime() {
		return postTime;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getPayType() {
		return payType;
	}
}
