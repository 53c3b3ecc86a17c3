package com.cynono.fighting.activity.activitynew.update253.myclass;

import java.io.Serializable;

/**
 * A discount offered at payment (type 1, 2 or 3); reason says why it can't be used.
 */
public class CouponPack implements Serializable {
	private static final long serialVersionUID = 1L;
	private String oilDiscountId;
	private int type;
	private Double value;
	private String content;
	private String reason;

	public String getOilDiscountId() {
		return oilDiscountId;
	}
	public int getType() {
		return type;
	}
	public Double getValue() {
		return value;
	}
	public String getContent() {
		return content;
	}
	public String getReason() {
		return reason;
	}
}
