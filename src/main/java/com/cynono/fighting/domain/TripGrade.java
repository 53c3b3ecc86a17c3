/*
 * Plain data holder for one trip grade: name, cause, image, id and level.
 */
package com.cynono.fighting.domain;

public class TripGrade {

    public String name;
    public String cause;
    public int id;
    public String image;
    public int level;
}
