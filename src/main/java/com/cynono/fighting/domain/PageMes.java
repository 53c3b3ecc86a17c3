/*
 * Holds paging metadata: currentPage, totlePage, pageNum, totleRecord and a Long timestamp.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class PageMes extends Response implements Serializable {
    /**
     * {"currentPage":0,"totlePage":0,"timestamp":1509269843931,"pageNum":50,"totleRecord":1}
     */
    public int currentPage;
    public int totlePage;
    /**
     * timestamp is a boxed Long, so it can be null, while the int counters read 0 when absent.
     */
    public Long timestamp;
    public int pageNum;
    public int totleRecord;

    @Override
    public String toString() {
        return "PageMes{" +
                "currentPage=" + currentPage +
                ", totlePage=" + totlePage +
                ", timestamp=" + timestamp +
                ", pageNum=" + pageNum +
                ", totleRecord=" + totleRecord +
                '}';
    }
}
