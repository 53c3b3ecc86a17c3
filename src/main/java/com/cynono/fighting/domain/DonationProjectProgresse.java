/*
 * One progress update for a donation project, linked back through donationProject_id.
 */
package com.cynono.fighting.domain;

/**
 * 进展实体
 */
public class DonationProjectProgresse {

    public int id;
    public String name;
    public String image;
    public String detail;
    public long time;
    public String publisher;
    public int donationProject_id;
}
