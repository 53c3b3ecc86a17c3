/*
 * Holds one recharge plan as a serializable bean with its id, display text, money amounts,
 * promotion type and value, time window, store and activity type. It has only getters and setters,
 * with no validation; the begin and end times are kept as plain strings and are not parsed.
 */
package com.cynono.fighting.activity.activitynew.update253.myclass;

import java.io.Serializable;

public class RechargePlanPack implements Serializable{
	/**
	 * Fixed at 1L; Java serialization compares this value when reading a stored instance back.
	 */
	private static final long serialVersionUID = 1L;
	//充值方案id
	private Long id;
	//方案名称
	private String planName;
	//方案图片
	private String img;
	//方案描述
	private String planDetail;
	//达到金额
	private double attainMoney;
	//支付金额
	private double payMoney;
	//促销类型
	private int type;
	//促销内容
	private String spreeContent;
	/**
	 * Boxed, unlike the two money fields, so it stays null until it is set.
	 */
	private Double spreeValue;
	//活动开始时间
  private String  beginTime;
  //活动结束时间
  private String  endTime;
   
  /**
   * Boxed, so it reads as null until set rather than 0.
   */
  private Long storeId;
   
  /**
   * Boxed like storeId, so null means it was never set.
   */
  private Integer activityType;
  
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public double getAttainMoney() {
		return attainMoney;
	}
	/**
	 * The setter takes a boxed Double but the field is a primitive, so passing null throws
	 * NullPointerException on unboxing; the getter returns 0.0 until it is set.
	 */
	public void setAttainMoney(Double attainMoney) {
		this.attainMoney = attainMoney;
	}
	public double getPayMoney() {
		return payMoney;
	}
	/**
	 * Same unboxing rule as setAttainMoney: a null argument throws.
	 */
	public void setPayMoney(Double payMoney) {
		this.payMoney = payMoney;
	}
	public String getPlanDetail() {
		return planDetail;
	}
	public void setPlanDetail(String planDetail) {
		this.planDetail = planDetail;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getSpreeContent() {
		return spreeContent;
	}
	public void setSpreeContent(String spreeContent) {
		this.spreeContent = spreeContent;
	}
	public Double getSpreeValue() {
		return spreeValue;
	}
	public void setSpreeValue(Double spreeValue) {
		this.spreeValue = spreeValue;
	}
	public Long getStoreId() {
		return storeId;
	}
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
	public Integer getActivityType() {
		return activityType;
	}
	public void setActivityType(Integer activityType) {
		this.activityType = activityType;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	
	
}
