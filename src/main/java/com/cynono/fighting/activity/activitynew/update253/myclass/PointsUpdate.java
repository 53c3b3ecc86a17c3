/*
 * Holds one points change record with read-only access to its fields.
 */
package com.cynono.fighting.activity.activitynew.update253.myclass;

import java.io.Serializable;

/**
 * One points change: updateType 1 = gained, else spent; updateTime in milliseconds.
 */
public class PointsUpdate implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderNumber;
	/**
	 * Boxed, so it can be null; compare it with 1 through equals or after a null check, since
	 * unboxing null throws.
	 */
	private Integer updateType;
	private Double updateNumber;
	/**
	 * Primitive long, so an unset time reads as 0.
	 */
	private long updateTime;

	public String getOrderNumber() {
		return orderNumber;
	}
	public Integer getUpdateType() {
		return updateType;
	}
	public Double getUpdateNumber() {
		return updateNumber;
	}
	public long getUpdateTime() {
		return updateTime;
	}
}
