/*
 * Holds one donation project's fields: gross and target amounts as doubles, a creation time as a
 * long and a list of image strings.
 */
package com.cynono.fighting.domain.request;

import java.util.ArrayList;

/**
 * Description：紧急救援项目
 */
public class UrgentDonationProject {

    public String diploma;
    public int id;
    public int population;
    public String donationProjectClassName;
    public String detail;
    public String name;
    public double gross;
    public double target;
    public long createTime;
    public String initiator;
    public ArrayList<String> images;

}
