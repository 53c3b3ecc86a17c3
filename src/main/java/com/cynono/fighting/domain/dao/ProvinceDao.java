/*
 * Gives Province records a BaseDaoImpl bound to a Context, shared through one lazily created
 * static instance.
 */
package com.cynono.fighting.domain.dao;

import android.content.Context;

import com.cynono.fighting.domain.Province;

public class ProvinceDao extends BaseDaoImpl<Province>{
    public static ProvinceDao tdao;

    public ProvinceDao(Context context) {
        super(context);
    }

    /**
     * Only the first call constructs tdao, and later calls return that stored object regardless of
     * context.
     */
    public static ProvinceDao getInstance(Context context) {
        if (tdao == null) {
            tdao = new ProvinceDao(context);
        }
        return tdao;

    }
}
