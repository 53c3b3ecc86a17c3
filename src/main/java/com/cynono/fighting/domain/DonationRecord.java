/*
 * One donation: donor id, name and image, amount, payment time, an int anonymous flag, project id
 * and loseTime.
 */
package com.cynono.fighting.domain;

public class DonationRecord {
    public int id;
    public int user_id;
    public String userName;
    public String userImg;
    public String image;
    public double money;
    public long payTime;
    public String name;
    public int anonymous;
    public int donationProject_id;
    public long loseTime;
}
