/*
 * Donation project fields as in BenifitDonationProject, plus the project class name: name,
 * diploma, population, gross, target, creation time, detail, initiator and images.
 */
package com.cynono.fighting.domain;

import java.util.ArrayList;

public class DonationMoreProject {

    public int id;
    public String name;
    public String diploma;
    public int population;
    public double gross;
    public double target;
    public long createTime;
    public String detail;
    public String initiator;
    public String donationProjectClassName;
    public ArrayList<String> images;

}
