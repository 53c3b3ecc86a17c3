/*
 * Generic response envelope holding a code, two counts, the server message and a payload of type
 * T.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {

    public int code;
    public int count;
    public int all;
    public String message;//服务器的响应信息
    public T data;

}
