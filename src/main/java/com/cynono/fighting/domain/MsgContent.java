/*
 * Carries one push message: text, title, order number, post time as a String, an int type code,
 * and a url.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * PUSH详细实体
 */
public class MsgContent extends Response implements Serializable {
    public String content;
    public String orderNum;
    public String postTime;
    /**
     * 类型： 1 ：普通消息    2：系统升级   3：优惠活动
     * 4：订单消息    5：我的钱包   6：广告消息
     */
    public int type;
    public String title;
    //广告信息链接
    public String url;

    @Override
    public String toString() {
        // toString prints every field, quoting each String and leaving type bare.
        return "MsgContent{" +
                "content='" + content + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", postTime='" + postTime + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
