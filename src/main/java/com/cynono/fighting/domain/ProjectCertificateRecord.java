/*
 * Holds one certificate issue record, with its time as a long and its ids as ints.
 */
package com.cynono.fighting.domain;

public class ProjectCertificateRecord {
    public int id;
    public String name;
    public String image;
    public long time;//发放时间
    public String num;//证书编号
    public int donationProject_id;//公益项目id
    public String cause;
    public int user_id;
}
