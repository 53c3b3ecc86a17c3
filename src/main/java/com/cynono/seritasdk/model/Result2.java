/*
 * Parsed verification response; CODE_SUCCESS in code leads to reading announcer, and any other
 * code shows error with the code.
 */
package com.cynono.seritasdk.model;

import java.io.Serializable;

//service验证连接
public class Result2 implements Serializable {
    public int code; //返回码
    public String error;//错误信息
    public Announcer announcer;//主播对象

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", error='" + error + '\'' +
                ", announcer=" + announcer +
                '}';
    }
}
