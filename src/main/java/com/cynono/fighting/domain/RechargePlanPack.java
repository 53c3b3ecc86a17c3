/*
 * Recharge plan bean that keeps its fields private behind getters and setters, unlike the
 * public-field classes beside it. The block comment maps database columns such as attain_money,
 * pay_money and plan_name to the camelCase fields. Result.rechargePlans holds a different class
 * with the same simple name, so changes here do not reach that list.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class RechargePlanPack implements Serializable{

	/**
	 * Fixed so that serialized forms stay readable after compatible changes to the class; without
	 * it Java would compute a value from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	/*
	 * id BIGINT           ID,
      attain_money         DECIMAL(12,2)        充值上限
      pay_money            DECIMAL(12,2)        充值下限
      img                  VARCHAR              产品图片
      plan_name            VARCHAR(60)          计划名称
	 */
	private Long id;
	private String planName;
	private String img;
	private Double attainMoney;
	private Double payMoney;
	private String planDetail;
	private int type;
	private String spreeContent;
	private Double spreeValue;
	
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
	public Double getAttainMoney() {
		return attainMoney;
	}
	public void setAttainMoney(Double attainMoney) {
		this.attainMoney = attainMoney;
	}
	public Double getPayMoney() {
		return payMoney;
	}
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
	
	
	
}
