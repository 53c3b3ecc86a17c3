/*
 * Global settings for the cache name and the database version, both reassignable at runtime.
 */
package com.cynono.gclibrary;

public class Constant {
    public static String fileName = "fighting";//缓存名称

    // 数据库版本号
    public static int dbNewVersion = 1;
}
