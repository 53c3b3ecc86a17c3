/*
 * Provides a BaseDaoImpl for City records, created from a Context and shared statically.
 */
package com.cynono.fighting.domain.dao;

import android.content.Context;

import com.cynono.fighting.domain.City;

public class CityDao extends BaseDaoImpl<City>{
    public static CityDao tdao;

    public CityDao(Context context) {
        super(context);
    }

    /**
     * The instance is created lazily on the first call and reused after that, whatever context is
     * passed.
     */
    public static CityDao getInstance(Context context) {
        if (tdao == null) {
            tdao = new CityDao(context);
        }
        return tdao;

    }
}
