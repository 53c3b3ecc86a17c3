/*
 * One donation project: name, diploma, population, gross and target amounts, creation time as a
 * long, detail, initiator and image strings.
 */
package com.cynono.fighting.domain;

import java.util.ArrayList;

public class BenifitDonationProject {

    public int id;
    public String name;
    public String diploma;
    public int population;
    public double gross;
    public double target;
    public long createTime;
    public String detail;
    public String initiator;
    public ArrayList<String> images;

}
