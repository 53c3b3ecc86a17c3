/*
 * Carries one activity's detail: descriptive strings, a start time, an int invite-code flag, an
 * int status, and a list of prizes, each with level, image, item name, prize name and unit.
 */
package com.cynono.fighting.domain;

import java.util.List;

public class ActivityDetail  {

    public String id;
    public String icon;
    public String img;
    public String name;
    public String hotline;
    public String address;
    public String instruction;
    public StartTimeBean startTime;
    public int hasinviteCode;
    public int status;
    public List<PrizesBean> prizes;


    /**
     * Start time split into separate ints for year, month, date, day, hours, minutes, seconds,
     * timezone offset and nanos, with time as a long.
     */
    public static class StartTimeBean {

        public int date;
        public int hours;
        public int seconds;
        public int month;
        public int timezoneOffset;
        public int year;
        public int minutes;
        public long time;
        public int day;
        public int nanos;
    }

    public static class PrizesBean {

        public String id;
        public int level;
        public String image;
        public String itemname;
        public String prizename;
        public String unit;
    }
}
