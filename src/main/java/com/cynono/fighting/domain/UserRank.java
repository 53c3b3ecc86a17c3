/*
 * Holds one ranking row: user id, nickname, image, count, total contributions and currentUser
 * value.
 */
package com.cynono.fighting.domain;

public class UserRank {

    public int counts;
    public long user_id;
    public double totalprojContributions;
    public int currentUser;
    public String nickName;
    public String userImg;
}
