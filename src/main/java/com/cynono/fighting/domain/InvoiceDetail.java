/*
 * Holds one invoice record behind private fields, each reached only through a getter and setter
 * that keep the field's underscore spelling, such as getC_orderno. The accessors neither check nor
 * convert anything: setters store what they are given and getters hand it straight back. Instances
 * arrive packed in the list held by QueryVO. The class has no toString, so printing one shows only
 * the default Object form.
 */
package com.cynono.fighting.domain;

public class InvoiceDetail {
    private String c_orderno;
    private String c_fpqqlsh;
    private String c_status;
    private String c_msg;
    private String c_url;
    private String c_jpg_url;
    /**
     * c_kprq is a primitive long, so an unset value reads as 0 rather than null, unlike the String
     * fields around it.
     */
    private long c_kprq;
    private String c_fpdm;
    private String c_fphm;
    /**
     * c_bhsje and c_hjse are typed as Number, so a reader must pick intValue, longValue or
     * doubleValue. Under intValue a fraction is lost; for example, 12.5 reads as 12.
     */
    private Number c_bhsje;
    private Number c_hjse;
    private String c_resultmsg;
    private String c_invoiceid;
    private String c_buyername;
    private String c_taxnum;
    private String c_invoice_line;
    private String c_jy; //校验码
    /**
     * qrCode, machineCode and cipherText drop the c_ prefix, so their accessors are getQrCode,
     * getMachineCode and getCipherText.
     */
    private String qrCode;
    private String machineCode;
    private String cipherText;


    public String getC_orderno() {
        return c_orderno;
    }

    public String getC_fpqqlsh() {
        return c_fpqqlsh;
    }

    public String getC_status() {
        return c_status;
    }

    public String getC_msg() {
        return c_msg;
    }

    public String getC_url() {
        return c_url;
    }

    public String getC_jpg_url() {
        return c_jpg_url;
    }

    public long getC_kprq() {
        return c_kprq;
    }

    public String getC_fpdm() {
        return c_fpdm;
    }

    public String getC_fphm() {
        return c_fphm;
    }

    /**
     * Returns the Number as stored, which may be null; calling doubleValue on a null result throws
     * NullPointerException.
     */
    public Number getC_bhsje() {
        return c_bhsje;
    }

    public Number getC_hjse() {
        return c_hjse;
    }

    public String getC_resultmsg() {
        return c_resultmsg;
    }

    public String getC_invoiceid() {
        return c_invoiceid;
    }

    public String getC_buyername() {
        return c_buyername;
    }

    public String getC_taxnum() {
        return c_taxnum;
    }

    public String getC_invoice_line() {
        return c_invoice_line;
    }

    public String getC_jy() {
        return c_jy;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public String getCipherText() {
        return cipherText;
    }

    public void setC_orderno(String c_orderno) {
        this.c_orderno = c_orderno;
    }

    public void setC_fpqqlsh(String c_fpqqlsh) {
        this.c_fpqqlsh = c_fpqqlsh;
    }

    public void setC_status(String c_status) {
        this.c_status = c_status;
    }

    public void setC_msg(String c_msg) {
        this.c_msg = c_msg;
    }

    public void setC_url(String c_url) {
        this.c_url = c_url;
    }

    public void setC_jpg_url(String c_jpg_url) {
        this.c_jpg_url = c_jpg_url;
    }

    /**
     * Takes a primitive long, so a stored 0 cannot be told apart from a value that was never set.
     */
    public void setC_kprq(long c_kprq) {
        this.c_kprq = c_kprq;
    }

    public void setC_fpdm(String c_fpdm) {
        this.c_fpdm = c_fpdm;
    }

    public void setC_fphm(String c_fphm) {
        this.c_fphm = c_fphm;
    }

    /**
     * Accepts any Number subclass, such as Integer or Double, and keeps it without converting it.
     */
    public void setC_bhsje(Number c_bhsje) {
        this.c_bhsje = c_bhsje;
    }

    public void setC_hjse(Number c_hjse) {
        this.c_hjse = c_hjse;
    }

    public void setC_resultmsg(String c_resultmsg) {
        this.c_resultmsg = c_resultmsg;
    }

    public void setC_invoiceid(String c_invoiceid) {
        this.c_invoiceid = c_invoiceid;
    }

    public void setC_buyername(String c_buyername) {
        this.c_buyername = c_buyername;
    }

    public void setC_taxnum(String c_taxnum) {
        this.c_taxnum = c_taxnum;
    }

    public void setC_invoice_line(String c_invoice_line) {
        this.c_invoice_line = c_invoice_line;
    }

    public void setC_jy(String c_jy) {
        this.c_jy = c_jy;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public void setCipherText(String cipherText) {
        this.cipherText = cipherText;
    }
}
