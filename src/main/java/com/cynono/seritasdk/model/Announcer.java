/*
 * Data holder for the announcer returned by verification. Only announcerId is read, and the upload
 * screen forwards it to the live screen. toString is used when a whole Result2 is logged.
 */
package com.cynono.seritasdk.model;

import java.io.Serializable;

public class Announcer implements Serializable {
    public Long announcerId;
    public String houseName;
    public int experience;
    public String introduce;
    public int level;
    public int status;
    public int freeze;
    public int totalMoney;
    public String firstStartLive;
    public String thisStartDay;
    public String nextStartDay;
    public String description;
    public int type;
    public String headshot;
    public String storeChain;

    @Override
    public String toString() {
        // Labels differ from the field names: announcerId prints as id and totalMoney as
        // totleMoney, so search logs by these labels.
        return "Announcer{" +
                "id=" + announcerId +
                ", houseName='" + houseName + '\'' +
                ", experience=" + experience +
                ", introduce='" + introduce + '\'' +
                ", level=" + level +
                ", status=" + status +
                ", freeze=" + freeze +
                ", totleMoney=" + totalMoney +
                ", firstStartLive='" + firstStartLive + '\'' +
                ", thisStartDay='" + thisStartDay + '\'' +
                ", nextStartDay='" + nextStartDay + '\'' +
                ", description='" + description + '\'' +
                ", type=" + type +
                ", headshot='" + headshot + '\'' +
                ", storeChain='" + storeChain + '\'' +
                '}';
    }
}
