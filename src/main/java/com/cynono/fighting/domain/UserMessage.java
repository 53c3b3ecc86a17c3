/*
 * Holds one user message with content, order number, post time, link, title and numeric type, as a
 * serializable Response.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class UserMessage extends Response implements Serializable {

    public String content;
    public String orderNum;
    public String postTime;
    public String url;
    public String title;
    public int type;


    @Override
    public String toString() {
        // The output covers content, orderNum, postTime, type and url. Text values are quoted and
        // type is printed bare.
        return "UserMessage{" +
                "content='" + content + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", postTime='" + postTime + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                '}';
    }
}
