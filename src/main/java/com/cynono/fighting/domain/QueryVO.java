/*
 * Wraps an invoice query answer: a result String, an error message and a list of InvoiceDetail,
 * each behind a plain getter and setter.
 */
package com.cynono.fighting.domain;

import java.util.List;

public class QueryVO {

    private String result;
    private String errorMsg;
    private List<InvoiceDetail> list;

    public String getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<InvoiceDetail> getList() {
        return list;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getList.
     */
    public void setList(List<InvoiceDetail> list) {
        this.list = list;
    }
}
