/*
 * Plain holder for one version entry: num, id, post time, type and content.
 */
package com.cynono.fighting.domain;

public class Version {

    public String num;
    public int id;
    public long postTime;
    public int type;
    public String content;

}
