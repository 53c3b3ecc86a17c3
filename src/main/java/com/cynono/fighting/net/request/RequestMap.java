/*
 * Collects request parameters in a HashMap and drops null values, so absent fields are never sent.
 * Putting a key twice keeps the later value.
 */
package com.cynono.fighting.net.request;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数, 空值不提交
 */
public class RequestMap {

    private Map<String, Object> map = new HashMap<>();

    public void put(String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public Map<String, Object> getMap() {
        // Returns the backing map itself, so entries added through it bypass the null check in
        // put.
        return map;
    }
}
