/*
 * Plain record of one certificate: user id, image, level, cause, number, time as a long and name.
 */
package com.cynono.fighting.domain;

public class CertificateRecord {
    public int id;
    public long user_id;
    public  String image;
    public  int level;
    public  String cause;
    public  String num;
    public  long time;
    public  String name;
}
