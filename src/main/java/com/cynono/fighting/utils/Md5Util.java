/*
 * Forwards to MD5Utils.string2MD5, giving the same 32-character lowercase hex digest.
 */
package com.cynono.fighting.utils;

/**
 * 用 MD5 把字符串(如图片地址)编码成文件名
 */
public class Md5Util {

    public static String encoder(String str) {
        return MD5Utils.string2MD5(str);
    }
}
