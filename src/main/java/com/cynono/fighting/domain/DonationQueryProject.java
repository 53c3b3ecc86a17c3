/*
 * Holds the same fields as DonationMoreProject: name, diploma, population, gross, target, creation
 * time, detail, class name, initiator and images.
 */
package com.cynono.fighting.domain;

import java.util.ArrayList;

/**
 *
 * 造福更多项目 查询实体
 */
public class DonationQueryProject {

    public int id;
    public String name;
    public String diploma;
    public int population;
    public double gross;
    public double target;
    public long createTime;
    public String detail;
    public String donationProjectClassName;
    public String initiator;
    public ArrayList<String> images;

}
