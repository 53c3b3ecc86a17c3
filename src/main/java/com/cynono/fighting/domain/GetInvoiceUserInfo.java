/*
 * Result code, a list of InvoiceUserInfo entries and an error string; toString leaves out error.
 */
package com.cynono.fighting.domain;

import java.util.List;

public class GetInvoiceUserInfo {
	public int code;
	public List<InvoiceUserInfo> invoiceUserInfos;
	public String error;

	@Override
	public String toString() {
		return "GetInvoiceUserInfo:{code=" + code + ",invoiceUserInfos="
				+ invoiceUserInfos + "}";
	}
}
