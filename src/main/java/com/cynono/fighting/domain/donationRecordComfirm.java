/*
 * Holds one donation record with project and user ids, amount, status and times. payTime is an
 * Object, unlike the long loseTime.
 */
package com.cynono.fighting.domain;

public class donationRecordComfirm {

    public Object payTime;
    public long loseTime;
    public String image;
    public String num;
    public int status;
    public String userName;
    public double money;
    public int id;
    public int donationProject_id;
    public int user_id;
    public String name;
}
