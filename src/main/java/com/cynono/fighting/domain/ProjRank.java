/*
 * Holds one entry of a ranking list, with user, project and contribution fields.
 */
package com.cynono.fighting.domain;

/**
 * 关注排行榜
 */

public class ProjRank {

    public long user_id;
    public String nickName;
    public String projName;
    public String userImg;
    /**
     * totalprojContributions is a boxed Double that can be null, while currentUser, counts and
     * anonymous are ints that default to 0.
     */
    public Double totalprojContributions;
    public int currentUser;
    public int counts;
    public int anonymous;

    /**
     * toString labels nickName as realName and userImg as userImage.
     */
    @Override
    public String toString() {
        return "ProjRank{" +
                "user_id=" + user_id +
                ", realName='" + nickName + '\'' +
                ", projName='" + projName + '\'' +
                ", userImage='" + userImg + '\'' +
                ", totalprojContributions=" + totalprojContributions +
                ", currentUser=" + currentUser +
                ", counts=" + counts +
                ", anonymous=" + anonymous +
                '}';
    }
}
