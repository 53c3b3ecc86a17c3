/*
 * Plain holder for one money transaction: id, post time, title and amount.
 */
package com.cynono.fighting.domain;

public class TransactionRecord {

    public long id;
    public long postTime;
    public String title;
    public double money;
}
