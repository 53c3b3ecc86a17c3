/*
 * Result code plus the list of InvoiceURLVO entries; toString prints both.
 */
package com.cynono.fighting.domain;

import java.util.List;

public class GetInvoiceURLVO {
	public int code;
	public List<InvoiceURLVO> invoiceUrlList;

	@Override
	public String toString() {
		return "GetInvoiceURLVO:{code=" + code + ",invoiceUrlList="
				+ invoiceUrlList + "}";
	}
}
