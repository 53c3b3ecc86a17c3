/*
 * Status reply for a receipt: status, message, fpqqlsh, a QueryVO and an int code, kept private
 * behind plain getters and setters that do no checks.
 */
package com.cynono.fighting.domain;

public class GetStatusOfReceipt {
	private String status;
	private String message;
	private String fpqqlsh;
	private QueryVO vo;
	/**
	 * Reads as 0 if never set, while the object fields read as null.
	 */
	private int code;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getFpqqlsh() {
		return fpqqlsh;
	}

	public QueryVO getVo() {
		return vo;
	}

	public int getCode() {
		return code;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setFpqqlsh(String fpqqlsh) {
		this.fpqqlsh = fpqqlsh;
	}

	public void setVo(QueryVO vo) {
		this.vo = vo;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
