/*
 * Holds one user's invoicing profile behind private fields with plain getters and setters. It
 * links to the user through userId, alongside its own id.
 */
package com.cynono.fighting.domain;

public class InvoiceUserInfo {
    /**
     * id and userId are boxed Longs that stay null until they are set.
     */
    private Long id;
    private Long userId;
    /**
     * buyername, unitname, taxnum, bankaccount and address are free Strings; nothing here checks
     * their format or length.
     */
    private String buyername;
    private String unitname;
    private String taxnum;
    private String bankaccount;
    private String address;
    /**
     * types is a boxed Integer, so it can be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer types;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getBuyername() {
        return buyername;
    }

    public String getUnitname() {
        return unitname;
    }

    public String getTaxnum() {
        return taxnum;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public String getAddress() {
        return address;
    }

    public Integer getTypes() {
        return types;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setBuyername(String buyername) {
        this.buyername = buyername;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public void setTaxnum(String taxnum) {
        this.taxnum = taxnum;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the Integer as given, null included.
     */
    public void setTypes(Integer types) {
        this.types = types;
    }

    @Override
    public String toString() {
        return "InvoiceUserInfo{" +
                "id=" + id +
                "userId=" + userId +
                "buyername=" + buyername +
                "unitname=" + unitname +
                "taxnum=" + taxnum +
                "bankaccount=" + bankaccount +
                "address=" + address +
                "types=" + types +
                '}';
    }
}
