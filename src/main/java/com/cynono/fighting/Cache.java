/*
 * Keeps the username in an ACache store behind one shared, lazily created instance, so callers
 * read and write it through getInstance.
 */
package com.cynono.fighting;

import android.content.Context;

import com.cynono.gclibrary.cache.ACache;

/**
 * 保存当前缓存数据实体类，可以保存常用到的数据
 */
public class Cache {
    private static Cache cache;
    private ACache aCache;
    //保存用户名
    private static String CACHE_KEY_USERNAME = "CACHE_KEY_USERNAME";

    private Cache(Context cxt){
        aCache = ACache.get(cxt);
    }

    /**
     * Only the context of the first call builds the store; contexts passed in later calls are
     * ignored.
     */
    public static synchronized Cache getInstance(Context cxt){
        if (cache == null){
            cache = new Cache(cxt);
        }
        return cache;
    }

    public String getUsername(){
        return aCache.getAsString(CACHE_KEY_USERNAME);
    }
    public void setUsername(String username){
        aCache.put(CACHE_KEY_USERNAME,username);
    }
}
