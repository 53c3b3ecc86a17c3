/*
 * Plain holder for a donation project: text details, initiator, diploma, class name, gross, target
 * and population amounts, and image strings.
 */
package com.cynono.fighting.domain;

import java.util.List;

public class donationProject {

    public long createTime;
    public String detail;
    public String diploma;
    public String donationProjectClassName;
    public Double gross;
    public int id;
    public String initiator;
    public String name;
    public Double population;
    public Double target;
    public List<String> images;
}
