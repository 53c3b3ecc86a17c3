/*
 * Holds one prize winner record. Every id, userId included, is kept as a String, and only level is
 * an int.
 */
package com.cynono.fighting.domain;

public class PrizeRecord {

    public String id;
    public String prizeId;
    public String itemname;
    public String unit;
    public String img;
    public String prizeName;
    public String prizeImg;
    public String userId;
    public String userName;
    public String tel;
    public int level;


}
