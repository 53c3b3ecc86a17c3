/*
 * Station activity entry with id, title, chain, intro and endTime as public fields, declared after
 * toString, which Java allows. endTime is free text, and the sample holds a range rather than one
 * time value.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 加油站活动
 */

public class StoreActivity extends Response implements Serializable {

    @Override
    public String toString() {
        return "StoreActivity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", chain='" + chain + '\'' +
                ", intro='" + intro + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    /**
     * id : 1
     * title : 好
     * chain :
     * intro : 加油进行返点活动
     * endTime : 2017/05/01-2017/05/01？
     */

    public Long id;
    public String title;
    public String chain;
    public String intro;
    public String endTime;
}
